package com.syderen.hl.ui.main.mine.mg.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syderen.hl.R;
import com.syderen.hl.ui.main.mine.mg.XunJianDetailActivity;
import com.syderen.hl.ui.main.mine.mg.bean.XunJianListItemBean;
import com.syderen.hl.utils.DateUtils;
import com.wang.screenadaptation.ScreenAdapterTools;

import java.util.ArrayList;
import java.util.List;

/**
 * 巡检列表的行：巡检项目、用户姓名、操作日期；点击打开巡检详情（int "id"）
 */
public class XunJianServerAdapter extends RecyclerView.Adapter<XunJianServerAdapter.ViewHolder> implements View.OnClickListener {
    private Context mContext;
    private List<XunJianListItemBean> mDatas = new ArrayList<>();

    public XunJianServerAdapter(Context context) {
        mContext = context;
    }

    /**
     * isClear 为 true 时换成这些行，否则接在后面
     */
    public void setDatas(List<XunJianListItemBean> datas, boolean isClear) {
        if (isClear) {
            mDatas.clear();
        }
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_xun_jian, parent, false);
        ScreenAdapterTools.getInstance().loadView((ViewGroup) view);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        XunJianListItemBean bean = mDatas.get(position);
        holder.mTvProject.setText(bean.getProjectName());
        holder.mTvName.setText(bean.getCustomerName());
        holder.mTvDate.setText(DateUtils.getDateDay(bean.getCreatorTime()));
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(mContext, XunJianDetailActivity.class);
        intent.putExtra("id", mDatas.get((int) v.getTag()).getId());
        mContext.startActivity(intent);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvProject;
        private TextView mTvName;
        private TextView mTvDate;

        public ViewHolder(View item) {
            super(item);
            mTvProject = (TextView) item.findViewById(R.id.project_tv);
            mTvName = (TextView) item.findViewById(R.id.name_tv);
            mTvDate = (TextView) item.findViewById(R.id.date_tv);
        }
    }
}
