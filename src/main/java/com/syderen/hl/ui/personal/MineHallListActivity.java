/*
 * Lists the user's own supply and purchase posts page by page with their approval status, using
 * the shared hall list adapter in status mode. Filters come from a side pop window with four
 * callbacks. They store a first-level type, a second-level type, an optional start and end date,
 * and whether custom dates are on. Every callback except the date toggle reloads page 1. Each
 * request sends the current filter fields and leaves out any that are unset. onResume reloads page
 * 1.
 */
package com.syderen.hl.ui.personal;

import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syderen.hl.R;
import com.syderen.hl.base.XActivity;
import com.syderen.hl.bean.HallListBean;
import com.syderen.hl.net.NetConfig;
import com.syderen.hl.ui.main.hall.HallListSuperRecycleAdapter;
import com.syderen.hl.views.HallMineSortPopWindow;
import com.wang.swipelayout.OnLoadMoreListener;
import com.wang.swipelayout.OnRefreshListener;
import com.wang.swipelayout.SuperRefreshRecyclerView;
import com.yang.library.netutils.NetDataBack;
import com.yang.library.netutils.third.HttpUtils;

import java.util.ArrayList;

/**
 * 我的供采：自己发布的供采信息和审批状态；点一项以发布者身份打开详情（撤销发布、重新发布、重新编辑）；右上角筛选
 */
public class MineHallListActivity extends XActivity {
    private ImageView mImageBack;
    private TextView mTvTitle;
    private TextView mTvRight;
    private SuperRefreshRecyclerView mSuperRecycle;
    private HallListSuperRecycleAdapter mAdapter;
    private HallMineSortPopWindow mSortPop;
    private int mCurrentPage = 1;
    /**
     * 0 means no filter, because only values above 0 are sent.
     */
    private int mType1Id;
    private int mType2Id;
    private boolean isTime;//自定义时间
    /**
     * Empty means no date filter, and the time field is then left out of the request.
     */
    private String mStartTime = "";
    private String mEndTime = "";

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
        mTvTitle.setText("我的供采");
        mTvRight.setText("筛选");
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
                mSortPop.showPopupWindowSide(mRootView);
            }
        });
    }

    @Override
    protected void initDatas() {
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
        mAdapter = new HallListSuperRecycleAdapter(mContext);
        // Turns on the approval status shown on each post.
        mAdapter.setShowStatus(true);
        mSuperRecycle.setAdapter(mAdapter);
        mSuperRecycle.showProgress();
        // Built after the adapter, because its callbacks call excuteNet.
        initSortPop();
    }

    /**
     * 筛选：类别、品种（换类别时品种回到全部），勾选自定义时间后确定的起止日期
     */
    private void initSortPop() {
        mSortPop = new HallMineSortPopWindow(mActivity);
        mSortPop.setClick(new HallMineSortPopWindow.Click() {
            @Override
            public void onClick(int id, String name) {
                mType1Id = id;
                // Resetting the second level stops an old sub-type from being combined with the
                // new type.
                mType2Id = 0;
                excuteNet(1);
            }
        });
        mSortPop.setClick2(new HallMineSortPopWindow.Click() {
            @Override
            public void onClick(int id, String name) {
                mType2Id = id;
                excuteNet(1);
            }
        });
        mSortPop.setClick3(new HallMineSortPopWindow.Click() {
            @Override
            public void onClick(int id, String name) {
                // name carries both dates as "start,end". When custom time is off, both are
                // cleared, which also removes the date filter.
                mStartTime = isTime ? name.split(",")[0] : "";
                mEndTime = isTime ? name.split(",")[1] : "";
                excuteNet(1);
            }
        });
        mSortPop.setClick4(new HallMineSortPopWindow.Click() {
            @Override
            public void onClick(int id, String name) {
                // Only stores the toggle. It takes effect at the next date confirm through the
                // third callback.
                isTime = "true".equals(name);
            }
        });
        mSortPop.setDatas("");
    }

    /**
     * 从详情回来时重新加载（状态可能已变）
     */
    @Override
    protected void onResume() {
        super.onResume();
        excuteNet(1);
    }

    private void excuteNet(final int page) {
        // Storing the page here keeps load more counting from a filter reload, so after page 1 is
        // reloaded, load more asks for page 2.
        mCurrentPage = page;
        HttpUtils.Load()
                .setUrl(NetConfig.MINE_HALL_LIST)
                .setRecycle(mSuperRecycle)
                .isShow(false)
                .isQueryPage(true)
                .setNetData("p", page)
                .setNetData("r", 10)
                .setNetData("typeId", mType1Id, mType1Id > 0)
                .setNetData("rootTypeId", mType2Id, mType2Id > 0)
                .setNetData("startTime", mStartTime, !TextUtils.isEmpty(mStartTime))
                .setNetData("endTime", mEndTime, !TextUtils.isEmpty(mEndTime))
                .setCallBack(new NetDataBack<ArrayList<HallListBean>>() {
                    @Override
                    public void success(ArrayList<HallListBean> data) {
                        // Page 1 clears the list, so a filter change replaces the rows rather than
                        // appending them.
                        mAdapter.setDatas(data, page == 1);
                    }
                }).GetNetData(mContext);
    }
}
