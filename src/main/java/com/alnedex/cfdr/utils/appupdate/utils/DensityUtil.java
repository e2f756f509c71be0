/*
 * Converts px to dp by dividing by the screen density and rounding: 45 px at density 3.0 gives 15.
 */
package com.alnedex.cfdr.utils.appupdate.utils;

import android.content.Context;

public class DensityUtil {

    /**
     * px 转 dp。
     */
    public static int px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
}
