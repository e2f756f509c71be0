/*
 * Shows a full-screen dialog that reports how much strength was received, with an optional
 * template ad below it. showDialog sets the reward text, starts the ad load when
 * "ad_get_physical_strength" is 1, and shows the dialog without waiting for the ad. The loaded ad
 * views are added to dialog_ad_content when they arrive. The confirm button and the close button
 * only dismiss the dialog and call nothing back.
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
import com.alnedex.cfdr.utils.ObvadexAgentUtils;
import com.alnedex.lib_utils.DensityUtil;
import com.alnedex.lib_utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class PhysicalStengthReceiveDialog extends Dialog {

    private Context context;
    private View view;
    private TextView physicalstength_reward;
    private RelativeLayout dialog_ad_content;

    /**
     * Holds the ad views from the latest template load, replaced in full on each load.
     */
    private List<ObvaDexAdView> obvaDexAdViews = new ArrayList<>();
    /**
     * Builds the views and window once; each showDialog call reuses them.
     */
    public PhysicalStengthReceiveDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        initView();
    }

    @SuppressLint("WrongViewCast")
    public void initView() {
        view = LayoutInflater.from(context).inflate(R.layout.dialog_physicalstength_receive, null);
        physicalstength_reward = view.findViewById(R.id.physicalstength_reward);

        dialog_ad_content = view.findViewById(R.id.dialog_ad_content);


        // Confirming only closes the dialog; the caller gets no callback.
        LinearLayout bt_true = view.findViewById(R.id.bt_true);
        bt_true.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        ImageView dialog_close = view.findViewById(R.id.dialog_close);
        dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        Window window = getWindow();
        // 去掉Dialog顶部的Title
        window.requestFeature(Window.FEATURE_NO_TITLE);// 必须放在最前
        // Translucent status and navigation bars let the full-screen window extend behind the
        // system bars.
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        setCanceledOnTouchOutside(true);
        setContentView(view);
        setCancelable(true);// 点击空白处，Dialog是否消失
        window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        Rect rect = new Rect();
        View view = window.getDecorView();
        view.getWindowVisibleDisplayFrame(rect);
        window.setWindowAnimations(R.style.DialogAnimation); // 添加动画
        window.setBackgroundDrawableResource(android.R.color.transparent);
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);
    }


    public void showDialog(Activity activity, String str) {
        // str must be non-null because equals is called on it. "0" clears the text, and "5" is
        // shown as "+5".
        if (str.equals("0")) {
            physicalstength_reward.setText("");
        } else {
            physicalstength_reward.setText("+" + str);
        }
        if(Utils.getSpUtils().getInt("ad_get_physical_strength", 1) == 1) { //开启广告
            // The ad width in dp is the converted screen width minus 40, the same rule the
            // not-enough-strength dialog uses.
            int adWidth = DensityUtil.px2dip(EstateApplicationLike.screenWidth) - 40;
            ObvaDexAD obvaDexAD = new ObvaDexAD.Builder()
                    .setPositionid("47132")
                    .setExpressViewWidth(adWidth)//dp值
                    .setExpressViewHeight(0)
                    .setAdCount(1)
                    .build();
            // Each call creates a new ad object, so repeated shows start separate template loads.
            ObvaDexAdManagerHolder.get().createObvaDexAdNative().onCreatTemplateAd(activity, obvaDexAD, new ObvaDexAdNative.ObvaDexTemplateListener() {
                @Override
                public void onAdError(String s) {

                }

                @Override
                public void onADLoaded(List<ObvaDexAdView> list) {
                    // Replaces the list and the container's views with this load's views, so a
                    // reused dialog does not stack ads.
                    obvaDexAdViews.clear();
                    dialog_ad_content.removeAllViews();
                    obvaDexAdViews.addAll(list);
                    for (int i = 0; i < obvaDexAdViews.size(); i++) {
                        dialog_ad_content.addView(obvaDexAdViews.get(i).getView());
                    }

                    ObvadexAgentUtils.customBehaviorReporting(getContext(), "impression_image_strength_1");
                }

                // A missing ad is ignored, and the container keeps whatever it already holds.
                @Override
                public void onNoAD(String s) {

                }

                @Override
                public void onADExposure() {

                }

                @Override
                public void onADClicked() {
                    ObvadexAgentUtils.customBehaviorReporting(getContext(), "click_image_strength_1");
                }

                @Override
                public void onAdClose() {
                    // Closing the ad removes its views while the dialog stays open.
                    dialog_ad_content.removeAllViews();
                }
            });
        }
        // The dialog is shown after the ad request starts, so the ad appears inside it once
        // loading finishes.
        show();
    }
}
