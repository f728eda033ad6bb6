/*
 * Shows one category's news as a paged list of 10 items per request, with pull-to-refresh and
 * load-more. newInstance stores the category id in the arguments. initDatas reads it back and
 * loads page 1, and the refresh and load-more listeners request later pages. Every request goes
 * through excuteNet, which replaces or appends the adapter's rows depending on whether the page is
 * the first.
 */
package com.syderen.hl.ui.information;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.syderen.hl.R;
import com.syderen.hl.base.XFragment;
import com.syderen.hl.bean.InformationBean;
import com.wang.swipelayout.OnLoadMoreListener;
import com.wang.swipelayout.OnRefreshListener;
import com.wang.swipelayout.SuperRefreshRecyclerView;
import com.yang.library.netutils.NetDataBack;
import com.yang.library.netutils.third.HttpUtils;

import java.util.ArrayList;

public class InformationFragment extends XFragment {
    private InformationCenterSuperRecycleAdapter mAdapter;
    private OnRefreshListener mOnRefreshListener;
    private OnLoadMoreListener mOnLoadMoreListener;
    private SuperRefreshRecyclerView mSuperRecycle;
    /**
     * Pages are 1-based: the last page that arrived. Refresh resets this to 1, and load-more asks
     * for the page after it.
     */
    private int mCurrentPage = 1;
    /**
     * Category id read from the arguments and sent as "typeId" with every page request.
     */
    private int mTypeId;

    /**
     * The id is kept in the arguments bundle rather than a field, so it is still there when the
     * framework recreates the fragment.
     */
    public static InformationFragment newInstance(int id) {
        InformationFragment informationFragment = new InformationFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        informationFragment.setArguments(bundle);
        return informationFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_information_center;
    }

    @Override
    protected void initViews() {
        mSuperRecycle = findViewById(R.id.super_recycle);
    }

    /**
     * Builds the refresh and load-more listeners and hands them to the list, with both gestures
     * enabled.
     */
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
                // The counter moves when the page arrives, so a page that failed is asked again.
                excuteNet(mCurrentPage + 1);
            }
        };
        mSuperRecycle.init(new LinearLayoutManager(mContext), mOnRefreshListener, mOnLoadMoreListener);
        mSuperRecycle.setRefreshEnabled(true);
        mSuperRecycle.setLoadingMoreEnable(true);
    }

    @Override
    protected void initDatas() {
        // The listeners and the adapter are in place before the first request, so its callback can
        // reach mAdapter and the list.
        initSuperRecycle();
        mAdapter = new InformationCenterSuperRecycleAdapter(mContext);
        mSuperRecycle.setAdapter(mAdapter);
        mSuperRecycle.showProgress();
        Bundle bundle = getArguments();
        // Without arguments no request is sent and mTypeId stays 0.
        if (bundle != null) {
            mTypeId = bundle.getInt("id");
            excuteNet(1);
        }

    }

    /**
     * Example: with mCurrentPage at 1, load-more requests page 2. When it arrives, mCurrentPage
     * becomes 2 and the next load-more requests 3. A refresh sets it back to 1 and requests page 1
     * again.
     */
    private void excuteNet(final int page) {
        HttpUtils.Load()
                .setUrl("cbIndex/nlg/cbConsultation/query")
                .setRecycle(mSuperRecycle)
                .isShow(false)
                .isQueryPage(true)
                .setNetData("p", page)
                .setNetData("r", 10)
                .setNetData("typeId", mTypeId)
                .setCallBack(new NetDataBack<ArrayList<InformationBean>>() {

                    @Override
                    public void success(ArrayList<InformationBean> informationBeans) {
                        // Page 1 comes from both the first load and refresh. It ends the refresh
                        // state and replaces the list. mCurrentPage is already 1 for both, so it
                        // is not touched here.
                        if (page == 1) {
                            mSuperRecycle.setRefreshing(false);
                            mAdapter.setDatas(informationBeans, true);
                        } else {
                            // Only later pages move the counter, and only when their data has
                            // arrived.
                            mCurrentPage = page;
                            mSuperRecycle.setLoadingMore(false);
                            mAdapter.setDatas(informationBeans, false);
                        }
                    }
                })
                .GetNetData(mContext);
    }

    @Override
    protected void initListeners() {

    }
}
