/*
 * Fills the MgListAdapter hooks for rectification records and also hosts setStatus, which
 * YangZhiPlanServerAdapter reuses. Its setDatas inverts the base flag, so callers pass whether to
 * append rather than whether to clear. A tap opens ZhengGaiDetailActivity in TYPE_RESET mode with
 * the record id.
 */
package com.syderen.hl.ui.main.mine.mg.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.syderen.hl.R;
import com.syderen.hl.ui.main.mine.mg.ZhengGaiDetailActivity;
import com.syderen.hl.ui.main.mine.mg.bean.YangZhiPlanZhenGaiItemBean;
import com.syderen.hl.utils.DateUtils;

import java.util.List;

/**
 * 整改记录的行：整改日期、整改期限、整改状态；点击查看这条记录
 */
public class ZhengGaiHistoryAdapter extends MgListAdapter<YangZhiPlanZhenGaiItemBean, ZhengGaiHistoryAdapter.ViewHolder> {

    public ZhengGaiHistoryAdapter(Context context) {
        super(context, R.layout.item_zheng_gai_history);
    }

    /**
     * isAppend 为 false（第一页）时换成这些行，true 时接在后面
     */
    @Override
    public void setDatas(List<YangZhiPlanZhenGaiItemBean> datas, boolean isAppend) {
        // Example: the first page calls setDatas(list, false), which becomes super.setDatas(list,
        // true) and replaces the rows; a later page passes true and is appended. The inversion
        // also applies through an MgListAdapter reference, since the override is what runs.
        super.setDatas(datas, !isAppend);
    }

    @Override
    protected ViewHolder newHolder(View item) {
        return new ViewHolder(item);
    }

    @Override
    protected void bind(ViewHolder holder, YangZhiPlanZhenGaiItemBean bean) {
        holder.mTvDate.setText(DateUtils.getDateDay(bean.getRectifyDate()));
        holder.mTvDealLine.setText(DateUtils.getDateDay(bean.getRectifyLastDate()));
        setStatus(bean.getStatus(), holder.mTvStatus);
    }

    @Override
    protected void onItemClick(YangZhiPlanZhenGaiItemBean bean) {
        // Here the id is the record id; PlanTypeShowView passes a plan item id with TYPE_ADD_NEW
        // instead.
        ZhengGaiDetailActivity.startThis(mContext, ZhengGaiDetailActivity.TYPE_RESET, bean.getId());
    }

    /**
     * 整改状态的文字和颜色（同详情页）：0 整改中，1 整改完成，2 整改失败
     */
    static void setStatus(int status, TextView view) {
        // Colours are fully opaque ARGB: dark grey for in progress, green for done, red for
        // failed.
        switch (status) {
            case 0:
                view.setText("整改中");
                view.setTextColor(Color.argb(255, 33, 33, 33));
                break;
            case 1:
                view.setText("整改完成");
                view.setTextColor(Color.argb(255, 100, 185, 100));
                break;
            case 2:
                view.setText("整改失败");
                view.setTextColor(Color.argb(255, 255, 85, 85));
                break;
            default:
                // Only the text is cleared; the colour stays whatever this view last had, which on
                // a recycled row is the colour of the earlier status.
                view.setText("");
                break;
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvDate;
        private TextView mTvDealLine;
        private TextView mTvStatus;

        public ViewHolder(View item) {
            super(item);
            mTvDate = (TextView) item.findViewById(R.id.date_tv);
            mTvDealLine = (TextView) item.findViewById(R.id.deal_line_tv);
            mTvStatus = (TextView) item.findViewById(R.id.status_tv);
        }
    }
}
