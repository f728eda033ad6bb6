/*
 * Runs a paged product or company search for the text passed in the launch extras and shows the
 * results in a pull-to-refresh list. The search type extra picks the layout, adapter, title and
 * request method, and decides whether the sort bar is shown. Sort taps, pull-to-refresh and
 * load-more all update the shared sort fields and mCurrentPage, then call excuteNet or
 * excuteCompany. Each request's success callback stops the matching refresh or load-more indicator
 * and hands the page to the adapter.
 */
package com.syderen.hl.ui.search;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syderen.hl.R;
import com.syderen.hl.base.XActivity;
import com.syderen.hl.bean.CompanyListBean;
import com.syderen.hl.bean.CompanyShopListBean;
import com.syderen.hl.ui.company.CompanyShopListSuperRecycleAdapter;
import com.syderen.hl.utils.ResUtils;
import com.wang.swipelayout.OnLoadMoreListener;
import com.wang.swipelayout.OnRefreshListener;
import com.wang.swipelayout.SuperRefreshRecyclerView;
import com.yang.library.netutils.NetDataBack;
import com.yang.library.netutils.third.HttpUtils;

import java.util.ArrayList;

public class SearchListActivity extends XActivity {

    private RelativeLayout mHeadBar;
    private ImageView mImageBack;
    private TextView mTvTitle;
    private TextView mTvRight;
    private LinearLayout mLinearSort;
    private LinearLayout mLinearSortDefault;
    private TextView mTvDefault;
    private LinearLayout mLinearSortSale;
    private TextView mTvSale;
    private LinearLayout mLinearSortPrice;
    private TextView mTvPrice;
    private SuperRefreshRecyclerView mSuperRecycle;

    /**
     * mSortStatus starts as "desc", but excuteNet sends it only when mSortName is non-empty, and
     * mSortName starts null. So the first request carries no sort parameters.
     */
    private String mSortStatus = "desc";
    private boolean isDesc1 = false;
    /**
     * These hold the sort direction for price and sales. Both start true, so
     * the first tap on either sort flips it to ascending.
     */
    private boolean isPriceDesc = true;
    private boolean isSaleDesc = true;
    private String mSortName;
    private String mSearchContent;
    private int mSearchType;//0搜索商品 其他搜索企业
    private OnRefreshListener mOnRefreshListener;
    private OnLoadMoreListener mOnLoadMoreListener;
    /**
     * Page number of the most recent request. Refresh and every sort tap reset it to 1, and
     * load-more increments it before requesting, so the first load-more after a sort asks for page
     * 2.
     */
    private int mCurrentPage = 1;
    private CompanyShopListSuperRecycleAdapter mAdapter;
    private CompanyListSuperRecycleAdapter mCompanyListSuperRecycleAdapter;

    /**
     * All three handlers follow one pattern: color only the tapped label orange, reset the other
     * sort's arrow and flag, set the sort fields, then reload from page 1.
     */
    @Override
    protected void initListeners() {
        mLinearSortDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTvDefault.setTextColor(getResources().getColor(R.color.colorOrange));
                mTvPrice.setTextColor(getResources().getColor(R.color.colorText));
                mTvSale.setTextColor(getResources().getColor(R.color.colorText));
                ResUtils.setDrawableRight(mContext, mTvSale, R.drawable.sort_bottom);
                ResUtils.setDrawableRight(mContext, mTvPrice, R.drawable.sort_bottom);
                // Resetting both flags means that after choosing default order, the next price or
                // sales tap starts ascending again.
                isPriceDesc = true;
                isSaleDesc = true;
                // Empty strings turn off the flags on both sort parameters in excuteNet, so the
                // request falls back to the server's unsorted order.
                mSortStatus = "";
                mSortName = "";
                mCurrentPage = 1;
                excuteNet(1);
            }
        });
        mLinearSortPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with isPriceDesc true, the first tap makes it false, sends "asc" and
                // shows sort_top; a second tap sends "desc" with sort_bottom.
                isPriceDesc = !isPriceDesc;
                mTvDefault.setTextColor(getResources().getColor(R.color.colorText));
                mTvPrice.setTextColor(getResources().getColor(R.color.colorOrange));
                mTvSale.setTextColor(getResources().getColor(R.color.colorText));
                ResUtils.setDrawableRight(mContext, mTvSale, R.drawable.sort_bottom);
                // Switching to price resets the sales direction, so returning to sales later
                // starts ascending again.
                isSaleDesc = true;
                if (isPriceDesc) {
                    mSortStatus = "desc";
                    ResUtils.setDrawableRight(mContext, mTvPrice, R.drawable.sort_bottom);
                } else {
                    mSortStatus = "asc";
                    ResUtils.setDrawableRight(mContext, mTvPrice, R.drawable.sort_top);
                }
                mSortName = "single_price";
                mCurrentPage = 1;
                excuteNet(1);
            }
        });
        mLinearSortSale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isSaleDesc = !isSaleDesc;
                mTvDefault.setTextColor(getResources().getColor(R.color.colorText));
                mTvPrice.setTextColor(getResources().getColor(R.color.colorText));
                ResUtils.setDrawableRight(mContext, mTvPrice, R.drawable.sort_bottom);
                // Mirrors the price handler: choosing sales resets the price direction to its
                // initial state.
                isPriceDesc = true;
                mTvSale.setTextColor(getResources().getColor(R.color.colorOrange));
                if (isSaleDesc) {
                    mSortStatus = "desc";
                    ResUtils.setDrawableRight(mContext, mTvSale, R.drawable.sort_bottom);
                } else {
                    mSortStatus = "asc";
                    ResUtils.setDrawableRight(mContext, mTvSale, R.drawable.sort_top);
                }
                mSortName = "sales_num";
                mCurrentPage = 1;
                excuteNet(1);
            }
        });
    }

    /**
     * The search text and type come from the launch extras and must be read before any request,
     * because both excuteNet and excuteCompany send mSearchContent.
     */
    @Override
    protected void initDatas() {
        ResUtils.setDrawableRight(mContext, mTvPrice, R.drawable.sort_bottom);
        ResUtils.setDrawableRight(mContext, mTvSale, R.drawable.sort_bottom);
        mSearchContent = getExtraString();
        mSearchType = getExtraInt();
        // The list is initialised with its listeners before the adapter is attached and the first
        // request starts.
        initSuperRecycle(mSearchType);
        if (mSearchType == 0) {
            mTvTitle.setText("搜索商品");
            mAdapter = new CompanyShopListSuperRecycleAdapter(mContext);
            mSuperRecycle.setAdapter(mAdapter);
            excuteNet(1);
        } else {
            mTvTitle.setText("搜索企业");
            // Hiding the sort bar for company search means its handlers, which call excuteNet and
            // use mAdapter, can only run in product search, where mAdapter is set.
            mLinearSort.setVisibility(View.GONE);
            mCompanyListSuperRecycleAdapter = new CompanyListSuperRecycleAdapter(mContext);
            mSuperRecycle.setAdapter(mCompanyListSuperRecycleAdapter);
            excuteCompany(1);
        }
        mSuperRecycle.showProgress();
    }

    /**
     * Requests one page of ten products matching mSearchContent, with status and handleStatus
     * fixed at 1. sortStatus and sortName are passed with a flag that is true only when mSortName
     * is non-empty.
     */
    public void excuteNet(int page) {
        HttpUtils.Load()
                .setUrl("cbIndex/nlg/cbProduct/queryPageForApp")
                .setRecycle(mSuperRecycle)
                .isShow(false)//是否显示加载框
                .isQueryPage(true)
                .setNetData("p", page)
                .setNetData("r", 10)
                .setNetData("status", 1)
                .setNetData("handleStatus", 1)
                .setNetData("name", mSearchContent)
                .setNetData("sortStatus", mSortStatus, !TextUtils.isEmpty(mSortName))
                .setNetData("sortName", mSortName, !TextUtils.isEmpty(mSortName))
                .setCallBack(new NetDataBack<ArrayList<CompanyShopListBean>>() {
                    @Override
                    public void success(ArrayList<CompanyShopListBean> shopListBeans) {
                        // Page 1 comes from the initial load, a refresh or a sort tap, so the
                        // refresh indicator is stopped and true is passed; later pages come from
                        // load-more and pass false.
                        if (page == 1) {
                            mSuperRecycle.setRefreshing(false);
                            mAdapter.setDatas(shopListBeans, true);
                        } else {
                            mSuperRecycle.setLoadingMore(false);
                            mAdapter.setDatas(shopListBeans, false);
                        }
                    }
                }).GetNetData(mContext);
    }

    /**
     * Requests one page of ten companies matching mSearchContent, using the same paging parameters
     * as excuteNet but without status or sort fields.
     */
    public void excuteCompany(int page) {
        HttpUtils.Load()
                .setUrl("cbIndex/nlg/cbCustomer/queryForQY")
                .setRecycle(mSuperRecycle)
                .isShow(false)//是否显示加载框
                .isQueryPage(true)
                .setNetData("p", page)
                .setNetData("r", 10)
                .setNetData("name", mSearchContent)
                .setCallBack(new NetDataBack<ArrayList<CompanyListBean>>() {
                    @Override
                    public void success(ArrayList<CompanyListBean> companyListBeans) {
                        // Same split as in excuteNet: page 1 ends a refresh, later pages end a
                        // load-more.
                        if (page == 1) {
                            mSuperRecycle.setRefreshing(false);
                            mCompanyListSuperRecycleAdapter.setDatas(companyListBeans, true);
                        } else {
                            mSuperRecycle.setLoadingMore(false);
                            mCompanyListSuperRecycleAdapter.setDatas(companyListBeans, false);
                        }
                    }
                }).GetNetData(mContext);
    }

    /**
     * Binds every view field. initListeners and initDatas dereference these fields, so this must
     * run before them.
     */
    @Override
    protected void initViews() {
        mHeadBar = (RelativeLayout) findViewById(R.id.head_bar);
        mImageBack = (ImageView) findViewById(R.id.image_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mLinearSort = (LinearLayout) findViewById(R.id.linear_sort);
        mLinearSortDefault = (LinearLayout) findViewById(R.id.linear_sort_default);
        mTvDefault = (TextView) findViewById(R.id.tv_default);
        mLinearSortSale = (LinearLayout) findViewById(R.id.linear_sort_sale);
        mTvSale = (TextView) findViewById(R.id.tv_sale);
        mLinearSortPrice = (LinearLayout) findViewById(R.id.linear_sort_price);
        mTvPrice = (TextView) findViewById(R.id.tv_price);
        mSuperRecycle = (SuperRefreshRecyclerView) findViewById(R.id.super_recycle);
        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishSelf();
            }
        });

    }

    /**
     * The listeners check mSearchType when they fire, but the layout is chosen from the type
     * argument, so both must agree.
     */
    private void initSuperRecycle(int type) {
        mOnRefreshListener = new OnRefreshListener() {
            @Override
            public void onRefresh() {
                mCurrentPage = 1;
                if (mSearchType == 0)
                    excuteNet(mCurrentPage);
                else
                    excuteCompany(mCurrentPage);
            }
        };

        mOnLoadMoreListener = new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: after page 1, a load-more sets mCurrentPage to 2 and requests page 2 of
                // the current search and sort.
                mCurrentPage++;
                if (mSearchType == 0)
                    excuteNet(mCurrentPage);
                else
                    excuteCompany(mCurrentPage);
            }
        };

        // Products show in a two-column grid; companies show in a single-column list.
        if (type == 0)
            mSuperRecycle.init(new GridLayoutManager(mContext, 2), mOnRefreshListener, mOnLoadMoreListener);
        else
            mSuperRecycle.init(new LinearLayoutManager(mContext), mOnRefreshListener, mOnLoadMoreListener);
        // Refresh and load-more are both enabled, so either gesture can trigger the listeners
        // above.
        mSuperRecycle.setRefreshEnabled(true);
        mSuperRecycle.setLoadingMoreEnable(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_list;
    }
}
