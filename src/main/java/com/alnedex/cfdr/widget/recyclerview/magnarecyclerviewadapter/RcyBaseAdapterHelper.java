/*
 * Base RecyclerView adapter over a list the caller owns: onCreateViewHolder inflates
 * getLayoutId(viewType) into an RcyBaseHolder, and onBindViewHolder hands the row's item to the
 * subclass's convert.
 */
package com.alnedex.cfdr.widget.recyclerview.magnarecyclerviewadapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 单一布局的通用适配器，子类在convert中绑定数据。列表由调用方持有，改动后调用notify刷新
 */
public abstract class RcyBaseAdapterHelper<T> extends RecyclerView.Adapter<RcyBaseHolder> {
    private final int layoutId;
    /**
     * Held by reference, not copied, so the caller's edits show up after a notify; a null list
     * gives zero rows.
     */
    protected List<T> mData;

    public RcyBaseAdapterHelper(int layoutId, List<T> data) {
        this.layoutId = layoutId;
        this.mData = data;
    }

    public abstract void convert(RcyBaseHolder holder, T item, int position);

    /**
     * 子类可按viewType换布局
     */
    protected int getLayoutId(int viewType) {
        return layoutId;
    }

    @Override
    public RcyBaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        return new RcyBaseHolder(LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(RcyBaseHolder holder, int position) {
        convert(holder, mData.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }
}
