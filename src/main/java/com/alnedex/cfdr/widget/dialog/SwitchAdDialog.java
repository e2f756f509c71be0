package com.alnedex.cfdr.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.obvadex.core.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.b.start.ObvaDexAdManagerHolder;
import com.alnedex.cfdr.R;
import com.alnedex.cfdr.utils.appupdate.utils.DensityUtil;
import com.alnedex.lib_utils.ToastUtils;

/**
 * 插屏广告Dialog
 * 
 */
public class SwitchAdDialog extends Dialog {
    /**
     * Interstitial ad host. It cannot be cancelled by back or outside touch; onADClosed, or an ad
     * error, dismisses it.
     */
    private Activity activity ;
    private RelativeLayout relativeSwitchAdContent;
    private boolean isAdError;

    public SwitchAdDialog(@NonNull Activity context) {
        super(context);
        activity = context;
        initView();
    }

    @SuppressLint("WrongViewCast")
    public void initView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_switch_ad, null);
        relativeSwitchAdContent = view.findViewById(R.id.relative_switch_ad_content);
        // requestFeature has to precede setContentView.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        setCanceledOnTouchOutside(false); // Sets whether this dialog is  canceled when touched outside the window's bounds. If setting to true, the dialog is set to be cancelable if not already set.
        setContentView(view);
        setCancelable(false);
        Window mWindow = getWindow();
        WindowManager.LayoutParams params =  mWindow.getAttributes();
        mWindow.setGravity(Gravity.CENTER);
        //获取可见区域高度
        Rect rect = new Rect();
        View decorView = getWindow().getDecorView();
        decorView.getWindowVisibleDisplayFrame(rect);
        //去掉Dialog的遮罩背景
        params.dimAmount = 0;
        mWindow.setBackgroundDrawableResource(android.R.color.transparent);
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        mWindow.setAttributes(params);
    }

    /**
     * 显示dialog
     */
    public void showDialog(){
        isAdError = false;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Here the 40 is subtracted in pixels before converting. For example, 1080 px minus 40
        // gives 1040 px, about 346 dp at density 3.
        int defaultW = displayMetrics.widthPixels - 40;
        int    expressViewWidth= DensityUtil.px2dip(activity,defaultW);
        // setView hands the ad SDK the container to render into.
        ObvaDexAD ad = new ObvaDexAD.Builder().setPositionid("46939").setExpressViewWidth(expressViewWidth)
                .setExpressViewHeight(0).setView(relativeSwitchAdContent).build();
        ObvaDexAdManagerHolder.get().createObvaDexAdNative().onCreateInterstitial(activity, ad, new ObvaDexAdNative.ObvadexInterstitialADListener() {
            @Override
            public void onAdError(String msg) {
                ToastUtils.showLongToast(msg);
                // Without an ad the uncancellable dialog is not shown, or is closed if already up.
                isAdError = true;
                dismiss();
            }

            @Override
            public void showAd() {

            }

            @Override
            public void onADExposure() {

            }

            @Override
            public void onADClicked() {

            }

            @Override
            public void onADClosed() {
                dismiss();

            }
        });
        // The dialog appears 2000 ms after the ad request starts, unless the ad failed or the
        // activity is finishing by then. new Handler() binds to the calling thread's Looper, so
        // call this on the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isAdError && !activity.isFinishing()) {
                    show();
                }
            }
        },2000);
    }
}
