/*
 * Holds one Picasso instance handed in at construction, so callers get it through getPicasso
 * instead of building their own.
 */
package com.alnedex.cfdr.utils.imageloader;

import com.squareup.picasso.Picasso;

/**
 * 持有 AppModule 建好的 Picasso（走 OkHttp 下载）。
 */
public class ImageLoaderUtil {
    private Picasso picasso;

    public ImageLoaderUtil(Picasso picasso) {
        this.picasso = picasso;
    }

    public Picasso getPicasso() {
        return picasso;
    }
}
