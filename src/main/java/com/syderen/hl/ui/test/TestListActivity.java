/*
 * Shows app versions in a pull-to-refresh list that loads ten records per page. initDatas wires
 * the refresh and load-more listeners, attaches the adapter, shows the progress view and requests
 * page 1. Pulling down resets mCurrentPage to 1 and reloads. Scrolling to the end increments it
 * and fetches the next page. Every response passes through executeNet, which tells the adapter
 * whether the data is the first page.
 */
package com.syderen.hl.ui.test;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syderen.eastbasemodule.base.ui.XListActivity;
import com.syderen.hl.R;
import com.syderen.hl.ui.main.AppVersionBean;
import com.syderen.hl.utils.DateUtils;
import com.wang.swipelayout.OnLoadMoreListener;
import com.wang.swipelayout.OnRefreshListener;
import com.wang.swipelayout.SuperRefreshRecyclerView;
import com.yang.library.netutils.NetDataBack;
import com.yang.library.netutils.third.HttpUtils;

import java.util.ArrayList;

public class TestListActivity extends XListActivity<AppVersionBean, TestListActivity.ViewHolder> implements View.OnClickListener {

    private SuperRefreshRecyclerView mSuperRecycle;
    private OnRefreshListener mOnRefreshListener;/*下拉监听*/
    private OnLoadMoreListener mOnLoadMoreListener;/*分页监听*/
    /**
     * Last page requested, shared by both listeners; it starts at 1 to match the executeNet(1)
     * call made in initDatas.
     */
    private int mCurrentPage = 1;

    @Override
    protected void initDatas() {
        // The recycler gets its LinearLayoutManager and listeners from initSuperRecycle before the
        // adapter is attached to it.
        initSuperRecycle();
        mAdapter = getListAdapter();
        mSuperRecycle.setAdapter(mAdapter);

        mSuperRecycle.showProgress();
        executeNet(1);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initViews() {
        mSuperRecycle = (SuperRefreshRecyclerView) findViewById(R.id.super_recycle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_information_center;
    }

    @Override
    protected void bindViewHolder(ViewHolder holder, AppVersionBean bean, int position) {

        // Concatenating with "" turns any value into text; a null version is shown as "null".
        holder.mTvLeft.setText("" + bean.getAppVersion());
        holder.mTvRight.setText("" + DateUtils.getDateDay(bean.getCreatorTime()));

        // The row position is stored as a tag so the single shared onClick can tell which row was
        // tapped.
        holder.mRelative.setTag(position);
        holder.mRelative.setOnClickListener(this);
    }

    @Override
    protected ViewHolder createViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    protected int getAdapterLayout() {
        return R.layout.super_recycle_infomation_center_item;
    }

    /**
     * Requests page "p" with "r" = 10 rows; for example, the second load-more sets mCurrentPage to
     * 3 and sends p=3, r=10.
     */
    public void executeNet(int page) {
        HttpUtils.Load().setUrl("cbBaseAppVersion/nlg/queryPage")//
                .setNetData("p", page)//
                .setNetData("r", 10)//
                .setRecycle(mSuperRecycle)//
                .setCallBack(new NetDataBack<ArrayList<AppVersionBean>>() {
                    @Override
                    public void success(ArrayList<AppVersionBean> data) {
                        // The flag is true only for page 1, which marks a refresh or first load
                        // apart from a later page.
                        mAdapter.setDatas(data, page == 1);
                    }
                }).GetNetData(mContext);
    }

    private void initSuperRecycle() {
        mOnRefreshListener = new OnRefreshListener() {
            @Override
            public void onRefresh() {
                mCurrentPage = 1;
                executeNet(mCurrentPage);
            }
        };
        mOnLoadMoreListener = new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Incremented before the request, so mCurrentPage always holds the page just asked
                // for.
                mCurrentPage++;
                executeNet(mCurrentPage);
            }
        };
        mSuperRecycle.init(new LinearLayoutManager(mContext), mOnRefreshListener, mOnLoadMoreListener);
        mSuperRecycle.setRefreshEnabled(true);
        mSuperRecycle.setLoadingMoreEnable(true);
    }

    /**
     * Holds the two text views and the clickable container of one list row, looked up once per
     * inflated item layout.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mTvLeft;
        private TextView mTvRight;
        private RelativeLayout mRelative;

        public ViewHolder(View view) {
            super(view);
            mTvLeft = (TextView) view.findViewById(R.id.tv_left);
            mTvRight = (TextView) view.findViewById(R.id.tv_right);
            mRelative = (RelativeLayout) view.findViewById(R.id.relative);
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }



}
