// Stand-in for PhotoView (com.github.chrisbanes:PhotoView, not on Maven Central): an ImageView that
// reports taps; no zooming.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    private OnPhotoTapListener photoTapListener;

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        photoTapListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Fires on each ACTION_UP, relative to the view; PhotoView reports confirmed single taps,
        // relative to the image.
        if (event.getAction() == MotionEvent.ACTION_UP && photoTapListener != null) {
            photoTapListener.onPhotoTap(this, event.getX() / getWidth(), event.getY() / getHeight());
        }
        return photoTapListener != null || super.onTouchEvent(event);
    }
}
