/*
 * Fills the MgListAdapter hooks for farming plan records. Each row shows the customer name, the
 * creator name, a two-part date cell and a coloured status. Status text and colour come from
 * ZhengGaiHistoryAdapter.setStatus, so plans and rectification records share one mapping.
 */
package com.syderen.hl.ui.main.mine.mg.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.syderen.eastbasemodule.customViews.DoubleScoreTextView;
import com.syderen.hl.R;
import com.syderen.hl.ui.main.mine.mg.YangZhiJianYiDetailActivity;
import com.syderen.hl.ui.main.mine.mg.bean.YangZhiPlanListItemBean;
import com.syderen.hl.utils.DateUtils;

/**
 * 养殖方案建议的行：用户姓名、服务人员姓名、整改日期 | 整改期限、状态；点击打开方案详情（int "id"）
 */
public class YangZhiPlanServerAdapter extends MgListAdapter<YangZhiPlanListItemBean, YangZhiPlanServerAdapter.ViewHolder> {

    public YangZhiPlanServerAdapter(Context context) {
        super(context, R.layout.item_yang_zhi_plan);
    }

    @Override
    protected ViewHolder newHolder(View item) {
        return new ViewHolder(item);
    }

    @Override
    protected void bind(ViewHolder holder, YangZhiPlanListItemBean bean) {
        holder.mTvName.setText(bean.getCustomerName());
        // The second name column is the record's creator, read with getCreatorName.
        holder.mTvServer.setText(bean.getCreatorName());
        // 与表头同样的字号和宽度，上下对齐
        int color = ContextCompat.getColor(mContext, R.color.colorText);
        // Both halves use size 35 and the colorText colour; the rectify date goes in the first
        // half and the deadline in the second.
        holder.mDouble.setText1(DateUtils.getDateDay(bean.getRectifyDate()), 35, color, Typeface.DEFAULT);
        holder.mDouble.setText2(DateUtils.getDateDay(bean.getRectifyLastDate()), 35, color, Typeface.DEFAULT);
        holder.mDouble.setColorLine(ContextCompat.getColor(mContext, R.color.colorTextHint));
        // The width is set from fixed ten-character sample strings rather than this row's dates,
        // so every row gets the same minimum width whatever its dates.
        holder.mDouble.setMinWidth("0000-00-00", "0000-00-00", 35);
        // Status 0, 1 and 2 give in progress, done and failed; any other value blanks the text.
        ZhengGaiHistoryAdapter.setStatus(bean.getStatus(), holder.mTvStatus);
    }

    @Override
    protected void onItemClick(YangZhiPlanListItemBean bean) {
        Intent intent = new Intent(mContext, YangZhiJianYiDetailActivity.class);
        intent.putExtra("id", bean.getId());
        mContext.startActivity(intent);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvName;
        private TextView mTvServer;
        private DoubleScoreTextView mDouble;
        private TextView mTvStatus;

        public ViewHolder(View item) {
            super(item);
            mTvName = (TextView) item.findViewById(R.id.name);
            mTvServer = (TextView) item.findViewById(R.id.name2);
            mDouble = (DoubleScoreTextView) item.findViewById(R.id.double_ctv);
            mTvStatus = (TextView) item.findViewById(R.id.status);
        }
    }
}
