/*
 * Shows the full-screen dialog that follows a failed quiz run. It has a resurrection button, a
 * second reward button styled by whether a multiplied reward is on offer, and a close icon.
 * showDialog fills in the texts, styles the second button, shows the dialog, stores the activity
 * and requests a template ad for the container. Either button can play a rewarded video through
 * preLoadAdVieo; clickResurrection records which button started it, so that after a verified close
 * the matching listener method fires. showLoadingDialog and dismissLoadingDialog share one
 * ProgressDialogHandler around the video load.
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

public class AnswerEndDialog extends Dialog {


    private RelativeLayout dialog_ad_content;
    private TextView bt_resurrection_title;
    private View view;
    private TextView bt_low_goldcoid_title;
    /**
     * Reward verification of the current video: cleared when a video is cached and set by
     * onRewardVerify. This is separate from mIsHaveReward.
     */
    private boolean isHaveReward;
    /**
     * Starts false and is set true only by showDialog. Before the first showDialog, the
     * resurrection button calls resurrectionOnClick(true) without a video; after it, the button
     * always plays one.
     */
    private boolean isCanShow;

    AnswerEndOnClickListener answerEndOnClickListener;
    private LinearLayout bt_low_goldcoid;
    private TextView show_title;
    /**
     * Set by whichever button was pressed last before a video starts; onAdClose reads it to choose
     * resurrectionOnClick or lowGoldCoidOnClick.
     */
    private boolean clickResurrection;
    private ImageView icon_video;
    private ImageView icon_video_two;
    private ProgressDialogHandler progressDialogHandler;
    /**
     * Copy of showDialog's isHaveReward argument, deciding whether the second button may play a
     * video.
     */
    private boolean mIsHaveReward;
    private Activity activity;
    public interface AnswerEndOnClickListener {
        /**
         * Receives true when called straight from the button without a video, and false after a
         * verified video close.
         */
        void resurrectionOnClick(boolean isShowAd);

        void lowGoldCoidOnClick();

        void dialogCloseOnClick();
    }

    /**
     * initView runs here using context, which field initializers have not yet touched, so the
     * constructor sets it first.
     */
    public AnswerEndDialog(@NonNull Context context, AnswerEndOnClickListener answerEndOnClickListener) {
        super(context);
        this.context = context;
        this.answerEndOnClickListener = answerEndOnClickListener;
        initView();
    }

    private HashMap<String, ObvaDexAdNative> hashMap = new HashMap<>();
    private List<ObvaDexAdView> obvaDexAdViews = new ArrayList<>();
    private Context context;

    /**
     * Inflates the layout, binds the views that showDialog later updates, wires the buttons and
     * configures the window in the order the platform requires.
     */
    @SuppressLint("WrongViewCast")
    public void initView() {
        view = LayoutInflater.from(context).inflate(R.layout.dialog_answer_end, null);
        dialog_ad_content = view.findViewById(R.id.dialog_ad_content);
        icon_video = view.findViewById(R.id.icon_video);
        bt_resurrection_title = view.findViewById(R.id.bt_resurrection_title);
        icon_video_two = view.findViewById(R.id.icon_video_two);
        show_title = view.findViewById(R.id.show_title);
        LinearLayout bt_resurrection = view.findViewById(R.id.bt_resurrection);
        bt_resurrection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnimationUtils.addScaleAnimition(v, null);

                clickResurrection = true;
                // Once showDialog has run, this is always true, because nothing sets it back to
                // false.
                if (isCanShow) {
                  showLoadingDialog();

                        preLoadAdVieo(activity);
                } else {
                    answerEndOnClickListener.resurrectionOnClick(true);
                }
            }
        });
        bt_low_goldcoid = view.findViewById(R.id.bt_low_goldcoid);
        bt_low_goldcoid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnimationUtils.addScaleAnimition(v, null);

                clickResurrection = false;
                // Two gates apply: the multiplied-reward flag from showDialog, then the stored
                // flag with default 1. A video plays only when both hold; every other case calls
                // lowGoldCoidOnClick directly, and the dialog stays open.
                if (mIsHaveReward) {
                    if (Utils.getSpUtils().getInt("ad_challenge_colse_video", 1) == 1) {
                        showLoadingDialog();
                        preLoadAdVieo(activity);
                    } else {
                        answerEndOnClickListener.lowGoldCoidOnClick();
                    }
                } else {
                    answerEndOnClickListener.lowGoldCoidOnClick();
                }

            }
        });
        bt_low_goldcoid_title = view.findViewById(R.id.bt_low_goldcoid_title);
        ImageView dialog_close = view.findViewById(R.id.dialog_close);
        dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnimationUtils.addScaleAnimition(v, null);
                // Of the three buttons, only the close icon dismisses the dialog itself.
                dismiss();
                answerEndOnClickListener.dialogCloseOnClick();
            }
        });

        Window window = getWindow();
        // Must precede setContentView below, which would otherwise make requestFeature throw.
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

        // Full-size window; with the transparent background, only the inflated layout is visible.
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.MATCH_PARENT;

        window.setAttributes(wl);

    }
    public void showDialog(Activity context, String resurrectionContent, String lowGoldContent, boolean isHaveReward, String showTitle) {
        // Clears the previous ad up front so it does not linger while a new one loads. Here the ad
        // request is not gated by a stored flag.
        dialog_ad_content.removeAllViews();
        show_title.setText(showTitle);
        activity = context;
        isCanShow = true;
        icon_video.setVisibility(View.VISIBLE);
        bt_resurrection_title.setText(resurrectionContent);
        // The dialog is shown before the ad request, so it appears at once and the ad arrives
        // asynchronously.
        show();
        ObvadexAgentUtils.customBehaviorReporting(getContext(), "impression_video_challenge_fail");

        // With a multiplied reward, the button gets white text, a blue background and a visible
        // video icon; without one, it gets gray text, a white background and a hidden icon.
        if (isHaveReward) {
            //有倍数
            bt_low_goldcoid_title.setTextColor(this.context.getResources().getColor(R.color.text_white));
            bt_low_goldcoid.setBackground(this.context.getResources().getDrawable(R.mipmap.bg_buttom_blue, null));
            icon_video_two.setVisibility(View.VISIBLE);
        } else {
            //无倍数
            bt_low_goldcoid_title.setTextColor(this.context.getResources().getColor(R.color.text_gray));
            bt_low_goldcoid.setBackground(this.context.getResources().getDrawable(R.mipmap.bg_buttom_white, null));
            icon_video_two.setVisibility(View.GONE);
        }
        // Stored for the second button's click handler, which runs after this method returns.
        mIsHaveReward = isHaveReward;
        bt_low_goldcoid_title.setText(lowGoldContent);
        // For example, 1080 px at density 3 is 360 dp, giving an ad width of 320.
        int expressViewWidth = DensityUtil.px2dip(EstateApplicationLike.screenWidth)-40;
        ObvaDexAD obvaDexAD = new ObvaDexAD.Builder().setPositionid("47132").setExpressViewWidth(expressViewWidth).setExpressViewHeight(0).setAdCount(1).build();

        // A new native ad object is created per showing, and its listener fills the shared
        // container.
        ObvaDexAdManagerHolder.get().createObvaDexAdNative().onCreatTemplateAd(context, obvaDexAD, new ObvaDexAdNative.ObvaDexTemplateListener() {
            @Override
            public void onADLoaded(List<ObvaDexAdView> ad) {

                // The list and the container are both replaced, so only the latest batch of views
                // stays attached.
                obvaDexAdViews.clear();
                obvaDexAdViews.addAll(ad);
                dialog_ad_content.removeAllViews();
                for (int i = 0; i < obvaDexAdViews.size(); i++) {
                    dialog_ad_content.addView(obvaDexAdViews.get(i).getView());

                }
                ObvadexAgentUtils.customBehaviorReporting(getContext(), "impression_image_challenge_fail");

            }

            @Override
            public void onAdClose() {
                // Only the container is cleared; the list keeps its views until the next load.
                dialog_ad_content.removeAllViews();
            }

            @Override
            public void onADClicked() {
                ObvadexAgentUtils.customBehaviorReporting(getContext(), "click_image_challenge_fail");

            }

            @Override
            public void onADExposure() {

            }

            @Override
            public void onAdError(String s) {

            }

            @Override
            public void onNoAD(String s) {

            }

        });

    }

    /**
     * Requests a rewarded video and plays it once cached. On error a toast appears and the
     * indicator closes, leaving the dialog open so either button can retry.
     */
    public void preLoadAdVieo(Activity activity) {
        ObvaDexAD obvaDexAD = new ObvaDexAD.Builder().setPositionid("47108").setRewardAmount(1).setRewardName("红包劵").build();
        ObvaDexAdNative obvaDexAdNative = ObvaDexAdManagerHolder.get().createObvaDexAdNative();
        Log.d("DnLogMsg", "对象的hashCode：" + obvaDexAdNative.hashCode());
        obvaDexAdNative.preLoadRewardAd(activity, obvaDexAD, new ObvaDexAdNative.RewardVideoAdCacheListener() {

            @Override
            public void onError(int i, String s) {
                ToastUtils.showLongToast("视频加载失败，请重试");
                dismissLoadingDialog();
            }

            @Override
            public void onVideoCached() {
                // Cleared before playback so that verification left over from an earlier video
                // cannot trigger a callback for this one.
                isHaveReward = false;
                dismissLoadingDialog();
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
                // A close without a verified reward does nothing; the dialog stays open and no
                // listener method fires.
                if (isHaveReward) {
                    if (clickResurrection) {
                        // Passes false because a video was watched, unlike the direct call from
                        // the button, which passes true.
                        answerEndOnClickListener.resurrectionOnClick(false);
                    } else {
                        answerEndOnClickListener.lowGoldCoidOnClick();

                    }
                }


            }

            @Override
            public void onRewardVerify(boolean b) {
                isHaveReward = b;

            }
        });
    }

    /**
     * Does nothing while an indicator is already active, so quick repeated taps do not open a
     * second one.
     */
    public void showLoadingDialog() {
        if (progressDialogHandler == null) {
            progressDialogHandler = new ProgressDialogHandler(activity, new ProgressCancelListener() {
                @Override
                public void onCancelProgress() {

                }
            }, true, false, true, R.string.loading);
            progressDialogHandler.obtainMessage(ProgressDialogHandler.SHOW_PROGRESS_DIALOG).sendToTarget();
        }
    }

    /**
     * Clearing the field lets the next load create a fresh handler; a call with no indicator up
     * does nothing.
     */
    public void dismissLoadingDialog() {
        if (progressDialogHandler != null) {
            progressDialogHandler.obtainMessage(ProgressDialogHandler.DISMISS_PROGRESS_DIALOG).sendToTarget();
            progressDialogHandler = null;
        }
    }
}
