/*
 * Binds a list of price records to rows showing type name, price with unit, and a day-level date.
 * setDatas fills the backing list and redraws everything, and onBindViewHolder reads each row from
 * that same list by position.
 */
package com.syderen.hl.ui.main.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syderen.hl.R;
import com.syderen.hl.bean.AnimalsPriceBean;
import com.syderen.hl.utils.DateUtils;
import com.syderen.hl.utils.DoubleUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 价格列表：品种、单价、日期（首页和交易价格页共用）
 */
public class AnimalsPriceSuperRecycleAdapter extends RecyclerView.Adapter<AnimalsPriceSuperRecycleAdapter.ViewHolder> {
    /**
     * Owned by the adapter: setDatas adds the elements of the caller's list into this one, so
     * later changes to the caller's list are not seen here.
     */
    private List<AnimalsPriceBean> mDatas = new ArrayList<>();
    private Context mContext;

    public AnimalsPriceSuperRecycleAdapter(Context context) {
        mContext = context;
    }

    /**
     * refresh 为 true 时替换，否则追加
     */
    public void setDatas(List<AnimalsPriceBean> datas, boolean refresh) {
        // datas must be non-null, since addAll on null throws. Example: rows [a, b] then
        // setDatas([c], false) gives [a, b, c], while setDatas([c], true) gives [c].
        if (refresh) {
            mDatas.clear();
        }
        mDatas.addAll(datas);
        // The whole list is notified because rows may be both removed and added; no item ranges
        // are tracked.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.super_recycle_animals_price_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AnimalsPriceBean bean = mDatas.get(position);
        holder.mTvName.setText(bean.getTypeName());
        // The price text is the formatted number followed directly by the unit name, with no
        // separator.
        holder.mTvPrice.setText(DoubleUtils.getDoubleString(bean.getPrice()) + bean.getUnitName());
        holder.mTvDate.setText(DateUtils.getDateDay(bean.getPriceDate()));
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvName, mTvPrice, mTvDate;

        public ViewHolder(View itemView) {
            super(itemView);
            mTvName = (TextView) itemView.findViewById(R.id.tv_name);
            mTvPrice = (TextView) itemView.findViewById(R.id.tv_price);
            mTvDate = (TextView) itemView.findViewById(R.id.tv_date);
        }
    }
}
