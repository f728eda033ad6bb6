/*
 * Shows one paged list of questions, filtered by the status passed to newInstance, which goes to
 * the server as isAnswer. excuteNet requests ten rows per page. Page 1 replaces the adapter
 * contents and ends pull-to-refresh; later pages are appended and end load-more. Refresh, search
 * and onResume all restart at page 1, while load-more advances mCurrentPage.
 */
package com.syderen.hl.ui.setting;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import com.syderen.hl.R;
import com.syderen.hl.base.XFragment;
import com.syderen.hl.bean.AnswerListBean;
import com.wang.swipelayout.OnLoadMoreListener;
import com.wang.swipelayout.OnRefreshListener;
import com.wang.swipelayout.SuperRefreshRecyclerView;
import com.yang.library.netutils.NetDataBack;
import com.yang.library.netutils.third.HttpUtils;

import java.util.ArrayList;

public class AnswerTypeFragment extends XFragment {

    private SuperRefreshRecyclerView mSuperRecycle;
    private AnswerTypeListSuperRecycleAdapter mAdapter;
    private OnRefreshListener mOnRefreshListener;
    private OnLoadMoreListener mOnLoadMoreListener;
    /**
     * Filter value read from the "status" argument; it stays 0 when no arguments were set.
     */
    private int mStatus;
    /**
     * Next page to request for load-more; every path that restarts the list sets it back to 1.
     */
    private int mCurrentPage = 1;
    /**
     * Search text from the host activity; once set, it stays in every later request, including
     * refresh and load-more, since nothing clears it.
     */
    private String mSearchName;

    public static AnswerTypeFragment newInstance(int type) {
        AnswerTypeFragment fragment = new AnswerTypeFragment();
        Bundle bundle = new Bundle();
        // Kept in the arguments rather than a field, so initDatas can read it back after the
        // fragment is recreated.
        bundle.putInt("status", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_information_center;
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initDatas() {
        initSuperRecycle();
        mAdapter = new AnswerTypeListSuperRecycleAdapter(mContext);
        mSuperRecycle.setAdapter(mAdapter);
        mSuperRecycle.showProgress();
        Bundle bundle = getArguments();
        if (bundle != null) {
            mStatus = bundle.getInt("status");
            excuteNet(1);
        }
    }

    @Override
    public void onResume() {
        mCurrentPage = 1;
        // Reloads page 1 on every resume, so returning from another screen shows fresh data.
        excuteNet(1);
        super.onResume();
    }

    public void startSearchName(String name) {
        mSearchName = name;
        mCurrentPage = 1;
        excuteNet(1);
    }

    private void excuteNet(final int page) {
        HttpUtils.Load().setUrl("cbCustomerConsultative/queryPage1").setRecycle(mSuperRecycle).isShow(false)
                .isQueryPage(true).setNetData("p", page).setNetData("r", 10)
                .setNetData("isAnswer", mStatus)
                .setNetData("name", mSearchName, !TextUtils.isEmpty(mSearchName))
                .setCallBack(new NetDataBack<ArrayList<AnswerListBean>>() {

                    @Override
                    public void success(ArrayList<AnswerListBean> list) {
                        // The page argument, not mCurrentPage, decides between replace and append,
                        // so each reply is handled according to the page it asked for.
                        if (page == 1) {
                            mSuperRecycle.setRefreshing(false);
                            mAdapter.setDatas(list, true);
                        } else {
                            mSuperRecycle.setLoadingMore(false);
                            mAdapter.setDatas(list, false);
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
                //加载更多
                mCurrentPage++;
                excuteNet(mCurrentPage);
            }
        };
        mSuperRecycle.init(new LinearLayoutManager(mContext), mOnRefreshListener, mOnLoadMoreListener);
        mSuperRecycle.setRefreshEnabled(true);
        mSuperRecycle.setLoadingMoreEnable(true);
    }
}
