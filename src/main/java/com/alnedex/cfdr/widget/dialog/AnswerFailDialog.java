/*
 * The dialog fills the screen with a transparent background and appears after a wrong answer,
 * offering a regret choice and a give-up choice. Nothing is visible until showDialog runs. That
 * method records the activity and shows the dialog. When the stored preference "ad_answer_fail" is
 * 1, it also requests one template ad, puts it in the ad container and reports impression and
 * click events split by isLevelReward. The regret button shows a loading indicator and preloads a
 * reward video, which plays as soon as it is cached. regretOnClick fires on video close only if
 * the reward was verified, and every dismissal empties the ad container.
 */
package com.alnedex.cfdr.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.obvadex.b.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.b.start.ObvaDexAdManagerHolder;
import com.obvadex.b.start.ObvaDexAdView;
import com.alnedex.cfdr.EstateApplicationLike;
import com.alnedex.cfdr.R;
import com.alnedex.cfdr.utils.AnimationUtils;
import com.alnedex.cfdr.utils.ObvadexAgentUtils;
import com.alnedex.lib_network.ProgressCancelListener;
import com.alnedex.lib_network.ProgressDialogHandler;
import com.alnedex.lib_utils.DensityUtil;
import com.alnedex.lib_utils.ToastUtils;
import com.alnedex.lib_utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AnswerFailDialog extends Dialog implements DialogInterface.OnDismissListener {
    private boolean isCanShow;
    /**
     * Written by onRewardVerify and read by onAdClose. It is reset to false when a new video is
     * cached, so a verification from an earlier play cannot trigger regretOnClick for the next
     * one.
     */
    private boolean isHaveReward;
    private HashMap<String, ObvaDexAdNative> hashMap = new HashMap<String, ObvaDexAdNative>();
    private Context context;
    private View view;
    private String answer_fail_title, bt_give_up_title, bt_regret_title;
    private RelativeLayout dialog_ad_content;
    private TextView answer_fail_trip;
    /**
     * Holds the views from the latest template ad load and is cleared and refilled on each
     * onADLoaded.
     */
    private List<ObvaDexAdView> obvaDexAdViews = new ArrayList<>();
    /**
     * Assigned only in showDialog, so a regret click before showDialog has run passes a null
     * activity to the loading indicator and the ad preload.
     */
    private Activity activity;
    /**
     * Non-null only while a loading indicator has been requested, so it doubles as the guard that
     * stops repeated regret clicks from posting a second show message.
     */
    private ProgressDialogHandler progressDialogHandler;

    public interface AnswerFailOnClickListener {
        void regretOnClick();

        void giveUpOnClick();
    }

    AnswerFailOnClickListener answerFailOnClickListener;

    /**
     * The view and window are built at construction, and the dialog registers itself as its own
     * dismiss listener so onDismiss runs for every way the dialog closes.
     */
    public AnswerFailDialog(@NonNull Context context, String bt_regret_title, String bt_give_up_title, AnswerFailOnClickListener answerFailOnClickListener) {
        super(context);
        this.context = context;
        this.answerFailOnClickListener = answerFailOnClickListener;
        initView(bt_regret_title, bt_give_up_title);
        setOnDismissListener(AnswerFailDialog.this);
    }

    @SuppressLint("WrongViewCast")
    public void initView(String bt_regret_title, String bt_give_up_title) {
        view = LayoutInflater.from(context).inflate(R.layout.dialog_answer_fail, null);
        dialog_ad_content = view.findViewById(R.id.dialog_ad_content);
        answer_fail_trip = view.findViewById(R.id.answer_fail_trip);
        LinearLayout bt_regret = view.findViewById(R.id.bt_regret);
        TextView bt_regret_title_view = view.findViewById(R.id.bt_regret_title);
        bt_regret_title_view.setText(bt_regret_title);
        // A regret click leaves the dialog open; the loading indicator is hidden again in
        // onVideoCached or onError.
        bt_regret.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnimationUtils.addScaleAnimition(view, null);
                showLoadingDialog();
                preLoadAdVieo(activity);
            }
        });
        LinearLayout bt_give_up = view.findViewById(R.id.bt_give_up);
        TextView bt_give_up_title_view = view.findViewById(R.id.bt_give_up_title);
        bt_give_up_title_view.setText(bt_give_up_title);
        bt_give_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing first means onDismiss has already cleared the ad views before the
                // caller reacts to the give-up.
                dismiss();
                answerFailOnClickListener.giveUpOnClick();
            }
        });
        ImageView dialog_close = view.findViewById(R.id.dialog_close);
        dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                answerFailOnClickListener.giveUpOnClick();
            }
        });

        // Android requires requestFeature before setContentView and throws an
        // AndroidRuntimeException if the order is reversed.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
        setContentView(view);
        setCancelable(true);
        Window mWindow = getWindow();
        WindowManager.LayoutParams mParams = mWindow.getAttributes();
        mWindow.setGravity(Gravity.CENTER);
        Rect rect = new Rect();
        // This local variable shadows the inflated content field for the rest of the method.
        View view = getWindow().getDecorView();
        view.getWindowVisibleDisplayFrame(rect);
        mWindow.setWindowAnimations(R.style.DialogAnimation);
        mWindow.setBackgroundDrawableResource(android.R.color.transparent);
        // Both dimensions are MATCH_PARENT over a transparent background, so the layout itself
        // decides where the visible card sits.
        mParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        mParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        mWindow.setAttributes(mParams);
    }

    public void showDialog(Activity activity, boolean needShowAd, int isLevelReward) {
        // Clears views left from an earlier ad load before the dialog is shown again.
        dialog_ad_content.removeAllViews();
        AnswerFailDialog.this.show();
        this.activity = activity;
        // The default is 1, so the ad is requested unless a different value has been stored under
        // this key.
        if (Utils.getSpUtils().getInt("ad_answer_fail", 1) == 1) {
            // Takes the screen width through px2dip and subtracts 40; for example, if px2dip
            // returns 360, the ad is requested at width 320.
            int dialogWidth = DensityUtil.px2dip(EstateApplicationLike.screenWidth) - 40;
            ObvaDexAD obvaDexAD = new ObvaDexAD.Builder().setPositionid("47132").setExpressViewWidth(dialogWidth).setExpressViewHeight(0).setAdCount(1).build();
            ObvaDexAdManagerHolder.get().createObvaDexAdNative().onCreatTemplateAd(activity, obvaDexAD, new ObvaDexAdNative.ObvaDexTemplateListener() {
                @Override
                public void onADLoaded(List<ObvaDexAdView> list) {
                    obvaDexAdViews.clear();
                    obvaDexAdViews.addAll(list);
                    dialog_ad_content.removeAllViews();
                    for (int i = 0; i < obvaDexAdViews.size(); i++) {
                        dialog_ad_content.addView(obvaDexAdViews.get(i).getView());
                    }
                    // A value of 1 selects the level event names and any other value selects the
                    // free ones; the same split chooses the prompt text below.
                    if (isLevelReward == 1) {
                        ObvadexAgentUtils.customBehaviorReporting(getContext(), "impression_image_level_fail");
                    } else {
                        ObvadexAgentUtils.customBehaviorReporting(getContext(), "impression_image_free_fail");
                    }
                }

                @Override
                public void onAdError(String s) {
                    // The SDK's error string is shown to the user unchanged.
                    Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onADClicked() {
                    if (isLevelReward == 1) {
                        ObvadexAgentUtils.customBehaviorReporting(getContext(), "click_image_level_fail");
                    } else {
                        ObvadexAgentUtils.customBehaviorReporting(getContext(), "click_image_free_fail");
                    }
                }

                @Override
                public void onAdClose() {
                    // Closing the ad only empties its container; the dialog itself stays open.
                    dialog_ad_content.removeAllViews();
                }

                @Override
                public void onADExposure() {
                }

                @Override
                public void onNoAD(String err) {
                }
            });
        }
        // The prompt is set right away, whatever the preference is and whether or not the ad
        // loads.
        if (isLevelReward == 1) {
            answer_fail_trip.setText("将获取不到连续红包劵奖励哦！是否获取悔题机会？");
        } else {
            answer_fail_trip.setText("回答错误将不能获得本题红包劵奖励是否补回奖励？");
        }
    }

    /**
     * Each call creates a new ad object, so every regret click starts its own preload.
     */
    public void preLoadAdVieo(Activity activity) {
        ObvaDexAD obvaDexAD = new ObvaDexAD.Builder().setPositionid("47108").setRewardAmount(1).setRewardName("红包劵").build();
        ObvaDexAdNative obvaDexAdNative = ObvaDexAdManagerHolder.get().createObvaDexAdNative();
        Log.d("DnLogMsg", "对象的hashCode：" + obvaDexAdNative.hashCode());
        obvaDexAdNative.preLoadRewardAd(activity, obvaDexAD, new ObvaDexAdNative.RewardVideoAdCacheListener() {
            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onADLoad() {
            }

            @Override
            public void onVideoCached() {
                // Clears any earlier verification before this video plays.
                isHaveReward = false;
                dismissLoadingDialog();
                obvaDexAdNative.showRewardAd();
            }

            @Override
            public void onError(int code, String message) {
                // On failure the indicator is hidden and the dialog stays open, so the user can
                // press regret again.
                ToastUtils.showLongToast("视频加载失败，请重试");
                dismissLoadingDialog();
            }

            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdVideoBarClick() {
            }

            @Override
            public void onAdClose() {
                // Closing the video without a verified reward gives no callback and leaves the
                // dialog showing.
                if (isHaveReward) {
                    answerFailOnClickListener.regretOnClick();
                }
            }

            @Override
            public void onRewardVerify(boolean b) {
                isHaveReward = b;
            }
        });
    }

    public void showLoadingDialog() {
        // The cancel listener does nothing, so cancelling the indicator does not stop a preload
        // that is already running.
        if (progressDialogHandler == null) {
            progressDialogHandler = new ProgressDialogHandler(activity, new ProgressCancelListener() {
                @Override
                public void onCancelProgress() {
                }
            }, true, false, true, R.string.loading);
            progressDialogHandler.obtainMessage(ProgressDialogHandler.SHOW_PROGRESS_DIALOG).sendToTarget();
        }
    }

    public void dismissLoadingDialog() {
        if (progressDialogHandler != null) {
            progressDialogHandler.obtainMessage(ProgressDialogHandler.DISMISS_PROGRESS_DIALOG).sendToTarget();
            // Setting this to null lets the next showLoadingDialog create a fresh handler.
            progressDialogHandler = null;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // This runs for button dismissals and also for back-key or outside-touch cancellation.
        dialog_ad_content.removeAllViews();
    }
}
