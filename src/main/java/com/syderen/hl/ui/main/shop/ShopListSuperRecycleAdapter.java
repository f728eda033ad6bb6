package com.syderen.hl.ui.main.shop;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syderen.hl.R;
import com.syderen.hl.bean.ShopListBean;
import com.syderen.hl.utils.DoubleUtils;
import com.syderen.hl.utils.GlideUtils;
import com.wang.screenadaptation.ScreenAdapterTools;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表（两列）：点击进入商品详情
 */
public class ShopListSuperRecycleAdapter extends RecyclerView.Adapter<ShopListSuperRecycleAdapter.ViewHolder>
        implements View.OnClickListener {
    private Context mContext;
    private List<ShopListBean> mDatas = new ArrayList<>();

    public ShopListSuperRecycleAdapter(Context context) {
        mContext = context;
    }

    /**
     * isReplace 为 true 时先清空（刷新），否则接在后面（加载更多）
     */
    public void setDatas(List<ShopListBean> datas, boolean isReplace) {
        if (isReplace) {
            mDatas.clear();
        }
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.super_recycle_shop_list_item, parent, false);
        ScreenAdapterTools.getInstance().loadView((ViewGroup) view);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ShopListBean bean = mDatas.get(position);
        GlideUtils.load(mContext, bean.getImageUrl(), holder.mImagePictureGoods);
        holder.mTvNameGoods.setText(bean.getName());
        holder.mTvTypeGoods.setText("发货地:" + bean.getGrade1Name() + bean.getGrade2Name());
        //服务类商品没有原产地
        if ("4".equals(bean.getTagCode())) {
            holder.mTvAddress.setVisibility(View.INVISIBLE);
        } else {
            holder.mTvAddress.setVisibility(View.VISIBLE);
            holder.mTvAddress.setText("原产地:" + bean.getSourceGrade1Name() + bean.getSourceGrade2Name());
        }
        holder.mTvCompanyGoods.setText(bean.getCustomerName());
        holder.mTvPriceGoods.setText("¥" + DoubleUtils.getDoubleString(bean.getSinglePrice() / 100.0) + "元");
        holder.mTvSaleNum.setText(bean.getSalesNum() + "人付款");
        holder.mLinearGoods.setTag(position);
        holder.mLinearGoods.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public void onClick(View view) {
        int position = (int) view.getTag();
        Intent intent = new Intent(mContext, ProductDetailActivity.class);
        intent.putExtra("id", mDatas.get(position).getId());
        mContext.startActivity(intent);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout mLinearGoods;
        private ImageView mImagePictureGoods;
        private TextView mTvNameGoods;
        private TextView mTvTypeGoods;
        private TextView mTvAddress;
        private TextView mTvCompanyGoods;
        private TextView mTvPriceGoods;
        private TextView mTvSaleNum;

        ViewHolder(View view) {
            super(view);
            mLinearGoods = (LinearLayout) view.findViewById(R.id.linear_goods);
            mImagePictureGoods = (ImageView) view.findViewById(R.id.image_picture_goods);
            mTvNameGoods = (TextView) view.findViewById(R.id.tv_name_goods);
            mTvTypeGoods = (TextView) view.findViewById(R.id.tv_type_goods);
            mTvAddress = (TextView) view.findViewById(R.id.tv_address);
            mTvCompanyGoods = (TextView) view.findViewById(R.id.tv_company_goods);
            mTvPriceGoods = (TextView) view.findViewById(R.id.tv_price_goods);
            mTvSaleNum = (TextView) view.findViewById(R.id.tv_sale_num);
        }
    }
}
