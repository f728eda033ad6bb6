/*
 * Shows a paged list of orders in a SuperRefreshRecyclerView and reloads it whenever a filter
 * changes. newInstance stores a type and a status in the arguments. initDatas wires the
 * pull-to-refresh and load-more listeners, then reads those arguments and requests page 1. Every
 * request goes through excuteNet, which builds the query from the fields the search methods set.
 * Its callback either replaces the adapter's rows for page 1 or appends them for later pages, and
 * mCurrentPage carries the page number between the listeners and excuteNet.
 */
package com.syderen.hl.ui.order;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import com.syderen.hl.R;
import com.syderen.hl.base.XFragment;
import com.syderen.hl.bean.OrderListBean;
import com.syderen.hl.net.SPConfig;
import com.wang.swipelayout.OnLoadMoreListener;
import com.wang.swipelayout.OnRefreshListener;
import com.wang.swipelayout.SuperRefreshRecyclerView;
import com.yang.library.netutils.NetDataBack;
import com.yang.library.netutils.third.HttpUtils;

import java.util.ArrayList;

public class OrderTypeListFragment extends XFragment {

    private SuperRefreshRecyclerView mSuperRecycle;

    private OnRefreshListener mOnRefreshListener;

    private OnLoadMoreListener mOnLoadMoreListener;

    private int mCurrentPage = 1;

    private OrderTypeListSuperRecycleAdapter mAdapter;

    /**
     * 1 sends the current user as sellId, 2 sends it as buyerId, and any other value sends
     * neither.
     */
    private int mType;

    private String mSearchName;

    /**
     * -1 means no purpose filter, because excuteNet only sends purpose when it is zero or more;
     * the list stays unfiltered until startSearchType runs.
     */
    private int mPurpose = -1;

    /**
     * Taken from the arguments and sent only when it is zero or more.
     */
    private int mStatus;

    private int mDateType;
    private String mStartTime, mEndTime;

    /**
     * initDatas reads these arguments back and only loads data when they are present.
     */
    public static OrderTypeListFragment newInstance(int type, int status) {
        OrderTypeListFragment fragment = new OrderTypeListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews() {
        mSuperRecycle = (SuperRefreshRecyclerView) findViewById(R.id.super_recycle);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initDatas() {
        initSuperRecycle();
        // initSuperRecycle runs first so that init receives the two listeners rather than null
        // fields.
        mSuperRecycle.init(new LinearLayoutManager(mContext), mOnRefreshListener, mOnLoadMoreListener);
        mSuperRecycle.setRefreshEnabled(true);
        mSuperRecycle.setLoadingMoreEnable(true);
        mAdapter = new OrderTypeListSuperRecycleAdapter(mContext);
        mSuperRecycle.setAdapter(mAdapter);
        mSuperRecycle.showProgress();
        // Without arguments no request is made here, and type and status stay 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mType = bundle.getInt("type");
            mStatus = bundle.getInt("status");
            excuteNet(1);
        }
    }

    public void startSearchName(String name) {
        mSearchName = name;
        excuteNet(1);
    }

    public void startSearchType(int type) {
        mPurpose = type;
        excuteNet(1);
    }

    /**
     * A positive type expects time as start and end joined by a comma, so "A,B" gives mStartTime
     * "A" and mEndTime "B". A string without a comma throws ArrayIndexOutOfBoundsException. With
     * zero or less, any earlier start and end stay in the fields but are not sent.
     */
    public void startSearchTime(int type, String time) {
        mDateType = type;
        if (mDateType > 0) {
            // time is "start,end"
            String[] times = time.split(",");
            mStartTime = times[0];
            mEndTime = times[1];
        }
        excuteNet(1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_information_center;
    }

    private void excuteNet(final int page){
        // 页码跟着所请求的页：搜索或返回时请求第一页，下一次加载更多就接着第二页
        mCurrentPage = page;
        // Asks for ten rows per page. Each three-argument setNetData only adds its parameter when
        // the condition is true, so name is left out for null or empty text.
        HttpUtils.Load()
                .setUrl("cbOrder/queryPage")
                .setRecycle(mSuperRecycle)
                .isShow(false)
                .setNetData("p", page)
                .setNetData("r", 10)
                .setNetData("status", mStatus, mStatus >= 0)
                .setNetData("purpose", mPurpose, mPurpose >= 0)
                .setNetData("name",mSearchName,!TextUtils.isEmpty(mSearchName))
                .setNetData("sellId", SPConfig.USER_CUSTONER, mType == 1)
                .setNetData("buyerId", SPConfig.USER_CUSTONER, mType == 2)
                .setNetData("startTime", mStartTime, mDateType > 0)
                .setNetData("endTime", mEndTime, mDateType > 0)
                .setCallBack(new NetDataBack<ArrayList<OrderListBean>>() {
                    @Override
                    public void success(ArrayList<OrderListBean> orderListBeans) {
                        // Page 1 stops the refresh spinner and replaces all rows; any later page
                        // stops load-more and appends.
                        if (page == 1) {
                            mSuperRecycle.setRefreshing(false);
                            mAdapter.setDatas(orderListBeans, true);
                        } else {
                            mSuperRecycle.setLoadingMore(false);
                            mAdapter.setDatas(orderListBeans, false);
                        }
                    }
                })
                .GetNetData(mContext);
    }

    @Override
    public void onResume() {
        // Reloads page 1 on every resume, such as after coming back from the detail or payment
        // screen the adapter opens.
        excuteNet(1);
        super.onResume();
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
                // No upper limit is checked; the page only grows until a refresh or a filter
                // change resets it through excuteNet(1).
                mCurrentPage++;
                excuteNet(mCurrentPage);
            }
        };
    }
}
