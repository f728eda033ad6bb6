/*
 * Shows the user's collected companies as a paged list, ten rows per request, with
 * pull-to-refresh, load-more, an optional name filter and removal from the collection. Every fetch
 * goes through excuteNet: page 1 replaces the rows, later pages append, and each successful
 * removal reloads page 1. The hosting activity calls startSearchName and setCheckBoxVisiable. Both
 * rely on the adapter and views that initViews and initDatas set up, so those must have run first.
 */
package com.syderen.hl.ui.personal;

import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.syderen.hl.R;
import com.syderen.hl.base.XFragment;
import com.syderen.hl.bean.CollectionCompanyListBean;
import com.wang.swipelayout.OnLoadMoreListener;
import com.wang.swipelayout.OnRefreshListener;
import com.wang.swipelayout.SuperRefreshRecyclerView;
import com.yang.library.netutils.NetDataBack;
import com.yang.library.netutils.third.HttpUtils;
import com.yang.library.utils.StringUtils;

import java.util.ArrayList;

public class CollectionCompanyFragment extends XFragment {
    private SuperRefreshRecyclerView mSuperRecycle;
    private OnRefreshListener mOnRefreshListener;
    private OnLoadMoreListener mOnLoadMoreListener;
    /**
     * Pages are 1-based: the last page that arrived. Page 1 arriving (refresh, search, removal)
     * resets this to 1, and load-more asks for the page after it.
     */
    private int mCurrentPage = 1;
    private CollectionCompanyListSuperRecycleAdapter mAdapter;
    private LinearLayout mLinearBottom;
    private CheckBox mCheckboxAll;
    private Button mBtSubmit; //取消收藏
    private Button mBtDelete;
    /**
     * Once set, this filter rides along on every later fetch, refresh and load-more included.
     */
    private String mSearchName; //搜索名称


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_collection_list;
    }

    @Override
    protected void initListeners() {
        // Marks every loaded row in the adapter; the flags sit on the row beans, so they last
        // until those rows are replaced.
        mCheckboxAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mAdapter.setAllCheck(isChecked);
            }
        });
        mBtSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取消收藏
                String ids = mAdapter.getCheckIds();
                // getCheckIds joins the checked ids with commas and yields an empty string when
                // none are checked.
                if (StringUtils.isEmpty(ids)) {
                    ToastUtil("请至少选择一个商品");
                } else {
                    excuteCanclCompany(ids);
                }
            }
        });
    }

    /**
     * Shows or hides the checkbox column together with the bottom bar that holds the select-all
     * box and the removal button.
     */
    public void setCheckBoxVisiable(boolean checkBoxVisiable) {
        mAdapter.setShowCheck(checkBoxVisiable);
        if (checkBoxVisiable) {
            mLinearBottom.setVisibility(View.VISIBLE);
        } else {
            mLinearBottom.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initDatas() {
        initSuperRecycle();
        mAdapter = new CollectionCompanyListSuperRecycleAdapter(mContext);
        mSuperRecycle.setAdapter(mAdapter);
        mSuperRecycle.showProgress();

        // The first fetch asks for page 1 with no filter yet.
        excuteNet(1);

        // Removing one row sends just that row's id through the same request as the bulk removal.
        mAdapter.setOnTextClick(new CollectionCompanyListSuperRecycleAdapter.OnTextClick() {
            @Override
            public void click(int id) {
                //取消收藏
                excuteCanclCompany(id + "");
            }
        });

    }

    /*startSearch*/
    public void startSearchName(String name) {
        mSearchName = name;
        // Page 1 replaces whatever rows were shown, so filtered results never mix with the earlier
        // list.
        excuteNet(1);
    }

    private void excuteNet(final int page) {
        // "p" is the page and "r" the page size of 10. The name goes only when non-empty, so with
        // no filter no name is sent at all.
        HttpUtils.Load()
                .setUrl("cbCollectionCustomer/queryCollection")
                .setRecycle(mSuperRecycle)
                .isShow(false)
                .isQueryPage(true)
                .setNetData("p", page)
                .setNetData("r", 10)
                .setNetData("name", mSearchName, !TextUtils.isEmpty(mSearchName))
                .setCallBack(new NetDataBack<ArrayList<CollectionCompanyListBean>>() {
                    @Override
                    public void success(ArrayList<CollectionCompanyListBean> datas) {
                        // Page 1 restarts the page count, replaces the list and ends the refresh
                        // spinner. A later page becomes the page count, appends and ends the
                        // load-more spinner.
                        if (page == 1) {
                            mCurrentPage = 1;
                            mSuperRecycle.setRefreshing(false);
                            mAdapter.setDatas(datas, true);
                        } else {
                            mCurrentPage = page;
                            mSuperRecycle.setLoadingMore(false);
                            mAdapter.setDatas(datas, false);
                        }
                    }
                })
                .GetNetData(mContext);
    }


    //取消收藏公司
    private void excuteCanclCompany(String id) {
        HttpUtils.Load()
                .setUrl("cbCollectionCustomer/NoCollection/" + id)
                .setCallBack(new NetDataBack<String>() {
                    @Override
                    public void success(String data) {
                        excuteNet(1);
                    }
                })
                .GetNetData(mContext);
    }

    @Override
    protected void initViews() {
        mSuperRecycle = (SuperRefreshRecyclerView) findViewById(R.id.super_recycle);
        mLinearBottom = (LinearLayout) findViewById(R.id.linear_bottom);
        mCheckboxAll = (CheckBox) findViewById(R.id.checkbox_all);
        mBtSubmit = (Button) findViewById(R.id.bt_submit);
        mBtDelete = (Button) findViewById(R.id.bt_delete);
        // INVISIBLE rather than GONE keeps the button's space in the bottom bar.
        mBtDelete.setVisibility(View.INVISIBLE);
    }

    private void initSuperRecycle() {

        mOnRefreshListener = new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh always asks for page 1 and, through excuteNet, replaces the list.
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

        // Rows are laid out by a LinearLayoutManager in one vertical column.
        mSuperRecycle.init(new LinearLayoutManager(mContext), mOnRefreshListener,
                mOnLoadMoreListener);
        mSuperRecycle.setRefreshEnabled(true);
        mSuperRecycle.setLoadingMoreEnable(true);

    }


}
