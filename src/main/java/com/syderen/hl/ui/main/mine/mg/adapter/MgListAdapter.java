/*
 * Base for the mg list adapters: subclasses give a row layout, create a holder, fill it from one
 * item, and handle a click on one item. Rows are kept in one owned list. Every row shares this
 * adapter as its click listener and carries its position as a tag, so onClick maps a tapped row
 * back to its item.
 */
package com.syderen.hl.ui.main.mine.mg.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wang.screenadaptation.ScreenAdapterTools;

import java.util.ArrayList;
import java.util.List;

/**
 * mg 列表的共用部分：行用 layoutId 建，bind 填一行，点一行交给 onItemClick
 */
public abstract class MgListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> implements View.OnClickListener {
    protected Context mContext;
    private List<T> mDatas = new ArrayList<>();
    private int mLayoutId;

    protected MgListAdapter(Context context, int layoutId) {
        mContext = context;
        mLayoutId = layoutId;
    }

    /**
     * isClear 为 true 时换成这些行，否则接在后面
     */
    public void setDatas(List<T> datas, boolean isClear) {
        if (isClear) {
            mDatas.clear();
        }
        // null is ignored, so setDatas(null, true) just empties the list.
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
        // Because of this cast, the row layout's root must be a ViewGroup.
        ScreenAdapterTools.getInstance().loadView((ViewGroup) view);
        return newHolder(view);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        bind(holder, mDatas.get(position));
        // The tag is refreshed on every bind, so a recycled row always points at its current
        // position.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public void onClick(View v) {
        onItemClick(mDatas.get((int) v.getTag()));
    }

    protected abstract VH newHolder(View item);

    protected abstract void bind(VH holder, T bean);

    protected abstract void onItemClick(T bean);
}
