/*
 * Activity base for RecyclerView lists. The inner ListAdapter holds the item list, inflates
 * getAdapterLayout() for each new row and hands that view to createViewHolder, then passes each
 * position's item to bindViewHolder. getListAdapter() only creates an adapter; nothing here
 * assigns mAdapter.
 */
package com.syderen.eastbasemodule.base.ui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表界面基类：mAdapter（getListAdapter()）用 getAdapterLayout() 的行，createViewHolder 建 holder，
 * bindViewHolder 填数据
 */
public abstract class XListActivity<T, VH extends RecyclerView.ViewHolder> extends XActivity {

    protected ListAdapter mAdapter;

    protected ListAdapter getListAdapter() {
        return new ListAdapter();
    }

    protected abstract void bindViewHolder(VH holder, T bean, int position);

    protected abstract VH createViewHolder(View convertView);

    protected abstract int getAdapterLayout();

    public class ListAdapter extends RecyclerView.Adapter<VH> {
        private final List<T> mDatas = new ArrayList<>();

        /**
         * replace 为 true 时换成这些数据，否则接在后面
         */
        public void setDatas(List<T> datas, boolean replace) {
            // With replace false the new items are appended, so 10 items followed by setDatas(next
            // 10, false) gives 20. A null list with replace true just empties the adapter.
            if (replace) {
                mDatas.clear();
            }
            if (datas != null) {
                mDatas.addAll(datas);
            }
            notifyDataSetChanged();
        }

        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false, so the RecyclerView adds the row itself while the
            // layout params still come from parent.
            return XListActivity.this.createViewHolder(LayoutInflater.from(parent.getContext()).inflate(getAdapterLayout(), parent, false));
        }

        @Override
        public void onBindViewHolder(VH holder, int position) {
            XListActivity.this.bindViewHolder(holder, mDatas.get(position), position);
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }
    }
}
