/*
 * CoordinatorLayout whose nested scrolling can be switched off: while passScrolling is false,
 * onStartNestedScroll refuses every child, so no behavior such as an AppBarLayout's reacts to the
 * scroll.
 */
package com.alnedex.cfdr.widget.selectimagehelper.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * 可关掉嵌套滑动的 CoordinatorLayout：列表不满一屏时不把滑动交给 AppBarLayout
 */
public class DisableableCoordinatorLayout extends CoordinatorLayout {
    private boolean passScrolling = true;

    public DisableableCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Checked when the next nested scroll starts; a scroll already in progress is not stopped.
     */
    public void setPassScrolling(boolean passScrolling) {
        this.passScrolling = passScrolling;
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes, int type) {
        return passScrolling && super.onStartNestedScroll(child, target, axes, type);
    }
}
