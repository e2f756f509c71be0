/*
 * Runs the breakthrough answer mode. It loads the answer configuration first, then serves either a
 * one-off guidance question for new users or normal questions for the current pass, and counts
 * correct answers toward the per-pass total. It opens dialogs for a wrong answer, a finished pass,
 * unlocking the next pass and claiming daily task rewards. Server calls go through the injected
 * BreakthroughPresenter, its results arrive in the View callbacks, and those callbacks chain the
 * next request. Fields carry the state shared between callbacks, and the "newpeopleanswer"
 * preference decides whether guidance is due.
 */
package com.alnedex.cfdr.app.happyanswer.fragment;

import android.content.Intent;
import android.os.Bundle;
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
import com.alnedex.cfdr.app.happyanswer.activity.AnswerActivity;
import com.alnedex.cfdr.app.happyanswer.contract.BreakthroughContract;
import com.alnedex.cfdr.app.happyanswer.entity.AnswerQuestionEntity;
import com.alnedex.cfdr.app.happyanswer.entity.BreakthroughQuestionEntity;
import com.alnedex.cfdr.app.happyanswer.entity.NewPersonGuidanceQuestionEntity;
import com.alnedex.cfdr.app.happyanswer.entity.ReceiveTaskRewardEntity;
import com.alnedex.cfdr.app.happyanswer.entity.TaskRewardListEntity;
import com.alnedex.cfdr.app.happyanswer.entity.UnlockingNextPassEntity;
import com.alnedex.cfdr.app.happyanswer.module.BreakthroughModule;
import com.alnedex.cfdr.app.happyanswer.presenter.BreakthroughPresenter;
import com.alnedex.cfdr.app.home.entity.AnswerAchievementEntity;
import com.alnedex.cfdr.app.home.entity.AnswerConfigurationEntity;
import com.alnedex.cfdr.app.home.entity.UserAssetsEntity;
import com.alnedex.cfdr.widget.StrokeTextView;
import com.alnedex.cfdr.widget.dialog.AnswerFailDialog;
import com.alnedex.cfdr.widget.dialog.BreakThroughSuccessDialog;
import com.alnedex.cfdr.widget.dialog.ExtraRewardDialog;
import com.alnedex.cfdr.widget.dialog.ExtraRewardGoidCoinDialog;
import com.alnedex.cfdr.widget.dialog.OpenNextBreakthroughDialog;
import com.alnedex.cfdr.widget.recyclerview.magnarecyclerviewadapter.RcyBaseAdapterHelper;
import com.alnedex.cfdr.widget.recyclerview.magnarecyclerviewadapter.RcyBaseHolder;
import com.alnedex.lib_uiframework.base.BaseMvpFragment;
import com.alnedex.lib_utils.ToastUtils;
import com.alnedex.lib_utils.Utils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 描述：闯关模式
 */
public class BreakthroughFragment extends BaseMvpFragment<BreakthroughPresenter> implements BreakthroughContract.View {

    //闯关的 playmode
    private static final String PLAY_MODE = "1";

    @BindView(R.id.bg_goldcoin)
    ImageView bgGoldcoin;
    @BindView(R.id.icon_group)
    ImageView iconGroup;
    @BindView(R.id.goldcoin_number)
    TextView goldcoinNumberText;
    @BindView(R.id.breakthrough_mode_pass_number_two)
    StrokeTextView breakthroughModePassNumberTwo;
    @BindView(R.id.breakthrough_mode_pass_number)
    StrokeTextView breakthroughModePassNumber;
    @BindView(R.id.goldcoin_item)
    RelativeLayout goldcoinItem;
    @BindView(R.id.bt_gold_reward)
    SimpleDraweeView btGoldReward;
    @BindView(R.id.user_assets_item)
    RelativeLayout userAssetsItem;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.freeanswer_title)
    TextView freeanswerTitle;
    @BindView(R.id.title_item)
    RelativeLayout titleItem;
    @BindView(R.id.answer_reward)
    TextView answerReward;
    @BindView(R.id.answer_title)
    TextView questionTitle;
    @BindView(R.id.answerRecyclerView)
    RecyclerView answerRecyclerView;
    @BindView(R.id.ad_content)
    RelativeLayout ad_content;
    @BindView(R.id.load_fail)
    ImageView load_fail;
    @BindView(R.id.current_pass_progressbar)
    ProgressBar current_pass_progressbar;
    @BindView(R.id.bt_breakthrough_packet)
    ImageView bt_breakthrough_packet;
    @BindView(R.id.icon_small_breakthrough_packet_trip)
    ImageView icon_small_breakthrough_packet_trip;
    @BindView(R.id.newpeople_trip_item)
    RelativeLayout newpeople_trip_item;
    @BindView(R.id.newpeople_trip_answer_question)
    RelativeLayout newpeople_trip_answer_question;
    @BindView(R.id.newpeople_trip_answer_name)
    TextView newpeople_trip_answer_name;
    @BindView(R.id.newpeople_icon_answer_trip)
    ImageView newpeople_icon_answer_trip;

    /**
     * Id of the question on screen, sent with every answer; it is empty until the first question
     * arrives.
     */
    private String questionId = "";
    /**
     * Backing list owned by answerAdapter. showQuestion refills this same instance instead of
     * replacing it, so the adapter keeps seeing the current options.
     */
    private List<String> options = new ArrayList<>();
    private RcyBaseAdapterHelper<String> answerAdapter;
    //当前关卡、本关已答对的题数、每关题数
    private int passNumber;
    private int progress;
    /**
     * Filled from configuration. It stays 0 if the configuration has no breakthrough block, and
     * then the first correct answer already meets the progress >= check.
     */
    private int questionPerCheckpoint;
    //今日闯关数，额外奖励弹窗用
    private int passCountToday;
    /**
     * Kept whole because showOpenNextBreakthrough reads the video tiers from it later.
     */
    private AnswerConfigurationEntity answerConfiguration;
    //新手：本次进入答的是引导题
    private boolean isNewPeople;
    /**
     * True only while the guidance question is on screen; answerQuestionSuccess uses it so that
     * answer does not count toward progress.
     */
    private boolean isGuidanceQuestion;
    /**
     * Option index submitted when the hint bar is tapped.
     */
    private int guidanceAnswersite;

    private AnswerFailDialog answerFailDialog;
    private BreakThroughSuccessDialog breakThroughSuccessDialog;
    private OpenNextBreakthroughDialog openNextBreakthroughDialog;
    private ExtraRewardDialog extraRewardDialog;
    private ExtraRewardGoidCoinDialog extraRewardGoidCoinDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout params are not resolved against a
        // container.
        View view = inflater.inflate(R.layout.fragment_breakthrough, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView() {
        // convert runs for each row: it sets the option text, resets the background so a reused
        // row loses any earlier styling, and binds a click that answers with the row position.
        answerAdapter = new RcyBaseAdapterHelper<String>(R.layout.fragment_answer_item, options) {
            @Override
            public void convert(RcyBaseHolder holder, String item, int position) {
                holder.setText(R.id.answer_option, item);
                holder.getView(R.id.answer_option).setBackgroundResource(R.color.answer_option);
                // position is captured when the row is bound; tapping the third row sends "2".
                holder.setOnClickListener(R.id.answer_option, v -> mvpPressenter.answerQuestion(questionId, String.valueOf(position), PLAY_MODE));
            }
        };
        answerRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        answerRecyclerView.setAdapter(answerAdapter);

        // Wrong-answer dialog: the regret button keeps the same question, and the give-up button
        // loads a new one.
        answerFailDialog = new AnswerFailDialog(mActivity, "看视频悔题", "放弃", new AnswerFailDialog.AnswerFailOnClickListener() {
            @Override
            public void regretOnClick() {
                //悔题：重新作答本题
                answerFailDialog.dismiss();
            }

            @Override
            public void giveUpOnClick() {
                // Loads another question without changing progress.
                getQuestion();
            }
        });

        breakThroughSuccessDialog = new BreakThroughSuccessDialog(mActivity, new BreakThroughSuccessDialog.BreakThroughSuccessOnClickListener() {
            @Override
            public void DialogCloseOnClick() {

            }

            @Override
            public void NextOnClick() {
                breakThroughSuccessDialog.dismiss();
                // Going to the next pass goes through the unlock dialog, which first works out how
                // many videos are needed.
                showOpenNextBreakthrough();
            }

            @Override
            public void BackHomeOnClick() {
                mActivity.finish();
            }
        });

        openNextBreakthroughDialog = new OpenNextBreakthroughDialog(mActivity, new OpenNextBreakthroughDialog.OpenNextBreakthroughInterFace() {
            @Override
            public void nextBreakthroughOnClickListener() {
                // Asks to open passNumber + 1; on success the fragment resets the ad counter
                // preference and loads a question.
                mvpPressenter.unlockingNextPass(String.valueOf(passNumber + 1));
            }

            @Override
            public void nextBreakthroughTripOnClickListener() {
                //新手引导回首页
                mActivity.finish();
            }
        });

        // The dialog passes back the row value that receiveTaskReward sends as passB.
        extraRewardDialog = new ExtraRewardDialog(mActivity, pass_b -> mvpPressenter.receiveTaskReward(pass_b));
        extraRewardGoidCoinDialog = new ExtraRewardGoidCoinDialog(mActivity, new ExtraRewardGoidCoinDialog.ExtraRewardGoldCoinOnClickListener() {
            @Override
            public void ContinueReceiveOnClick() {
                extraRewardGoidCoinDialog.dismiss();
            }

            @Override
            public void ContinueAnswerOnClick() {
                // Returns to answering by closing the task list dialog.
                extraRewardDialog.dismiss();
            }
        });

        // throttleFirst lets the first click through and drops further clicks for 2 seconds, so a
        // double tap does not fire twice.
        RxView.clicks(back).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> mActivity.finish());
        // 标题栏的“自由答题”进入自由答题模式
        RxView.clicks(freeanswerTitle).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> startActivity(new Intent(mActivity, AnswerActivity.class).putExtra("type", 2)));
        // This only requests the list; the dialog itself opens in getTaskRewardListSuccess.
        RxView.clicks(bt_breakthrough_packet).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> mvpPressenter.getTaskRewardList());
        // The hint bar answers the guidance question with its known right index.
        RxView.clicks(newpeople_trip_answer_question).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> mvpPressenter.answerQuestion(questionId, String.valueOf(guidanceAnswersite), PLAY_MODE));
        // Retry starts again from configuration, because a question is requested only after a
        // configuration result.
        RxView.clicks(load_fail).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> {
            load_fail.setVisibility(View.GONE);
            mvpPressenter.getAnswerConfiguration();
        });
    }

    @Override
    protected void initDate() {
        // Read once here, and a missing key counts as new (default 1). It only picks userType for
        // question requests; the guidance decision reads the preference again after configuration
        // arrives.
        isNewPeople = Utils.getSpUtils().getInt("newpeopleanswer", 1) == 1;
        // The three requests go out without waiting on each other; only the configuration result
        // chains further calls.
        mvpPressenter.getUserAssets();
        mvpPressenter.getAnswerAchievement();
        //先取配置，配置到了再取题
        mvpPressenter.getAnswerConfiguration();
    }

    @Override
    public void setupFragmentComponent() {
        // Injection through the breakthrough subcomponent of the app component; it relies on the
        // application's onCreate having set applicationLike.
        EstateApplicationLike.applicationLike.getAppComponent()
                .plus(new BreakthroughModule(this))
                .inject(this);
    }

    private void getQuestion() {
        // userType is "1" for a user flagged as new and "0" otherwise; playMode is always "1"
        // here.
        mvpPressenter.getQuestion(PLAY_MODE, isNewPeople ? "1" : "0");
    }

    /**
     * Shared by normal and guidance questions: it hides the retry image, stores the id and rebinds
     * the list.
     */
    private void showQuestion(int id, String title, List<String> list, int reward) {
        load_fail.setVisibility(View.GONE);
        questionId = String.valueOf(id);
        questionTitle.setText(title);
        answerReward.setText("+" + reward);
        options.clear();
        // A null options list leaves the list empty instead of keeping the previous options.
        if (list != null) {
            options.addAll(list);
        }
        answerAdapter.notifyDataSetChanged();
    }

    /**
     * 解锁下一关要看的视频数：取 gt_number_of_checkpoint 小于下一关的最大一档，没有则不用看
     */
    private void showOpenNextBreakthrough() {
        // Picks the tier with the largest threshold below the next pass. With tiers {0:1, 5:2,
        // 10:3} and passNumber 7, the next pass 8 passes 0 and 5 but not 10, so 2 videos are
        // needed. When two tiers share a threshold, the first one is kept, and thresholds of -1 or
        // below are never picked.
        int needNumber = 0;
        int gt = -1;
        // If any level of the configuration is missing, needNumber stays 0, meaning no video is
        // needed.
        if (answerConfiguration != null && answerConfiguration.getData() != null && answerConfiguration.getData().getGame_config() != null
                && answerConfiguration.getData().getGame_config().getBreak_through_mode() != null
                && answerConfiguration.getData().getGame_config().getBreak_through_mode().getCount_of_video_to_unlock_checkpoint() != null) {
            for (AnswerConfigurationEntity.DataBean.GameConfigBean.BreakThroughModeBean.CountOfVideoToUnlockCheckpointBean bean
                    : answerConfiguration.getData().getGame_config().getBreak_through_mode().getCount_of_video_to_unlock_checkpoint()) {
                if (passNumber + 1 > bean.getGt_number_of_checkpoint() && bean.getGt_number_of_checkpoint() > gt) {
                    gt = bean.getGt_number_of_checkpoint();
                    needNumber = bean.getVideo_count();
                }
            }
        }
        // Stores -1 when no video is required; unlockingNextPassSuccess later writes 0 under the
        // same key.
        if (needNumber <= 0) {
            Utils.getSpUtils().put("nextbreakthroughnumberad", -1);
        }
        openNextBreakthroughDialog.showDialog(passNumber + 1, needNumber, isNewPeople);
    }

    @Override
    public void getUserAssetsSuccess(UserAssetsEntity baseBean) {
        // The coin text and the "cur_coin" preference are updated only when the value is present.
        if (baseBean.getData() != null && baseBean.getData().getCur_coin() != null) {
            goldcoinNumberText.setText(baseBean.getData().getCur_coin());
            Utils.getSpUtils().put("cur_coin", baseBean.getData().getCur_coin());
        }
    }

    @Override
    public void getUserAssetsFail(String errorMsg) {
        ToastUtils.showLongToast(errorMsg);
    }

    @Override
    public void getQuestionSuccess(BreakthroughQuestionEntity baseBean) {
        // A null data leaves the previous question and counters on screen.
        if (baseBean.getData() != null) {
            BreakthroughQuestionEntity.DataBean data = baseBean.getData();
            showQuestion(data.getId(), data.getTitle(), data.getOptions(), data.getReward());
            passNumber = data.getPass_number();
            progress = data.getProgress();
            breakthroughModePassNumber.setText("第" + passNumber + "关");
            // Shown as progress/total, for example 2/5, and the bar uses the same two numbers.
            breakthroughModePassNumberTwo.setText(progress + "/" + questionPerCheckpoint);
            current_pass_progressbar.setMax(questionPerCheckpoint);
            current_pass_progressbar.setProgress(progress);
        }
    }

    @Override
    public void getQuestionFail(String errorMsg) {
        // The retry image shown here reloads configuration, not just the question.
        load_fail.setVisibility(View.VISIBLE);
        ToastUtils.showLongToast(errorMsg);
    }

    @Override
    public void answerQuestionSuccess(AnswerQuestionEntity baseBean) {
        // A null data is ignored; nothing is reloaded.
        if (baseBean.getData() == null) {
            return;
        }
        // Any code other than 1 counts as wrong, and progress is left as it is.
        if (baseBean.getData().getAnswer_code() != 1) {
            answerFailDialog.showDialog(mActivity, true, 1);
            return;
        }
        // The balance shown is the server's cur_coin, not a sum kept on this screen.
        if (baseBean.getData().getReward() != null) {
            goldcoinNumberText.setText(String.valueOf(baseBean.getData().getReward().getCur_coin()));
            ToastUtils.showLongToast("答对了，+" + baseBean.getData().getReward().getReward_coin() + "红包劵");
        }
        if (baseBean.getData().getRecord() != null) {
            passCountToday = baseBean.getData().getRecord().getPass_count_today();
        }
        // For the guidance answer, the fragment clears the flag, hides the hint bar and stores
        // newpeopleanswer 0 so later visits skip guidance. It then loads a normal question without
        // counting progress.
        if (isGuidanceQuestion) {
            isGuidanceQuestion = false;
            newpeople_trip_item.setVisibility(View.GONE);
            Utils.getSpUtils().put("newpeopleanswer", 0);
            getQuestion();
            return;
        }
        // Progress is counted here, starting from the server's value; for example, 4 of 5 becomes
        // 5 and ends the pass instead of loading another question.
        progress++;
        breakthroughModePassNumberTwo.setText(progress + "/" + questionPerCheckpoint);
        current_pass_progressbar.setProgress(progress);
        if (progress >= questionPerCheckpoint) {
            //本关闯完：先预加载视频
            breakThroughSuccessDialog.preLoadAdVieo(mActivity);
            // The third argument is true when the preference "ad_breakhrough_reward" is 1 or
            // absent.
            breakThroughSuccessDialog.showDialog(mActivity, String.valueOf(passNumber), Utils.getSpUtils().getInt("ad_breakhrough_reward", 1) == 1);
        } else {
            getQuestion();
        }
    }

    @Override
    public void answerQuestionFail(String errorMsg) {
        ToastUtils.showLongToast(errorMsg);
    }

    @Override
    public void getTaskRewardListSuccess(TaskRewardListEntity baseBean) {
        if (baseBean.getData() != null && baseBean.getData().getReward_lst() != null) {
            // The hint dot is hidden first and shown again if any row is "fit"; an empty list
            // leaves it hidden.
            icon_small_breakthrough_packet_trip.setVisibility(View.GONE);
            for (TaskRewardListEntity.DataBean.RewardLstBean bean : baseBean.getData().getReward_lst()) {
                if ("fit".equals(bean.getStatus())) {
                    icon_small_breakthrough_packet_trip.setVisibility(View.VISIBLE);
                }
            }
            // The list data is refreshed even when the dialog is already open; the dialog is shown
            // only if it is not.
            extraRewardDialog.setListData(baseBean.getData().getReward_lst(), passCountToday);
            if (!extraRewardDialog.isShowing()) {
                extraRewardDialog.showDialog(mActivity, true);
            }
        }
    }

    @Override
    public void getTaskRewardListFail(String errorMsg) {
        ToastUtils.showLongToast(errorMsg);
    }

    @Override
    public void receiveTaskRewardSuccess(ReceiveTaskRewardEntity baseBean) {
        if (baseBean.getData() != null && baseBean.getData().getReward() != null) {
            extraRewardGoidCoinDialog.showDialog(mActivity, String.valueOf(baseBean.getData().getReward().getReward_coin()));
        }
        // The coin balance is reloaded whether or not the reward data was present.
        mvpPressenter.getUserAssets();
    }

    @Override
    public void receiveTaskRewardFail(String errorMsg) {
        ToastUtils.showLongToast(errorMsg);
    }

    @Override
    public void getAnswerAchievementSuccess(AnswerAchievementEntity baseBean) {
        if (baseBean.getData() != null) {
            // Seeds today's pass count before any answer is given; answerQuestionSuccess later
            // overwrites it from record.
            passCountToday = baseBean.getData().getPass_count_today();
        }
    }

    @Override
    public void getAnswerAchievementFail(String errorMsg) {
        ToastUtils.showLongToast(errorMsg);
    }

    @Override
    public void getAnswerConfigurationSuccess(AnswerConfigurationEntity baseBean) {
        // Stored even when its inner parts are null, because showOpenNextBreakthrough checks each
        // level itself.
        answerConfiguration = baseBean;
        if (baseBean.getData() != null && baseBean.getData().getGame_config() != null
                && baseBean.getData().getGame_config().getBreak_through_mode() != null) {
            questionPerCheckpoint = baseBean.getData().getGame_config().getBreak_through_mode().getCount_of_question_per_checkpoint();
        }
        //新人先答引导题
        if (Utils.getSpUtils().getInt("newpeopleanswer", 1) == 1) {
            // The guidance question comes first while the preference is 1 or unset; if it fails to
            // load, getGuidanceQuestionFail falls back to a normal question.
            mvpPressenter.getGuidanceQuestion();
        } else {
            getQuestion();
        }
    }

    @Override
    public void getAnswerConfigurationFail(String errorMsg) {
        load_fail.setVisibility(View.VISIBLE);
        ToastUtils.showLongToast(errorMsg);
    }

    @Override
    public void getGuidanceQuestionSuccess(NewPersonGuidanceQuestionEntity baseBean) {
        if (baseBean.getData() != null) {
            NewPersonGuidanceQuestionEntity.DataBean data = baseBean.getData();
            showQuestion(data.getId(), data.getTitle(), data.getOptions(), data.getReward());
            isGuidanceQuestion = true;
            guidanceAnswersite = data.getAnswersite();
            // Index guard: the hint text is set only when answersite is inside the options list,
            // but the hint bar is shown either way.
            if (data.getOptions() != null && guidanceAnswersite < data.getOptions().size()) {
                newpeople_trip_answer_name.setText(data.getOptions().get(guidanceAnswersite));
            }
            newpeople_trip_item.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getGuidanceQuestionFail(String errorMsg) {
        // The failure is not shown to the user; the mode goes on with a normal question and
        // isGuidanceQuestion stays false.
        getQuestion();
    }

    @Override
    public void unlockingNextPassSuccess(UnlockingNextPassEntity baseBean) {
        // After the unlock, the fragment resets the video counter preference, closes the dialog
        // and loads a question; progress comes from that question's response, not from here.
        Utils.getSpUtils().put("nextbreakthroughnumberad", 0);
        openNextBreakthroughDialog.dismiss();
        getQuestion();
    }

    @Override
    public void unlockingNextPassFail(String errorMsg) {
        ToastUtils.showLongToast(errorMsg);
    }

    @Override
    public void showError(String msg) {
        // Generic errors from the base view are shown as a long toast.
        ToastUtils.showLongToast(msg);
    }
}
