/*
 * Backs the record list: it holds RecordList rows and binds each one to a four-text item whose
 * second text is hidden. A tap opens RecordDetailActivity with the tapped row's id.
 * RecordListActivity feeds it one page at a time through setDatas, which either replaces or
 * appends the rows. When setType has stored a positive type, a tap first writes it into the shared
 * SPConfig.MENU_TYPE, which the record list reads to pick its endpoint and parsing.
 */
package com.syderen.hl.ui.pasture;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syderen.hl.R;
import com.syderen.hl.bean.RecordList;
import com.syderen.hl.net.SPConfig;
import com.wang.screenadaptation.ScreenAdapterTools;

import java.util.ArrayList;
import java.util.List;

public class RecordListSuperRecycleAdapter extends RecyclerView.Adapter<RecordListSuperRecycleAdapter.ViewHolder> implements View.OnClickListener {

    private List<RecordList> mDatas = new ArrayList<>();

    private Context mContext;
    private int mType;


    public List<RecordList> getDatas() {
        return mDatas;
    }


    /**
     * isRefresh true clears the rows first, as on page 1; false appends. Either way the whole list
     * is redrawn.
     */
    public void setDatas(List<RecordList> customList, boolean isRefresh) {
        if (isRefresh) {
            mDatas.clear();
        }
        mDatas.addAll(customList);
        this.notifyDataSetChanged();

    }

    public void addDatas(RecordList singleList) {
        mDatas.add(singleList);
        this.notifyDataSetChanged();
    }

    public void init() {
        mDatas.clear();
        this.notifyDataSetChanged();
    }

    /**
     * Joins each row's stored ear tag text with commas and then drops the final comma. Rows built
     * by RecordListActivity keep the 耳标: prefix, so two rows give "耳标:A,耳标:B". No rows gives "".
     */
    public String getEarTags() {
        StringBuilder earTags = new StringBuilder();
        for (int i = 0; i < mDatas.size(); i++) {
            earTags.append(mDatas.get(i).getEarTag() + ",");
        }
        if (earTags.toString().length() > 0) {
            return earTags.substring(0, earTags.length() - 1);
        } else {
            return "";
        }
    }

    public int getSize() {
        return mDatas.size();
    }


    public RecordListSuperRecycleAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.recycle_pop_list_four_item, viewGroup, false);
        ScreenAdapterTools.getInstance().loadView((ViewGroup) view);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.mTv1.setText(mDatas.get(position).getEarTag() + "");
        holder.mTv2.setVisibility(View.GONE);
        holder.mTv3.setText(mDatas.get(position).getTime() + "");
        holder.mTv4.setText(mDatas.get(position).getContent() + "");
        // Stores the row position as the tag so the one shared click handler can find the row. The
        // value is the position at bind time.
        holder.mLinearRoot.setTag(position);
        holder.mLinearRoot.setOnClickListener(this);
    }


    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public void onClick(View view) {
        int pos = (int) view.getTag();
        // mType stays 0 unless setType is called, so by default MENU_TYPE is left unchanged.
        if(mType>0){
            SPConfig.MENU_TYPE=mType;
        }
        Intent intent = new Intent(mContext, RecordDetailActivity.class);
        intent.putExtra("id", mDatas.get(pos).getId());
        mContext.startActivity(intent);
    }

    public void setType(int type){
        this.mType=type;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout mLinearRoot;
        private TextView mTv1, mTv2, mTv3, mTv4, mLine;

        public ViewHolder(View v) {
            super(v);
            this.mLinearRoot = (LinearLayout) v.findViewById(R.id.linear_root);
            this.mTv1 = (TextView) v.findViewById(R.id.tv_1);
            this.mTv2 = (TextView) v.findViewById(R.id.tv_2);
            this.mTv3 = (TextView) v.findViewById(R.id.tv_3);
            this.mTv4 = (TextView) v.findViewById(R.id.tv_4);
            this.mLine = (TextView) v.findViewById(R.id.line);
        }
    }
}
