/*
 * Sits between a ViewPager and an optional outer listener. It lights the indicator dot for the
 * selected page and forwards every callback, and onPageSelected forwards the data index instead of
 * the raw page number.
 */
package com.alnedex.cfdr.widget.convenientbanner.listener;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

/**
 * 翻页时切换指示点：当前页的点enabled，其余disabled；事件再转给外部设置的监听
 */
public class CBPagerChangeListener implements ViewPager.OnPageChangeListener {
    private final ArrayList<View> pointViews;
    /**
     * May stay null; each callback checks it before forwarding.
     */
    private ViewPager.OnPageChangeListener onPageChangeListener;

    public CBPagerChangeListener(ArrayList<View> pointViews) {
        this.pointViews = pointViews;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        this.onPageChangeListener = onPageChangeListener;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    /**
     * Example: 3 dots and page 302 enable dot 2 and report 2 outward. An empty dot list throws
     * ArithmeticException at the modulo.
     */
    @Override
    public void onPageSelected(int position) {
        // 无限轮播时position是放大后的页码，取余得到数据下标
        int index = position % pointViews.size();
        // Exactly one dot ends up enabled, so a selector drawable can mark it as current.
        for (int i = 0; i < pointViews.size(); i++) {
            pointViews.get(i).setEnabled(i == index);
        }
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageSelected(index);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageScrollStateChanged(state);
        }
    }
}
