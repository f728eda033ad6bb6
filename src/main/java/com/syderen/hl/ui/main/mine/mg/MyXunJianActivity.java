/*
 * Shows a pull-to-refresh list of inspection records fetched from cbCustomerInspect/queryPage, ten
 * rows per request. initViews binds the views that the other hooks later use, and initDatas fills
 * the orange header row with white column labels. initListeners wires the back button and a filter
 * dialog whose date range is kept in fields. doFunction builds the list, creates the adapter and
 * asks for page 1. executeNet reads the stored range on every request, so refresh and the filter
 * dialog both send whatever range was last picked, and each successful response replaces the
 * adapter's contents.
 */
package com.syderen.hl.ui.main.mine.mg;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syderen.eastbasemodule.base.ui.CompatibleXActivity;
import com.syderen.eastbasemodule.utils.display.filter.search_filter.SearchFilterDialog;
import com.syderen.eastbasemodule.utils.display.filter.search_filter.listener.SearchFilterDialogSubmitListener;
import com.syderen.eastbasemodule.utils.display.filter.search_filter.listener.SearchFilterSelectDateListener;
import com.syderen.hl.R;
import com.syderen.hl.net.SPConfig;
import com.syderen.hl.ui.main.mine.mg.adapter.XunJianServerAdapter;
import com.syderen.hl.ui.main.mine.mg.bean.XunJianListItemBean;
import com.wang.swipelayout.OnLoadMoreListener;
import com.wang.swipelayout.OnRefreshListener;
import com.wang.swipelayout.SuperRefreshRecyclerView;
import com.yang.library.netutils.NetDataBack;
import com.yang.library.netutils.third.HttpUtils;

import java.util.ArrayList;

public class MyXunJianActivity extends CompatibleXActivity {
    private LinearLayout linearSearch;
    private EditText editSearch;
    private LinearLayout linearSort;
    private SuperRefreshRecyclerView superRecycle;
    private XunJianServerAdapter adapter;
    private ImageView imageBack;
    private TextView tvTitle;
    private TextView tvRight;
    private LinearLayout linearRoot;
    private OnRefreshListener mOnRefreshListener;
    private OnLoadMoreListener mOnLoadMoreListener;
    /**
     * Page counter used by refresh, which resets it to 1, and by load-more, which advances it
     * before requesting.
     */
    private int mCurrentPage=1;
    private TextView projectTv;
    private TextView dateTv;
    private TextView nameTv;

    /**
     * Set to true by the date callback or on submit. executeNet never reads it and decides from
     * the two time strings alone.
     */
    private boolean date_be_select=false;
    /**
     * Bounds of the last picked date range. Both are null until the dialog reports a range, and
     * executeNet sends each one only while it is non-empty.
     */
    private String filter_startTime;
    private String filter_entTime;

    @Override
    protected void initViews() {
        // initDatas, initListeners and doFunction all dereference these views, so this binding has
        // to happen before any of them.
        linearSearch = (LinearLayout) findViewById(R.id.linear_search);
        editSearch = (EditText) findViewById(R.id.edit_search);
        linearSort = (LinearLayout) findViewById(R.id.linear_sort);
        superRecycle = (SuperRefreshRecyclerView) findViewById(R.id.super_recycle);
        imageBack = (ImageView) findViewById(R.id.image_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvRight = (TextView) findViewById(R.id.tv_right);
        linearRoot = (LinearLayout) findViewById(R.id.linear_root);
        projectTv = (TextView) findViewById(R.id.project_tv);
        dateTv = (TextView) findViewById(R.id.date_tv);
        nameTv = (TextView) findViewById(R.id.name_tv);
    }

    @Override
    protected void initDatas() {
        tvTitle.setText("我的日常巡检");
        linearRoot.setBackgroundResource(R.color.colorOrange);
        projectTv.setText("巡检项目");
        projectTv.setTextColor(Color.WHITE);
        nameTv.setText("用户姓名");
        nameTv.setTextColor(Color.WHITE);
        dateTv.setText("操作日期");
        dateTv.setTextColor(Color.WHITE);
    }

    @Override
    protected void initListeners() {
        imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishSelf();
            }
        });

        // A new dialog is built on every tap. The earlier range stays in the fields, so submitting
        // without picking a new range filters by the previous one again.
        linearSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SearchFilterDialog(mContext)
                        .addFilterSelectDate(" 操作日期", new SearchFilterSelectDateListener() {
                            @Override
                            public void callback(String startTime, String endTime) {
                                filter_startTime=startTime;
                                filter_entTime=endTime;
                                date_be_select=true;
                            }
                        })
                        .submitCallback(new SearchFilterDialogSubmitListener() {
                            @Override
                            public void callback() {
                                // Only the flag changes here. Whatever times are already stored
                                // decide how the reload is narrowed.
                                if (!date_be_select){//未选择
                                    date_be_select=true;
                                }
                                // The reload always starts from page 1 so the filtered rows
                                // replace the whole list.
                                executeNet(1);
                            }
                        });
            }
        });

    }


    @Override
    protected void doFunction() {
        // The listeners must exist before init receives them, which is why they are created first.
        initSuperRecycle();
        superRecycle.init(new LinearLayoutManager(mContext), mOnRefreshListener, mOnLoadMoreListener);
        superRecycle.setRefreshEnabled(true);
        // Load-more is disabled, so requests come from the initial call, pull-to-refresh and the
        // filter dialog.
        superRecycle.setLoadingMoreEnable(false);

        adapter = new XunJianServerAdapter(mContext);
        superRecycle.setAdapter(adapter);
        superRecycle.showProgress();

        executeNet(1);
    }

    private void initSuperRecycle() {
        mOnRefreshListener = new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1 before asking, for example after the counter had
                // reached 3.
                mCurrentPage = 1;
                executeNet(mCurrentPage);
            }
        };

        mOnLoadMoreListener = new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The counter moves first, so starting from 1 it becomes 2 and page 2 is
                // requested.
                mCurrentPage ++;
                executeNet(mCurrentPage);
            }
        };
    }

    /**
     * Builds one paged query: p is the page, r fixes ten rows and userType is derived from
     * SPConfig.USER_TYPE. The start and end times are gated by the boolean third argument, so an
     * unpicked range adds no time parameters.
     */
    private void executeNet(int page){
        HttpUtils.Load()
                .setUrl("cbCustomerInspect/queryPage")
                .setRecycle(superRecycle)
                .isShow(false)
                .setNetData("p", page)  //页数
                .setNetData("r",10)  //每页数据条数
                .setNetData("userType", SPConfig.USER_TYPE+1)  //用户类型
                .setNetData("startTime",filter_startTime,!TextUtils.isEmpty(filter_startTime))  //开始时间
                .setNetData("endTime", filter_entTime, !TextUtils.isEmpty(filter_entTime))  //结束时间
                .setCallBack(new NetDataBack<ArrayList<XunJianListItemBean>>() {
                    @Override
                    public void success(ArrayList<XunJianListItemBean> data) {
                        // true is passed whatever the page number is, so every response replaces
                        // the rows shown.
                        adapter.setDatas(data, true);
                    }
                })
                .GetNetData(mContext);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_xun_jian;
    }
}
