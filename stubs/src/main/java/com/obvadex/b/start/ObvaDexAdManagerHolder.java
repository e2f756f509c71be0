// Stand-in for the ObvaDex ad SDK: holds the manager the application starts with init.
package com.obvadex.b.start;

import android.content.Context;

public class ObvaDexAdManagerHolder {
    private static ObvaDexAdManager manager;

    public static void init(Context context, String appId, String appKey, boolean isTest) {
        manager = new MyManager().init(context, appId, appKey, isTest);
    }

    public static ObvaDexAdManager get() {
        return manager;
    }
}
