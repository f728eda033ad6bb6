/*
 * Fills the MgListAdapter hooks for inspection records. The base inflates item_xun_jian and calls
 * newHolder, bind and onItemClick, so this class only maps bean fields to three TextViews and
 * turns a tap into an activity start.
 */
package com.syderen.hl.ui.main.mine.mg.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.syderen.hl.R;
import com.syderen.hl.ui.main.mine.mg.XunJianDetailActivity;
import com.syderen.hl.ui.main.mine.mg.bean.XunJianListItemBean;
import com.syderen.hl.utils.DateUtils;

/**
 * 巡检列表的行：巡检项目、用户姓名、操作日期；点击打开巡检详情（int "id"）
 */
public class XunJianServerAdapter extends MgListAdapter<XunJianListItemBean, XunJianServerAdapter.ViewHolder> {

    public XunJianServerAdapter(Context context) {
        super(context, R.layout.item_xun_jian);
    }

    @Override
    protected ViewHolder newHolder(View item) {
        return new ViewHolder(item);
    }

    @Override
    protected void bind(ViewHolder holder, XunJianListItemBean bean) {
        holder.mTvProject.setText(bean.getProjectName());
        holder.mTvName.setText(bean.getCustomerName());
        // creatorTime goes through DateUtils.getDateDay before display; the raw value is not
        // shown.
        holder.mTvDate.setText(DateUtils.getDateDay(bean.getCreatorTime()));
    }

    @Override
    protected void onItemClick(XunJianListItemBean bean) {
        Intent intent = new Intent(mContext, XunJianDetailActivity.class);
        // getId returns an int, so the extra is an int; the detail page must read it as an int,
        // not as a String or long.
        intent.putExtra("id", bean.getId());
        // No intent flags are added, so the constructor's context must be one that can start an
        // activity directly, such as an Activity.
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
