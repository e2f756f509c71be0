/*
 * Shows a full-screen result dialog that tells the player how many answers were right and that no
 * voucher was earned, plus a slot for one template ad. initView builds the views and the window
 * once, from the constructor. showDialog fills in the message, shows the dialog, then loads an ad
 * asynchronously whose views replace the slot's contents. The button and the close icon report to
 * the same single-method listener, and only the close icon dismisses the dialog itself.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChallengeNotRewardDialog extends Dialog {

    private View view;
    private TextView complete_trip;
    private Context context;
    private HashMap<String, ObvaDexAdNative> hashMap = new HashMap<>();
    /**
     * Called by both clickable views, so it must be non-null before the first tap.
     */
    ChallengeCompleteOnClickListener challengeCompleteOnClickListener;

    private RelativeLayout dialog_ad_content;
    private List<ObvaDexAdView> obvaDexAdViews = new ArrayList<>();



    /**
     * initView runs here, so the TextView and the ad slot exist before any showDialog call writes
     * text or adds ad views.
     */
    public ChallengeNotRewardDialog(@NonNull Context context, ChallengeCompleteOnClickListener challengeCompleteOnClickListener) {
        super(context);
        this.context = context;
        this.challengeCompleteOnClickListener = challengeCompleteOnClickListener;
        initView();
    }

    @SuppressLint("WrongViewCast")
    public void initView() {
        view = LayoutInflater.from(context).inflate(R.layout.dialog_challenge_no_reward, null);
        complete_trip = view.findViewById(R.id.complete_trip);
        dialog_ad_content = view.findViewById(R.id.dialog_ad_content);

        LinearLayout bt_true = view.findViewById(R.id.bt_true);
        bt_true.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnimationUtils.addScaleAnimition(v, null);
                // This handler only forwards to the listener and does not dismiss the dialog,
                // unlike the close icon below.
                challengeCompleteOnClickListener.trueOnClick();
            }
        });

        ImageView dialog_close = view.findViewById(R.id.dialog_close);
        dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnimationUtils.addScaleAnimition(v, null);
                // The close icon dismisses first, then reports through the same callback as the
                // main button, so the listener cannot tell the two apart.
                dismiss();
                challengeCompleteOnClickListener.trueOnClick();
            }
        });

        // 去掉标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
        // setContentView comes after the title feature request, as Android requires.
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

    public void showDialog(Activity activity,String rightCount){
        // rightCount is the count of right answers, so "3" gives "您一共回答正确3道题，没有获得红包劵，再接再厉哦！". It
        // is set before show so the first frame already has the text.
        complete_trip.setText("您一共回答正确" + rightCount + "道题，没有获得红包劵，再接再厉哦！");

        // The ad request is issued after the dialog is shown, so the dialog appears at once and
        // the ad fills in whenever it loads.
        show();

        // The width works as in the other dialogs: a screen that converts to 360 dp requests a 320
        // dp ad.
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
                // Emptying both the list and the slot here keeps repeated showDialog calls from
                // stacking ads.
                obvaDexAdViews.clear();
                dialog_ad_content.removeAllViews();
                //加载广告成功
                obvaDexAdViews.addAll(ads);

                for (int i = 0 ; i < obvaDexAdViews.size() ; i++){
                    dialog_ad_content.addView(obvaDexAdViews.get(i).getView());
                }
            }

            @Override
            public void onADExposure() {
                //模板广告展示回调。
            }

            @Override
            public void onADClicked() {
                //模板广告点击回调
            }

            @Override
            public void onAdError(String error) {
                //加载广告失败
            }

            // Only the ad slot is emptied here. The dialog itself stays open.
            @Override
            public void onAdClose() {
                //模板的关闭按钮事件，当点击关闭按钮时 移除广告视图，让其不再占用布局
                dialog_ad_content.removeAllViews();
            }

            // When no ad is returned, the slot stays empty and nothing is shown to the user.
            @Override
            public void onNoAD(String error) {
                //没有广告
            }
        });
    }

    /**
     * A single callback shared by the main button and the close icon.
     */
    public interface ChallengeCompleteOnClickListener {

        void trueOnClick();

    }
}
