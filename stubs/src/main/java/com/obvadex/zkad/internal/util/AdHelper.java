// Stand-in for the ZK ad SDK: ad sizing and click handling.
package com.obvadex.zkad.internal.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.obvadex.zkad.bean.ZKAdBean;
import com.obvadex.zkad.listener.ClickAdDialogListener;

public class AdHelper {
    private static final AdHelper instance = new AdHelper();

    public static AdHelper getInstance() {
        return instance;
    }

    /** dp 转 px，不超过屏幕宽 */
    public int fitWidth(Context context, int widthDp) {
        int px = (int) (widthDp * context.getResources().getDisplayMetrics().density + 0.5f);
        return Math.min(px, context.getResources().getDisplayMetrics().widthPixels);
    }

    /** 下载类广告点击：先弹确认框 */
    public void handleAdClick(Activity activity, ZKAdBean adBean, final ClickAdDialogListener listener) {
        new AlertDialog.Builder(activity)
                .setMessage("确定下载吗？")
                .setPositiveButton("确定", (d, w) -> listener.sure())
                .setNegativeButton("取消", (d, w) -> listener.cancel())
                .show();
    }
}
