// Stand-in for the ObvaDex ad SDK: serves every ad locally. A template or interstitial ad is one
// TextView saying "AD"; callbacks arrive later on the main looper, in the order a real ad gives them.
package com.obvadex.b.start;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.obvadex.b.global.DnGlobal;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.core.main.ObvaDexAdNative;

import java.util.Collections;
import java.util.UUID;

public class MyObvaDexAdNative implements ObvaDexAdNative {

    private RewardVideoAdCacheListener rewardListener;
    private boolean loadReady;

    @Override
    public void onCreatTemplateAd(Context context, ObvaDexAD ad, final ObvaDexTemplateListener listener) {
        final View view = adView(context);
        view.setOnClickListener(v -> listener.onADClicked());
        // 曝光：第一次被加到窗口上时
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                listener.onADExposure();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        post(() -> listener.onADLoaded(Collections.singletonList(new ObvaDexAdView(view))));
    }

    @Override
    public void preLoadRewardAd(Context context, ObvaDexAD ad, final RewardVideoAdCacheListener listener) {
        rewardListener = listener;
        post(listener::onADLoad);
        post(() -> {
            loadReady = true;
            listener.onVideoCached();
        });
    }

    @Override
    public boolean isLoadReady() {
        return loadReady;
    }

    /** 播放一次：展示、播完、奖励验证、关闭 */
    @Override
    public void showRewardAd() {
        final RewardVideoAdCacheListener listener = rewardListener;
        loadReady = false;
        post(listener::onAdShow);
        post(listener::onVideoComplete);
        post(() -> {
            DnGlobal.getInstance().rewardVerifyReqid = UUID.randomUUID().toString();
            listener.onRewardVerify(true);
        });
        post(listener::onAdClose);
    }

    @Override
    public void onCreateInterstitial(Context context, final ObvaDexAD ad, final ObvadexInterstitialADListener listener) {
        final View view = adView(context);
        if (ad.view != null) {
            ad.view.addView(view);
        }
        post(listener::showAd);
        post(listener::onADExposure);
        post(() -> {
            if (ad.view != null) {
                ad.view.removeView(view);
            }
            listener.onADClosed();
        });
    }

    private static View adView(Context context) {
        TextView view = new TextView(context);
        view.setText("AD");
        return view;
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
