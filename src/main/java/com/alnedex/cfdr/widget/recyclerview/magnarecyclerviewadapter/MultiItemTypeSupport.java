/*
 * Maps each row's data to a viewType, and each viewType to a layout resource.
 */
package com.alnedex.cfdr.widget.recyclerview.magnarecyclerviewadapter;

/**
 * 多种条目布局：按数据给出viewType，按viewType给出布局
 */
public interface MultiItemTypeSupport<T> {
    int getLayoutId(int itemType);

    int getItemViewType(int position, T t);
}
