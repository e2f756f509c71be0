/*
 * CBLoopViewPager reports taps here with the page's data index, not its pager page.
 */
package com.alnedex.cfdr.widget.convenientbanner.listener;

/**
 * 广告条目点击，position为数据中的下标
 */
public interface OnBannerItemClickListener {
    void onItemClick(int position);
}
