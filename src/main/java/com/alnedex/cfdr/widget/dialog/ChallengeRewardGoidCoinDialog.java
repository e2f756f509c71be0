/*
 * Shows a full-screen reward dialog with the gold-coin amount, two navigation choices and a slot
 * for one template ad. The constructor takes an Activity, which is used both to inflate the layout
 * and to request the ad. showDialog empties the slot, writes the amount, shows the dialog and
 * starts an ad load. The load callback only appends views, so that initial emptying is what stops
 * ads from piling up across repeated shows. Ad load and ad click events are reported under this
 * dialog's own event names.
 */
package com.alnedex.cfdr.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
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

public class ChallengeRewardGoidCoinDialog extends Dialog {

    /**
     * Used for inflation and for the ad request, so this dialog keeps no separate Context field.
     */
    private Activity activity;
    private View view;

    private TextView answer_reward;

    private RelativeLayout dialog_ad_content;
    private List<ObvaDexAdView> obvaDexAdViews = new ArrayList<>();

    ChallengeGoldCoinOnClickListener challengeGoldCoinOnClickListener;

    public ChallengeRewardGoidCoinDialog(@NonNull Activity activity, ChallengeGoldCoinOnClickListener challengeGoldCoinOnClickListener) {
        super(activity);
        this.activity = activity;
        this.challengeGoldCoinOnClickListener = challengeGoldCoinOnClickListener;
        initView();
    }

    @SuppressLint("WrongViewCast")
    public void initView() {
        view = LayoutInflater.from(activity).inflate(R.layout.dialog_challenge_goidcoin, null);

        answer_reward = view.findViewById(R.id.answer_reward);

        dialog_ad_content = view.findViewById(R.id.dialog_ad_content);
        LinearLayout bt_again_challenge = view.findViewById(R.id.bt_again_challenge);
        bt_again_challenge.setOnClickListener(new View.OnClickListener() {
            // Again-challenge forwards without dismissing. Only the back-home and close paths
            // dismiss this dialog.
            @Override
            public void onClick(View v) {
                AnimationUtils.addScaleAnimition(v, null);
                challengeGoldCoinOnClickListener.againChallengeOnClick();
            }
        });

        LinearLayout bt_back_home = view.findViewById(R.id.bt_back_home);
        bt_back_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnimationUtils.addScaleAnimition(v, null);

                // Here the callback runs before dismiss, so the listener acts while the dialog is
                // still showing. The close icon below uses the reverse order.
                challengeGoldCoinOnClickListener.backHomeOnClick();

                dismiss();
            }
        });

        ImageView dialog_close = view.findViewById(R.id.dialog_close);
        dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnimationUtils.addScaleAnimition(v, null);
                dismiss();
                // The close icon reports as back-home, after dismissing.
                challengeGoldCoinOnClickListener.backHomeOnClick();
            }
        });

        // 去掉标题
        getWindow().requestFeature(getWindow().FEATURE_NO_TITLE);
        /*
         * 状态栏、导航栏透明
         * */
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Together with the status-bar flag above, this makes the system bars translucent, so the
        // full-screen window can extend behind them.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        setCanceledOnTouchOutside(true);
        // setContentView follows requestFeature, because window features cannot be requested once
        // content is set.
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
     * The amount is shown verbatim after a plus sign, so "50" displays as "+50".
     */
    public void showDialog(String goldCoinExchange) {

        // The slot is emptied here rather than in onADLoaded. Without this, the previous ad would
        // stay above the new one.
        dialog_ad_content.removeAllViews();

        answer_reward.setText("+" + goldCoinExchange);

        show();
        // Same width rule as the other dialogs: 360 dp of screen gives a 320 dp ad.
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
                // Only the list is reset here, because the slot itself was emptied in showDialog.
                obvaDexAdViews.clear();
                //加载广告成功
                obvaDexAdViews.addAll(ads);

                for (int i = 0 ; i < obvaDexAdViews.size() ; i++){
                    dialog_ad_content.addView(obvaDexAdViews.get(i).getView());
                }
                // The impression event is sent after the ad views are added, once per successful
                // load.
                ObvadexAgentUtils.customBehaviorReporting(getContext(),"impression_image_gold_1");
            }

            @Override
            public void onADExposure() {
                //模板广告展示回调。
            }

            @Override
            public void onADClicked() {
                //模板广告点击回调
                ObvadexAgentUtils.customBehaviorReporting(getContext(),"click_image_gold_1");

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

    /**
     * againChallengeOnClick leaves the dialog open. backHomeOnClick is reached from two views that
     * dismiss in opposite orders.
     */
    public interface ChallengeGoldCoinOnClickListener {
        //再次答题
        void againChallengeOnClick();

        //回到首页
        void backHomeOnClick();
    }
}
