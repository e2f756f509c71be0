// Stand-in for the ZK ad SDK: banner ad callbacks.
package com.obvadex.zkad.bean;

import android.view.View;

public interface ZKBannerAd {
    interface BannerAdInteractionListener {
        void onRenderSuccess(View view, int count);

        void onAdShow();

        void onAdClick();

        void onAdClose();
    }
}
