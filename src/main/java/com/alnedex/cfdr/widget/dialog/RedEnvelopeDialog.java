/*
 * Full-screen dialog that offers a reward. The get button requests a rewarded video and, once the
 * reward is verified and the video closes, calls getRedEnvelopeOnClickListener. Each showDialog
 * call clears dialog_ad_content, requests one template ad into it and posts a "stopTime"
 * RefreshActivityEvent; every dismissal posts "startTime" through onDismiss. A loading dialog
 * covers the gap between the tap and the cached video. The close icon dismisses and calls
 * dialogColseOnClickListener, while back and outside touches dismiss without that callback.
 */
package com.alnedex.cfdr.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.obvadex.core.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.b.start.ObvaDexAdManagerHolder;
import com.obvadex.b.start.ObvaDexAdView;
import com.alnedex.cfdr.EstateApplicationLike;
import com.alnedex.cfdr.R;
import com.alnedex.cfdr.utils.ObvadexAgentUtils;
import com.alnedex.cfdr.utils.rxbus.RxBus;
import com.alnedex.cfdr.utils.rxbus.event.RefreshActivityEvent;
import com.alnedex.lib_network.ProgressCancelListener;
import com.alnedex.lib_network.ProgressDialogHandler;
import com.alnedex.lib_utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 领取红包Dialog
 * 
 */
public class RedEnvelopeDialog extends Dialog implements DialogInterface.OnDismissListener {
    private View view;
    private ProgressDialogHandler progressDialogHandler;
    private Activity activity;
    /**
     * Set by onRewardVerify and cleared whenever a video finishes caching, so onAdClose grants
     * only for the video just shown.
     */
    private boolean isHaveReward;
    /**
     * Holds the ad views from the latest onADLoaded; each load replaces the list rather than
     * appending.
     */
    private List<ObvaDexAdView> obvaDexAdViews = new ArrayList<>();
    private RelativeLayout dialog_ad_content;
    /**
     * Called without null checks by the close icon and by a rewarded close, so it must be
     * non-null.
     */
    RedEnvelopeInterface redEnvelopeInterface;

    public RedEnvelopeDialog(@NonNull Activity context, RedEnvelopeInterface redEnvelopeInterface) {
        super(context);
        activity = context;
        this.redEnvelopeInterface = redEnvelopeInterface;
        initView();
    }

    @SuppressLint("WrongViewCast")
    public void initView() {
        view = LayoutInflater.from(activity).inflate(R.layout.dialog_red_envelope, null);
        ImageView bt_get_red_envelope = view.findViewById(R.id.bt_get_red_envelope);
        //广告内容
        dialog_ad_content = view.findViewById(R.id.dialog_ad_content);
        // Each tap starts a new video request; the loading dialog itself is created only if none
        // is pending.
        bt_get_red_envelope.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //预加载视频
                showLoadingDialog();
                preLoadAdVieo(activity);
            }

        });
        ImageView dialog_close = view.findViewById(R.id.dialog_close);
        dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                redEnvelopeInterface.dialogColseOnClickListener();
            }
        });
        // requestFeature must come before setContentView, or the window rejects it once content is
        // set.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        setCanceledOnTouchOutside(true); // Sets whether this dialog is  canceled when touched outside the window's bounds. If setting to true, the dialog is set to be cancelable if not already set.
        setContentView(view);
        // With cancelable true the back key also dismisses, which runs onDismiss but not
        // dialogColseOnClickListener.
        setCancelable(true);
        Window mWindow = getWindow();
        WindowManager.LayoutParams params =  mWindow.getAttributes();
        mWindow.setGravity(Gravity.CENTER);
        //获取可见区域高度
        Rect rect = new Rect();
        View decorView = getWindow().getDecorView();
        decorView.getWindowVisibleDisplayFrame(rect);
        mWindow.setWindowAnimations(R.style.DialogAnimation);
        mWindow.setBackgroundDrawableResource(android.R.color.transparent);
        // Filling the whole window over a transparent background lets the layout draw its own
        // backdrop.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        mWindow.setAttributes(params);
        // Routes every dismissal, whether from a button, back or an outside touch, to onDismiss
        // below.
        setOnDismissListener(this::onDismiss);

    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Posted on every close path, pairing with the "stopTime" that showDialog posts.
        RxBus.getDefault().post(new RefreshActivityEvent("startTime"));
    }

    /**
     * 显示dialog
     */
    public void showDialog(){
        // Removes ad views from an earlier showing before the new request can add more.
        dialog_ad_content.removeAllViews();
        this.show();
        /**
         * 埋点 -- 活动页红包弹窗视频广告曝光
         */
        ObvadexAgentUtils.customBehaviorReporting(getContext(), "impression_video_activity_bonus");
        // Ad width is the px2dip result for the screen width less 40; if px2dip returns 360, the
        // ad is requested 320 wide.
        int defaultW = DensityUtil.px2dip(EstateApplicationLike.screenWidth) - 40;
        ObvaDexAD ad = new ObvaDexAD.Builder().setPositionid("47132").
                setExpressViewWidth(defaultW).
                setExpressViewHeight(0).setAdCount(1).build();

        ObvaDexAdManagerHolder.get().createObvaDexAdNative().onCreatTemplateAd(activity, ad, new ObvaDexAdNative.ObvaDexTemplateListener() {
            @Override
            public void onADLoaded(List<ObvaDexAdView> list) {
                // Clearing first keeps the list to the latest batch; at most one ad is expected,
                // since the count is set to 1.
                obvaDexAdViews.clear();
                obvaDexAdViews.addAll(list);
                for (int i = 0; i < obvaDexAdViews.size(); i++) {
                    dialog_ad_content.addView(obvaDexAdViews.get(i).getView());
                }
                /**
                 * 埋点 -- 活动页红包弹窗图片广告曝光
                 */
                ObvadexAgentUtils.customBehaviorReporting(getContext(), "impression_image_activity_bonus");
            }

            @Override
            public void onNoAD(String msg) {

            }

            @Override
            public void onADExposure() {

            }

            @Override
            public void onADClicked() {
                /**
                 * 埋点 -- 活动页红包弹窗图片广告点击
                 */
                ObvadexAgentUtils.customBehaviorReporting(getContext(), "click_image_activity_bonus");
            }

            @Override
            public void onAdClose() {
                // When the ad is closed its views are removed, leaving the container empty until
                // the next showDialog.
                dialog_ad_content.removeAllViews();
            }

            @Override
            public void onAdError(String msg) {

            }
        });

        // Posted right after the request starts, not when the ad loads, so it is sent even if no
        // ad arrives.
        RxBus.getDefault().post(new RefreshActivityEvent("stopTime"));
    }

    /**
     * 预加载视频
     */
    public void preLoadAdVieo(Activity activity){

        ObvaDexAD ad = new ObvaDexAD.Builder().setPositionid("47108").setRewardAmount(1)
                .setRewardName("红包劵").build();
        ObvaDexAdNative  obvaDexAdNative = ObvaDexAdManagerHolder.get().createObvaDexAdNative();
        Log.d("DnLogMsg", "对象的hashCode：" + obvaDexAdNative.hashCode());

        obvaDexAdNative.preLoadRewardAd(activity, ad, new ObvaDexAdNative.RewardVideoAdCacheListener() {
            @Override
            public void onADLoad() {

            }

            @Override
            public void onVideoCached() {
                // Clears any verification left over from an earlier video before this one plays.
                isHaveReward = false;
                // The loading dialog is closed just before the cached video is shown, so the two
                // never overlap.
                dismissLoadingDialog();
                obvaDexAdNative.showRewardAd();
            }

            @Override
            public void onError(int i, String s) {
                // On failure the loading dialog is closed and the SDK's message is appended to the
                // toast text.
                dismissLoadingDialog();
                Toast.makeText(activity, "请求激励视频出错" + s, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAdShow() {
            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onRewardVerify(boolean b) {
                isHaveReward = b;
            }

            @Override
            public void onAdClose() {
                // Closing an unverified video grants nothing and leaves the red-envelope dialog
                // open.
                if (isHaveReward) {
                    redEnvelopeInterface.getRedEnvelopeOnClickListener();
                }
            }

            @Override
            public void onAdVideoBarClick() {
            }
        });
    }
    /**
     * 显示加载框
     */
    public void showLoadingDialog() {
        // The handler is created only when none exists, so repeated taps do not stack loading
        // dialogs.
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
            // Clearing the field lets the next showLoadingDialog build and show a fresh handler.
            progressDialogHandler.obtainMessage(ProgressDialogHandler.DISMISS_PROGRESS_DIALOG).sendToTarget();
            progressDialogHandler = null;
        }
    }

    public interface RedEnvelopeInterface{

        void getRedEnvelopeOnClickListener();

        void dialogColseOnClickListener();
    }
}
