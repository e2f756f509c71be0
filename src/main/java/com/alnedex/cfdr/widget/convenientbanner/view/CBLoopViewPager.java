/*
 * Banner pager paired with CBViewPagerAdapter, which maps pager pages to data indexes. setCanLoop
 * switches looping on or off and re-centres, and near-still taps become item clicks while
 * scrolling is allowed.
 */
package com.alnedex.cfdr.widget.convenientbanner.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.viewpager.widget.ViewPager;

import com.alnedex.cfdr.widget.convenientbanner.adapter.CBViewPagerAdapter;
import com.alnedex.cfdr.widget.convenientbanner.listener.OnBannerItemClickListener;

/**
 * 可无限轮播的ViewPager，可关闭手动滑动，轻点时回调条目点击
 */
public class CBLoopViewPager extends ViewPager {
    private boolean isCanScroll = true;
    private OnBannerItemClickListener onBannerItemClickListener;
    /**
     * X of the last ACTION_DOWN, compared at ACTION_UP to tell a tap from a swipe.
     */
    private float downX;

    public CBLoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 须在setAdapter之后调用：改变适配器的页数，无限轮播时从中间页开始，保持当前的数据下标
     */
    public void setCanLoop(boolean canLoop) {
        CBViewPagerAdapter adapter = (CBViewPagerAdapter) getAdapter();
        if (adapter == null) return;
        // The data index is read before the adapter changes its page count, so it can be restored
        // afterwards.
        int real = getRealItemPosition();
        adapter.setCanLoop(canLoop);
        adapter.notifyDataSetChanged();
        int middle = adapter.getCount() / 2;
        // In loop mode, middle minus its own data index is a page showing item 0, and adding real
        // reaches the same item: middle 150 mapping to 0 with real 1 gives 151. false skips the
        // animation.
        setCurrentItem(canLoop ? middle - adapter.toRealPosition(middle) + real : real, false);
    }

    /**
     * 当前页在数据中的下标
     */
    public int getRealItemPosition() {
        CBViewPagerAdapter adapter = (CBViewPagerAdapter) getAdapter();
        return adapter == null ? 0 : adapter.toRealPosition(getCurrentItem());
    }

    public void setOnBannerItemClickListener(OnBannerItemClickListener onBannerItemClickListener) {
        this.onBannerItemClickListener = onBannerItemClickListener;
    }

    public void setCanScroll(boolean canScroll) {
        isCanScroll = canScroll;
    }

    public boolean isCanScroll() {
        return isCanScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false drops the whole gesture, so neither clicks nor swipes happen.
        if (!isCanScroll) return false;
        if (onBannerItemClickListener != null) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                downX = ev.getX();
            } else if (ev.getAction() == MotionEvent.ACTION_UP
                    && Math.abs(ev.getX() - downX) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                // 手指几乎没有横向移动，算作点击
                onBannerItemClickListener.onItemClick(getRealItemPosition());
            }
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With scrolling off, the pager never takes touches away from its pages.
        return isCanScroll && super.onInterceptTouchEvent(ev);
    }
}
