/*
 * Points a SimpleDraweeView at a local resource image through a new Fresco controller.
 */
package com.alnedex.cfdr.widget;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Fresco加载图片
 */
public class FrescoUtils {

    /**
     * 加载本地资源图片，动图（gif/webp）自动播放
     */
    public static void loadDrawable(SimpleDraweeView draweeView, int resId) {
        // Passing the old controller lets Fresco reuse it instead of building a fresh one for the
        // view.
        draweeView.setController(Fresco.newDraweeControllerBuilder()
                .setUri(UriUtil.getUriForResourceId(resId))
                .setAutoPlayAnimations(true)
                .setOldController(draweeView.getController())
                .build());
    }
}
