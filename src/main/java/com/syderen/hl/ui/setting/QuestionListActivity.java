/*
 * Shows the user's questions in a SuperRefreshRecyclerView, fetched page by page with r fixed at
 * 10. mCurrentPage tracks the page. Pull-to-refresh and onResume reset it to 1, while load-more
 * increments it before each request. excuteNet asks the server for a page, and its success
 * callback ends the matching spinner. Page 1 replaces the adapter's rows, and any later page is
 * appended to them.
 */
package com.syderen.hl.ui.setting;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syderen.hl.R;
import com.syderen.hl.base.XActivity;
import com.syderen.hl.bean.QuestionListBean;
import com.wang.swipelayout.OnLoadMoreListener;
import com.wang.swipelayout.OnRefreshListener;
import com.wang.swipelayout.SuperRefreshRecyclerView;
import com.yang.library.netutils.NetDataBack;
import com.yang.library.netutils.third.HttpUtils;

import java.util.ArrayList;

public class QuestionListActivity extends XActivity {

    private RelativeLayout mHeadBar;
    private ImageView mImageBack;
    private TextView mTvTitle;
    private TextView mTvRight;
    private SuperRefreshRecyclerView mSuperRecycle;
    private QuestionListSuperRecycleAdapter mAdapter;
    /**
     * One-based page number shared by the refresh, load-more and resume paths.
     */
    private int mCurrentPage = 1;
    private OnRefreshListener mOnRefreshListener;
    private OnLoadMoreListener mOnLoadMoreListener;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_question_list;
    }

    @Override
    protected void initViews() {
        mHeadBar = (RelativeLayout) findViewById(R.id.head_bar);
        mImageBack = (ImageView) findViewById(R.id.image_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mSuperRecycle = (SuperRefreshRecyclerView) findViewById(R.id.super_recycle);
        mTvTitle.setText("我的提问");
        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishSelf();
            }
        });
    }

    @Override
    protected void initListeners() {}

    @Override
    protected void initDatas() {
        // Must run before mSuperRecycle.init, which receives the listener fields as they are at
        // that moment; called earlier, init would get null listeners.
        initSuperRecycle();
        mSuperRecycle.init(
                new LinearLayoutManager(mContext),
                mOnRefreshListener,
                mOnLoadMoreListener);
        mSuperRecycle.setRefreshEnabled(true);
        mSuperRecycle.setLoadingMoreEnable(true);
        mAdapter = new QuestionListSuperRecycleAdapter(mContext);
        mSuperRecycle.setAdapter(mAdapter);
        mSuperRecycle.showProgress();
    }



    @Override
    public void onResume() {
        // Each resume reloads from page 1, which clears the adapter and drops any pages loaded by
        // scrolling.
        mCurrentPage = 1;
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
                // Incremented before the request. For example, from page 1 two load-mores request
                // pages 2 and then 3.
                mCurrentPage++;
                excuteNet(mCurrentPage);
            }

        };
    }

    /**
     * page is final so the callback can see which page this response belongs to.
     */
    private void excuteNet(final int page) {
        HttpUtils.Load()
                .setUrl("cbCustomerConsultative/queryPage")
                .setRecycle(mSuperRecycle)
                .isShow(false)
                .isQueryPage(true)
                .setNetData("p",page)
                .setNetData("r",10)
                .setCallBack(new NetDataBack<ArrayList<QuestionListBean>>() {
                    @Override
                    public void success(ArrayList<QuestionListBean> list) {
                        // Page 1 comes from both refresh and resume. Its result replaces the rows,
                        // so after pages 1 to 3 were shown a refresh leaves only the new first
                        // page.
                        if (page == 1){
                            mSuperRecycle.setRefreshing(false);
                            mAdapter.setDatas(list,true);
                        }else {
                            mSuperRecycle.setLoadingMore(false);
                            mAdapter.setDatas(list,false);
                        }

                    }
                }).GetNetData(mContext);
    }
}
