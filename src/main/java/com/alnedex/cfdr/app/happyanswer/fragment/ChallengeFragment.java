/*
 * Runs a timed quiz challenge with tiered rewards. Each round starts with the correct-answer count
 * at zero and a 60-second countdown. Questions are fetched and answered through the presenter, and
 * each correct answer advances four tier progress bars built from the server's reward list. A
 * wrong answer or a timeout pauses the timer and offers revival. Reaching the last tier, or
 * choosing to end, claims the reward for the tier reached through endChallenge, or shows a
 * no-reward dialog. The Handler countdown, the shared options list and the counters are all
 * touched only on the main thread, from view callbacks and presenter results.
 */
package com.alnedex.cfdr.app.happyanswer.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alnedex.cfdr.EstateApplicationLike;
import com.alnedex.cfdr.R;
import com.alnedex.cfdr.app.happyanswer.contract.ChallengeContract;
import com.alnedex.cfdr.app.happyanswer.entity.AnswerQuestionEntity;
import com.alnedex.cfdr.app.happyanswer.entity.ChallengeConfigEntity;
import com.alnedex.cfdr.app.happyanswer.entity.CueCardEntity;
import com.alnedex.cfdr.app.happyanswer.entity.EndChallengeEntity;
import com.alnedex.cfdr.app.happyanswer.entity.QuestionEntity;
import com.alnedex.cfdr.app.happyanswer.module.ChallengeModule;
import com.alnedex.cfdr.app.happyanswer.presenter.ChallengePresenter;
import com.alnedex.cfdr.app.home.entity.UserAssetsEntity;
import com.alnedex.cfdr.widget.dialog.AnswerCompleteDialog;
import com.alnedex.cfdr.widget.dialog.AnswerEndDialog;
import com.alnedex.cfdr.widget.dialog.ChallengeCloseDialog;
import com.alnedex.cfdr.widget.dialog.ChallengeNotRewardDialog;
import com.alnedex.cfdr.widget.dialog.ChallengeRewardGoidCoinDialog;
import com.alnedex.cfdr.widget.dialog.CueCardDialog;
import com.alnedex.cfdr.widget.recyclerview.magnarecyclerviewadapter.RcyBaseAdapterHelper;
import com.alnedex.cfdr.widget.recyclerview.magnarecyclerviewadapter.RcyBaseHolder;
import com.alnedex.lib_uiframework.base.BaseMvpFragment;
import com.alnedex.lib_utils.ToastUtils;
import com.alnedex.lib_utils.Utils;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 描述：每日挑战，限时答题，按答对题数分四档奖励
 */
public class ChallengeFragment extends BaseMvpFragment<ChallengePresenter> implements ChallengeContract.View {

    //挑战的 playmode
    private static final String PLAY_MODE = "3";
    //每轮挑战的秒数
    private static final int COUNT_DOWN_TIME = 60;

    @BindView(R.id.bg_goldcoin)
    ImageView bgGoldcoin;
    @BindView(R.id.goldcoin_number)
    TextView goldcoinNumber;
    @BindView(R.id.user_assets_item)
    RelativeLayout userAssetsItem;
    @BindView(R.id.back)
    LinearLayout back;
    /**
     * Shows the question-number label ("第N题"); the question text goes to questionTitle below,
     * which is bound to answer_title.
     */
    @BindView(R.id.question_title)
    TextView question_title;
    @BindView(R.id.answer_title)
    TextView questionTitle;
    @BindView(R.id.answerRecyclerView)
    RecyclerView answerRecyclerView;
    @BindView(R.id.count_down_time)
    TextView countDownTimeText;
    @BindView(R.id.reward_progressbar)
    ProgressBar rewardProgressbar;
    @BindView(R.id.reward_progressbar_two)
    ProgressBar rewardProgressbarTwo;
    @BindView(R.id.reward_progressbar_three)
    ProgressBar rewardProgressbarThree;
    @BindView(R.id.reward_progressbar_four)
    ProgressBar rewardProgressbarFour;
    @BindView(R.id.frist_reward)
    TextView fristReward;
    @BindView(R.id.two_reward)
    TextView twoReward;
    @BindView(R.id.three_reward)
    TextView threeReward;
    @BindView(R.id.four_reward)
    TextView fourReward;
    @BindView(R.id.ad_content)
    RelativeLayout ad_content;
    @BindView(R.id.highest_passnumber)
    TextView highest_passnumber;
    @BindView(R.id.icon_frist_reward)
    ImageView iconFristReward;
    @BindView(R.id.icon_sencond_reward)
    ImageView iconTwoReward;
    @BindView(R.id.icon_three_reward)
    ImageView iconThreeReward;
    @BindView(R.id.icon_four_reward)
    ImageView iconFourReward;

    /**
     * Id of the question on screen, sent with each answer and with the hint-card request.
     */
    private String questionId = "";
    /**
     * Backing list handed to the adapter once; it is cleared and refilled in place so the adapter
     * keeps seeing the same instance.
     */
    private List<String> options = new ArrayList<>();
    /**
     * Option index revealed by the hint card and drawn in the highlight color; -1 highlights
     * nothing and is restored for every new question.
     */
    private int rightSite = -1;
    private RcyBaseAdapterHelper<String> answerAdapter;
    //四档奖励，按 right_count 从小到大
    private List<ChallengeConfigEntity.DataBean.RewardLstBean> rewardList = new ArrayList<>();
    private int highestCount;
    /**
     * Correct answers in the current round; it picks the reward tier and the question number, and
     * revival keeps it.
     */
    private int rightCount;
    /**
     * Seconds left, counted down once per second by countDownRunnable.
     */
    private int countDownTime;
    /**
     * Tells the revive handler whether the round stopped on a timeout (keep the question, refill
     * the clock) or on a wrong answer (fetch a new question).
     */
    private boolean isTimeOut;

    private AnswerEndDialog answerEndDialog;
    private AnswerCompleteDialog answerCompleteDialog;
    private ChallengeNotRewardDialog challengeNotRewardDialog;
    private ChallengeRewardGoidCoinDialog challengeRewardGoidCoinDialog;
    private ChallengeCloseDialog challengeCloseDialog;
    private CueCardDialog cueCardDialog;

    private Handler handler = new Handler();
    /**
     * Each tick re-posts itself one second later until the count reaches zero, so exactly one tick
     * is queued while the clock runs.
     */
    private Runnable countDownRunnable = new Runnable() {
        @Override
        public void run() {
            countDownTime--;
            countDownTimeText.setText(countDownTime + "s");
            // At zero the tick marks the timeout and opens the end dialog instead of re-posting,
            // which stops the clock.
            if (countDownTime <= 0) {
                isTimeOut = true;
                showAnswerEnd("时间到");
            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_challenge, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView() {
        // Binds each option row; the row position is sent as the chosen answer index, so option
        // order must match the server's.
        answerAdapter = new RcyBaseAdapterHelper<String>(R.layout.fragment_answer_item, options) {
            @Override
            public void convert(RcyBaseHolder holder, String item, int position) {
                holder.setText(R.id.answer_option, item);
                holder.getView(R.id.answer_option).setBackgroundResource(position == rightSite ? R.color.answer_option_right : R.color.answer_option);
                holder.setOnClickListener(R.id.answer_option, v -> mvpPressenter.answerQuestion(questionId, String.valueOf(position), PLAY_MODE));
            }
        };
        answerRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        answerRecyclerView.setAdapter(answerAdapter);

        //答错或超时：复活继续，或结束挑战
        answerEndDialog = new AnswerEndDialog(mActivity, new AnswerEndDialog.AnswerEndOnClickListener() {
            @Override
            public void resurrectionOnClick(boolean isShowAd) {
                answerEndDialog.dismiss();
                // A timeout revives with a full 60 seconds on the same question. A wrong answer
                // fetches a new question with the remaining seconds unchanged.
                if (isTimeOut) {
                    isTimeOut = false;
                    countDownTime = COUNT_DOWN_TIME;
                } else {
                    mvpPressenter.getQuestion(PLAY_MODE);
                }
                startCountDown();
            }

            @Override
            public void lowGoldCoidOnClick() {
                answerEndDialog.dismiss();
                finishChallenge();
            }

            @Override
            public void dialogCloseOnClick() {
                finishChallenge();
            }
        });

        answerCompleteDialog = new AnswerCompleteDialog(mActivity, new AnswerCompleteDialog.AnswerCompleteOnClickListener() {
            @Override
            public void DoubleOnClick() {
                answerCompleteDialog.dismiss();
                // "2" is sent from the double button; "1" below comes from the general button and
                // from the no-reward dialog.
                mvpPressenter.endChallenge("2");
            }

            @Override
            public void GeneralOnClick() {
                mvpPressenter.endChallenge("1");
            }
        });

        challengeNotRewardDialog = new ChallengeNotRewardDialog(mActivity, () -> {
            challengeNotRewardDialog.dismiss();
            mvpPressenter.endChallenge("1");
        });

        challengeRewardGoidCoinDialog = new ChallengeRewardGoidCoinDialog(mActivity, new ChallengeRewardGoidCoinDialog.ChallengeGoldCoinOnClickListener() {
            @Override
            public void againChallengeOnClick() {
                challengeRewardGoidCoinDialog.dismiss();
                // The config request is asynchronous, so startChallenge first draws the tiers from
                // the old list and getChallengeConfigSuccess redraws them when the new config
                // arrives.
                mvpPressenter.getChallengeConfig();
                startChallenge();
            }

            @Override
            public void backHomeOnClick() {
                mActivity.finish();
            }
        });

        challengeCloseDialog = new ChallengeCloseDialog(mActivity, new ChallengeCloseDialog.ChallengeCloseOnClickListener() {
            @Override
            public void challengeCloseOnclick() {
                //继续挑战
            }

            @Override
            public void dialogCloseOnclick() {
                mActivity.finish();
            }
        });

        cueCardDialog = new CueCardDialog(mActivity, new CueCardDialog.CueCardOnClickListener() {
            @Override
            public void getCueCardOnClick() {
                cueCardDialog.dismiss();
                mvpPressenter.getCurrentAnswer(questionId);
            }

            @Override
            public void closeCueCardOnclick() {

            }
        });

        // throttleFirst drops repeat clicks within two seconds, so one tap opens one dialog.
        RxView.clicks(back).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> challengeCloseDialog.showDialog(mActivity));
        // 提示卡按钮不在绑定里，按 id 找
        RxView.clicks(getView().findViewById(R.id.bt_cue_card)).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> cueCardDialog.showDialog(mActivity, true, 3));
    }

    @Override
    protected void initDate() {
        // All three requests run asynchronously; the round and its timer start before the config
        // and first question return.
        mvpPressenter.getUserAssets();
        mvpPressenter.getChallengeConfig();
        startChallenge();
    }

    @Override
    public void setupFragmentComponent() {
        // Builds a subcomponent from the application component, with a module holding this view,
        // and injects this fragment's fields.
        EstateApplicationLike.applicationLike.getAppComponent()
                .plus(new ChallengeModule(this))
                .inject(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes any pending tick so the runnable never writes to views after they are unbound.
        handler.removeCallbacks(countDownRunnable);
    }

    /**
     * Resets the round state before redrawing the tiers and requesting the first question, so the
     * bars start empty and the title reads question 1.
     */
    private void startChallenge() {
        rightCount = 0;
        isTimeOut = false;
        countDownTime = COUNT_DOWN_TIME;
        refreshReward();
        mvpPressenter.getQuestion(PLAY_MODE);
        startCountDown();
    }

    private void startCountDown() {
        // Removing first keeps a restart from queuing a second tick and doubling the countdown
        // speed.
        handler.removeCallbacks(countDownRunnable);
        countDownTimeText.setText(countDownTime + "s");
        handler.postDelayed(countDownRunnable, 1000);
    }

    //当前答对题数拿到的奖励，没到第一档为 0
    private int getCurrentReward() {
        // Walks the tiers in list order and keeps the coin value of the last tier reached, so the
        // list must be ascending. With tiers (5 → 10) and (10 → 30) and 7 correct, the result is
        // 10; with 4 correct it is 0.
        int reward = 0;
        for (ChallengeConfigEntity.DataBean.RewardLstBean bean : rewardList) {
            if (rightCount >= bean.getRight_count()) {
                reward = bean.getReward_coin();
            }
        }
        return reward;
    }

    /**
     * 每档一根进度条，走的是上一档到这一档之间的题数
     */
    private void refreshReward() {
        ProgressBar[] bars = {rewardProgressbar, rewardProgressbarTwo, rewardProgressbarThree, rewardProgressbarFour};
        TextView[] texts = {fristReward, twoReward, threeReward, fourReward};
        ImageView[] icons = {iconFristReward, iconTwoReward, iconThreeReward, iconFourReward};
        int last = 0;
        // Stops at the shorter of four bars or the tier list, so extra tiers are not drawn and
        // missing ones leave their bars untouched.
        for (int i = 0; i < bars.length && i < rewardList.size(); i++) {
            int count = rewardList.get(i).getRight_count();
            texts[i].setText(count + "题+" + rewardList.get(i).getReward_coin());
            bars[i].setMax(count - last);
            // Each bar spans only its own tier range. With thresholds 5, 10, 20 and 30 and 12
            // correct, the bars read 5/5, 5/5, 2/10 and 0/10, and the max(0, …) keeps unreached
            // tiers from going negative.
            bars[i].setProgress(Math.max(0, Math.min(rightCount, count) - last));
            // A tier's icon is drawn opaque once reached and dimmed to 0.4 alpha otherwise.
            icons[i].setAlpha(rightCount >= count ? 1f : 0.4f);
            last = count;
        }
    }

    private void showAnswerEnd(String title) {
        // Stops the clock while the dialog is open; revival restarts it through startCountDown.
        handler.removeCallbacks(countDownRunnable);
        int reward = getCurrentReward();
        // When a tier has been reached, the button offers to claim its amount and the boolean
        // argument is true; otherwise the button ends the challenge.
        answerEndDialog.showDialog(mActivity, "看视频复活", reward > 0 ? "领取" + reward + "红包劵" : "结束挑战", reward > 0, title);
    }

    //一轮结束：有奖励领奖励，没有就提示
    private void finishChallenge() {
        handler.removeCallbacks(countDownRunnable);
        // Raises the record shown on screen if this round beat it; the next config load replaces
        // it with the server value.
        if (rightCount > highestCount) {
            highestCount = rightCount;
            highest_passnumber.setText("最高纪录：" + highestCount + "题");
        }
        // Picks the claim dialog when a tier was reached, otherwise the no-reward dialog; both
        // lead to endChallenge.
        if (getCurrentReward() > 0) {
            answerCompleteDialog.showDialog(mActivity, String.valueOf(rightCount));
        } else {
            challengeNotRewardDialog.showDialog(mActivity, String.valueOf(rightCount));
        }
    }

    @Override
    public void getUserAssetsSuccess(UserAssetsEntity baseBean) {
        if (baseBean.getData() != null && baseBean.getData().getCur_coin() != null) {
            goldcoinNumber.setText(baseBean.getData().getCur_coin());
            // Caches the balance under the key "cur_coin" in shared preferences as well as showing
            // it.
            Utils.getSpUtils().put("cur_coin", baseBean.getData().getCur_coin());
        }
    }

    @Override
    public void getUserAssetsFail(String errorMsg) {
        ToastUtils.showLongToast(errorMsg);
    }

    @Override
    public void getChallengeConfigSuccess(ChallengeConfigEntity baseBean) {
        if (baseBean.getData() != null) {
            highestCount = baseBean.getData().getHighest_count();
            highest_passnumber.setText("最高纪录：" + highestCount + "题");
            // Replaces the tiers in place; a null tier list leaves them empty, so getCurrentReward
            // then returns 0 and a correct answer never ends the round by tier.
            rewardList.clear();
            if (baseBean.getData().getReward_lst() != null) {
                rewardList.addAll(baseBean.getData().getReward_lst());
            }
            refreshReward();
        }
    }

    @Override
    public void getChallengeConfigFail(String errorMsg) {
        ToastUtils.showLongToast(errorMsg);
    }

    @Override
    public void getQuestionSuccess(QuestionEntity baseBean) {
        if (baseBean.getData() != null) {
            questionId = String.valueOf(baseBean.getData().getId());
            // The number shown is the count of correct answers plus one, so a revived wrong answer
            // keeps the same number.
            question_title.setText("第" + (rightCount + 1) + "题");
            questionTitle.setText(baseBean.getData().getTitle());
            rightSite = -1;
            options.clear();
            if (baseBean.getData().getOptions() != null) {
                options.addAll(baseBean.getData().getOptions());
            }
            answerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getQuestionFail(String errorMsg) {
        ToastUtils.showLongToast(errorMsg);
    }

    @Override
    public void answerQuestionSuccess(AnswerQuestionEntity baseBean) {
        if (baseBean.getData() == null) {
            return;
        }
        // Any answer_code other than 1 counts as wrong and ends the streak through the revive
        // dialog.
        if (baseBean.getData().getAnswer_code() != 1) {
            showAnswerEnd("回答错误");
            return;
        }
        rightCount++;
        refreshReward();
        //答满最高一档就结束
        if (!rewardList.isEmpty() && rightCount >= rewardList.get(rewardList.size() - 1).getRight_count()) {
            finishChallenge();
        } else {
            mvpPressenter.getQuestion(PLAY_MODE);
        }
    }

    @Override
    public void answerQuestionFail(String errorMsg) {
        ToastUtils.showLongToast(errorMsg);
    }

    @Override
    public void getCurrentAnswerSuccess(CueCardEntity baseBean) {
        if (baseBean.getData() != null) {
            // Highlights the returned index by rebinding all rows; a new question resets it.
            rightSite = baseBean.getData().getAnswersite();
            answerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getCurrentAnswerFail(String errorMsg) {
        ToastUtils.showLongToast(errorMsg);
    }

    @Override
    public void endChallengeSuccess(EndChallengeEntity baseBean) {
        // A claim with a positive reward updates the balance and offers another round or a return
        // home. Any other result closes the activity.
        if (baseBean.getData() != null && baseBean.getData().getReward() != null && baseBean.getData().getReward().getReward_coin() > 0) {
            goldcoinNumber.setText(String.valueOf(baseBean.getData().getReward().getCur_coin()));
            challengeRewardGoidCoinDialog.showDialog(String.valueOf(baseBean.getData().getReward().getReward_coin()));
        } else {
            mActivity.finish();
        }
    }

    @Override
    public void endChallengeFail(String errorMsg) {
        ToastUtils.showLongToast(errorMsg);
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showLongToast(msg);
    }
}
