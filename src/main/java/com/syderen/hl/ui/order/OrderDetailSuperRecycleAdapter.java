/*
 * Lays out one order's detail as a single list. It has a header row with the seller name, one row
 * per product from the order's info list, and a footer with order price, freight and final price.
 * Row type is decided only by position, so the info list order drives the middle rows. Amounts
 * arrive as integer cents and are divided by 100 before formatting with a yuan sign. The list
 * stays empty until setDatas gets a non-null bean.
 */
package com.syderen.hl.ui.order;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syderen.hl.R;
import com.syderen.hl.bean.OrderDetailBean;
import com.syderen.hl.utils.DoubleUtils;
import com.syderen.hl.utils.GlideUtils;
import com.wang.screenadaptation.ScreenAdapterTools;

/**
 * 订单详情的商品：头部卖家，每行一件商品，底部金额
 */
public class OrderDetailSuperRecycleAdapter extends RecyclerView.Adapter<OrderDetailSuperRecycleAdapter.ViewHolder> {

    private static final int TYPE_HEAD = 0, TYPE_ITEM = 1, TYPE_FOOT = 2;

    private Context mContext;
    private OrderDetailBean mData;

    public OrderDetailSuperRecycleAdapter(Context context) {
        mContext = context;
    }

    /**
     * The given order replaces the previous one whatever the flag is.
     */
    public void setDatas(OrderDetailBean data, boolean isClear) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 products the count is 5: position 0 is the head, 4 is the foot and 1 to 3 are
        // items. With no products there are only head 0 and foot 1.
        if (position == 0) {
            return TYPE_HEAD;
        }
        return position == getItemCount() - 1 ? TYPE_FOOT : TYPE_ITEM;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each type inflates its own layout. The single ViewHolder looks up every id, and ids
        // missing from a layout come back null and are not touched for that type.
        int layout = viewType == TYPE_HEAD ? R.layout.super_recycle_order_detail_head
                : viewType == TYPE_FOOT ? R.layout.super_recycle_order_detail_foot
                : R.layout.super_recycle_order_type_detail_item;
        View view = LayoutInflater.from(mContext).inflate(layout, parent, false);
        ScreenAdapterTools.getInstance().loadView((ViewGroup) view);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_HEAD) {
            // Appending "" turns a null seller name into the text "null" rather than passing null.
            holder.mTvCompany.setText(mData.getSellName() + "");
        } else if (type == TYPE_FOOT) {
            //金额：分转元
            holder.mTvOrderPrice.setText("¥" + DoubleUtils.getDoubleString(mData.getOrderPrice() * 1.0 / 100));
            holder.mTvFreight.setText("¥" + DoubleUtils.getDoubleString(mData.getFreight() * 1.0 / 100));
            holder.mTvFinalPrice.setText("¥" + DoubleUtils.getDoubleString(mData.getFinalPrice() * 1.0 / 100));
        } else {
            // Minus one skips the head row, so position 1 shows the first product.
            OrderDetailBean.InfoListBean item = mData.getInfoList().get(position - 1);
            GlideUtils.load(mContext, item.getImageUrl(), holder.mImagePicture);
            holder.mTvName.setText(item.getProductName());
            // For example, a single price of 2500 and unit "头" gives "¥", then the formatted 25.0,
            // then "/头".
            holder.mTvSingle.setText("¥" + DoubleUtils.getDoubleString(item.getSinglePrice() * 1.0 / 100) + "/" + item.getProductUnitName());
            holder.mTvNum.setText("x" + item.getProductNumber());
        }
    }

    @Override
    public int getItemCount() {
        // The two extra rows are the head and the foot.
        return mData == null ? 0 : mData.getInfoList().size() + 2;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvCompany;
        private ImageView mImagePicture;
        private TextView mTvName;
        private TextView mTvSingle;
        private TextView mTvNum;
        private TextView mTvOrderPrice;
        private TextView mTvFreight;
        private TextView mTvFinalPrice;

        public ViewHolder(View itemView) {
            super(itemView);
            mTvCompany = (TextView) itemView.findViewById(R.id.tv_company);
            mImagePicture = (ImageView) itemView.findViewById(R.id.image_picture);
            mTvName = (TextView) itemView.findViewById(R.id.tv_name);
            mTvSingle = (TextView) itemView.findViewById(R.id.tv_single);
            mTvNum = (TextView) itemView.findViewById(R.id.tv_num);
            mTvOrderPrice = (TextView) itemView.findViewById(R.id.tv_order_price);
            mTvFreight = (TextView) itemView.findViewById(R.id.tv_freight);
            mTvFinalPrice = (TextView) itemView.findViewById(R.id.tv_final_price);
        }
    }
}
