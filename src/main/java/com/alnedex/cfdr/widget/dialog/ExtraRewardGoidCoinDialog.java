/*
 * Shows a full-screen dialog announcing an extra coin amount. It has a continue-receiving button,
 * a continue-answering button, a close button and a template ad. initView wires the buttons once
 * from the constructor. showDialog fills in the amount, requests one ad into dialog_ad_content and
 * shows the window. Both action buttons report through ExtraRewardGoldCoinOnClickListener, but
 * only the continue-answer path dismisses; continue-receive leaves the dialog open.
 */
package com.alnedex.cfdr.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.alnedex.lib_utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：额外金币奖励的dialog
 */
public class ExtraRewardGoidCoinDialog extends Dialog {

    private View view;
    private RelativeLayout dialog_ad_content;
    private Context context;
    private TextView answer_reward;


    /**
     * Receives both action-button taps. It is set once in the constructor and called without a
     * null check.
     */
    ExtraRewardGoldCoinOnClickListener extraRewardGoldCoinOnClickListener;//interface回调

    /**
     * Views from the most recent ad load, cleared and refilled in onADLoaded.
     */
    private List<ObvaDexAdView> obvaDexAdViews = new ArrayList<>();

    public ExtraRewardGoidCoinDialog(@NonNull Context context, ExtraRewardGoldCoinOnClickListener extraRewardGoldCoinOnClickListener) {
        super(context);
        this.context = context;
        this.extraRewardGoldCoinOnClickListener = extraRewardGoldCoinOnClickListener;
        initView();
    }

    @SuppressLint("WrongViewCast")
    public void initView() {
        view = LayoutInflater.from(context).inflate(R.layout.dialog_extra_reward_goidcoin, null);
        answer_reward = view.findViewById(R.id.answer_reward);
        dialog_ad_content = view.findViewById(R.id.dialog_ad_content);
        view.findViewById(R.id.bt_continue_receive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnimationUtils.addScaleAnimition(v, null);
                extraRewardGoldCoinOnClickListener.ContinueReceiveOnClick();
            }
        });

        view.findViewById(R.id.bt_continue_answer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnimationUtils.addScaleAnimition(v, null);
                // The listener runs first, and the dialog is dismissed afterwards.
                extraRewardGoldCoinOnClickListener.ContinueAnswerOnClick();
                dismiss();
            }
        });

        view.findViewById(R.id.dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnimationUtils.addScaleAnimition(v, null);
                dismiss();
            }
        });

        // requestFeature has to precede setContentView, or Android throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Translucent status and navigation flags let the full-screen window extend behind the
        // system bars.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        setCanceledOnTouchOutside(true);
        setContentView(view);
        setCancelable(true);

        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setGravity(Gravity.CENTER); // 此处可以设置dialog显示的位置
        // 获取窗口可见区域
        Rect dialogRect = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(dialogRect);

        window.setWindowAnimations(R.style.DialogAnimation); // 添加动画
        window.setBackgroundDrawableResource(android.R.color.transparent);
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
    }

    /**
     * No stored flag is checked, so the ad is requested on every call. The container is emptied
     * when the new ad loads and when the ad closes.
     */
    public void showDialog(Activity context, String coin) {

        // The coin text is shown with a plus sign and no number parsing, so "50" displays as +50.
        answer_reward.setText("+" + coin);
        // Screen width through px2dip, minus 40. For example, 360 requests a 320 dp wide ad.
        int width_dp = DensityUtil.px2dip(EstateApplicationLike.screenWidth) - 40;
        ObvaDexAD obvaDexAD = new ObvaDexAD.Builder().setPositionid("47132")//广告位ID
                .setExpressViewWidth(width_dp)//期望模板广告view的宽，单位dp
                .setExpressViewHeight(0)
                .setAdCount(1)
                .build();
        ObvaDexAdManagerHolder.get().createObvaDexAdNative().onCreatTemplateAd(context, obvaDexAD, new ObvaDexAdNative.ObvaDexTemplateListener() {
            @Override
            public void onNoAD(String reason) {
            }

            @Override
            public void onADLoaded(List<ObvaDexAdView> views) {
                obvaDexAdViews.clear();
                // The container is emptied here rather than before the request. A previous ad
                // therefore stays visible until a new one arrives, unless onAdClose has already
                // removed it.
                dialog_ad_content.removeAllViews();
                obvaDexAdViews.addAll(views);
                for (int i = 0; i < obvaDexAdViews.size(); i++) {
                    dialog_ad_content.addView(obvaDexAdViews.get(i).getView());
                }
                // The impression event is reported only after the loaded views have been added.
                ObvadexAgentUtils.customBehaviorReporting(getContext(), "impression_image_gold_2");
            }

            @Override
            public void onAdError(String error) {
            }

            @Override
            public void onADClicked() {
                // Reports a click on the template ad.
                ObvadexAgentUtils.customBehaviorReporting(getContext(), "click_image_gold_2");
            }

            @Override
            public void onADExposure() {
            }

            @Override
            public void onAdClose() {
                // Only the container is emptied; obvaDexAdViews keeps its references until the
                // next load.
                dialog_ad_content.removeAllViews();
            }
        });
        // show() runs after the ad request has been started; the ad views are added whenever
        // onADLoaded is called.
        show();
    }

    //dialog按钮的点击事件监听
    public interface ExtraRewardGoldCoinOnClickListener {
        /**
         * Called on continue-receive; the dialog is not dismissed by this path.
         */
        void ContinueReceiveOnClick();

        /**
         * Called on continue-answer, just before the dialog dismisses itself.
         */
        void ContinueAnswerOnClick();


    }
}
