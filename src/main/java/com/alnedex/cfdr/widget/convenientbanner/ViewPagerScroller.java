/*
 * Forces a fixed duration onto scrolls started through this Scroller, so a ViewPager using it
 * animates pages at the speed set with setmScrollerDuration, which is 0 until set. Both
 * startScroll overloads end in the five-argument one. With isZero off, the caller's duration is
 * replaced by mScrollerDuration. With isZero on, a four-argument call scrolls in 0 ms and a
 * five-argument call keeps the caller's duration.
 */
package com.alnedex.cfdr.widget.convenientbanner;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * 配置Scroller滑动时长
 */
public class ViewPagerScroller extends Scroller {

    /**
     * 滑动动画的持续时间
     */
    private int mScrollerDuration;
    private boolean isZero;

    public ViewPagerScroller(Context context) {
        super(context);
    }

    public ViewPagerScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ViewPagerScroller(Context context, Interpolator interpolator, boolean flywheel) {
        super(context, interpolator, flywheel);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        startScroll(startX, startY, dx, dy, isZero ? 0 : mScrollerDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, isZero ? duration : mScrollerDuration);
    }

    public void setmScrollerDuration(int mScrollerDuration) {
        this.mScrollerDuration = mScrollerDuration;
    }

    public int getmScrollerDuration() {
        return mScrollerDuration;
    }

    public void setZero(boolean isZero) {
        this.isZero = isZero;
    }

    public boolean isZero() {
        return isZero;
    }
}
