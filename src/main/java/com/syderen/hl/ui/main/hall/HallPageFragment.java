/*
 * Shows the hall home page: a four-entry menu grid above a list of hall items loaded one page at a
 * time from the queryPage service. initDatas first builds the refresh and load-more listeners,
 * then registers them on the swipe layout and requests page 1. Both listeners share mCurrentPage
 * and pass it to excuteNet. excuteNet's callback uses the page it was called with to decide
 * whether to end the refresh or the load-more, and which flag to pass to the adapter. Menu taps
 * open HallCenterActivity with a per-entry extra, or the publish screen if the login and auth
 * checks pass.
 */
package com.syderen.hl.ui.main.hall;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.syderen.hl.R;
import com.syderen.hl.base.XFragment;
import com.syderen.hl.bean.HallListBean;
import com.syderen.hl.net.SPConfig;
import com.syderen.hl.ui.common.MenuRecycleGridAdapter;
import com.syderen.hl.ui.login.LoginActivity;
import com.syderen.hl.ui.publish.PublishSACSelectedActivity;
import com.syderen.hl.views.MyNestedScrollView;
import com.wang.swipelayout.OnLoadMoreListener;
import com.wang.swipelayout.OnRefreshListener;
import com.wang.swipelayout.RefreshHeaderView;
import com.wang.swipelayout.SwipeLoadMoreFooterLayout;
import com.wang.swipelayout.SwipeToLoadLayout;
import com.wang.views.FullyLinearLayoutManager;
import com.yang.library.netutils.NetDataBack;
import com.yang.library.netutils.third.HttpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 大厅页Fragment
 */
public class HallPageFragment extends XFragment {
    private SwipeToLoadLayout mSwipeToLoad;
    private RefreshHeaderView mSwipeRefreshHeader;
    private MyNestedScrollView mSwipeTarget;
    private TextView mTvRecommend;
    private RecyclerView mSuperRecycle;
    private SwipeLoadMoreFooterLayout mSwipeLoadMoreFooter;
    private HallListSuperRecycleAdapter mAdapter;

    private RecyclerView mMenuRecycle;
    private int mType = -1;
    private OnRefreshListener mOnRefreshListener;//刷新
    private OnLoadMoreListener mOnLoadMoreListener;
    private String mSortStatus = "DESC";//排序方式:DESC-降序
    private String mSortName = "create_time";//按创建时间排序
    /**
     * Shared by both listeners: refresh sets it back to 1 and load-more increments it before each
     * request.
     */
    private int mCurrentPage = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hall;
    }

    @Override
    protected void initViews() {
        mSwipeToLoad = (SwipeToLoadLayout) findViewById(R.id.swipe_to_load);
        mSwipeRefreshHeader = (RefreshHeaderView) findViewById(R.id.swipe_refresh_header);
        mSwipeTarget = (MyNestedScrollView) findViewById(R.id.swipe_target);
        mMenuRecycle = (RecyclerView) findViewById(R.id.menu_recycle);
        mTvRecommend = (TextView) findViewById(R.id.tv_recommend);
        mSuperRecycle = (RecyclerView) findViewById(R.id.super_recycle);
        mSwipeLoadMoreFooter = (SwipeLoadMoreFooterLayout) findViewById(R.id.swipe_load_more_footer);
    }

    @Override
    protected void initListeners() {
        // The icon and label lists are parallel by index, and the switch in onClick uses the same
        // index, so reordering one of the three means reordering all of them.
        List<Integer> imgDatas = new ArrayList<>();
        List<String> stringDatas = new ArrayList<>();
        imgDatas.add(R.drawable.main_menu_0);
        imgDatas.add(R.drawable.main_menu_1);
        imgDatas.add(R.drawable.main_menu_2);
        imgDatas.add(R.drawable.main_menu_9);
        stringDatas.add("活畜大厅");
        stringDatas.add("服务大厅");
        stringDatas.add("租牛大厅");
        stringDatas.add("发布供采");
        // Four columns put all four menu entries on a single row.
        mMenuRecycle.setLayoutManager(new GridLayoutManager(mContext,4));
        mMenuRecycle.setAdapter(new MenuRecycleGridAdapter(mContext, imgDatas, stringDatas, new MenuRecycleGridAdapter.OnItemClickListener() {
            @Override
            public void onClick(int pos) {
                switch (pos) {
                    case 0://活畜大厅
                        // All three hall entries open HallCenterActivity with an empty first
                        // extra; only the second extra differs by position ("1", "2" or "0").
                        goActivity(HallCenterActivity.class,"","1");
                        break;
                    case 1://服务大厅
                        goActivity(HallCenterActivity.class,"","2");
                        break;
                    case 2://租牛大厅
                        goActivity(HallCenterActivity.class,"","0");
                        break;
                    case 3://发布供采
                        // Publishing first needs a logged-in user; only USER_IS_AUTH values 1 or 4
                        // open the publish screen with "1", and any other value shows a toast and
                        // stays on this page.
                        if (!SPConfig.IS_LOGIN) {
                            goActivity(LoginActivity.class);
                        }else {
                            if (SPConfig.USER_IS_AUTH == 1 || SPConfig.USER_IS_AUTH == 4) {
                                goActivity(PublishSACSelectedActivity.class,"1");
                            }else {
                                ToastUtil("您还未完善信息或者信息审核未通过");
                            }
                        }
                        break;
                }
            }
        }));
    }

    @Override
    protected void initDatas() {

        // Runs first because it creates the listeners registered on the swipe layout a few lines
        // below; otherwise both would be registered as null.
        initSuperRecycle();
        FullyLinearLayoutManager manager = new FullyLinearLayoutManager(mContext);
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        mSuperRecycle.setLayoutManager(
                manager);
        mSuperRecycle.setHasFixedSize(true);
        mSuperRecycle.setNestedScrollingEnabled(false);
        mAdapter = new HallListSuperRecycleAdapter(mContext);
        mSuperRecycle.setAdapter(mAdapter);
        mSwipeToLoad.setRefreshEnabled(true);
        // Load-more is switched off here, so after the first load only pull-to-refresh sends
        // further requests.
        mSwipeToLoad.setLoadMoreEnabled(false);
        mSwipeToLoad.setOnRefreshListener(mOnRefreshListener);
        mSwipeToLoad.setOnLoadMoreListener(mOnLoadMoreListener);

        //请求数据
        excuteNet(1);
    }
    /**
     * Asks for the given page with r fixed at 10, serviceStatus -1 and status 1. page is final so
     * the callback sees the page this call requested rather than whatever mCurrentPage holds when
     * the reply arrives.
     */
    private void excuteNet(final int page){
          HttpUtils.Load()
                  .setUrl("cbIndex/nlg/cbProductService/queryPage")
                  .isShow(true)
                  .setNetData("p", page)
                  .setNetData("r", 10)
                  .setNetData("serviceStatus",-1)
                  .setNetData("status",1)
                  .setCallBack(new NetDataBack<ArrayList<HallListBean>>() {
                      @Override
                      public void success(ArrayList<HallListBean> datas) {
                          // Page 1 ends the refresh spinner and passes true to setDatas; any other
                          // page ends the load-more footer and passes false, e.g. a reply for page
                          // 2 takes the else branch.
                          if (page == 1){
                              //关闭刷新
                              mSwipeToLoad.setRefreshing(false);
                              mAdapter.setDatas(datas,true);
                          }else {
                              mSwipeToLoad.setLoadingMore(false);
                              mAdapter.setDatas(datas,false);
                          }
                      }
                  }).GetNetData(mContext);
    }

    /**
     * 下拉刷新/加载更多监听
     */
    private void initSuperRecycle() {

        // Refresh resets the counter to 1 before requesting, so a later load-more continues from
        // page 2.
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
                // Increments before requesting, e.g. after page 1 has loaded this asks for page 2.
                mCurrentPage++;
                excuteNet(mCurrentPage);
            }
        };
    }
}
