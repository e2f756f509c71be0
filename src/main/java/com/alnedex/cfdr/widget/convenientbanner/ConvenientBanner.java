/*
 * Hosts a banner pager with a row of indicator dots and timed automatic paging. setPagers hands
 * the data list to a CBViewPagerAdapter on the inflated CBLoopViewPager. When an indicator style
 * is known, it also builds one dot per item, and a CBPagerChangeListener drives their selection.
 * startTurning posts an AdSwitchTask that advances the page and reposts itself every
 * autoTurningTime milliseconds until stopTurning removes it; a press pauses it and a release
 * restarts it. The task, the adapter and the dot builder all read the shared data list, so
 * setPagers has to run first: before it, startTurning and setPagerIndicatorStyle have no effect.
 */
package com.alnedex.cfdr.widget.convenientbanner;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.alnedex.cfdr.R;
import com.alnedex.cfdr.widget.convenientbanner.adapter.CBViewPagerAdapter;
import com.alnedex.cfdr.widget.convenientbanner.holder.CBViewHodlerCreator;
import com.alnedex.cfdr.widget.convenientbanner.listener.CBPagerChangeListener;
import com.alnedex.cfdr.widget.convenientbanner.listener.OnBannerItemClickListener;
import com.alnedex.cfdr.widget.convenientbanner.view.CBLoopViewPager;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Description: 支持无限轮播（可设置），切换指示器样式（可设置）
 */
public class ConvenientBanner<T> extends LinearLayout {
    private CBLoopViewPager cbLoopViewPager;
    private LinearLayout indicatorParent;
    private ArrayList<View> mPointViews;

    /**
     * Delay in milliseconds between automatic page changes; startTurning stores it and a touch
     * release reuses it.
     */
    private int autoTurningTime;
    /**
     * Used only when looping is off and the task reaches the last page: true jumps back to page 0
     * without animation, false stops turning.
     */
    private boolean canAutoLoop = true;
    /**
     * When true, lifting a finger does not restart automatic paging after a press has stopped it.
     */
    private boolean isCanlceAutoLoop = false;
    /**
     * True from startTurning until stopTurning; startTurning reads it to clear an old schedule
     * before posting a new one.
     */
    private boolean isTurning;
    /**
     * Passed to the pager in setPagers and setCanLoop; AdSwitchTask checks for the end of the list
     * only while it is false.
     */
    private boolean canLoop;
    /**
     * The same list object the adapter holds, so its size sets both the dot count and the task's
     * end check.
     */
    private List<T> mDatas;

    /**
     * Drawable resource for each dot; when it is 0, setPagers and notifyDataSetChanged build no
     * dots.
     */
    private int indicatorStyle;//指示点的样式

    private RelativeLayout rlParent;

    /**
     * Kept so the caller's listener is handed again to each new dot listener whenever the dots are
     * rebuilt.
     */
    private ViewPager.OnPageChangeListener viewPagerOnPageChangeListener;
    /**
     * Replaced each time the dots are rebuilt.
     */
    private CBPagerChangeListener cbPagerChangeListener;

    /**
     * Created in setPagers; notifyDataSetChanged needs it set.
     */
    private CBViewPagerAdapter adapter;

    public void setCanAutoLoop(boolean canAutoLoop) {
        this.canAutoLoop = canAutoLoop;
    }

    /**
     * 页面指示器的位置
     */
    public enum PageIndicatorAlign {
        /**
         * 指示器的位置
         */
        ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT, CENTIER_HORIZONTAL
    }


    /**
     * No attributes are read here, so canLoop is false and indicatorStyle is 0, and setPagers
     * makes no dots until setPagerIndicatorStyle is called.
     */
    public ConvenientBanner(Context context) {
        super(context);
        init(context);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTypedArray(attrs, 0);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ConvenientBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTypedArray(attrs, defStyleAttr);
        init(context);
    }

    /**
     * Reads the loop flag and the dot drawable from the ConvenientBanner styleable, with
     * defStyleAttr supplying theme defaults, and recycles the TypedArray right after.
     */
    private void initTypedArray(AttributeSet attrs, int defStyleAttr) {
        TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs,
                R.styleable.ConvenientBanner, defStyleAttr, 0);
        // Without the attributes, looping is off and the default point selector is used.
        canLoop = a.getBoolean(R.styleable.ConvenientBanner_canLoop, false);
        indicatorStyle = a.getResourceId(R.styleable.ConvenientBanner_indicatorStyle, R.drawable.preview_image_point_backgrond_selector);
        a.recycle();
    }

    /**
     * The inflated layout must hold the pager, the dot row and the outer RelativeLayout under
     * these ids; the single AdSwitchTask created here is reused by every start and stop.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_convenient_banner, this, true);
        cbLoopViewPager = getView(this, R.id.cb_loop_viewpager);
        indicatorParent = getView(this, R.id.ll_indicator_parent);
        rlParent = getView(this, R.id.rl_parent);
        adSwitchTask = new AdSwitchTask(this);
    }

    private <V extends View> V getView(View parent, int resId) {
        return parent.findViewById(resId);
    }

    /**
     * Rebuilds the dot row from scratch with one dot per data item, then makes a new
     * CBPagerChangeListener the pager's listener. With null or empty data it returns early and
     * leaves the old dots in place.
     */
    private void initPagerIndicator() {
        if (mDatas == null) return;
        if (mDatas.isEmpty()) return;
        if (mPointViews == null) mPointViews = new ArrayList<View>();
        mPointViews.clear();
        indicatorParent.removeAllViews();
        int count = mDatas.size();
        for (int i = 0; i < count; i++) {
            View pointView = new View(getContext());
            // Sizes are raw pixels: each dot is 15 by 15 px with 8 px on each side, so n dots take
            // n times 31 px.
            LayoutParams lp = new LayoutParams(15, 15);

            lp.leftMargin = 8;
            lp.rightMargin = 8;
            pointView.setLayoutParams(lp);
            pointView.setBackgroundResource(indicatorStyle);
            if (i == 0) pointView.setEnabled(true);
            mPointViews.add(pointView);
            indicatorParent.addView(pointView);
        }
        cbPagerChangeListener = new CBPagerChangeListener(mPointViews);
        cbLoopViewPager.setOnPageChangeListener(cbPagerChangeListener);
        // Pushes the pager's current real position into the new listener, so the dots match the
        // page already on screen, for example after a rebuild.
        cbPagerChangeListener.onPageSelected(cbLoopViewPager.getRealItemPosition());
        // Forwards a listener that was set before the indicator existed, instead of the pager.
        if (viewPagerOnPageChangeListener != null) {
            cbLoopViewPager.removeOnPageChangeListener(viewPagerOnPageChangeListener);
            cbPagerChangeListener.setOnPageChangeListener(viewPagerOnPageChangeListener);
        }
    }

    /**
     * Looks at each touch before the children do, then always passes it on, so swipes and clicks
     * still reach the pager.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //“按下”时停止自动播放
                stopTurning();
                break;
            case MotionEvent.ACTION_CANCEL:
            // On release, turning restarts with the last interval given to startTurning. If
            // startTurning has never run, that interval is 0 and nothing starts.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_OUTSIDE:
                if (!isCanlceAutoLoop && autoTurningTime > 0) {
                    //当手指松开时开始该播放
                    startTurning(autoTurningTime);
                }

                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Replaces the adapter on each call, keeps a reference to datas rather than a copy, and
     * reapplies the loop flag to the pager.
     */
    public ConvenientBanner setPagers(CBViewHodlerCreator holderCreator, List<T> datas) {
        this.mDatas = datas;
        adapter = new CBViewPagerAdapter(mDatas, holderCreator);
        cbLoopViewPager.setAdapter(adapter);
        cbLoopViewPager.setCanLoop(canLoop);
        if (indicatorStyle != 0) {
            initPagerIndicator();
        }
        return this;
    }

    /**
     * Holds the banner only weakly, so a pending post does not keep it reachable; once the banner
     * is collected, run does nothing and stops rescheduling.
     */
    static class AdSwitchTask implements Runnable {

        private WeakReference<ConvenientBanner> reference;

        public AdSwitchTask(ConvenientBanner convenientBanner) {
            this.reference = new WeakReference<ConvenientBanner>(convenientBanner);
        }

        @Override
        public void run() {
            ConvenientBanner cb = reference.get();
            if (cb != null && cb.cbLoopViewPager != null) {
                CBLoopViewPager viewPager = cb.cbLoopViewPager;
                // Example with 3 items and looping off: on page 2, page becomes 3, which equals
                // the size, so the task wraps to 0 or stops depending on canAutoLoop; with looping
                // on, it simply moves one page forward.
                int page = viewPager.getCurrentItem() + 1;
                if (page == cb.mDatas.size() && !cb.canLoop) {
                    if (cb.canAutoLoop) {
                        viewPager.setCurrentItem(0, false);
                    } else {
                        cb.stopTurning();
                        return;
                    }
                } else {
                    viewPager.setCurrentItem(page);
                }
                // Reschedules itself, so each run queues exactly the next one; stopTurning breaks
                // the chain by removing the callback.
                cb.postDelayed(cb.adSwitchTask, cb.autoTurningTime);
            }
        }
    }

    private AdSwitchTask adSwitchTask;

    /**
     * 开始自动翻页
     *
     * @param autoTurningTime
     * @return
     */
    public ConvenientBanner startTurning(int autoTurningTime) {
        // With no data there is nothing to page through, so the call leaves both the interval and
        // isTurning unchanged.
        if (mDatas == null || mDatas.isEmpty()) {
            return this;
        }
        // Clears any pending run first, so repeated calls never leave two chains posting. For
        // example, startTurning(3000) followed by startTurning(5000) leaves one task firing every
        // 5000 ms.
        if (isTurning) {
            stopTurning();
        }
        this.autoTurningTime = autoTurningTime;
        isTurning = true;

        postDelayed(adSwitchTask, autoTurningTime);
        return this;
    }

    /**
     * 停止自动翻页
     */
    public void stopTurning() {
        // With null or empty data it returns without removing the callback or clearing isTurning.
        if (mDatas == null || mDatas.isEmpty()) {
            return;
        }
        isTurning = false;
        removeCallbacks(adSwitchTask);
    }

    /**
     * 设置底部指示器位置
     *
     * @param align
     * @return
     */
    public ConvenientBanner setPagerIndicatorAlign(PageIndicatorAlign align) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) indicatorParent.getLayoutParams();
        // RelativeLayout.TRUE sets the rule and 0 clears it, so only the chosen alignment
        // stays active. The indicator's parent must be a RelativeLayout.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, align == PageIndicatorAlign.ALIGN_PARENT_LEFT ? RelativeLayout.TRUE : 0);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, align == PageIndicatorAlign.ALIGN_PARENT_RIGHT ? RelativeLayout.TRUE : 0);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, align == PageIndicatorAlign.CENTIER_HORIZONTAL ? RelativeLayout.TRUE : 0);
        indicatorParent.setLayoutParams(layoutParams);
        return this;
    }

    /**
     * 设置指示器样式
     *
     * @param resId
     * @return
     */
    public ConvenientBanner setPagerIndicatorStyle(int resId) {
        // Rebuilds the dots right away; before setPagers there is no data, so only the stored
        // value changes.
        indicatorStyle = resId;
        initPagerIndicator();
        return this;
    }

    /**
     * Only affects the restart on touch release; startTurning itself ignores this flag.
     */
    public void setisCanlceAutoLoop(boolean isCanlceAutoLoop) {
        this.isCanlceAutoLoop = isCanlceAutoLoop;
    }

    public boolean isTurning() {
        return isTurning;
    }

    /**
     * 设置是否可以无限轮播
     *
     * @param canLoop
     * @return
     */
    public ConvenientBanner setCanLoop(boolean canLoop) {
        // Updates the flag read by AdSwitchTask and the pager's flag together, so both agree on
        // whether the end of the list wraps.
        this.canLoop = canLoop;
        cbLoopViewPager.setCanLoop(canLoop);
        return this;
    }

    /**
     * 自定义viewpager滚动事件
     *
     * @param onPageChangeListener
     * @return
     */
    public ConvenientBanner setViewPagerOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        this.viewPagerOnPageChangeListener = onPageChangeListener;
        // Once dots exist, the dot listener holds the pager's listener slot, so the caller's
        // listener is chained through it; before that, it is added to the pager directly.
        if (cbPagerChangeListener != null) {
            cbPagerChangeListener.setOnPageChangeListener(onPageChangeListener);
        } else {
            cbLoopViewPager.addOnPageChangeListener(onPageChangeListener);
        }
        return this;
    }

    /**
     * 设置广告子条目的点击事件监听
     *
     * @param onBannerItemClickListener
     * @return
     */
    public ConvenientBanner setOnItemClickListener(OnBannerItemClickListener onBannerItemClickListener) {
        cbLoopViewPager.setOnBannerItemClickListener(onBannerItemClickListener);
        return this;
    }

    /**
     * 返回广告控件对象
     *
     * @return
     */
    public CBLoopViewPager getCbLoopViewPager() {
        return cbLoopViewPager;
    }

    /**
     * 返回当前的页数
     *
     * @return
     */
    public int getCurrentItme() {
        // Returns -1 only when the pager was not found during inflation.
        return cbLoopViewPager != null ? cbLoopViewPager.getRealItemPosition() : -1;
    }

    /**
     * 翻到指定页
     *
     * @param index
     * @param animation
     * @return
     */
    public ConvenientBanner setCurrentItem(int index, boolean animation) {
        if (cbLoopViewPager != null) {
            cbLoopViewPager.setCurrentItem(index, animation);
        }
        return this;
    }

    private ViewPagerScroller scroller;

    /**
     * Uses reflection to replace ViewPager's private mScroller field with a ViewPagerScroller, so
     * page animations take the duration set here; a failure is only printed.
     */
    private void initViewPagerScroll() {
        try {
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            scroller = new ViewPagerScroller(getContext());
            mScroller.set(cbLoopViewPager, scroller);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置ViewPage翻页的速度
     *
     * @param duration
     * @return
     */
    public ConvenientBanner setScrollDuration(int duration) {
        // The scroller is installed on first use and reused by later calls.
        if (scroller == null) {
            initViewPagerScroll();
        }
        scroller.setmScrollerDuration(duration);
        return this;
    }

    /**
     * 设置viewpager是否可以手动滑动
     *
     * @param enable
     */
    public void setManualPageable(boolean enable) {
        cbLoopViewPager.setCanScroll(enable);
    }

    /**
     * 当前是否可以手动滑动
     *
     * @return
     */
    public boolean isManualPageable() {
        return cbLoopViewPager.isCanScroll();
    }


    /**
     * 通知数据变化
     */
    public void notifyDataSetChanged() {
        // Requires setPagers to have run, since that is where the adapter is created; the dots are
        // rebuilt so their count follows the new data size.
        adapter.notifyDataSetChanged();
        if (indicatorStyle != 0) {
            initPagerIndicator();
        }
    }
}
