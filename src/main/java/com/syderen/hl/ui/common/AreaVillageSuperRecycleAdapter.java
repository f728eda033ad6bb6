/*
 * Shows a list of village-level AreaBean names, one super_recycle_area_select_item row each, and
 * hands a tapped row's position to one ItemOnClick. The host fills it through setDatas and, in its
 * callback, indexes getDatas() with that position. The host then stores the bean as the final
 * address level.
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

public class AreaVillageSuperRecycleAdapter extends RecyclerView.Adapter<AreaVillageSuperRecycleAdapter.ViewHolder> implements View.OnClickListener {

    /**
     * Created empty and never reassigned, only cleared and refilled. A reference from getDatas
     * therefore stays current.
     */
    private List<AreaBean> mDatas = new ArrayList<>();
    private Context mContext;
    private ItemOnClick mItemOnClick;

    public AreaVillageSuperRecycleAdapter(Context context) {
        mContext = context;
    }

    public interface ItemOnClick {
        void onItemClick(int position);
    }

    /**
     * Passing true replaces all rows and passing false appends. A null list throws from
     * ArrayList.addAll, so callers pass an empty list at least.
     */
    public void setDatas(List<AreaBean> datas, boolean isRefresh) {
        if (isRefresh) {
            mDatas.clear();
        }
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    public void setItemOnClick(ItemOnClick itemOnClick) {
        mItemOnClick = itemOnClick;
    }

    /**
     * Returns the live backing list, not a copy. Positions taken from row tags index straight into
     * it.
     */
    public List<AreaBean> getDatas() {
        return mDatas;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout mRelative;
        private TextView mTvName;

        public ViewHolder(View itemView) {
            super(itemView);
            mRelative = (RelativeLayout) itemView.findViewById(R.id.relative);
            mTvName = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.super_recycle_area_select_item, parent, false);
        // Each new row view goes through ScreenAdapterTools before its holder looks up the name
        // and click views.
        ScreenAdapterTools.getInstance().loadView((ViewGroup) view);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.mTvName.setText(mDatas.get(position).getName());
        // The row remembers its bind-time position in its tag, and this adapter is the one click
        // listener shared by every row.
        holder.mRelative.setTag(position);
        holder.mRelative.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public void onClick(View v) {
        // Reads back the position from the tag and forwards it. setItemOnClick must have been
        // called first, because a tap with no listener set throws a NullPointerException.
        int position = (int) v.getTag();
        mItemOnClick.onItemClick(position);
    }
}
