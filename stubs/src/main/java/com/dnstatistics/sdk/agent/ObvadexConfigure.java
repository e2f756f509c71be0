// Stand-in for the dnstatistics analytics SDK: its start-up settings.
package com.dnstatistics.sdk.agent;

import android.app.Application;

public class ObvadexConfigure {
    static String channel;
    static String appKey;
    static boolean logEnabled;

    public static void init(Application application, String channel, String appKey) {
        ObvadexConfigure.channel = channel;
        ObvadexConfigure.appKey = appKey;
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }
}
