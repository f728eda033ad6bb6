/*
 * Lists one merchant's supply and purchase posts as a paged pull-to-refresh list. The merchant id
 * comes from the fragment arguments. A filter picked in the bottom popup sets mPurpose and
 * mServiceStatus. Refresh, load-more and a new filter all call excuteNet with a page number. Page
 * 1 replaces the adapter's rows and later pages append to them. A filter of -1 is left out of the
 * request, so it lists every post.
 */
package com.syderen.hl.ui.company;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syderen.hl.R;
import com.syderen.hl.base.XFragment;
import com.syderen.hl.bean.HallListBean;
import com.syderen.hl.utils.DateUtils;
import com.syderen.hl.utils.PopUtils;
import com.syderen.hl.views.BottomPopWindow;
import com.wang.swipelayout.OnLoadMoreListener;
import com.wang.swipelayout.OnRefreshListener;
import com.wang.swipelayout.SuperRefreshRecyclerView;
import com.yang.library.netutils.NetDataBack;
import com.yang.library.netutils.third.HttpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商家供采：该商家已发布的供应、采购信息，可按类别筛选（CompanyMainActivity.mPurchaseTypes：
 * 1 活畜供应，2 活畜求购，3 租牛供应，4 租牛求购，5 服务供应，6 服务求购，-1 全部）
 */
public class CompanyHallFragment extends XFragment {
    /** 类别 1..6 对应的用途（1 活畜，0 租牛，2 服务） */
    private static final int[] PURPOSES = {1, 1, 0, 0, 2, 2};
    private SuperRefreshRecyclerView mSuperRecycle;
    private HallAdapter mAdapter;
    /**
     * Read from the arguments in initDatas before the first request.
     */
    private int mCustomerId;
    /**
     * Pages count from 1.
     */
    private int mCurrentPage = 1;
    /**
     * -1 means no purpose filter, and the same holds for mServiceStatus.
     */
    private int mPurpose = -1;
    private int mServiceStatus = -1;

    public static CompanyHallFragment newInstance(int customerId) {
        CompanyHallFragment fragment = new CompanyHallFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("customerId", customerId);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void showSortPop() {
        // The type list is taken from the host, so this fragment must sit inside
        // CompanyMainActivity or the cast fails.
        PopUtils.getInstance().setMultiple(false).setTempletBeans(((CompanyMainActivity) mContext).mPurchaseTypes)
                .setTitle("信息分类").setOnItemClick(new BottomPopWindow.OnItemClick() {
            @Override
            public void onClick(int id, String name) {
                // 奇数为供应，偶数为求购
                mPurpose = id > 0 ? PURPOSES[id - 1] : -1;
                // For id 4 (rent-cattle purchase), purpose is PURPOSES[3] = 0 and status is
                // (4-1)%2 = 1. For id 1, purpose is 1 and status is 0. For id -1, both are -1 and
                // the filter is cleared. The page resets to 1 so the filtered result replaces the
                // list.
                mServiceStatus = id > 0 ? (id - 1) % 2 : -1;
                mCurrentPage = 1;
                excuteNet(1);
            }
        }).showBottom(mActivity, mRootView);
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
        mSuperRecycle.init(new LinearLayoutManager(mContext), new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always reloads from the first page, which makes the adapter replace
                // its rows.
                mCurrentPage = 1;
                excuteNet(mCurrentPage);
            }
        }, new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is raised before the request, so the next load-more asks for the page
                // after it.
                mCurrentPage++;
                excuteNet(mCurrentPage);
            }
        });
        mSuperRecycle.setRefreshEnabled(true);
        mSuperRecycle.setLoadingMoreEnable(true);
        mAdapter = new HallAdapter(mContext);
        mSuperRecycle.setAdapter(mAdapter);
        mSuperRecycle.showProgress();
        // The merchant id is needed by excuteNet, so it is read before the first call.
        mCustomerId = getArguments().getInt("customerId");
        excuteNet(1);
    }

    private void excuteNet(final int page) {
        // Ten rows per page and status fixed at 1. purpose and serviceStatus are sent only when
        // their condition (value at least 0) holds.
        HttpUtils.Load().setUrl("cbIndex/nlg/cbProductService/queryPage").setRecycle(mSuperRecycle).isShow(false)
                .isQueryPage(true)
                .setNetData("customerId", mCustomerId).setNetData("p", page).setNetData("r", 10)
                .setNetData("status", 1)
                .setNetData("purpose", mPurpose, mPurpose >= 0)
                .setNetData("serviceStatus", mServiceStatus, mServiceStatus >= 0)
                .setCallBack(new NetDataBack<ArrayList<HallListBean>>() {
                    @Override
                    public void success(ArrayList<HallListBean> data) {
                        // Only page 1 clears the old rows, while later pages are appended.
                        mAdapter.setDatas(data, page == 1);
                    }
                }).GetNetData(mContext);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_information_center;
    }

    /**
     * 一条信息：名称、类别、商品分类、截止日期
     */
    static class HallAdapter extends RecyclerView.Adapter<HallAdapter.ViewHolder> {
        /**
         * Indexed by the bean's purpose: 0 is rent cattle, 1 is livestock and 2 is service,
         * matching PURPOSES.
         */
        private static final String[] PURPOSE_NAMES = {"租牛", "活畜", "服务"};
        private Context mContext;
        private List<HallListBean> mDatas = new ArrayList<>();

        HallAdapter(Context context) {
            mContext = context;
        }

        /**
         * With isReplace set, the old rows are cleared first. datas must not be null, because
         * addAll throws on null.
         */
        void setDatas(List<HallListBean> datas, boolean isReplace) {
            if (isReplace) {
                mDatas.clear();
            }
            mDatas.addAll(datas);
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(mContext)
                    .inflate(R.layout.super_recycle_horizontal_hall_four_item, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            HallListBean bean = mDatas.get(position);
            holder.mTv1.setText(bean.getName());
            // For example, purpose 1 with serviceStatus 0 shows livestock supply, and any status
            // other than 0 shows a purchase.
            holder.mTv2.setText(PURPOSE_NAMES[bean.getPurpose()] + (bean.getServiceStatus() == 0 ? "供应" : "求购"));
            holder.mTv3.setText((bean.getPurpose() == 2 ? "服务类型:" : "商品分类:") + bean.getTypeName());
            // saleType 1 shows a long-term sale; any other value shows the formatted end date.
            holder.mTv4.setText("截止日期:" + (bean.getSaleType() == 1 ? "长期售卖" : DateUtils.getDateDay(bean.getSaleEndDate())));
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            private TextView mTv1;
            private TextView mTv2;
            private TextView mTv3;
            private TextView mTv4;

            ViewHolder(View view) {
                super(view);
                mTv1 = (TextView) view.findViewById(R.id.tv_1);
                mTv2 = (TextView) view.findViewById(R.id.tv_2);
                mTv3 = (TextView) view.findViewById(R.id.tv_3);
                mTv4 = (TextView) view.findViewById(R.id.tv_4);
            }
        }
    }
}
