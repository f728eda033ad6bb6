/*
 * Lists products for one tag in pages of ten, with pull to refresh and load more. In tab mode the
 * RadioGroup switches the tag; in single mode, entered through newInstance, the tag is fixed and
 * the header and tabs are hidden. All requests go through excuteNet, which reads the shared fields
 * mTagCode and the four filters, so every change to them is followed by reload. The sort popup is
 * built lazily per tag and writes filters through its callbacks. initListeners must run before
 * initDatas, which hands the refresh and load-more listeners to the list.
 */
package com.syderen.hl.ui.main.shop;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.syderen.hl.R;
import com.syderen.hl.base.XFragment;
import com.syderen.hl.bean.CompanyShopListBean;
import com.syderen.hl.ui.company.CompanyShopListSuperRecycleAdapter;
import com.syderen.hl.views.ShopSortPopWindow;
import com.wang.swipelayout.OnLoadMoreListener;
import com.wang.swipelayout.OnRefreshListener;
import com.wang.swipelayout.SuperRefreshRecyclerView;
import com.yang.library.netutils.NetDataBack;
import com.yang.library.netutils.third.HttpUtils;

import java.util.ArrayList;

/**
 * 商城：按商品标签（1 肉品 2 农资 3 活畜 4 服务）分页列出在售商品，可按类别、品种、所在地区、产地筛选。
 * 商城页签可切换标签；newInstance(tagCode) 只列一种标签（ShopMallActivity）
 */
public class ShopPageFragment extends XFragment {
    private RelativeLayout mRelativeHead;
    private RadioGroup mRgTag;
    private LinearLayout mLinearSort;
    private SuperRefreshRecyclerView mSuperRecycle;
    private CompanyShopListSuperRecycleAdapter mAdapter;
    private ShopSortPopWindow mSortPopWindow;
    private OnRefreshListener mOnRefreshListener;
    private OnLoadMoreListener mOnLoadMoreListener;

    /**
     * Default tag when no arguments are given, so tab mode starts on "3".
     */
    private String mTagCode = "3";
    //筛选（与大厅一致：typeId 为一级类别，rootTypeId 为二级品种），-1 为全部
    private int mType1Id = -1;
    private int mType2Id = -1;
    private int mGrade2 = -1;
    private int mSourceGrade2 = -1;
    /**
     * Last requested page; page 1 means the list is replaced on success.
     */
    private int mCurrentPage = 1;

    /**
     * Arguments are set only here, so getArguments() is non-null only for fragments built this
     * way, and that is what switches on single mode.
     */
    public static ShopPageFragment newInstance(String tagCode) {
        ShopPageFragment fragment = new ShopPageFragment();
        Bundle args = new Bundle();
        args.putString("tagCode", tagCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop;
    }

    @Override
    protected void initViews() {
        mRelativeHead = findViewById(R.id.relative_head);
        mRgTag = findViewById(R.id.rg_tag);
        mLinearSort = findViewById(R.id.linear_sort);
        mSuperRecycle = findViewById(R.id.super_recycle);
    }

    @Override
    protected void initListeners() {
        mRgTag.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.rb_tag_1:
                        changeTag("1");
                        break;
                    case R.id.rb_tag_2:
                        changeTag("2");
                        break;
                    case R.id.rb_tag_3:
                        changeTag("3");
                        break;
                    case R.id.rb_tag_4:
                        changeTag("4");
                        break;
                }
            }
        });
        mLinearSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSort();
            }
        });
        mOnRefreshListener = new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1; unlike reload, it does not call showProgress.
                mCurrentPage = 1;
                excuteNet(mCurrentPage);
            }
        };
        mOnLoadMoreListener = new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The counter is moved before the request. After page 1 has loaded, one load-more
                // requests page 2, and its result is appended.
                mCurrentPage++;
                excuteNet(mCurrentPage);
            }
        };
    }

    @Override
    protected void initDatas() {
        // Example: ShopMallActivity with tag "2" supplies arguments, so the list stays on tag "2"
        // and the tab bar is gone.
        if (getArguments() != null) {
            //单一商城：标题在宿主页面，不切换标签
            mTagCode = getArguments().getString("tagCode");
            mRelativeHead.setVisibility(View.GONE);
            mRgTag.setVisibility(View.GONE);
        }
        // Uses the listeners built in initListeners, which is why that step must come first.
        mSuperRecycle.init(new LinearLayoutManager(mContext), mOnRefreshListener, mOnLoadMoreListener);
        mSuperRecycle.setRefreshEnabled(true);
        mSuperRecycle.setLoadingMoreEnable(true);
        mAdapter = new CompanyShopListSuperRecycleAdapter(mContext);
        mSuperRecycle.setAdapter(mAdapter);
        mSuperRecycle.showProgress();
        // First load; mCurrentPage is already 1 from its initializer.
        excuteNet(1);
    }

    //换标签：筛选清空，筛选面板按新标签重建
    private void changeTag(String tagCode) {
        mTagCode = tagCode;
        mType1Id = -1;
        mType2Id = -1;
        mGrade2 = -1;
        mSourceGrade2 = -1;
        // Dropping the popup makes showSort build a new one with the new tag's data the next time
        // it opens.
        mSortPopWindow = null;
        reload();
    }

    private void reload() {
        mCurrentPage = 1;
        mSuperRecycle.showProgress();
        excuteNet(mCurrentPage);
    }

    private void showSort() {
        // Built once and reused while the tag stays the same.
        if (mSortPopWindow == null) {
            mSortPopWindow = new ShopSortPopWindow(mActivity);
            mSortPopWindow.setDatas(mTagCode);
            mSortPopWindow.setClick(new ShopSortPopWindow.Click() {
                @Override
                public void onClick(int id, String name) {
                    //换类别后品种回到全部
                    mType1Id = id;
                    mType2Id = -1;
                    reload();
                }
            });
            mSortPopWindow.setClick2(new ShopSortPopWindow.Click() {
                @Override
                public void onClick(int id, String name) {
                    mType2Id = id;
                    reload();
                }
            });
            mSortPopWindow.setClick3(new ShopSortPopWindow.Click() {
                @Override
                public void onClick(int id, String name) {
                    // The grade and source-grade filters are independent; choosing one leaves the
                    // others as they were.
                    mGrade2 = id;
                    reload();
                }
            });
            mSortPopWindow.setClick4(new ShopSortPopWindow.Click() {
                @Override
                public void onClick(int id, String name) {
                    mSourceGrade2 = id;
                    reload();
                }
            });
        }
        mSortPopWindow.showPopupWindowSide(mRootView);
    }

    private void excuteNet(final int page) {
        // Fixed params: p is the page, r is 10 rows, and status and handleStatus are 1. Each
        // filter is sent only when above 0, so -1 (all) and 0 are left out. For example, mType1Id
        // 5 with mType2Id -1 sends typeId=5 and no rootTypeId.
        HttpUtils.Load()
                .setUrl("cbIndex/nlg/cbProduct/queryPageForApp")
                .setRecycle(mSuperRecycle)
                .isShow(false)
                .isQueryPage(true)
                .setNetData("p", page)
                .setNetData("r", 10)
                .setNetData("status", 1)
                .setNetData("handleStatus", 1)
                .setNetData("tagCode", mTagCode)
                .setNetData("typeId", mType1Id, mType1Id > 0)
                .setNetData("rootTypeId", mType2Id, mType2Id > 0)
                .setNetData("grade2", mGrade2, mGrade2 > 0)
                .setNetData("sourceGrade2", mSourceGrade2, mSourceGrade2 > 0)
                .setCallBack(new NetDataBack<ArrayList<CompanyShopListBean>>() {
                    @Override
                    public void success(ArrayList<CompanyShopListBean> list) {
                        // page == 1 replaces the rows and any other page appends. The page used is
                        // the captured argument, not mCurrentPage at response time.
                        mAdapter.setDatas(list, page == 1);
                    }
                }).GetNetData(mContext);
    }
}
