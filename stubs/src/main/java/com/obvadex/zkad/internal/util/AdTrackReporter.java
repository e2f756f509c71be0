// Stand-in for the ZK ad SDK: reports exposure/click by requesting each tracker url.
package com.obvadex.zkad.internal.util;

import com.obvadex.zkad.nomixutils.ZkLogUtils;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class AdTrackReporter {
    /** type: 1 曝光, 2 点击 */
    public static void report(final String type, final String tag, final ArrayList<String> urls) {
        new Thread(() -> {
            for (String url : urls) {
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    ZkLogUtils.d(tag + " type " + type + " -> " + conn.getResponseCode());
                    conn.disconnect();
                } catch (Exception e) {
                    ZkLogUtils.e(tag + " report failed: " + e.getMessage());
                }
            }
        }).start();
    }
}
