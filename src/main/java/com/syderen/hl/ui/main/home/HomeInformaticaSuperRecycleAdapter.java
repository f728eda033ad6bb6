package com.syderen.hl.ui.main.home;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syderen.hl.R;
import com.syderen.hl.bean.HomeInfoListBean;
import com.syderen.hl.ui.information.InformationDetailActivity;
import com.syderen.hl.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页资讯列表：标题、日期，点击打开资讯详情
 */
public class HomeInformaticaSuperRecycleAdapter extends RecyclerView.Adapter<HomeInformaticaSuperRecycleAdapter.ViewHolder> implements View.OnClickListener {
    private List<HomeInfoListBean> mDatas = new ArrayList<>();
    private Context mContext;

    public HomeInformaticaSuperRecycleAdapter(Context context) {
        mContext = context;
    }

    /**
     * isRefresh 为 true 时替换，否则追加
     */
    public void setDatas(List<HomeInfoListBean> datas, boolean isRefresh) {
        if (isRefresh) {
            mDatas.clear();
        }
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.super_recycle_infomation_center_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.mTvLeft.setText(mDatas.get(position).getTitle());
        holder.mTvRight.setText(DateUtils.getDateDay(mDatas.get(position).getCreatorTime()));
        holder.mRelative.setTag(position);
        holder.mRelative.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public void onClick(View v) {
        int pos = (int) v.getTag();
        Intent intent = new Intent(mContext, InformationDetailActivity.class);
        intent.putExtra("title", mDatas.get(pos).getTitle());
        intent.putExtra("content", mDatas.get(pos).getContent());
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
