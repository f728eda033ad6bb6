/*
 * Shows the shop owner's own products in a paged pull-to-refresh list, loaded from
 * cbProduct/queryPageForApp ten rows per page. Refresh reloads page 1 and load-more moves
 * mCurrentPage forward. onResume also clears sProductBean and reloads page 1 each time the screen
 * comes to the front. ProductAdapter keeps the collected rows: page 1 replaces them and later
 * pages are appended. Tapping a row stores its bean in the static sProductBean before opening
 * ProductDetailActivity, and the title-bar text opens PublishProductActivity to add a product.
 */
package com.syderen.hl.ui.personal;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syderen.hl.R;
import com.syderen.hl.base.XActivity;
import com.syderen.hl.bean.ShopListBean;
import com.syderen.hl.ui.main.shop.ProductDetailActivity;
import com.syderen.hl.ui.publish.PublishProductActivity;
import com.syderen.hl.utils.DoubleUtils;
import com.syderen.hl.utils.GlideUtils;
import com.wang.swipelayout.OnLoadMoreListener;
import com.wang.swipelayout.OnRefreshListener;
import com.wang.swipelayout.SuperRefreshRecyclerView;
import com.yang.library.netutils.NetDataBack;
import com.yang.library.netutils.third.HttpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的商品：点一项以店主身份打开商品详情（上架、下架、删除、重新编辑）；右上角发布新商品
 */
public class MineProductListActivity extends XActivity {
    /**
     * 店主正在查看的商品：打开商品详情前设置，商品详情和编辑页读取，回到本页时清空
     */
    public static ShopListBean sProductBean;

    private ImageView mImageBack;
    private TextView mTvTitle;
    private TextView mTvRight;
    private SuperRefreshRecyclerView mSuperRecycle;
    private ProductAdapter mAdapter;
    /**
     * Page of the most recent request. Refresh and onResume reset it to 1, and each load-more adds
     * 1 before requesting.
     */
    private int mCurrentPage = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_product_list;
    }

    @Override
    protected void initViews() {
        mImageBack = (ImageView) findViewById(R.id.image_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mSuperRecycle = (SuperRefreshRecyclerView) findViewById(R.id.super_recycle);
        mTvTitle.setText("我的商品");
        mTvRight.setText("发布");
    }

    @Override
    protected void initListeners() {
        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishSelf();
            }
        });
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goActivity(PublishProductActivity.class);
            }
        });
    }

    @Override
    protected void initDatas() {
        // The first listener starts the list over from page 1. The second asks for the next page,
        // so after two load-mores the request carries p=3.
        mSuperRecycle.init(new LinearLayoutManager(mContext), new OnRefreshListener() {
            @Override
            public void onRefresh() {
                mCurrentPage = 1;
                excuteNet(mCurrentPage);
            }
        }, new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mCurrentPage++;
                excuteNet(mCurrentPage);
            }
        });
        mSuperRecycle.setRefreshEnabled(true);
        mSuperRecycle.setLoadingMoreEnable(true);
        mAdapter = new ProductAdapter(this);
        mSuperRecycle.setAdapter(mAdapter);
        mSuperRecycle.showProgress();
    }

    /**
     * 从商品详情、编辑页回来时重新加载（状态可能已变）
     */
    @Override
    protected void onResume() {
        super.onResume();
        // If this were not cleared, a product left over from the detail page would make
        // PublishProductActivity, opened through the "发布" button, start in edit mode with that
        // product's data instead of a blank form.
        sProductBean = null;
        mCurrentPage = 1;
        // Each return to this screen throws away any pages loaded beyond the first, because page 1
        // replaces the adapter's rows.
        excuteNet(1);
    }

    /**
     * Sends p as the page number and r=10 as the page size. The list view is handed to the request
     * builder together with the query.
     */
    private void excuteNet(final int page) {
        HttpUtils.Load()
                .setUrl("cbProduct/queryPageForApp")
                .setRecycle(mSuperRecycle)
                .isShow(false)
                .isQueryPage(true)
                .setNetData("p", page)
                .setNetData("r", 10)
                .setCallBack(new NetDataBack<ArrayList<ShopListBean>>() {
                    @Override
                    public void success(ArrayList<ShopListBean> data) {
                        // A first-page result replaces the rows and any other page appends. For
                        // example, after pages 1 and 2 there are 20 rows, and a refresh returning
                        // 10 leaves 10.
                        mAdapter.setDatas(data, page == 1);
                    }
                }).GetNetData(mContext);
    }

    /**
     * 一项：图片、名称、价格、状态
     */
    static class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ViewHolder> implements View.OnClickListener {
        private XActivity mContext;
        private List<ShopListBean> mDatas = new ArrayList<>();

        ProductAdapter(XActivity context) {
            mContext = context;
        }

        /**
         * Every call rebinds all rows through notifyDataSetChanged, so the position tags set in
         * onBindViewHolder stay in line with mDatas.
         */
        void setDatas(List<ShopListBean> datas, boolean isReplace) {
            if (isReplace) {
                mDatas.clear();
            }
            mDatas.addAll(datas);
            notifyDataSetChanged();
        }

        /**
         * status 0 已下架，2 已关闭；上架的看审核：0 审核中，1 已上架，2 已驳回
         */
        static String state(ShopListBean bean) {
            // Any status other than 0 or 2 falls through to the audit check. For example, status 1
            // with handleStatus 2 gives "已驳回", and any handleStatus other than 0 or 1 also gives
            // "已驳回".
            if (bean.getStatus() == 0) {
                return "已下架";
            } else if (bean.getStatus() == 2) {
                return "已关闭";
            }
            return bean.getHandleStatus() == 0 ? "审核中" : bean.getHandleStatus() == 1 ? "已上架" : "已驳回";
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.super_recycle_shop_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            ShopListBean bean = mDatas.get(position);
            GlideUtils.load(mContext, bean.getImageUrl(), holder.mImagePictureGoods);
            holder.mTvNameGoods.setText(bean.getName());
            holder.mTvTypeGoods.setText("发货地:" + bean.getGrade1Name() + bean.getGrade2Name());
            holder.mTvAddress.setText("库存:" + bean.getSupplyNumber() + bean.getUnitName());
            holder.mTvCompanyGoods.setText(state(bean));
            // singlePrice is held in cents and is divided by 100.0 for display, so 1250 is shown
            // as 12.5 yuan per unit after DoubleUtils formats it.
            holder.mTvPriceGoods.setText("¥" + DoubleUtils.getDoubleString(bean.getSinglePrice() / 100.0) + "元/" + bean.getUnitName());
            holder.mTvSaleNum.setText(bean.getSalesNum() + "人付款");
            // The row's position is stored on the clickable view, so one shared listener (this
            // adapter) can find the bean in onClick.
            holder.mLinearGoods.setTag(position);
            holder.mLinearGoods.setOnClickListener(this);
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        @Override
        public void onClick(View v) {
            // The static field is assigned before the detail page starts, so it is already set
            // when that page reads it.
            sProductBean = mDatas.get((int) v.getTag());
            mContext.goActivity(ProductDetailActivity.class);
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
}
