/*
 * Shows a full-screen confirmation dialog with a transparent background, two actions and a slot
 * for one template ad. The constructor builds the views and the window once through initView. Each
 * later showDialog call shows the dialog first and then requests a fresh ad, whose views replace
 * whatever the slot held. Both buttons dismiss the dialog before handing control to the listener
 * passed in. Ad load and ad click events are sent to the analytics helper.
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
import com.alnedex.lib_utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class ChallengeCloseDialog extends Dialog {

    private View view;
    private Context context;
    ChallengeCloseOnClickListener challengeCloseOnClickListener;

    private RelativeLayout dialog_ad_content;
    /**
     * Holds the views from the latest ad load. It is cleared and refilled on each load, so it
     * mirrors only the newest response.
     */
    private List<ObvaDexAdView> obvaDexAdViews = new ArrayList<>();


    /**
     * The listener is stored before initView runs because the click handlers built there call it.
     * A null listener would throw on the first tap.
     */
    public ChallengeCloseDialog(@NonNull Context context, ChallengeCloseOnClickListener challengeCloseOnClickListener) {
        super(context);
        this.context = context;
        this.challengeCloseOnClickListener = challengeCloseOnClickListener;
        initView();
    }

    @SuppressLint("WrongViewCast")
    public void initView() {
        view = LayoutInflater.from(context).inflate(R.layout.dialog_challenge_close, null);
        dialog_ad_content = view.findViewById(R.id.dialog_ad_content);

        LinearLayout bt_true = view.findViewById(R.id.bt_true);
        bt_true.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnimationUtils.addScaleAnimition(v, null);
                // Dismiss is requested before the callback, so the listener runs after the dialog
                // has been asked to close.
                dismiss();
                challengeCloseOnClickListener.challengeCloseOnclick();
            }
        });

        ImageView dialog_close = view.findViewById(R.id.dialog_close);
        dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnimationUtils.addScaleAnimition(v, null);

                dismiss();
                // The close icon follows the same dismiss-then-callback order but reports through
                // the second listener method.
                challengeCloseOnClickListener.dialogCloseOnclick();
            }
        });

        // 去掉标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
        // setContentView must follow requestWindowFeature, because Android rejects window features
        // requested after content is set.
        setContentView(view);
        setCancelable(true);
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        Rect outRect = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(outRect);
        window.setWindowAnimations(R.style.DialogAnimation);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // MATCH_PARENT in both directions makes the window cover the screen. With the transparent
        // background set above, only the layout's own drawing is visible.
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);
    }

    public void showDialog(Activity activity){
        show();

        // The ad width in dp is the screen width converted from pixels, minus 40. For example, a
        // screen that converts to 360 dp asks for a 320 dp wide ad.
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
        // The load is asynchronous, so the dialog is already visible, without an ad, when these
        // callbacks arrive.
        obvaDexAdNative.onCreatTemplateAd(activity, nativeAd, new ObvaDexAdNative.ObvaDexTemplateListener() {
            @Override
            public void onADLoaded(List<ObvaDexAdView> ads) {
                // Both the list and the slot are emptied first, so calling showDialog again swaps
                // the ad instead of stacking a second one.
                obvaDexAdViews.clear();
                dialog_ad_content.removeAllViews();
                //加载广告成功
                obvaDexAdViews.addAll(ads);

                for (int i = 0 ; i < obvaDexAdViews.size() ; i++){
                    dialog_ad_content.addView(obvaDexAdViews.get(i).getView());
                }
                // The impression event is sent once per successful load, after the views are in
                // place, rather than from onADExposure.
                ObvadexAgentUtils.customBehaviorReporting(getContext(),"impression_image_quit");

            }

            @Override
            public void onADExposure() {
                //模板广告展示回调。
            }

            @Override
            public void onADClicked() {
                //模板广告点击回调
                ObvadexAgentUtils.customBehaviorReporting(getContext(),"click_image_quit");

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
                // The toast shows the SDK's reason after a fixed prefix and uses the context given
                // to the constructor.
                Toast.makeText(context, "没有广告：" + error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Callbacks for the two clickable views. Each one is called after dismiss() has been
     * requested.
     */
    public interface ChallengeCloseOnClickListener {
        //立即挑战使用
        void challengeCloseOnclick();
        //取消
        void dialogCloseOnclick();
    }
}
