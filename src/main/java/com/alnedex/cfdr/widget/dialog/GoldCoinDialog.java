/*
 * Shows a full-screen dialog with the coins won for a right answer, an optional template ad, and
 * two ways to collect. The close icon and the plain collect button dismiss the dialog and call
 * GeneralOnClick at once. The double button dismisses it, shows a loading dialog and preloads a
 * reward video. DoubleOnClick fires only when that video closes after a positive reward
 * verification. showDialog must run before the double button is tapped, because it stores the
 * Activity that the loading dialog and the video request use.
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
import com.alnedex.lib_utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 是一个自定义的Dialog , 用于显示信息
 */
public class GoldCoinDialog extends Dialog {

    private Context context;
    /**
     * Gets both outcomes of the dialog; the click handlers call it without a null check, so it
     * must be non-null.
     */
    GoldCoinOnClickListener goldCoinOnClickListener;
    private View view;

    private RelativeLayout dialog_ad_content;

    private LinearLayout bt_general_collection;
    private TextView bt_general_collection_title;

    private boolean isCanShow;

    private TextView answer_reward;

    /**
     * Holds the ad views now placed in dialog_ad_content; each successful load replaces it as a
     * whole.
     */
    private List<ObvaDexAdView> obvaDexAdViews = new ArrayList<>();

    private HashMap<String, ObvaDexAdNative> hashMap = new HashMap<>();

    /**
     * Non-null only while a loading dialog is up, so null means no loading dialog and guards
     * against showing or dismissing twice.
     */
    private ProgressDialogHandler progressDialogHandler;
    /**
     * Written by onRewardVerify and read in onAdClose of the same reward video.
     */
    private boolean isHaveReward;
    /**
     * Set only by showDialog and null before it; the loading dialog and the reward video both rely
     * on it.
     */
    private Activity activity;

    /**
     * Builds the whole view tree here, so showDialog only has to fill in the text and the ad.
     */
    public GoldCoinDialog(@NonNull Context context, GoldCoinOnClickListener goldCoinOnClickListener) {
        super(context);
        this.context = context;

        this.goldCoinOnClickListener = goldCoinOnClickListener;
        initView();
    }

    @SuppressLint("WrongViewCast")
    public void initView() {
        // Inflating with a null root drops the root's layout params; the window attributes set
        // below give the content its full-screen size.
        view = LayoutInflater.from(context).inflate(R.layout.dialog_gold_coin, null);
        answer_reward = view.findViewById(R.id.answer_reward);
        dialog_ad_content = view.findViewById(R.id.dialog_ad_content);
        bt_general_collection_title = view.findViewById(R.id.bt_general_collection_title);
        LinearLayout bt_double_collection = view.findViewById(R.id.bt_double_collection);
        bt_double_collection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // DoubleOnClick is reached through the reward video, as in the other dialogs.
                AnimationUtils.addScaleAnimition(v, null);
                // Dismissing first lets the loading dialog and the video appear over the host
                // screen instead of over this dialog.
                dismiss();
                showLoadingDialog();
                preLoadAdVieo(activity);
            }
        });
        bt_general_collection = view.findViewById(R.id.bt_general_collection);
        bt_general_collection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Collecting without the video reports the same callback as the close icon, so the
                // host cannot tell the two apart.
                goldCoinOnClickListener.GeneralOnClick();
            }
        });
        ImageView dialog_close = view.findViewById(R.id.dialog_close);
        dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dismiss();
                goldCoinOnClickListener.GeneralOnClick();
            }
        });
        // Android requires requestFeature before setContentView (below), or it throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        // Tapping outside or pressing back cancels the dialog without calling either listener
        // method.
        setCanceledOnTouchOutside(true);
        setContentView(view);
        setCancelable(true);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setGravity(Gravity.CENTER);

        Rect frame = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(frame);

        window.setWindowAnimations(R.style.DialogAnimation);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // MATCH_PARENT on a transparent window makes the dialog cover the screen while the layout
        // places the visible card.
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);

    }

    /**
     * Shows the dialog first, then sets the text; the ad is only requested when the stored flag
     * equals 1, and the flag defaults to 1 when it was never saved.
     */
    public void showDialog(String answer_r, Activity activity) {
        show();
        this.activity = activity;

        // 显示答对的时候的金币数量
        answer_reward.setText("+" + answer_r);
        // 广告内容是否展示
        int ad_answer_goldcoin = Utils.getSpUtils().getInt("ad_answer_goldcoin", 1);
        // 获取模板广告
        if (ad_answer_goldcoin == 1) {
            // If px2dip turns a 1080 px screen into 360 dp, the requested ad width is 360 - 40 =
            // 320 dp.
            int width = DensityUtil.px2dip(EstateApplicationLike.screenWidth) - 40;
            ObvaDexAD obvaDexAD = new ObvaDexAD.Builder()
                    .setPositionid("47132") // 广告位id
                    .setExpressViewWidth(width) // 期望模板广告view的宽，单位dp
                    .setExpressViewHeight(0) // 期望模板广告view的高，单位dp
                    .setAdCount(1) // 请求广告数量
                    .build();

            // A new ad object is made on every call, so each showDialog issues a fresh template-ad
            // request.
            ObvaDexAdNative adNative = ObvaDexAdManagerHolder.get().createObvaDexAdNative();
            adNative.onCreatTemplateAd(activity, obvaDexAD, new ObvaDexAdNative.ObvaDexTemplateListener() {
                @Override
                public void onADLoaded(List<ObvaDexAdView> ads) {
                    // Clearing the list and container first makes a repeat load replace the old ad
                    // instead of stacking below it.
                    obvaDexAdViews.clear();
                    dialog_ad_content.removeAllViews();
                    obvaDexAdViews.addAll(ads);
                    for (int i = 0; i < obvaDexAdViews.size(); i++) {
                        dialog_ad_content.addView(obvaDexAdViews.get(i).getView());
                    }
                    // The impression event is sent when the ad views are added, not from
                    // onADExposure.
                    ObvadexAgentUtils.customBehaviorReporting(getContext(), "impression_image_gold_3");
                }

                @Override
                public void onAdClose() {
                    // Only the views are removed here; obvaDexAdViews still holds them until the
                    // next load.
                    dialog_ad_content.removeAllViews();
                }

                @Override
                public void onAdError(String message) {
                }

                @Override
                public void onADExposure() {
                }

                @Override
                public void onADClicked() {
                    // 广告点击
                    ObvadexAgentUtils.customBehaviorReporting(getContext(), "click_image_gold_3");
                }

                @Override
                public void onNoAD(String message) {
                }
            });
        }
    }


    /**
     * Requests a reward video with amount 1 and the given reward name; the video is played from
     * onVideoCached, not from onADLoad.
     */
    public void preLoadAdVieo(Activity activity){
        ObvaDexAD obvaDexAD = new ObvaDexAD.Builder()
                .setPositionid("47108") // 广告位id
                .setRewardAmount(1)
                .setRewardName("红包劵")
                .build();

        ObvaDexAdNative obvaDexAdNative = ObvaDexAdManagerHolder.get().createObvaDexAdNative();
        Log.d("DnLogMsg","对象的hashCode："+obvaDexAdNative.hashCode());
        obvaDexAdNative.preLoadRewardAd(activity, obvaDexAD, new ObvaDexAdNative.RewardVideoAdCacheListener() {
            @Override
            public void onADLoad() {

            }

            @Override
            public void onAdShow() {

            }

            @Override
            public void onError(int code, String message) {
                // A failed request closes the loading dialog and shows the SDK message, and
                // neither listener method is called.
                dismissLoadingDialog();
                Toast.makeText(activity, "请求激励视频出错" + message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRewardVerify(boolean rewardVerify) {
                isHaveReward = rewardVerify;
            }

            @Override
            public void onAdVideoBarClick() {
            }

            @Override
            public void onAdClose() {
                // Without a positive verification, closing the video calls nothing, so the host
                // gets no callback at all.
                if(isHaveReward){
                    goldCoinOnClickListener.DoubleOnClick();
                }
            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onVideoCached() {
                // Resetting before playback keeps a true value left over from an earlier video
                // from granting this one.
                isHaveReward = false;
                // The loading dialog is dismissed before the video is shown so it does not stay on
                // top.
                dismissLoadingDialog();
                obvaDexAdNative.showRewardAd();

            }
        });
    }

    /**
     * The null check means repeated taps show only one loading dialog; a new handler is made per
     * show.
     */
    public void showLoadingDialog() {
        if (progressDialogHandler == null) {
            progressDialogHandler = new ProgressDialogHandler(activity, new ProgressCancelListener() {
                @Override
                public void onCancelProgress() {

                }
            }, true,false,true,R.string.loading);
            progressDialogHandler.obtainMessage(ProgressDialogHandler.SHOW_PROGRESS_DIALOG).sendToTarget();
        }
    }

    public void dismissLoadingDialog() {
        // Sending the dismiss message and then clearing the field lets the next showLoadingDialog
        // build a new handler.
        if (progressDialogHandler != null) {
            progressDialogHandler.obtainMessage(ProgressDialogHandler.DISMISS_PROGRESS_DIALOG).sendToTarget();
            progressDialogHandler = null;
        }
    }


    /**
     * The host's two outcomes: the doubled reward after a verified video, or the plain collect and
     * close paths.
     */
    public interface GoldCoinOnClickListener {

        void DoubleOnClick();

        void GeneralOnClick();

    }
}
