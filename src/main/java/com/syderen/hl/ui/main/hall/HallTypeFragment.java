/*
 * Shows one hall list filtered by purpose and service status, which are passed in through the
 * fragment arguments. Callers can narrow the list further with the startSearch methods. Every
 * filter change, refresh and load-more goes through excuteNet. excuteNet records the requested
 * page in mCurrentPage and sends each optional filter only when it is set. The reply callback
 * compares its own page with mCurrentPage to decide whether the rows are still wanted.
 */
package com.syderen.hl.ui.main.hall;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import com.syderen.hl.R;
import com.syderen.hl.base.XFragment;
import com.syderen.hl.bean.HallListBean;
import com.wang.swipelayout.OnLoadMoreListener;
import com.wang.swipelayout.OnRefreshListener;
import com.wang.swipelayout.SuperRefreshRecyclerView;
import com.yang.library.netutils.NetDataBack;
import com.yang.library.netutils.third.HttpUtils;

import java.util.ArrayList;

/**
 * 大厅列表页面
 */
public class HallTypeFragment extends XFragment {


    private SuperRefreshRecyclerView mSuperRecycle;
    private HallListSuperRecycleAdapter mAdapter;
    private OnRefreshListener mOnRefreshListener;//刷新
    private OnLoadMoreListener mOnLoadMoreListener;
    private int mCurrentPage = 1 ;
    /**
     * For the filter fields below, 0 or a null or empty name means the filter is left out of the
     * request.
     */
    private int mPurpose ;
    private int mServiceStatus;
    private String mSearchName;
    private int mType1Id;
    private int mType2Id;
    private int mGrade2Id;
    private int mSaleType;
    /**
     * purpose and status travel in the arguments bundle so that initDatas can read them back under
     * the same keys.
     */
    public static HallTypeFragment newInstance(int purpose , int status){
        HallTypeFragment fragment = new HallTypeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("purpose",purpose);
        bundle.putInt("status",status);
        fragment.setArguments(bundle);
        return fragment ;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_information_center;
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

        mAdapter = new HallListSuperRecycleAdapter(mContext);
        mSuperRecycle.setAdapter(mAdapter);
        // Progress is shown before the arguments are checked; with no arguments initDatas returns
        // at this point and sends no request.
        mSuperRecycle.showProgress();
        Bundle bundle = getArguments();
        if (bundle == null)return;
        mPurpose = bundle.getInt("purpose");
        mServiceStatus = bundle.getInt("status");
        //请求数据
        excuteNet(1);
    }

    /**
     * 外部搜索名称
     */
    public void startSearchName(String name) {
          // Each search setter changes only its own filter and restarts at page 1, keeping the
          // other filters, so they add up: startSearchType1Id(5) followed by startSearchName("a")
          // sends both typeId 5 and name "a".
          mSearchName = name ;
     excuteNet(1);
    }

    /**
     * 外部搜索分类ID(typeId)
     */
    public void startSearchType1Id(int typeId) {
       mType1Id = typeId ;
        excuteNet(1);
    }

    /**
     * 外部搜索分类ID(rootTypeId)
     */
    public void startSearchType2Id(int rootTypeId) {
        mType2Id = rootTypeId ;
        excuteNet(1);
    }

    /**
     * 搜索牛只阶段
     */
    public void startSearchGrade2Id(int grade2Id) {
        mGrade2Id = grade2Id ;
        excuteNet(1);
    }

    /**
     * 按销售方式搜索
     */
    public void startSearchSaleType(int saleType) {
        mSaleType = saleType ;
        excuteNet(1);
    }

    private void excuteNet(final int page){
        //新搜索从第一页开始时同步当前页码
        mCurrentPage = page;
        // In the three-argument setNetData calls, the key is only sent when the third argument is
        // true: name when it is non-empty, and each id or type when it is above 0.
        HttpUtils.Load()
                .setUrl("cbIndex/nlg/cbProductService/queryPage")
                .setRecycle(mSuperRecycle)
                .isShow(false)
                .setNetData("p", page)
                .setNetData("r", 10)
                .setNetData("status", 1)
                .setNetData("serviceStatus", mServiceStatus)
                .setNetData("purpose", mPurpose)
                .setNetData("name", mSearchName,!TextUtils.isEmpty(mSearchName))
                .setNetData("typeId", mType1Id,mType1Id > 0)
                .setNetData("rootTypeId", mType2Id,mType2Id > 0)
                .setNetData("grade2", mGrade2Id,mGrade2Id > 0)
                .setNetData("saleType", mSaleType,mSaleType > 0)
                .setCallBack(new NetDataBack<ArrayList<HallListBean>>() {
                    @Override
                    public void success(ArrayList<HallListBean> datas) {
                        // page is the page this request asked for, not mCurrentPage. A late reply
                        // for a later page therefore only ends load-more and never replaces the
                        // list; one that a new search has overtaken is dropped.
                        if (page == 1){
                            //关闭刷新
                            mSuperRecycle.setRefreshing(false);
                            mAdapter.setDatas(datas,true);
                        }else {
                            mSuperRecycle.setLoadingMore(false);
                            if (page == mCurrentPage) mAdapter.setDatas(datas,false);
                        }
                    }
                }).GetNetData(mContext);
    }

    /**
     * 下拉刷新/加载更多监听
     */
    private void initSuperRecycle() {

        mOnRefreshListener = new OnRefreshListener() {
            @Override
            public void onRefresh() {
                mCurrentPage = 1 ;//置为1
               excuteNet(mCurrentPage);
            }
        };
        mOnLoadMoreListener = new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mCurrentPage++;
                excuteNet(mCurrentPage);
            }
        };
        // The listeners are created just above because init registers them here together with the
        // layout manager.
        mSuperRecycle.init(new LinearLayoutManager(mContext), mOnRefreshListener,mOnLoadMoreListener);
        mSuperRecycle.setRefreshEnabled(true);
        // Unlike the hall home page, load-more is switched on here, so scrolling to the end
        // requests the next page.
        mSuperRecycle.setLoadingMoreEnable(true);
    }
}
