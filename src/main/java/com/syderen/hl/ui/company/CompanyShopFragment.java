/*
 * Lists one company's products in a two-column grid, ten items per page, filtered by an optional
 * purpose chosen in a popup and an optional name. The refresh, load-more, search and sort paths
 * share mCurrentPage, mPurpose and mSearchName, and each filter change resets the page to 1 before
 * requesting. A page 1 response replaces the list, and later pages append to it.
 */
package com.syderen.hl.ui.company;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;

import com.syderen.hl.R;
import com.syderen.hl.base.XFragment;
import com.syderen.hl.bean.CompanyShopListBean;
import com.syderen.hl.utils.PopUtils;
import com.syderen.hl.views.BottomPopWindow;
import com.wang.swipelayout.OnLoadMoreListener;
import com.wang.swipelayout.OnRefreshListener;
import com.wang.swipelayout.SuperRefreshRecyclerView;
import com.yang.library.netutils.NetDataBack;
import com.yang.library.netutils.third.HttpUtils;

import java.util.ArrayList;

public class CompanyShopFragment extends XFragment {
    private SuperRefreshRecyclerView mSuperRecycle;

    private int mCurrentPage = 1;
    private String mSearchName;//搜索的名字
    private CompanyShopListSuperRecycleAdapter mAdapter;
    private OnLoadMoreListener mOnLoadMoreListener;
    private OnRefreshListener mOnRefreshListener;
    /**
     * Purpose filter. It starts at -1, the id of the 全部 choice in
     * CompanyMainActivity.mProductTypes.
     */
    private int mPurpose = -1;

    /**
     * The customer id travels in the arguments under the key that initDatas reads back.
     */
    public static CompanyShopFragment newInstance(int customerId) {
        CompanyShopFragment fragment = new CompanyShopFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("customerId", customerId);
        fragment.setArguments(bundle);
        return fragment;
    }

    private int mCustomerId;

    @Override
    protected void initDatas() {
        initSuperRecycle();
        mAdapter = new CompanyShopListSuperRecycleAdapter(mContext);
        mSuperRecycle.setAdapter(mAdapter);
        mSuperRecycle.showProgress();

        // Without arguments no request is made, and the progress display remains.
        Bundle bundle = getArguments();
        if (null != bundle) {
            mCustomerId = bundle.getInt("customerId");
            excuteNet(1);
        }
    }

    /**
     * Resets paging so that the next load-more asks for page 2, not the page after the old list.
     */
    public void startSearchName(String name) {
        this.mSearchName = name;
        mCurrentPage = 1;
        excuteNet(1);
    }


    /**
     * The fragment must be hosted by CompanyMainActivity, since the type list is read through a
     * cast of mContext. Any other host throws ClassCastException.
     */
    public void showSortPop() {
        PopUtils.getInstance().setMultiple(false).setTempletBeans(((CompanyMainActivity)mContext).mProductTypes).
                setTitle("商品分类").setOnItemClick(new BottomPopWindow.OnItemClick() {
            @Override
            public void onClick(int id, String name) {
                // The id of the picked entry (-1 全部) is the purpose sent, and the list restarts
                // from page 1.
                mPurpose = id;
                mCurrentPage = 1;
                excuteNet(1);
            }
        }).showBottom(mActivity, mRootView);
    }

    /**
     * Always sends status and handleStatus of 1 and a page size r of 10. The purpose flag is false
     * at -1, and the name flag is false when the name is empty, so picking 出售商品 sends purpose 1.
     * The callback tests the page argument rather than mCurrentPage, so each reply is placed by
     * the page it asked for.
     */
    private void excuteNet(int page) {
        HttpUtils.Load().setUrl("cbIndex/nlg/cbProduct/queryPageForCompanyIndex").setRecycle(mSuperRecycle).isShow(true)
                .setNetData("customerId", mCustomerId).setNetData("p", page).setNetData("r", 10)
                .setNetData("purpose", mPurpose,mPurpose>=0)
                .setNetData("name", mSearchName, !TextUtils.isEmpty(mSearchName))
                .setNetData("status", 1).setNetData("handleStatus", 1)
                .setCallBack(new NetDataBack<ArrayList<CompanyShopListBean>>() {
                    @Override
                    public void success(ArrayList<CompanyShopListBean> data) {
                        // Page 1 replaces the adapter data and ends the pull-to-refresh. Later
                        // pages append and end the load-more.
                        if (page == 1) {
                            mSuperRecycle.setRefreshing(false);
                            mAdapter.setDatas(data, true);

                        } else {

                            mSuperRecycle.setLoadingMore(false);
                            mAdapter.setDatas(data, false);
                        }
                    }
                }).GetNetData(mContext);
    }

    @Override
    protected void initViews() {
        mSuperRecycle = (SuperRefreshRecyclerView) findViewById(R.id.super_recycle);
    }

    private void initSuperRecycle() {
        mOnRefreshListener = new OnRefreshListener() {
            @Override
            public void onRefresh() {
                mCurrentPage = 1;
                excuteNet(mCurrentPage);
            }
        };
        mOnLoadMoreListener = new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // For example, after pages 1 and 2, load-more asks for page 3, and a refresh sets
                // the page back to 1.
                mCurrentPage++;
                excuteNet(mCurrentPage);
            }
        };
        mSuperRecycle.init(new GridLayoutManager(mContext, 2), mOnRefreshListener, mOnLoadMoreListener);
        mSuperRecycle.setRefreshEnabled(true);
        mSuperRecycle.setLoadingMoreEnable(true);
    }

    @Override
    protected void initListeners() {

    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_company_list;
    }
}
