/*
 * Shows a full-screen, centered dialog with a transparent background after a quiz run, telling the
 * player how many answers were right and offering two ways to collect a reward. showDialog sets
 * the text, shows the dialog, stores the activity and, when a stored flag allows, loads a template
 * ad into the ad container. The double-collect button either plays a rewarded video through
 * preLoadAdVieo, or calls DoubleOnClick at once; after a video, DoubleOnClick fires only if the
 * video closes with a verified reward. The other button and the close icon dismiss the dialog and
 * call GeneralOnClick. showLoadingDialog and dismissLoadingDialog wrap the video load with one
 * shared ProgressDialogHandler.
 */
package com.alnedex.cfdr.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

public class AnswerCompleteDialog extends Dialog {


    private RelativeLayout dialog_ad_content;
    private TextView complete_trip;
    private View view;
    /**
     * Set to false when a video is cached and set by onRewardVerify; onAdClose reads it to decide
     * whether DoubleOnClick fires.
     */
    private boolean isHaveReward;
    private boolean isCanShow;

    /**
     * Every click path and the video close callback call this listener without a null check, so
     * the constructor must be given a non-null one.
     */
    AnswerCompleteOnClickListener answerCompleteOnClickListener;
    /**
     * Non-null only while a loading indicator is up: showLoadingDialog creates it and
     * dismissLoadingDialog clears it.
     */
    private ProgressDialogHandler progressDialogHandler;
    /**
     * Assigned in showDialog and used as the host for the rewarded video and the progress handler,
     * so showDialog must run before the double-collect button is pressed.
     */
    private Activity activity;

    public interface AnswerCompleteOnClickListener {
        void DoubleOnClick();
        void GeneralOnClick();
    }

    /**
     * Field initializers, including context's declaration below, run before this body, so context
     * is set before initView inflates with it and the layout and listeners are ready before
     * showDialog.
     */
    public AnswerCompleteDialog(@NonNull Context context, AnswerCompleteOnClickListener answerCompleteOnClickListener) {
        super(context);
        this.context = context;
        this.answerCompleteOnClickListener = answerCompleteOnClickListener;
        initView();
    }
    private HashMap<String, ObvaDexAdNative> hashMap = new HashMap<>();
    /**
     * Holds the views of the latest template ad load; onADLoaded replaces its contents each time.
     */
    private List<ObvaDexAdView> obvaDexAdViews = new ArrayList<>();
    private Context context;

    /**
     * Inflates the layout, wires the three buttons and configures the window; window feature,
     * content view and attribute calls must stay in this order.
     */
    @SuppressLint("WrongViewCast")
    public void initView() {
        view = LayoutInflater.from(context).inflate(R.layout.dialog_answer_complete, null);
        complete_trip = view.findViewById(R.id.complete_trip);
        dialog_ad_content = view.findViewById(R.id.dialog_ad_content);

        LinearLayout bt_double_collection = view.findViewById(R.id.bt_double_collection);
        bt_double_collection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnimationUtils.addScaleAnimition(v, null);

                // Stored flag with default 1: when it is 1, doubling requires watching a rewarded
                // video; otherwise DoubleOnClick fires right away and the dialog is not dismissed
                // here.
                if (Utils.getSpUtils().getInt("ad_challenge_colse_video", 1) == 1) {
                    showLoadingDialog();
                    preLoadAdVieo(activity);
                } else {
                    answerCompleteOnClickListener.DoubleOnClick();
                }
            }
        });
        LinearLayout bt_general_collection = view.findViewById(R.id.bt_general_collection);
        bt_general_collection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnimationUtils.addScaleAnimition(v, null);
                // Dismisses before notifying, so the listener runs with the dialog already closed.
                dismiss();
                answerCompleteOnClickListener.GeneralOnClick();
            }
        });

        ImageView dialog_close = view.findViewById(R.id.dialog_close);
        dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnimationUtils.addScaleAnimition(v, null);
                dismiss();
                answerCompleteOnClickListener.GeneralOnClick();
            }
        });

        Window window = getWindow();
        // requestFeature must come before setContentView below; the platform throws if it is
        // called after content is set.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        this.setCanceledOnTouchOutside(true);

        setContentView(view);

        this.setCancelable(true);
        WindowManager.LayoutParams wl = window.getAttributes();

        window.setGravity(Gravity.CENTER);



        Rect outRect = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(outRect);

        window.setWindowAnimations(R.style.DialogAnimation);

        //去掉window背景
        window.setBackgroundDrawableResource(android.R.color.transparent);

        // With the transparent background, a window matching the parent on both axes shows only
        // the inflated layout across the whole screen.
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.MATCH_PARENT;


        window.setAttributes(wl);


    }

    public void showDialog(Activity context, String rightCount) {

        complete_trip.setText("您一共回答正确" + rightCount + "道题，获得巨量红包劵！太棒啦！！");
        ObvadexAgentUtils.customBehaviorReporting(getContext(), "impression_video_challenge_account");

        // show() runs before the ad request, so the dialog appears at once and the ad fills in
        // when it arrives.
        show();
        activity = context;
        // Stored flag with default 1; when it is not 1, no template ad is requested and the
        // container keeps any views from an earlier showing.
        if (Utils.getSpUtils().getInt("ad_challenge_colse", 1) == 1) {
            // Width in dp is the screen width in pixels converted to dp, minus 40; for example,
            // 1080 px at density 3 gives 360 dp and a width of 320.
            int expressViewWidth = DensityUtil.px2dip(EstateApplicationLike.screenWidth)-40;
            ObvaDexAD obvaDexAD = new ObvaDexAD.Builder().setPositionid("47132").setExpressViewWidth(expressViewWidth).setExpressViewHeight(0).setAdCount(1).build();

            // A new native ad object is created on every call, so each showing requests a fresh
            // ad.
            ObvaDexAdManagerHolder.get().createObvaDexAdNative().onCreatTemplateAd(context, obvaDexAD, new ObvaDexAdNative.ObvaDexTemplateListener() {
                @Override
                public void onADLoaded(List<ObvaDexAdView> ad) {

                    // Only the latest batch is kept in the list. Its views replace those of an
                    // earlier showing in the container.
                    obvaDexAdViews.clear();
                    dialog_ad_content.removeAllViews();
                    obvaDexAdViews.addAll(ad);
                    for (int i = 0; i < obvaDexAdViews.size(); i++) {
                        dialog_ad_content.addView(obvaDexAdViews.get(i).getView());

                    }
                    ObvadexAgentUtils.customBehaviorReporting(getContext(), "impression_image_challenge_account");
                }


                @Override
                public void onAdClose() {
                    // Only the container is emptied; the list keeps its views until the next load
                    // replaces them.
                    dialog_ad_content.removeAllViews();

                }

                @Override
                public void onADClicked() {
                    ObvadexAgentUtils.customBehaviorReporting(getContext(), "click_image_challenge_account");

                }

                @Override
                public void onADExposure() {

                }


                @Override
                public void onNoAD(String s) {

                }

                @Override
                public void onAdError(String s) {

                }


            });

        }

    }

  /**
   * Requests a rewarded video and plays it as soon as it is cached; a load error hides the
   * indicator and shows a toast while the dialog stays open for another try.
   */
  public void preLoadAdVieo(Activity activity) {
        ObvaDexAD obvaDexAD = new ObvaDexAD.Builder().setPositionid("47108").setRewardAmount(1).setRewardName("红包劵").build();
        ObvaDexAdNative obvaDexAdNative = ObvaDexAdManagerHolder.get().createObvaDexAdNative();
        Log.d("DnLogMsg", "对象的hashCode：" + obvaDexAdNative.hashCode());
        obvaDexAdNative.preLoadRewardAd(activity, obvaDexAD, new ObvaDexAdNative.RewardVideoAdCacheListener() {

            @Override
            public void onError(int i, String s) {
                dismissLoadingDialog();
                ToastUtils.showLongToast("加载视频错误，请重新加载");
            }

            @Override
            public void onVideoCached() {

                dismissLoadingDialog();
                // Cleared before playback so that a reward verified for an earlier video cannot
                // trigger DoubleOnClick for this one.
                isHaveReward = false;
                obvaDexAdNative.showRewardAd();
            }

            @Override
            public void onADLoad() {

            }

            @Override
            public void onAdShow() {

            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onAdVideoBarClick() {

            }

            @Override
            public void onAdClose() {
                // Closing a video without a verified reward does nothing, and the dialog stays
                // open.
                if (isHaveReward) {
                    answerCompleteOnClickListener.DoubleOnClick();
                }


            }

            @Override
            public void onRewardVerify(boolean b) {
                isHaveReward = b;

            }
        });
    }
    /**
     * Creates and shows an indicator only when none is active, so repeated taps do not open a
     * second one.
     */
    public void showLoadingDialog() {
        if (progressDialogHandler == null) {
            progressDialogHandler = new ProgressDialogHandler(activity, new ProgressCancelListener() {
                @Override
                public void onCancelProgress() {

                }
            }, true, false, true, R.string.loading);
            // The show request is posted as a message to the handler rather than performed
            // directly.
            progressDialogHandler.obtainMessage(ProgressDialogHandler.SHOW_PROGRESS_DIALOG).sendToTarget();
        }
    }

    /**
     * Clearing the field lets the next showLoadingDialog create a new handler; calling this with
     * no active indicator does nothing.
     */
    public void dismissLoadingDialog() {
        if (progressDialogHandler != null) {
            progressDialogHandler.obtainMessage(ProgressDialogHandler.DISMISS_PROGRESS_DIALOG).sendToTarget();
            progressDialogHandler = null;
        }
    }
}
