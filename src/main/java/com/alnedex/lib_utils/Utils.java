/*
 * Holds the application context set by init, along with a preferences wrapper built lazily over
 * that context. The other utilities read the context through getContext, so init must run before
 * any of them.
 */
package com.alnedex.lib_utils;

import android.content.Context;

import java.util.Locale;

public class Utils {
    private static Context context;
    private static SPUtils spUtils;

    /**
     * Application 启动时调用一次。
     */
    public static void init(Context context) {
        // Keeping the application context rather than the one passed in avoids holding on to an
        // activity.
        Utils.context = context.getApplicationContext();
        // 换了 Context（如测试里每次新建 Application）就不再用旧的 SharedPreferences
        spUtils = null;
    }

    public static Context getContext() {
        return context;
    }

    public static SPUtils getSpUtils() {
        // Built on first use after each init, so the wrapper opens its file through the current
        // context.
        if (spUtils == null) {
            spUtils = new SPUtils(context, "cfdr_sp");
        }
        return spUtils;
    }

    /**
     * 保留一位小数，如 1.5 -> "1.5"。
     */
    public static String doubleToOneString(double value) {
        // Locale.CHINA fixes the decimal separator as '.' whatever the device locale is, and %.1f
        // rounds, so 2.46 becomes "2.5".
        return String.format(Locale.CHINA, "%.1f", value);
    }
}
