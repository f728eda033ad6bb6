/*
 * Paged list of the user's loans, fetched from cbCustomerLoan/queryPage ten at a time, with a "申请"
 * button that opens LoanApplyActivity. initDatas builds the refreshable list and its adapter.
 * onResume reloads page 1 on every return, so a new application appears after coming back.
 * Pull-to-refresh resets mCurrentPage to 1, and load-more advances it. Each response either
 * replaces the rows or appends them, depending on the page it asked for.
 */
package com.syderen.hl.ui.finance;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syderen.hl.R;
import com.syderen.hl.base.XActivity;
import com.syderen.hl.bean.LoanListBean;
import com.wang.swipelayout.OnLoadMoreListener;
import com.wang.swipelayout.OnRefreshListener;
import com.wang.swipelayout.SuperRefreshRecyclerView;
import com.yang.library.netutils.NetDataBack;
import com.yang.library.netutils.third.HttpUtils;

import java.util.ArrayList;

/**
 * 快贷列表
 */
public class LoanListActivity extends XActivity {

	private ImageView mImageBack;
	private TextView mTvTitle;
	private TextView mTvRight;
	private boolean isApply = true;
	private SuperRefreshRecyclerView mSuperRecycle;
	private LoanSuperRecycleAdapter mAdapter;
	private OnRefreshListener mOnRefreshListener;
	private OnLoadMoreListener mOnLoadMoreListener;
	/**
	 * Page last requested; only page 1 replaces rows, any higher page appends.
	 */
	private int   mCurrentPage = 1;

	@Override
	protected void initListeners() {
		//申请的点击
		mTvRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goActivity(LoanApplyActivity.class);

			}
		});
	}
	@Override
	protected void initDatas() {
		initSuperRecycle();
		mAdapter = new LoanSuperRecycleAdapter(mContext);
		mSuperRecycle.setAdapter(mAdapter);
		// The progress state is shown until the first fetch from onResume arrives.
		mSuperRecycle.showProgress();
	}
	@Override
	protected void onResume() {
		// The page counter is reset as well, so the next load-more after a return asks for page 2,
		// not a page after the stale count.
		mCurrentPage = 1;
		excuteNet(1);
		super.onResume();
	}
	private void excuteNet(final int page) {
		HttpUtils.Load()
				.setUrl( "cbCustomerLoan/queryPage")
				.setRecycle(mSuperRecycle).isShow(false)
				.setNetData("p",page)
				.setNetData("r",10)
				.setCallBack(new NetDataBack<ArrayList<LoanListBean>>() {
					@Override
					public void success(ArrayList<LoanListBean> data) {
						// The page captured by the request decides the branch, not mCurrentPage,
						// which may already have moved on. Page 1 ends the refresh spinner and
						// replaces the rows; a later page ends load-more and appends.
						if(page==1){
							mSuperRecycle.setRefreshing(false);
							mAdapter.setDatas(data, true);
						}else{
							mSuperRecycle.setLoadingMore(false);
							mAdapter.setDatas(data, false);
						}

					}
				})
				.GetNetData(mContext);
	}
	@Override
	protected void initViews() {

		mImageBack = (ImageView) findViewById(R.id.image_back);
		mTvTitle = (TextView) findViewById(R.id.tv_title);
		mTvRight = (TextView) findViewById(R.id.tv_right);
		mSuperRecycle = (SuperRefreshRecyclerView) findViewById(R.id.super_recycle);

		mTvTitle.setText("快贷");
		mTvRight.setText("申请");
		//返回
		mImageBack .setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				finishSelf();
			}
		});

	}
	private void initSuperRecycle() {
		mOnRefreshListener = new OnRefreshListener() {
		    @Override
		    public void onRefresh() {
			    mCurrentPage =1;
			    excuteNet(mCurrentPage);
		    }
	    };
		mOnLoadMoreListener = new OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
              // The counter is advanced before the request, so loading twice from page 1 asks for
              // pages 2 and then 3.
              mCurrentPage++;
	              excuteNet(mCurrentPage);
			}
		};
		mSuperRecycle.init(new LinearLayoutManager(mContext),
				mOnRefreshListener, mOnLoadMoreListener);
		mSuperRecycle.setRefreshEnabled(true);
		mSuperRecycle.setLoadingMoreEnable(true);
	}
	@Override
	protected int getLayoutId() {
		return R.layout.fragment_question_list;
	}
}
