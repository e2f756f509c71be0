/*
 * Plays a short shrink-and-restore scale on a view as press feedback.
 */
package com.alnedex.cfdr.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

public class AnimationUtils {

    /**
     * 点击时缩小再还原；listener 可为 null。
     */
    public static void addScaleAnimition(View view, Animation.AnimationListener listener) {
        ScaleAnimation animation = new ScaleAnimation(1f, 0.9f, 1f, 0.9f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(100);
        // One reverse repeat plays the 100 ms shrink to 90% back out, so the view ends at full
        // size after 200 ms.
        animation.setRepeatCount(1);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setAnimationListener(listener);
        view.startAnimation(animation);
    }
}
