/*
 * A RecyclerView adapter that shows HallListBean entries as four-line rows: name, category, then
 * either status or region, then end date. setDatas either replaces or appends entries and redraws
 * everything. The status flag picks the third line and is also passed on when a row is tapped. The
 * adapter itself is the click listener for every row: it reads the row position from the view tag
 * and opens HallDetailActivity for that entry.
 */
package com.syderen.hl.ui.main.hall;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syderen.hl.R;
import com.syderen.hl.base.XActivity;
import com.syderen.hl.bean.HallListBean;
import com.syderen.hl.utils.DateUtils;
import com.syderen.hl.utils.SpannableStringUtils;
import com.wang.screenadaptation.ScreenAdapterTools;

import java.util.ArrayList;
import java.util.List;

public class HallListSuperRecycleAdapter extends RecyclerView.Adapter<HallListSuperRecycleAdapter.ViewHolder>
        implements View.OnClickListener {
    private Context mContext;
    private List<HallListBean> mDatas = new ArrayList<>();
    /**
     * When true, rows show a coloured status line instead of the region, and the detail screen
     * opens in owner mode.
     */
    private boolean isShowStatus;//是否显示状态

    public HallListSuperRecycleAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Pass isClear true on a refresh or first page and false to append a further page. datas must
     * not be null, because addAll would throw.
     */
    public void setDatas(List<HallListBean> datas, boolean isClear) {
        if (isClear) {//加载前清空
            this.mDatas.clear();
        }
        this.mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.super_recycle_horizontal_hall_four_item, parent, false);
        ScreenAdapterTools.getInstance().loadView((ViewGroup) view);
        return new ViewHolder(view);
    }

    /**
     * This does not redraw anything, so set it before setDatas; otherwise only rows bound later
     * will change.
     */
    public void setShowStatus(boolean showStatus) {
        isShowStatus = showStatus;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.mTv1.setText(mDatas.get(position).getName());
        // Purpose 2 is labelled as a service type; 1 and every other value use the goods category
        // label.
        if (mDatas.get(position).getPurpose() == 1) {
            holder.mTv2.setText("商品分类:" + mDatas.get(position).getTypeName());
        } else if (mDatas.get(position).getPurpose() == 2) {//服务
            holder.mTv2.setText("服务类型:" + mDatas.get(position).getTypeName());
        } else {
            holder.mTv2.setText("商品分类:" + mDatas.get(position).getTypeName());
        }
        if (isShowStatus) {
            String name;
            int color;
            // Same status codes as the detail screen: 0 pending, 1 published, 2 withdrawn, any
            // other value rejected.
            if (mDatas.get(position).getStatus() == 0) {
                name = "审批中";
                color = mContext.getResources().getColor(R.color.colorOrange);
            } else if (mDatas.get(position).getStatus() == 1) {
                name = "已发布";
                color = mContext.getResources().getColor(R.color.colorGreen);
            } else if (mDatas.get(position).getStatus() == 2) {
                name = "已撤销";
                color = mContext.getResources().getColor(R.color.colorRed);
            } else {
                name = "已驳回";
                color = mContext.getResources().getColor(R.color.colorRed);
            }
            // Only the status word takes the colour; the "状态:" prefix keeps the default colour.
            holder.mTv3.setText(SpannableStringUtils.getBuilder("")
                    .append("状态:").append(name).setForegroundColor(color).create());
        } else {
            holder.mTv3.setText("所在地区:" + mDatas.get(position).getGrade1Name() + "/" +
                    mDatas.get(position).getGrade2Name() + "/" + mDatas.get(position).getGrade3Name());
        }
        // Sale type 1 means long-term sale; any other value shows the formatted end date.
        if (mDatas.get(position).getSaleType() == 1) {
            holder.mTv4.setText("截止日期:长期售卖");
        } else {
            holder.mTv4.setText("截止日期:" + DateUtils.getDateDay("" + mDatas.get(position).getSaleEndDate()));
        }
        // The tag is reset on every bind, so a recycled row always carries its current position
        // for onClick.
        holder.mLinearRoot.setTag(position);
        holder.mLinearRoot.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public void onClick(View v) {
        // The flag goes over as the string "true" or "false", which the detail screen compares
        // against "true"; the entry id follows as the second argument.
        int pos = (int) v.getTag();
        ((XActivity) mContext).goActivity(HallDetailActivity.class,"" + isShowStatus, "" + mDatas.get(pos).getId());
    }

    /**
     * Holds the root and the four text views of one row, so binding does not look them up again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout mLinearRoot;
        private TextView mTv1;
        private TextView mTv2;
        private TextView mTv3;
        private TextView mTv4;

        public ViewHolder(View itemView) {
            super(itemView);
            mLinearRoot = itemView.findViewById(R.id.linear_root);
            mTv1 = itemView.findViewById(R.id.tv_1);
            mTv2 = itemView.findViewById(R.id.tv_2);
            mTv3 = itemView.findViewById(R.id.tv_3);
            mTv4 = itemView.findViewById(R.id.tv_4);
        }

    }
}
