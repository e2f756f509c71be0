// Stand-in for the ZK ad SDK: its logger.
package com.obvadex.zkad.nomixutils;

import android.util.Log;

public class ZkLogUtils {
    private static final String TAG = "ZkAd";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    /** show 为 false 时不输出 */
    public static void d(boolean show, String msg) {
        if (show) {
            Log.d(TAG, msg);
        }
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
