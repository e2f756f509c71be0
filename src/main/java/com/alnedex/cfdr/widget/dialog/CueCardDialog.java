/*
 * Shows a full-screen hint-card offer with a slot for one template ad and a button that plays a
 * rewarded video to earn the hint. The constructor builds the views and registers this dialog as
 * its own dismiss listener, which empties the ad slot whenever the dialog closes. showDialog shows
 * the card and loads an ad, reporting load and click events under names chosen by a mode number.
 * Tapping the request button raises a loading indicator and preloads the rewarded video. Once the
 * video is cached it plays, and when it closes the listener is told to grant the hint only if the
 * SDK verified the reward.
 */
package com.alnedex.cfdr.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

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

import java.util.ArrayList;
import java.util.List;

public class CueCardDialog extends Dialog implements DialogInterface.OnDismissListener {


    private View view;
    private Activity activity;
    /**
     * Reward flag for the current video. It is reset to false just before a video plays, set by
     * onRewardVerify, and read when the video closes.
     */
    private boolean isHaveReward;
    CueCardOnClickListener cueCardOnClickListener;

    private RelativeLayout dialog_ad_content;
    private List<ObvaDexAdView> obvaDexAdViews = new ArrayList<>();

    public CueCardDialog(@NonNull Activity activity, CueCardOnClickListener cueCardOnClickListener) {
        super(activity);
        this.activity = activity;
        this.cueCardOnClickListener = cueCardOnClickListener;
        initView();
        // Registering onDismiss here makes every dismissal, including a back press or an outside
        // touch, clear the ad slot. That lets showDialog's load callback simply append.
        setOnDismissListener(this::onDismiss);
    }

    /**
     * Non-null only while a loading indicator is up. The show and dismiss methods use it as their
     * guard.
     */
    private ProgressDialogHandler progressDialogHandler;

    @SuppressLint("WrongViewCast")
    public void initView() {
        view = LayoutInflater.from(activity).inflate(R.layout.dialog_cue_card, null);

        dialog_ad_content = view.findViewById(R.id.dialog_ad_content);
        LinearLayout bt_request_trip = view.findViewById(R.id.bt_request_trip);
        bt_request_trip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnimationUtils.addScaleAnimition(v, null);

                // The indicator covers the wait for the video cache. Both the cached and the error
                // callbacks remove it.
                showLoadingDialog();
                preLoadAdVieo(activity);
            }
        });

        LinearLayout bt_norequest_trip = view.findViewById(R.id.bt_norequest_trip);
        bt_norequest_trip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is told before the animation and dismiss, on this button and on the
                // close icon alike.
                cueCardOnClickListener.closeCueCardOnclick();
                AnimationUtils.addScaleAnimition(v, null);
                dismiss();
            }
        });

        ImageView dialog_close = view.findViewById(R.id.dialog_close);
        dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cueCardOnClickListener.closeCueCardOnclick();
                AnimationUtils.addScaleAnimition(v, null);
                dismiss();
            }
        });

        // 去掉标题
        getWindow().requestFeature(getWindow().FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
        setContentView(view);
        setCancelable(true);
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        Rect outRect = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(outRect);
        window.setWindowAnimations(R.style.DialogAnimation);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);
    }

    /**
     * Each call issues a new ad request, using the activity passed here rather than the field.
     * CueCardModel selects the event names reported below.
     */
    public void showDialog(Activity activity, boolean isHaveReward, int CueCardModel) {

        show();

        int expressViewWidth = DensityUtil.px2dip(EstateApplicationLike.screenWidth) - 40;
        ObvaDexAD nativeAd = new ObvaDexAD.Builder()
                //广告id
                .setPositionid("47132")
                //模板广告，代表view的宽度，dp值
                .setExpressViewWidth(expressViewWidth)
                //高度设置为0
                .setExpressViewHeight(0)
                //广告个数
                .setAdCount(1)
                .build();

        ObvaDexAdNative obvaDexAdNative =  ObvaDexAdManagerHolder.get().createObvaDexAdNative();
        obvaDexAdNative.onCreatTemplateAd(activity, nativeAd, new ObvaDexAdNative.ObvaDexTemplateListener() {
            @Override
            public void onADLoaded(List<ObvaDexAdView> ads) {
                obvaDexAdViews.clear();
                //加载广告成功
                obvaDexAdViews.addAll(ads);

                for (int i = 0 ; i < obvaDexAdViews.size() ; i++){
                    dialog_ad_content.addView(obvaDexAdViews.get(i).getView());
                }

                // Mode 1, 2 or 3 picks the impression event name. Any other value loads the ad
                // without reporting.
                if(CueCardModel == 1){
                    ObvadexAgentUtils.customBehaviorReporting(getContext(),"impression_image_level_cue");
                }else if (CueCardModel == 2){
                    ObvadexAgentUtils.customBehaviorReporting(getContext(),"impression_image_free_cue");
                }else if(CueCardModel == 3){
                    ObvadexAgentUtils.customBehaviorReporting(getContext(),"impression_image_challenge_cue");
                }

            }

            @Override
            public void onADExposure() {
                //模板广告展示回调。
            }

            @Override
            public void onADClicked() {
                //模板广告点击回调
                if(CueCardModel == 1){
                    ObvadexAgentUtils.customBehaviorReporting(getContext(),"click_image_level_cue");
                }else if (CueCardModel == 2){
                    ObvadexAgentUtils.customBehaviorReporting(getContext(),"click_image_free_cue");
                }else if(CueCardModel == 3){
                    ObvadexAgentUtils.customBehaviorReporting(getContext(),"click_image_challenge_cue");
                }
            }

            @Override
            public void onAdError(String error) {
                //加载广告失败
            }

            @Override
            public void onAdClose() {
                //模板的关闭按钮事件，当点击关闭按钮时 移除广告视图，让其不再占用布局
                dialog_ad_content.removeAllViews();
            }

            @Override
            public void onNoAD(String error) {
                //没有广告
            }
        });
    }

    //预加载视频
    public void preLoadAdVieo(Activity activity){
        ObvaDexAD obvaDexAD = new ObvaDexAD.Builder()
                //广告位
                .setPositionid("47108")
                //激励名称
                .setRewardName("红包劵")
                //激励个数
                .setRewardAmount(1)
                .build();

        // This instance is captured by the callback below, which plays the video on it once
        // caching finishes.
        final ObvaDexAdNative obvaDexAdNative =  ObvaDexAdManagerHolder.get().createObvaDexAdNative();

        obvaDexAdNative.preLoadRewardAd(activity, obvaDexAD, new ObvaDexAdNative.RewardVideoAdCacheListener() {
            @Override
            public void onVideoCached() {
                //视频预加载完毕，展示视频
                dismissLoadingDialog();
                // The flag is reset before playing, so a reward verified for an earlier video
                // cannot carry over into this one.
                isHaveReward = false;
                obvaDexAdNative.showRewardAd();
            }

            // On failure only the indicator is removed. No listener method fires, so the card
            // stays open for another tap.
            @Override
            public void onError(int code, String errorName) {
                //广告加载失败
                dismissLoadingDialog();
            }

            @Override
            public void onADLoad() {
                //广告加载回调
            }

            @Override
            public void onAdShow() {
                //广告展示回调
            }
            @Override
            public void onAdVideoBarClick() {
                //广告点击回调
            }

            // The SDK's verdict is kept until the video closes. If no verdict arrives, the flag
            // stays false and no hint is granted.
            @Override
            public void onRewardVerify(boolean rewardVerify) {
               //验证是否可以奖励
                isHaveReward = rewardVerify;
            }

            @Override
            public void onVideoComplete() {
                //视频播放完毕

            }

            // The hint is granted on close, not on verify or completion, so the listener runs once
            // the video is gone. The card itself is not dismissed here.
            @Override
            public void onAdClose() {
                //视频播放关闭事件
                if(isHaveReward){
                    //领取奖励
                    cueCardOnClickListener.getCueCardOnClick();
                }
            }
        });
    }


    public void showLoadingDialog() {
        // The null check means repeated taps while loading show only one indicator.
        if (progressDialogHandler == null) {
            progressDialogHandler = new ProgressDialogHandler(activity, new ProgressCancelListener() {
                @Override
                public void onCancelProgress() {

                }
            }, true, false, true,R.string.loading);
            // The indicator is shown by posting a message to the handler rather than by a direct
            // call.
            progressDialogHandler.obtainMessage(ProgressDialogHandler.SHOW_PROGRESS_DIALOG).sendToTarget();
        }
    }

    public void dismissLoadingDialog() {
        if (progressDialogHandler != null) {
            // Nulling the handler after sending the dismiss message lets the next
            // showLoadingDialog create a fresh indicator. With no indicator up, this method does
            // nothing.
            progressDialogHandler.obtainMessage(ProgressDialogHandler.DISMISS_PROGRESS_DIALOG).sendToTarget();
            progressDialogHandler = null;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs on every dismissal, so the next showDialog starts with an empty slot before its ad
        // arrives.
        dialog_ad_content.removeAllViews();
    }

    //提示卡片监听
    public interface CueCardOnClickListener{
        //点击请求视频
        void  getCueCardOnClick();
        //关闭
        void  closeCueCardOnclick();
    }
}
