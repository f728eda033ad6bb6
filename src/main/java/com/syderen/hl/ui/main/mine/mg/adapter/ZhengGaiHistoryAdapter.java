package com.syderen.hl.ui.main.mine.mg.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syderen.hl.R;
import com.syderen.hl.ui.main.mine.mg.ZhengGaiDetailActivity;
import com.syderen.hl.ui.main.mine.mg.bean.YangZhiPlanZhenGaiItemBean;
import com.syderen.hl.utils.DateUtils;
import com.wang.screenadaptation.ScreenAdapterTools;

import java.util.ArrayList;
import java.util.List;

/**
 * 整改记录的行：整改日期、整改期限、整改状态；点击查看这条记录
 */
public class ZhengGaiHistoryAdapter extends RecyclerView.Adapter<ZhengGaiHistoryAdapter.ViewHolder> implements View.OnClickListener {
    private Context mContext;
    private List<YangZhiPlanZhenGaiItemBean> mDatas = new ArrayList<>();

    public ZhengGaiHistoryAdapter(Context context) {
        mContext = context;
    }

    /**
     * isAppend 为 false（第一页）时换成这些行，true 时接在后面
     */
    public void setDatas(List<YangZhiPlanZhenGaiItemBean> datas, boolean isAppend) {
        if (!isAppend) {
            mDatas.clear();
        }
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_zheng_gai_history, parent, false);
        ScreenAdapterTools.getInstance().loadView((ViewGroup) view);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        YangZhiPlanZhenGaiItemBean bean = mDatas.get(position);
        holder.mTvDate.setText(DateUtils.getDateDay(bean.getRectifyDate()));
        holder.mTvDealLine.setText(DateUtils.getDateDay(bean.getRectifyLastDate()));
        setStatus(bean.getStatus(), holder.mTvStatus);
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public void onClick(View v) {
        ZhengGaiDetailActivity.startThis(mContext, ZhengGaiDetailActivity.TYPE_RESET, mDatas.get((int) v.getTag()).getId());
    }

    /**
     * 整改状态的文字和颜色（同详情页）：0 整改中，1 整改完成，2 整改失败
     */
    static void setStatus(int status, TextView view) {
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
