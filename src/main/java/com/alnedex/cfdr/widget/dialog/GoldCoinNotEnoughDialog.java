/*
 * Shows a full-screen dialog for a coin shortage, with a confirm button, a close icon and an ad
 * slot filled by a template ad. Confirm passes the tap to btTrueOnClick without dismissing, so the
 * host decides whether to close the dialog. Close only dismisses. showDialog requests the ad
 * before calling show. The load callback fills the container later, so the dialog can appear
 * without the ad at first.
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
import com.alnedex.lib_utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 是一个自定义的Dialog , 用于显示信息
 */
public class GoldCoinNotEnoughDialog extends Dialog {

    private Context context;
    private View view;

    /**
     * Container for the template ad; it is emptied and refilled on every load and cleared when the
     * ad closes.
     */
    private RelativeLayout dialog_ad_content;
    private List<ObvaDexAdView> obvaDexAdViews = new ArrayList<>();

    /**
     * Called by the confirm button without a null check, so it must be set.
     */
    GoldCoinNotEnoughOnClickListener goldCoinNotEnoughOnClickListener;

    public GoldCoinNotEnoughDialog(@NonNull Context context, GoldCoinNotEnoughOnClickListener goldCoinNotEnoughOnClickListener) {
        super(context);
        this.context = context;
        this.goldCoinNotEnoughOnClickListener = goldCoinNotEnoughOnClickListener;
        initView();
    }

    @SuppressLint("WrongViewCast")
    public void initView() {
        // With a null root the layout's own root params are ignored; the window attributes below
        // size it instead.
        view = LayoutInflater.from(context).inflate(R.layout.dialog_gold_coin_notenough, null);
        dialog_ad_content = view.findViewById(R.id.dialog_ad_content);
        LinearLayout bt_true = view.findViewById(R.id.bt_true);
        bt_true.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnimationUtils.addScaleAnimition(v, null);
                // The dialog stays open; closing it after confirm is up to the listener.
                goldCoinNotEnoughOnClickListener.btTrueOnClick();
            }
        });
        ImageView dialog_close = view.findViewById(R.id.dialog_close);
        dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnimationUtils.addScaleAnimition(v, null);
                // Closing reports nothing to the listener, the same as a back press or an outside
                // tap.
                dismiss();
            }
        });
        // Must come before setContentView; unlike GoldCoinDialog, no translucent status or
        // navigation flags are added here.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);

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
        // MATCH_PARENT on the transparent window lets the dialog cover the whole screen.
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);

    }

    /**
     * Always requests an ad, with no stored on/off flag. A 360 dp wide screen gives a 320 dp
     * request, because 40 is subtracted after px2dip.
     */
    public void showDialog(Activity activity) {
        // 获取模板广告
        int width = DensityUtil.px2dip(EstateApplicationLike.screenWidth) - 40;
        ObvaDexAD obvaDexAD = new ObvaDexAD.Builder()
                .setPositionid("47132") // 广告位id
                .setExpressViewWidth(width) // 期望模板广告view的宽，单位dp
                .setExpressViewHeight(0) // 期望模板广告view的高，单位dp
                .setAdCount(1) // 请求广告数量
                .build();

        // A fresh ad object per call, so calling showDialog again starts a new request.
        ObvaDexAdNative adNative = ObvaDexAdManagerHolder.get().createObvaDexAdNative();
        adNative.onCreatTemplateAd(activity, obvaDexAD, new ObvaDexAdNative.ObvaDexTemplateListener() {
            @Override
            public void onADLoaded(List<ObvaDexAdView> ads) {
                // Clearing first means a later load replaces the shown ad rather than adding a
                // second one.
                obvaDexAdViews.clear();
                dialog_ad_content.removeAllViews();
                obvaDexAdViews.addAll(ads);
                for (int i = 0; i < obvaDexAdViews.size(); i++) {
                    dialog_ad_content.addView(obvaDexAdViews.get(i).getView());
                }
                // The impression is reported when the views are attached, since onADExposure does
                // nothing.
                ObvadexAgentUtils.customBehaviorReporting(getContext(), "impression_image_challenge_golddeficiency");
            }

            @Override
            public void onAdClose() {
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
                ObvadexAgentUtils.customBehaviorReporting(getContext(), "click_image_challenge_golddeficiency");
            }

            @Override
            public void onNoAD(String message) {
            }
        });
        // show runs after the request is started; the ad views arrive through onADLoaded.
        show();

    }

    public interface GoldCoinNotEnoughOnClickListener {

        void btTrueOnClick();

    }
}
