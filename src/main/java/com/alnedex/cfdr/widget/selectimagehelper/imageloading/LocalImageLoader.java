/*
 * Loads a local file with Picasso, scaled to exactly the given size and rotated, then either
 * cropped to fill that size or fitted inside it.
 */
package com.alnedex.cfdr.widget.selectimagehelper.imageloading;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;

/**
 * 按给定宽高解码显示本地图片
 */
public class LocalImageLoader {

    /**
     * isCenterCrop 为 false 时整张图缩放放进 width x height；rotation 为旋转角度
     */
    public void displayImage(Context context, int placeholderResId, String imgPath, ImageView imageView,
                             boolean isCenterCrop, int width, int height, int rotation) {
        RequestCreator creator = Picasso.with(context)
                .load(new File(imgPath))
                .placeholder(placeholderResId)
                .resize(width, height)
                .rotate(rotation);
        // resize needs centerCrop or centerInside to keep the aspect ratio; with neither, Picasso
        // would stretch the image to width x height.
        if (isCenterCrop) {
            creator.centerCrop();
        } else {
            creator.centerInside();
        }
        creator.into(imageView);
    }
}
