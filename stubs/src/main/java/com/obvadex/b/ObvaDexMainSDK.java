// Stand-in for the ObvaDex ad SDK: the plugin entry class that MyManager.init loads by name.
package com.obvadex.b;

import android.content.Context;

public class ObvaDexMainSDK {
    public final Context context;
    public final boolean isTest;
    public final String appId;
    public final String appKey;

    public ObvaDexMainSDK(Context context, boolean isTest, String appId, String appKey) {
        this.context = context;
        this.isTest = isTest;
        this.appId = appId;
        this.appKey = appKey;
    }
}
