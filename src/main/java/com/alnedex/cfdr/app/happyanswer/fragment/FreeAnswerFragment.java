/*
 * Runs an untimed free-answer mode in which each question is answered on its own for a coin
 * reward. A question is fetched and its options bound to a list, and the tapped row's position is
 * sent as the answer. A correct answer with a reward updates the balance and opens a coin dialog
 * whose buttons request the next question, optionally asking for a doubled reward first. A wrong
 * answer opens a dialog to retry the same question or move on. The hint card asks for the correct
 * index and highlights it, and a failed question load shows a tap-to-retry image.
 */
package com.alnedex.cfdr.app.happyanswer.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alnedex.cfdr.EstateApplicationLike;
import com.alnedex.cfdr.R;
import com.alnedex.cfdr.app.happyanswer.contract.FreeAnswerContract;
import com.alnedex.cfdr.app.happyanswer.entity.AnswerQuestionEntity;
import com.alnedex.cfdr.app.happyanswer.entity.CueCardEntity;
import com.alnedex.cfdr.app.happyanswer.entity.LookAdvertDoubleEntity;
import com.alnedex.cfdr.app.happyanswer.entity.QuestionEntity;
import com.alnedex.cfdr.app.happyanswer.module.FreeAnswerModule;
import com.alnedex.cfdr.app.happyanswer.presenter.FreeAnswerPresenter;
import com.alnedex.cfdr.app.home.entity.UserAssetsEntity;
import com.alnedex.cfdr.widget.dialog.AnswerFailDialog;
import com.alnedex.cfdr.widget.dialog.CueCardDialog;
import com.alnedex.cfdr.widget.dialog.GoldCoinDialog;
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
 * 描述：自由答题
 */
public class FreeAnswerFragment extends BaseMvpFragment<FreeAnswerPresenter> implements FreeAnswerContract.View {

    //自由答题的 playmode
    private static final String PLAY_MODE = "2";

    @BindView(R.id.goldcoin_number)
    TextView goldcoinNumber;
    @BindView(R.id.user_assets_item)
    RelativeLayout userAssetsItem;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title_item)
    RelativeLayout titleItem;
    @BindView(R.id.answer_reward)
    TextView answerReward;
    @BindView(R.id.answer_title)
    TextView questionTitle;
    @BindView(R.id.answerRecyclerView)
    RecyclerView answerRecyclerView;
    @BindView(R.id.bt_cue_card)
    SimpleDraweeView btCueCard;
    @BindView(R.id.ad_content)
    RelativeLayout ad_content;
    @BindView(R.id.load_fail)
    ImageView load_fail;

    /**
     * Id of the question on screen, sent with the answer and the hint request.
     */
    private String questionId = "";
    /**
     * Backing list for the adapter, refilled in place for each question.
     */
    private List<String> options = new ArrayList<>();
    //提示卡标出的正确选项，-1 不标
    private int rightSite = -1;
    private RcyBaseAdapterHelper<String> answerAdapter;
    private GoldCoinDialog goldCoinDialog;
    private AnswerFailDialog answerFailDialog;
    private CueCardDialog cueCardDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_free_answer, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView() {
        answerAdapter = new RcyBaseAdapterHelper<String>(R.layout.fragment_answer_item, options) {
            @Override
            public void convert(RcyBaseHolder holder, String item, int position) {
                holder.setText(R.id.answer_option, item);
                // Rows at the hinted index get the highlight color; the position doubles as the
                // submitted answer index.
                holder.getView(R.id.answer_option).setBackgroundResource(position == rightSite ? R.color.answer_option_right : R.color.answer_option);
                holder.setOnClickListener(R.id.answer_option, v -> mvpPressenter.answerQuestion(questionId, String.valueOf(position), PLAY_MODE));
            }
        };
        answerRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        answerRecyclerView.setAdapter(answerAdapter);

        goldCoinDialog = new GoldCoinDialog(mActivity, new GoldCoinDialog.GoldCoinOnClickListener() {
            @Override
            public void DoubleOnClick() {
                // Sends the doubling request and the next-question request back to back; each
                // result arrives in its own callback.
                mvpPressenter.lookAdvert("1");
                mvpPressenter.getQuestion(PLAY_MODE);
            }

            @Override
            public void GeneralOnClick() {
                mvpPressenter.getQuestion(PLAY_MODE);
            }
        });

        answerFailDialog = new AnswerFailDialog(mActivity, "看视频补回奖励", "下一题", new AnswerFailDialog.AnswerFailOnClickListener() {
            @Override
            public void regretOnClick() {
                //重新作答本题
                answerFailDialog.dismiss();
            }

            @Override
            public void giveUpOnClick() {
                mvpPressenter.getQuestion(PLAY_MODE);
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

        // throttleFirst ignores repeat taps within two seconds on each of these buttons.
        RxView.clicks(back).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> mActivity.finish());
        RxView.clicks(btCueCard).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> cueCardDialog.showDialog(mActivity, true, 2));
        // Hides the retry image before requesting again; a second failure shows it once more
        // through getQuestionFail.
        RxView.clicks(load_fail).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> {
            load_fail.setVisibility(View.GONE);
            mvpPressenter.getQuestion(PLAY_MODE);
        });
    }

    @Override
    protected void initDate() {
        mvpPressenter.getUserAssets();
        // The balance and first question load independently, in either order.
        mvpPressenter.getQuestion(PLAY_MODE);
    }

    @Override
    public void setupFragmentComponent() {
        EstateApplicationLike.applicationLike.getAppComponent()
                .plus(new FreeAnswerModule(this))
                .inject(this);
    }

    @Override
    public void getUserAssetsSuccess(UserAssetsEntity baseBean) {
        if (baseBean.getData() != null && baseBean.getData().getCur_coin() != null) {
            goldcoinNumber.setText(baseBean.getData().getCur_coin());
            // Caches the balance under "cur_coin" in shared preferences as well as displaying it.
            Utils.getSpUtils().put("cur_coin", baseBean.getData().getCur_coin());
        }
    }

    @Override
    public void getUserAssetsFail(String errorMsg) {
        ToastUtils.showLongToast(errorMsg);
    }

    @Override
    public void getQuestionSuccess(QuestionEntity baseBean) {
        if (baseBean.getData() != null) {
            // A successful load hides the retry image in case it was shown by an earlier failure.
            load_fail.setVisibility(View.GONE);
            questionId = String.valueOf(baseBean.getData().getId());
            questionTitle.setText(baseBean.getData().getTitle());
            // Shows the coin value this question is worth, taken from the question data.
            answerReward.setText("+" + baseBean.getData().getReward());
            // Clears any hint from the previous question before the rows are rebound.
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
        load_fail.setVisibility(View.VISIBLE);
        ToastUtils.showLongToast(errorMsg);
    }

    @Override
    public void answerQuestionSuccess(AnswerQuestionEntity baseBean) {
        if (baseBean.getData() == null) {
            return;
        }
        // answer_code 1 is a correct answer; the balance and coin dialog update only when the
        // response also carries a reward.
        if (baseBean.getData().getAnswer_code() == 1) {
            if (baseBean.getData().getReward() != null) {
                goldcoinNumber.setText(String.valueOf(baseBean.getData().getReward().getCur_coin()));
                goldCoinDialog.showDialog(String.valueOf(baseBean.getData().getReward().getReward_coin()), mActivity);
            }
        } else {
            // Any other code opens the fail dialog, offering a retry or the next question.
            answerFailDialog.showDialog(mActivity, true, 2);
        }
    }

    @Override
    public void answerQuestionFail(String errorMsg) {
        ToastUtils.showLongToast(errorMsg);
    }

    @Override
    public void getCurrentAnswerSuccess(CueCardEntity baseBean) {
        if (baseBean.getData() != null) {
            // Stores the revealed index and rebinds every row so the highlight appears.
            rightSite = baseBean.getData().getAnswersite();
            answerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getCurrentAnswerFail(String errorMsg) {
        ToastUtils.showLongToast(errorMsg);
    }

    @Override
    public void lookAdvertSuccess(LookAdvertDoubleEntity baseBean) {
        if (baseBean.getData() != null && baseBean.getData().getReward() != null) {
            ToastUtils.showLongToast("翻倍成功，+" + baseBean.getData().getReward().getReward_coin());
        }
        // The balance is refreshed from the server after every doubling success, whether or not
        // the response carried a reward.
        mvpPressenter.getUserAssets();
    }

    @Override
    public void lookAdvertFail(String errorMsg) {
        ToastUtils.showLongToast(errorMsg);
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showLongToast(msg);
    }
}
