/*
 * Shows short or long toasts from literal text or from a string resource id, using the application
 * context stored in Utils, so Utils.init must have run.
 */
package com.alnedex.lib_utils;

import android.widget.Toast;

public class ToastUtils {

    public static void showShortToast(String text) {
        Toast.makeText(Utils.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showShortToast(int resId) {
        Toast.makeText(Utils.getContext(), resId, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(String text) {
        Toast.makeText(Utils.getContext(), text, Toast.LENGTH_LONG).show();
    }
}
