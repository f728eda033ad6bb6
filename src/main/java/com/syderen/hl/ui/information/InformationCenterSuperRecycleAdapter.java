/*
 * Lists news items as rows of title and creation date, and opens InformationDetailActivity for the
 * tapped row with that item's title and content. A single click listener, the adapter itself,
 * serves every row and finds the item through the row's tag.
 */
package com.syderen.hl.ui.information;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syderen.hl.R;
import com.syderen.hl.bean.InformationBean;
import com.syderen.hl.utils.DateUtils;
import com.wang.screenadaptation.ScreenAdapterTools;

import java.util.ArrayList;
import java.util.List;

public class InformationCenterSuperRecycleAdapter extends RecyclerView.Adapter<InformationCenterSuperRecycleAdapter.ViewHolder> implements View.OnClickListener {
    private List<InformationBean> mDatas = new ArrayList<>();
    private Context mContext;

    public InformationCenterSuperRecycleAdapter(Context context) {
        mContext = context;
    }

    /**
     * Refresh replaces the whole list, and otherwise the new page is appended after the existing
     * rows. notifyDataSetChanged then rebinds every row either way.
     */
    public void setDatas(List<InformationBean> datas, boolean isRefresh) {
        if (isRefresh) {
            mDatas.clear();
        }
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.super_recycle_infomation_center_item, viewGroup, false);
        // The inflated row is handed to ScreenAdapterTools before it is wrapped in a holder.
        ScreenAdapterTools.getInstance().loadView((ViewGroup) view);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        // Concatenating with "" turns a null title into the text "null" instead of passing null to
        // setText.
        viewHolder.mTvLeft.setText(mDatas.get(i).getTitle() + "");
        viewHolder.mTvRight.setText(DateUtils.getDateDay(mDatas.get(i).getCreatorTime()) + "");
        // The tag holds the row's position at bind time, and onClick uses it to index mDatas.
        viewHolder.mRelative.setTag(i);
        viewHolder.mRelative.setOnClickListener(InformationCenterSuperRecycleAdapter.this);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public void onClick(View v) {
        // The cast relies on the Integer tag set in onBindViewHolder.
        int pos= (int) v.getTag();
        Intent intent=new Intent(mContext, InformationDetailActivity.class);
        intent.putExtra("title",mDatas.get(pos).getTitle());
        intent.putExtra("content",mDatas.get(pos).getContent());
        mContext.startActivity(intent);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mTvLeft;
        private TextView mTvRight;
        private RelativeLayout mRelative;

        public ViewHolder(View itemView) {
            super(itemView);

            mTvLeft = itemView.findViewById(R.id.tv_left);
            mTvRight = itemView.findViewById(R.id.tv_right);
            mRelative = itemView.findViewById(R.id.relative);
        }
    }
}
