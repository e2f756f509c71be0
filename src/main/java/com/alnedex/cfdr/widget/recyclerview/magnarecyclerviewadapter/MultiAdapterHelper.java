/*
 * Adapter whose row layout comes from a MultiItemTypeSupport: each row's data picks a viewType,
 * and RcyBaseAdapterHelper's onCreateViewHolder inflates the layout that viewType maps to.
 */
package com.alnedex.cfdr.widget.recyclerview.magnarecyclerviewadapter;

import java.util.List;

/**
 * 多布局的通用适配器，布局和viewType由MultiItemTypeSupport决定
 */
public abstract class MultiAdapterHelper<T> extends RcyBaseAdapterHelper<T> {
    private final MultiItemTypeSupport<T> multiItemTypeSupport;

    public MultiAdapterHelper(List<T> data, MultiItemTypeSupport<T> multiItemTypeSupport) {
        // The 0 layout id is never read, because getLayoutId is overridden below.
        super(0, data);
        this.multiItemTypeSupport = multiItemTypeSupport;
    }

    @Override
    public int getItemViewType(int position) {
        return multiItemTypeSupport.getItemViewType(position, mData.get(position));
    }

    @Override
    protected int getLayoutId(int viewType) {
        return multiItemTypeSupport.getLayoutId(viewType);
    }
}
