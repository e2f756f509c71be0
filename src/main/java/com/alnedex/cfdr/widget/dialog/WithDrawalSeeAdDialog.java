/*
 * Shows a count of verified rewarded-video views against a target and lets each button tap load
 * and play a fresh rewarded video. setData supplies the count and target, and showDialog opens the
 * window and fills a banner container with one template ad. preLoadAdVieo creates a new native ad
 * object per tap and plays it once cached. isHaveReward, set by onRewardVerify and cleared in
 * onVideoCached, decides in onAdClose whether the count moves and the listener is called.
 * showLoadingDialog and dismissLoadingDialog share progressDialogHandler, so this code keeps at
 * most one loading dialog pending.
 */
package com.alnedex.cfdr.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen dialog that counts verified rewarded-video views toward needSeeAdNumber. It calls
 * withDrawalOnClick when the target is reached.
 */
public class WithDrawalSeeAdDialog extends Dialog {
    /**
     * Root of the inflated layout. Every other view field is looked up inside it in initView.
     */
    private View view;
    private RelativeLayout dialog_ad_content;
    /**
     * Holds only the batch from the latest onADLoaded, because that callback clears it before
     * adding.
     */
    private List<ObvaDexAdView> obvaDexAdViews = new ArrayList<>();
    private Activity activity;
    private TextView withdrawal_see_ad_number;

    /**
     * Stored as given and called from onAdClose without a null check, so it has to be non-null
     * before the first verified view.
     */
    WithDrawalSeeAdOnClickListener withDrawalSeeAdOnClickListener;

    public WithDrawalSeeAdDialog(@NonNull Activity context, WithDrawalSeeAdOnClickListener withDrawalSeeAdOnClickListener) {
        super(context);
        this.activity = context;
        this.withDrawalSeeAdOnClickListener = withDrawalSeeAdOnClickListener;
        // Runs in the constructor, so every view field is set before setData or showDialog can
        // touch it.
        initView();
    }

    /**
     * Both fields are set in setData, which must run before a video finishes. Otherwise the counts
     * start at 0 with a target of 0.
     */
    private int currentAdNumber, needSeeAdNumber;
    @SuppressLint("WrongViewCast")
    public void initView() {
        view = LayoutInflater.from(activity).inflate(R.layout.dialog_withdrawal_see_ad, null);

        dialog_ad_content = view.findViewById(R.id.dialog_ad_content);

        withdrawal_see_ad_number = view.findViewById(R.id.withdrawal_see_ad_number);

        // Every tap shows the loading dialog and loads a new rewarded video. No check against the
        // target is made here.
        view.findViewById(R.id.bt_see_ad).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Inside this handler the parameter view shadows the field, so the animation plays
                // on the tapped button.
                AnimationUtils.addScaleAnimition(view,null);
                showLoadingDialog();
                preLoadAdVieo(activity);
            }
        });

        view.findViewById(R.id.dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same shadowing applies here: the close button is animated, then the dialog
                // is dismissed.
                AnimationUtils.addScaleAnimition(view,null);
                dismiss();
            }
        });

        // Must come before setContentView, because the window refuses feature requests once
        // content is set.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Touching outside or pressing back dismisses the dialog, just like the close button.
        this.setCanceledOnTouchOutside(true);
        this.setContentView(view);
        this.setCancelable(true);

        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        Rect frame = new Rect();
        dialogWindow.getDecorView().getWindowVisibleDisplayFrame(frame);
        dialogWindow.setWindowAnimations(R.style.DialogAnimation);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        // Both axes fill the screen, and with the transparent background the layout decides what
        // is visible.
        params.width =  WindowManager.LayoutParams.MATCH_PARENT;
        params.height =  WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(params);

    }

    /**
     * For example, setData(1, 3) shows "1/3", and two more verified views reach the target.
     */
    public void setData(int currentAdNumber, int needSeeAdNumber) {
        this.currentAdNumber = currentAdNumber;
        this.needSeeAdNumber = needSeeAdNumber;
        // Only the label reflects the values. This dialog has no progress ring.
        withdrawal_see_ad_number.setText(currentAdNumber+"/"+needSeeAdNumber);
    }

    public void showDialog() {
        // Emptied before showing so that a banner from an earlier showing is not left beside the
        // new one.
        dialog_ad_content.removeAllViews();
        // Reported on every call, before the ad request, whether or not a banner later loads.
        ObvadexAgentUtils.customBehaviorReporting(getContext(), "impression_video_takecash_1");
        show();
        // The screen width is converted from pixels to dp and 40 is taken off. A 1080px screen at
        // density 3 gives 360 − 40 = 320.
        int expressViewWidth = DensityUtil.px2dip(EstateApplicationLike.screenWidth) - 40;

        ObvaDexAD obvaDexAD = new ObvaDexAD.Builder()
                .setPositionid("47132")
                .setExpressViewWidth(expressViewWidth)
                .setExpressViewHeight(0)
                .setAdCount(1)
                .build();

        ObvaDexAdNative obvaDexAdNative = ObvaDexAdManagerHolder.get().createObvaDexAdNative();
        obvaDexAdNative.onCreatTemplateAd(activity, obvaDexAD, new ObvaDexAdNative.ObvaDexTemplateListener() {
            @Override
            public void onNoAD(String s) {

            }

            @Override
            public void onADLoaded(List<ObvaDexAdView> ads) {

                // The old batch is dropped first, so the list never mixes ads from two loads.
                obvaDexAdViews.clear();
                obvaDexAdViews.addAll(ads);
                for (int i = 0; i < obvaDexAdViews.size(); i++) {
                    // Each ad's view is appended to the container that showDialog emptied.
                    dialog_ad_content.addView(obvaDexAdViews.get(i).getView());
                }

            }

            @Override
            public void onADExposure() {

            }

            @Override
            public void onADClicked() {

            }

            @Override
            public void onAdError(String s) {

            }

            @Override
            public void onAdClose() {
                // Closing the banner removes it from the container, and the dialog stays open.
                dialog_ad_content.removeAllViews();

            }
        });

    }


    /**
     * One flag is shared by every per-tap listener, so it reflects whichever video last verified
     * or was last cached.
     */
    private boolean isHaveReward;

    /**
     * The activity parameter shadows the field of the same name, and the tap handler passes that
     * field.
     */
    public void preLoadAdVieo(Activity activity) {

        ObvaDexAD obvaDexAD = new ObvaDexAD.Builder()
                .setPositionid("47108")
                .setRewardAmount(1)
                .setRewardName("红包劵")
                .build();

        // A new native object is made per call. The listener below captures this local, so
        // onVideoCached plays the same object that cached.
        ObvaDexAdNative obvaDexAdNative = ObvaDexAdManagerHolder.get().createObvaDexAdNative();

        obvaDexAdNative.preLoadRewardAd(activity, obvaDexAD,new ObvaDexAdNative.RewardVideoAdCacheListener() {

            @Override
            public void onVideoCached() {
                // The loading dialog is closed before the video takes the screen.
                dismissLoadingDialog();
                // Cleared before playback, so only a verification for this video can count it.
                isHaveReward = false;
                obvaDexAdNative.showRewardAd();
            }

            @Override
            public void onAdClose() {
                // Closing without a verified reward leaves the count unchanged and calls no
                // listener.
                if (isHaveReward) {
                    // The count is only raised here, once per verified close.
                    currentAdNumber ++;
                    // Equality means withDrawalOnClick fires only on the view that reaches the
                    // target, and the label is not updated on that view. Going from 2/3 to 3 fires
                    // the callback while the label still reads "2/3".
                    if (currentAdNumber == needSeeAdNumber){
                        withDrawalSeeAdOnClickListener.withDrawalOnClick();
                    }else {
                        withdrawal_see_ad_number.setText(currentAdNumber+"/"+needSeeAdNumber);
                    }

                    // Called on every verified view, including the one that reaches the target,
                    // and after withDrawalOnClick.
                    withDrawalSeeAdOnClickListener.uploadAdNumber();
                }
            }

            @Override
            public void onAdShow() {

            }

            @Override
            public void onRewardVerify(boolean isVerify) {
                isHaveReward = isVerify;
            }

            @Override
            public void onError(int i, String s) {
                // A failed load leaves the count unchanged, and the user can tap again to retry.
                ToastUtils.showLongToast("视频加载失败，请重试");
                dismissLoadingDialog();
            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onADLoad() {

            }
            @Override
            public void onAdVideoBarClick() {

            }
        });
    }


    /**
     * Non-null from showLoadingDialog until dismissLoadingDialog, and this value acts as the
     * one-pending-dialog guard.
     */
    private ProgressDialogHandler progressDialogHandler;
    /**
     * While a handler exists, further calls do nothing. It is cleared in dismissLoadingDialog,
     * which onVideoCached and onError call.
     */
    public void showLoadingDialog() {
        if (progressDialogHandler == null) {
            progressDialogHandler = new ProgressDialogHandler(activity, new ProgressCancelListener() {
                @Override
                public void onCancelProgress() {
                }
            }, true, false, true, R.string.loading);
            // Showing is posted as a message to the handler rather than done directly.
            progressDialogHandler.obtainMessage(ProgressDialogHandler.SHOW_PROGRESS_DIALOG).sendToTarget();
        }
    }

    public void dismissLoadingDialog() {
        if (progressDialogHandler!=null) {
            progressDialogHandler.obtainMessage(ProgressDialogHandler.DISMISS_PROGRESS_DIALOG).sendToTarget();
            // Cleared so that the next tap's showLoadingDialog builds a new handler. A second
            // dismiss call before that does nothing.
            progressDialogHandler = null;
        }
    }


    /**
     * withDrawalOnClick fires once, on the view that reaches the target. uploadAdNumber fires on
     * every verified view, after it.
     */
    public interface WithDrawalSeeAdOnClickListener {
        void withDrawalOnClick();
        void uploadAdNumber();
    }
}
