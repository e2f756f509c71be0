/*
 * Factory interface that supplies one new Holder for each createHolder call.
 */
package com.alnedex.cfdr.widget.convenientbanner.holder;

import android.content.Context;

/**
 * 为每一页创建一个Holder
 */
public interface CBViewHodlerCreator<Holder> {
    Holder createHolder(Context context);
}
