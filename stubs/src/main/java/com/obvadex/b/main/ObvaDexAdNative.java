// Stand-in for the ObvaDex ad SDK: the ad request interface and its listener types.
package com.obvadex.b.main;

import android.content.Context;

import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.b.start.ObvaDexAdView;

import java.util.List;

public interface ObvaDexAdNative {

    /** 模板广告 */
    void onCreatTemplateAd(Context context, ObvaDexAD ad, ObvaDexTemplateListener listener);

    /** 预加载激励视频，缓存好后回调 onVideoCached */
    void preLoadRewardAd(Context context, ObvaDexAD ad, RewardVideoAdCacheListener listener);

    /** 激励视频是否已缓存 */
    boolean isLoadReady();

    void showRewardAd();

    /** 插屏广告，渲染进 ad 的容器 */
    void onCreateInterstitial(Context context, ObvaDexAD ad, ObvadexInterstitialADListener listener);

    interface ObvaDexTemplateListener {
        void onADLoaded(List<ObvaDexAdView> ads);

        void onAdClose();

        void onAdError(String message);

        void onADExposure();

        void onADClicked();

        void onNoAD(String message);
    }

    interface RewardVideoAdCacheListener {
        void onADLoad();

        void onVideoCached();

        void onAdShow();

        void onVideoComplete();

        void onRewardVerify(boolean rewardVerify);

        void onAdClose();

        void onAdVideoBarClick();

        void onError(int code, String message);
    }

    interface ObvadexInterstitialADListener {
        void showAd();

        void onADExposure();

        void onADClicked();

        void onADClosed();

        void onAdError(String message);
    }
}
