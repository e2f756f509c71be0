/*
 * Loads network images into views through the Picasso instance returned by Picasso.with.
 */
package com.alnedex.cfdr.utils.imageloader;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class PicassoUtils {

    /**
     * 加载网络图片；加载中和失败时显示 placeholderResId。
     */
    public static void loadImageViewHolder(Context context, String url, int placeholderResId, ImageView imageView) {
        // into() returns at once; the image is set on the view when the download finishes.
        Picasso.with(context)
                .load(url)
                .placeholder(placeholderResId)
                .error(placeholderResId)
                .into(imageView);
    }
}
