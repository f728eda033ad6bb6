/*
 * Shows a list of AreaBean names, one row per entry, and reports which row was tapped through
 * ItemOnClick as a position. setDatas fills or extends the held list and redraws every row. Each
 * bind tags the row's layout with its position so that the single shared onClick can read it back.
 * Listeners turn that position into a bean through getDatas.
 */
package com.syderen.hl.ui.common;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syderen.hl.R;
import com.syderen.hl.bean.AreaBean;
import com.wang.screenadaptation.ScreenAdapterTools;

import java.util.ArrayList;
import java.util.List;

public class AreaCitySuperRecycleAdapter extends RecyclerView.Adapter<AreaCitySuperRecycleAdapter.ViewHolder> implements View.OnClickListener {
    /**
     * Created empty and never reassigned, so getDatas always hands out this same list object.
     */
    private List<AreaBean> mDatas = new ArrayList<>();
    private Context mContext;
    private ItemOnClick mItemOnClick;

    public void setDatas(List<AreaBean> datas, boolean isRefresh) {
        // With isRefresh false the new entries are appended: a list of 3 given 2 more becomes 5
        // rows.
        if (isRefresh)
            mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }
    public interface ItemOnClick {
        void onItemClick(int position);
    }

    public void setItemOnClick(ItemOnClick itemOnClick) {
        this.mItemOnClick = itemOnClick;
    }
    public AreaCitySuperRecycleAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public List<AreaBean> getDatas() {
        // Returns the live list, not a copy, so a change made through it shows only after the next
        // notify.
        return mDatas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.super_recycle_area_select_item, parent, false);
        // The cast requires the inflated row's root to be a ViewGroup.
        ScreenAdapterTools.getInstance().loadView((ViewGroup) view);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.mTvName.setText(mDatas.get(position).getName());
        // The tag is rewritten on every bind, so a recycled row reports its current position
        // rather than its old one.
        holder.mRelative.setTag(position);
        holder.mRelative.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public void onClick(View v) {
        // Reads back the Integer stored at bind time.
        int pos = (Integer) v.getTag();
        mItemOnClick.onItemClick(pos);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout mRelative;

        private TextView mTvName;

        public ViewHolder(View view) {
            super(view);
            mRelative =  view.findViewById(R.id.relative);
            mTvName =  view.findViewById(R.id.tv_name);

        }
    }
}
