/*
 * Shows a full-screen, transparent-backed exit confirmation dialog with a title, continue, exit
 * and close buttons, and an optional template ad. The constructor builds and wires everything once
 * through initView. showDialog then sets the title, shows the window and, when a stored flag is 1,
 * requests one ad whose views go into dialog_ad_content. The continue and exit taps are passed to
 * ExitAppOnClickListener. The close button, the back key and touches outside the dialog only
 * dismiss it.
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
import com.alnedex.lib_utils.DensityUtil;
import com.alnedex.lib_utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：退出APP的dialog
 */
public class ExitAppDialog extends Dialog {

    private Activity activity;
    private View view;
    private TextView dialog_title;//标题
    private RelativeLayout dialog_ad_content;

    /**
     * Receives the continue and exit taps. It is set once in the constructor and called without a
     * null check, so it must be non-null.
     */
    ExitAppOnClickListener exitAppOnClickListener;

    /**
     * Keeps the views from the latest ad load referenced while they are displayed. Each onADLoaded
     * clears it and refills it.
     */
    private List<ObvaDexAdView> obvaDexAdViews = new ArrayList<>();

    public ExitAppDialog(@NonNull Activity context, ExitAppOnClickListener exitAppOnClickListener) {
        super(context);
        this.activity = context;
        this.exitAppOnClickListener = exitAppOnClickListener;
        initView();
    }

    @SuppressLint("WrongViewCast")
    public void initView() {
        // Inflated with a null parent, so the root's layout attributes have no parent to apply
        // them; the window size is set explicitly below instead.
        view = LayoutInflater.from(activity).inflate(R.layout.dialog_exit_app, null);
        dialog_title = view.findViewById(R.id.dialog_title);
        dialog_ad_content = view.findViewById(R.id.dialog_ad_content);

        view.findViewById(R.id.bt_continue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnimationUtils.addScaleAnimition(v, null);
                dismiss();
                // Continue dismisses first and then notifies the listener. Exit below does the
                // reverse: it notifies first and dismisses afterwards.
                exitAppOnClickListener.countieOnClick();
            }
        });

        view.findViewById(R.id.bt_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitAppOnClickListener.exitAppOnClick();
                AnimationUtils.addScaleAnimition(v, null);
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

        // requestFeature must run before setContentView, because Android throws if a window
        // feature is requested after content has been added.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
        setContentView(view);
        setCancelable(true);

        // The window is stretched to MATCH_PARENT in both directions with a transparent
        // background, so the inflated layout alone decides where the visible card sits.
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

    public void showDialog(String titlle) {
        // Emptied before each showing so that an ad left from an earlier showing is not kept
        // beside a new one.
        dialog_ad_content.removeAllViews();
        dialog_title.setText(titlle);
        show();
        // A missing key defaults to 1, so the ad is requested unless some other value has been
        // stored.
        if (Utils.getSpUtils().getInt("ad_quit_answer", 1) == 1) {
            // The ad width in dp is the screen width passed through px2dip, minus 40. For example,
            // 360 gives a request of 320 dp.
            int width_dp = DensityUtil.px2dip(EstateApplicationLike.screenWidth) - 40;
            ObvaDexAD obvaDexAD = new ObvaDexAD.Builder().setPositionid("47132")//广告位ID
                    .setExpressViewWidth(width_dp)//期望模板广告view的宽，单位dp
                    .setExpressViewHeight(0)
                    .setAdCount(1)
                    .build();
            ObvaDexAdManagerHolder.get().createObvaDexAdNative().onCreatTemplateAd(activity, obvaDexAD, new ObvaDexAdNative.ObvaDexTemplateListener() {
                @Override
                public void onNoAD(String reason) {
                }

                @Override
                public void onADLoaded(List<ObvaDexAdView> views) {
                    // Replaces the previous list with the new views, then adds each one to the
                    // container in list order.
                    obvaDexAdViews.clear();
                    obvaDexAdViews.addAll(views);
                    for (int i = 0; i < obvaDexAdViews.size(); i++) {
                        dialog_ad_content.addView(obvaDexAdViews.get(i).getView());
                    }
                }

                @Override
                public void onAdError(String error) {
                }

                @Override
                public void onADClicked() {
                }

                @Override
                public void onADExposure() {
                }

                @Override
                public void onAdClose() {
                    // Only the container is emptied here; obvaDexAdViews keeps its references until
                    // the next load.
                    dialog_ad_content.removeAllViews();
                }
            });
        }
    }

    //dialog按钮的点击事件监听
    public interface ExitAppOnClickListener {
        /**
         * Called after the dialog has already been dismissed by the continue button.
         */
        void countieOnClick();//继续吧
        /**
         * Called before the dialog is dismissed by the exit button.
         */
        void exitAppOnClick();//退出
    }
}
