// Stand-in for the ZK ad SDK: an ImageView that loads its picture from a url.
package com.obvadex.zkad.ad.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

public class AdImageView extends ImageView {

    public AdImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 后台下载图片，fitXY 为 true 时铺满 */
    public void setImageURL(final String url, boolean fitXY) {
        if (fitXY) {
            setScaleType(ScaleType.FIT_XY);
        }
        new Thread(() -> {
            try (InputStream in = new URL(url).openStream()) {
                final Bitmap bitmap = BitmapFactory.decodeStream(in);
                new Handler(Looper.getMainLooper()).post(() -> setImageBitmap(bitmap));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }
}
