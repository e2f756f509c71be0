/*
 * Supplies pages to the banner's ViewPager from a shared data list, mapping each pager position to
 * a data index as position modulo the list size. In loop mode, getCount reports 300 times the data
 * size so swiping seems endless; for example, 4 items give 1200 positions, and position 1201 shows
 * item 1. Views come from holders made by CBViewHodlerCreator, are cached per data index once
 * there are three or more items, and are refilled through updateUI each time they are attached.
 * After notifyDataSetChanged, every page is reported as changed so all views are rebuilt.
 */
package com.alnedex.cfdr.widget.convenientbanner.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.viewpager.widget.PagerAdapter;

import com.alnedex.cfdr.widget.convenientbanner.holder.CBViewHodlerCreator;
import com.alnedex.cfdr.widget.convenientbanner.holder.Holder;

import java.util.List;

/**
 * Description: 广告页的适配器
 */
public class CBViewPagerAdapter<T> extends PagerAdapter {
    /**
     * 数据
     */
    protected List<T> mDatas;

    /**
     * 数据无限循环，假设广告数据多设置一个较大值
     */
    private final int MULTIPLE_COUNT = 300;


    private boolean canLoop;
    private CBViewHodlerCreator hodlerCreator;

    //notifyDataSetChanged 之后为 true，使所有页面重新加载
    private boolean isNotifyDataSetChanged;

    /**
     * Views cached by data index, each tagged with its holder; the cache is created on first use.
     */
    private SparseArray<View> mViews;

    public CBViewPagerAdapter(List<T> datas, CBViewHodlerCreator hodlerCreator) {
        this.mDatas = datas;
        this.hodlerCreator = hodlerCreator;
    }

    @Override
    public int getCount() {
        return canLoop ? mDatas.size() * MULTIPLE_COUNT : mDatas.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int real = toRealPosition(position);
        View view = getView(container.getContext(), real);
        // A cached view serves every position with the same data index, such as positions 1 and 5
        // with 4 items, so it may still sit in the container; it is removed first because adding a
        // view that already has a parent throws.
        ViewParent parent = view.getParent();
        if (parent != null && parent.equals(container)) {
            container.removeView(view);
        }
        container.addView(view);

        return view;
    }

    /**
     * 如果数据改变
     * notifyDataSetChanged 之后，所有的view都将重新加载
     *
     * @param object
     * @return
     */
    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes ViewPager destroy and re-create each page, and once the flag is set
        // this answer holds for every later call.
        return isNotifyDataSetChanged ? POSITION_NONE : super.getItemPosition(object);
    }

    @Override
    public void notifyDataSetChanged() {
        //来指示notify过后 需要刷新view
        isNotifyDataSetChanged = true;
        super.notifyDataSetChanged();
    }

    /**
     * 创建View
     *
     * @param context
     * @param position
     * @return
     */
    private View getView(Context context, int position) {
        Holder holder = null;
        View view = null;
        //数据少于三个时不缓存View
        if (getRealCount() < 3) {
            holder = (Holder) hodlerCreator.createHolder(context);
            view = holder.createView(context);
        } else {
            if (mViews == null) {
                mViews = new SparseArray<View>();
            }

            if (mViews.get(position) == null) {
                holder = (Holder) hodlerCreator.createHolder(context);
                view = holder.createView(context);
                mViews.put(position, view);
                view.setTag(holder);
            } else {
                view = mViews.get(position);
                holder = (Holder) view.getTag();
            }
        }

        // Data is bound on every call, so a reused cached view shows the list's current contents.
        if (mDatas != null && !mDatas.isEmpty()) {
            holder.updateUI(context, position, mDatas.get(position));
        }

        return view;
    }

    /**
     * 把statePostion-->Position
     *
     * @param position 缓存的position
     * @return
     */
    public int toRealPosition(int position) {
        int realCount = getRealCount();
        // Returns 0 instead of dividing by zero when the list is null or empty.
        if (realCount == 0) {
            return 0;
        }
        return position % realCount;
    }

    /**
     * 返回真实数据的个数
     *
     * @return
     */
    public int getRealCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public CBViewPagerAdapter setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        return this;
    }
}
