/*
 * Shows a company's products as RecyclerView rows and opens ProductDetailActivity for the tapped
 * one. Callers push rows in through setDatas, either replacing the list or appending to it, and
 * the RecyclerView then calls onCreateViewHolder and onBindViewHolder to fill each row's image,
 * name, shipping place, origin, seller, price and sales count. The adapter itself is the one click
 * listener shared by every row: binding stores the row position as the view's tag, and onClick
 * reads it back to look up the product id.
 */
package com.syderen.hl.ui.company;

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
import com.syderen.hl.bean.CompanyShopListBean;
import com.syderen.hl.ui.main.shop.ProductDetailActivity;
import com.syderen.hl.utils.DoubleUtils;
import com.syderen.hl.utils.GlideUtils;
import com.wang.screenadaptation.ScreenAdapterTools;

import java.util.ArrayList;
import java.util.List;

public class CompanyShopListSuperRecycleAdapter extends RecyclerView.Adapter<CompanyShopListSuperRecycleAdapter.ViewHolder> implements   View.OnClickListener{
	private Context           mContext;
	/**
	 * Backing list shared by binding, item count and click lookup; it is only changed through
	 * setDatas.
	 */
	private List<CompanyShopListBean> mDatas  = new ArrayList<>();

	public CompanyShopListSuperRecycleAdapter(Context context) {
		mContext = context;
	}

	/**
	 * With isReplace true the list is cleared first, which suits a first page or a refresh; with
	 * false the new rows are appended, which suits a further page. Either way the whole list is
	 * redrawn.
	 */
	public void setDatas(List<CompanyShopListBean> datas, boolean isReplace) {
		if (isReplace)
			mDatas.clear();
		mDatas.addAll(datas);
		notifyDataSetChanged();
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.super_recycle_shop_list_item, parent, false);
		ScreenAdapterTools.getInstance().loadView((ViewGroup) view);
		return new ViewHolder(view);
	}

	/**
	 * Price is stored in hundredths: a singlePrice of 1250 becomes 12.5 before DoubleUtils formats
	 * it between the ¥ sign and 元.
	 */
	@Override
	public void onBindViewHolder(final ViewHolder holder, int position) {
		//商品图片
		GlideUtils.load(mContext,""+ mDatas.get(position).getImageUrl(),holder.mImagePictureGoods);
		//商品名字
		holder.mTvNameGoods.setText(   mDatas.get(position).getName());
		//商品发货地信息
		holder.mTvTypeGoods.setText("发货地:"+   mDatas.get(position).getGrade1Name()  +mDatas.get(position).getGrade2Name() );
        //商品生产地
		if("4".equals( mDatas.get(position).getTagCode())){
             // Tag code "4" hides the origin line. INVISIBLE rather than GONE keeps its space, so
             // the row height stays the same.
             holder.mTvAddress.setVisibility(View.INVISIBLE);
		}else{
			// Visibility is set again here because holders are recycled, and a holder bound
			// earlier to a tag-4 item would otherwise keep its hidden origin.
			holder.mTvAddress.setVisibility(View.VISIBLE);
			holder.mTvAddress.setText("原产地:"+   mDatas.get(position).getSourceGrade1Name()+ mDatas.get(position).getSourceGrade2Name());
		}
		//商品:卖家
		holder.mTvCompanyGoods.setText(""+   mDatas.get(position).getCustomerName() );
		//商品价格
		holder.mTvPriceGoods.setText("¥"+ DoubleUtils.getDoubleString( mDatas.get(position).getSinglePrice()/100.0)+"元");
		//商品销量
		holder.mTvSaleNum.setText( mDatas.get(position).getSalesNum()+"人付款");

		// The position is stored as the tag so the one shared listener can tell which row was
		// tapped. notifyDataSetChanged rebinds rows, which keeps the tag current.
		holder.mLinearGoods.setTag( position);
		holder.mLinearGoods.setOnClickListener(this);
	}

	@Override
	public int getItemCount() {
		return mDatas.size();
	}

	static class ViewHolder extends RecyclerView.ViewHolder {
		//商品的外部视图
		private LinearLayout mLinearGoods;
		//商品图片
		private ImageView mImagePictureGoods;
		//商品名字
		private TextView mTvNameGoods;
		//商品发货地
		private TextView mTvTypeGoods;
		//商品的产地
		private TextView mTvAddress;
		//商品卖家
		private TextView mTvCompanyGoods;
		//商品价格
		private TextView mTvPriceGoods;

		//商品销量
		private TextView  mTvSaleNum;

		public ViewHolder(View view) {
			super(view);
			//商品外部视图
			mLinearGoods = (LinearLayout) view.findViewById(R.id.linear_goods);
			mImagePictureGoods = (ImageView) view.findViewById(R.id.image_picture_goods);
			mTvNameGoods = (TextView) view.findViewById(R.id.tv_name_goods);
			mTvTypeGoods = (TextView) view.findViewById(R.id.tv_type_goods);
			mTvAddress = (TextView) view.findViewById(R.id.tv_address);
			mTvCompanyGoods = (TextView) view.findViewById(R.id.tv_company_goods);
			mTvSaleNum = (TextView) view.findViewById(R.id.tv_sale_num);
			mTvPriceGoods = (TextView) view.findViewById(R.id.tv_price_goods);
		}
	}

	@Override
	public void onClick(View view) {
		// The tag holds a boxed Integer set during binding, so this cast unboxes it back into an
		// index into mDatas.
		int position = (int) view.getTag();
			//点击商品进入详情
			 Intent intent = new Intent(mContext, ProductDetailActivity.class);
			 // The detail screen receives the product id under the "id" key.
			 intent.putExtra("id", mDatas.get(position).getId());
			mContext.startActivity(intent);
	}
}
