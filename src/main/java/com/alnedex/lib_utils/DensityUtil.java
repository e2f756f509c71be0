/*
 * Converts pixels to density-independent units and reports the screen size, reading the display
 * metrics of the context stored in Utils, so Utils.init must run first.
 */
package com.alnedex.lib_utils;

import android.util.DisplayMetrics;

public class DensityUtil {

    /**
     * px 转 dp。
     */
    public static int px2dip(float pxValue) {
        float scale = Utils.getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds a positive result to the nearest whole number: 47
        // px at density 3 gives 15.67 + 0.5 = 16.17, which becomes 16.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 屏幕宽高（px）：{宽, 高}。
     */
    public static int[] getScreenSize() {
        DisplayMetrics dm = Utils.getContext().getResources().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels};
    }
}
