/*
 * createView returns a page view that updateUI later fills with one data item.
 */
package com.alnedex.cfdr.widget.convenientbanner.holder;

import android.content.Context;
import android.view.View;

/**
 * 一页广告的视图：createView建视图，updateUI填数据
 */
public interface Holder<T> {
    View createView(Context context);

    void updateUI(Context context, int position, T data);
}
