/*
 * Shows a local file as a thumbnail through the Picasso instance from the injected
 * ImageLoaderUtil, with the select-image placeholder shown while it loads.
 */
package com.alnedex.cfdr.widget.selectimagehelper.imageloading;

import android.widget.ImageView;

import com.alnedex.cfdr.R;
import com.alnedex.cfdr.utils.imageloader.ImageLoaderUtil;

import java.io.File;

/**
 * 用注入的 ImageLoaderUtil（Picasso）显示本地图片缩略图
 */
public class MyImageLoader {
    private ImageLoaderUtil imageLoaderUtil;

    public MyImageLoader(ImageLoaderUtil imageLoaderUtil) {
        this.imageLoaderUtil = imageLoaderUtil;
    }

    /**
     * 按控件大小居中裁剪
     */
    public void displayImage(String imgPath, ImageView imageView) {
        // fit waits until the ImageView is laid out and decodes at its size, so it can't be
        // combined with resize.
        imageLoaderUtil.getPicasso()
                .load(new File(imgPath))
                .placeholder(R.drawable.bg_select_image)
                .fit()
                .centerCrop()
                .into(imageView);
    }
}
