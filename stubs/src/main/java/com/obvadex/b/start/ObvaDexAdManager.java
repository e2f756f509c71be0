// Stand-in for the ObvaDex ad SDK: the ad manager interface MyManager implements.
package com.obvadex.b.start;

import android.content.Context;

import com.obvadex.core.main.ObvaDexAdNative;

public interface ObvaDexAdManager {
    ObvaDexAdManager init(Context context, String appId, String appKey, boolean isTest);

    ObvaDexAdNative createObvaDexAdNative();
}
