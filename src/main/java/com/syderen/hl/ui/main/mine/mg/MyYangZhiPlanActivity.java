/*
 * Lists rectification records from cbCustomerRectify/queryPage in pages of ten, with
 * pull-to-refresh, load-more, a search box and a filter dialog. The search text, status code and
 * two date ranges are held in fields that executeNet reads on every request, so refresh and
 * load-more keep the filters last applied. Pressing Enter in the search box or submitting the
 * dialog reloads from page 1. The success callback records the page it received and either
 * replaces the list or appends to it. The status field defaults to statusAll, which executeNet
 * treats as no status filter.
 */
package com.syderen.hl.ui.main.mine.mg;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syderen.eastbasemodule.base.ui.CompatibleXActivity;
import com.syderen.eastbasemodule.customViews.DoubleScoreTextView;
import com.syderen.eastbasemodule.utils.display.filter.search_filter.SearchFilterDialog;
import com.syderen.eastbasemodule.utils.display.filter.search_filter.bean.SelectCustomItemBean;
import com.syderen.eastbasemodule.utils.display.filter.search_filter.listener.SearchFilterDialogSubmitListener;
import com.syderen.eastbasemodule.utils.display.filter.search_filter.listener.SearchFilterSelectCustomItemListener;
import com.syderen.eastbasemodule.utils.display.filter.search_filter.listener.SearchFilterSelectDateListener;
import com.syderen.hl.R;
import com.syderen.hl.net.SPConfig;
import com.syderen.hl.ui.main.mine.mg.adapter.YangZhiPlanServerAdapter;
import com.syderen.hl.ui.main.mine.mg.bean.YangZhiPlanListItemBean;
import com.wang.swipelayout.OnLoadMoreListener;
import com.wang.swipelayout.OnRefreshListener;
import com.wang.swipelayout.SuperRefreshRecyclerView;
import com.yang.library.netutils.NetDataBack;
import com.yang.library.netutils.third.HttpUtils;

import java.util.ArrayList;

public class MyYangZhiPlanActivity extends CompatibleXActivity {
    private LinearLayout linearSearch;
    private EditText editSearch;
    private LinearLayout linearSort;
    private SuperRefreshRecyclerView superRecycle;
    private YangZhiPlanServerAdapter adapter;
    private ImageView imageBack;
    private TextView tvTitle;
    private TextView tvRight;
    private LinearLayout linearRoot;
    private OnRefreshListener mOnRefreshListener;
    private OnLoadMoreListener mOnLoadMoreListener;
    /**
     * Page of the latest successful response. Refresh also resets it to 1 before its request goes
     * out.
     */
    private int mCurrentPage=1;
    private TextView name_service;
    private TextView name;
    private TextView status;
    private DoubleScoreTextView doubleCtv;

    /**
     * Code string meaning every status. It is the code of the dialog's first item and also the
     * sentinel that makes executeNet leave the status parameter out.
     */
    private final String statusAll="0,1,2";//状态
    /**
     * Holds either statusAll or a single item code. A null dialog selection maps back to statusAll
     * as well.
     */
    private String filter_status=statusAll;//状态
    /**
     * These three flags are set by the dialog callbacks and on submit. The request itself is built
     * from the filter values, not from the flags.
     */
    private boolean status_be_select=false;

    private boolean date_be_select=false;
    /**
     * First date range from the dialog, sent as startTime and endTime.
     */
    private String filter_startTime;
    private String filter_entTime;

    private boolean date_be_select2=false;
    /**
     * Second date range, sent as startTime1 and endTime1 so the server can tell the two ranges
     * apart.
     */
    private String filter_startTime2;
    private String filter_entTime2;

    /**
     * Trimmed search text. It is null until Enter is first pressed, and an empty value leaves
     * customerNameOrPhone out of the request.
     */
    private String mSearchContent;

    @Override
    protected void initViews() {
        // Every later hook dereferences these views, so this binding must come first.
        linearSearch = (LinearLayout) findViewById(R.id.linear_search);
        editSearch = (EditText) findViewById(R.id.edit_search);
        linearSort = (LinearLayout) findViewById(R.id.linear_sort);
        superRecycle = (SuperRefreshRecyclerView) findViewById(R.id.super_recycle);
        imageBack = (ImageView) findViewById(R.id.image_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvRight = (TextView) findViewById(R.id.tv_right);
        name_service = (TextView) findViewById(R.id.name2);
        name = (TextView) findViewById(R.id.name);
        status = (TextView) findViewById(R.id.status);
        doubleCtv = (DoubleScoreTextView) findViewById(R.id.double_ctv);
        linearRoot = (LinearLayout) findViewById(R.id.linear_root);
    }

    @Override
    protected void initDatas() {
        tvTitle.setText("我的养殖方案建议");
        linearRoot.setBackgroundResource(R.color.colorOrange);
        name.setText("姓 名");
        name.setTextColor(Color.WHITE);
        name_service.setText("服务人员姓名");
        name_service.setTextColor(Color.WHITE);
        status.setText("状 态");
        status.setTextColor(Color.WHITE);
        // Both header halves use white text at size 35. setMinWidth receives date-shaped sample
        // strings for each half at that same size.
        doubleCtv.setText1("  整改日期", 35, Color.WHITE, Typeface.DEFAULT);
        doubleCtv.setText2("整改期限  ", 35, Color.WHITE, Typeface.DEFAULT);
        doubleCtv.setColorLine(Color.WHITE);
        doubleCtv.setMinWidth("0000-00-00", "0000-00-00", 35);
    }

    @Override
    protected void initListeners() {
        imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishSelf();
            }
        });

        editSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down event of Enter is handled, so one press starts one search
                // instead of two.
                if(keyCode== KeyEvent.KEYCODE_ENTER && event.getAction()== KeyEvent.ACTION_DOWN){
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // getCurrentFocus is dereferenced here, so this depends on a focused view
                    // existing, as the search box is while it receives key events.
                    imm.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    mSearchContent = editSearch.getText().toString().trim();
                    // A new search starts from page 1 so its results replace the list. The active
                    // status and date filters still apply.
                    executeNet(1);
                }
                // Returning false leaves the event unconsumed, so the EditText still processes the
                // Enter key itself.
                return false;
            }
        });


        linearSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a fresh dialog on each tap with one status choice and two date pickers.
                // Picks are only written to fields and take effect when submit calls executeNet.
                new SearchFilterDialog(mContext)
                        .addFilterSelectCustomItem("状态",new SearchFilterSelectCustomItemListener() {
                            @Override
                            public void callback(SelectCustomItemBean selectCustomItemBean) {
                                // A null selection is treated like the first item, so both clear
                                // the status filter.
                                if(selectCustomItemBean==null){//此为全部的情况
                                    filter_status=statusAll;
                                }else {
                                    // For a single item the code is 0, 1 or 2, and it is sent as
                                    // the status parameter.
                                    filter_status = selectCustomItemBean.getCode();
                                }
                                status_be_select=true;
                            }
                        },  new SelectCustomItemBean("全 部",statusAll)
                        ,new SelectCustomItemBean("整改中","0")
                        ,new SelectCustomItemBean("整改完成","1")
                        ,new SelectCustomItemBean("整改失败","2"))
                        .addFilterSelectDate("整改日期", new SearchFilterSelectDateListener() {
                            @Override
                            public void callback(String startTime, String endTime) {
                                filter_startTime=startTime;
                                filter_entTime=endTime;
                                date_be_select=true;
                            }
                        })
                        .addFilterSelectDate("整改期限", new SearchFilterSelectDateListener() {
                            // Same pattern as the first range, but written to the second set of
                            // fields.
                            @Override
                            public void callback(String startTime, String endTime) {
                                filter_startTime2=startTime;
                                filter_entTime2=endTime;
                                date_be_select2=true;
                            }
                        })
                        .submitCallback(new SearchFilterDialogSubmitListener() {
                            @Override
                            public void callback() {
                                // Before the first status pick, submit forces the all value. Once
                                // the flag is true this branch never resets filter_status again.
                                if (! status_be_select){//未选择
                                    filter_status=statusAll;
                                    status_be_select=true;
                                }

                                if (!date_be_select){//未选择
                                    date_be_select=true;
                                }

                                if (!date_be_select2){//未选择
                                    date_be_select2=true;
                                }

                                // Submit always restarts at page 1 and combines the status, both
                                // date ranges and any earlier search text.
                                executeNet(1);
                            }
                        });
            }
        });

    }


    @Override
    protected void doFunction() {
        initSuperRecycle();
        superRecycle.init(new LinearLayoutManager(mContext), mOnRefreshListener, mOnLoadMoreListener);
        superRecycle.setRefreshEnabled(true);
        // Load-more is enabled, so scrolling can request pages beyond the first.
        superRecycle.setLoadingMoreEnable(true);

        adapter = new YangZhiPlanServerAdapter(mContext);
        superRecycle.setAdapter(adapter);
        superRecycle.showProgress();

        // The initial request loads page 1 with no filters: empty search, no dates and statusAll.
        executeNet(1);
    }

    private void initSuperRecycle() {
        mOnRefreshListener = new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh resets the counter before asking, so the page 1 response replaces the
                // list.
                mCurrentPage = 1;
                executeNet(mCurrentPage);
            }
        };

        mOnLoadMoreListener = new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The counter moves when the page arrives, so a page that failed is asked again.
                executeNet(mCurrentPage + 1);
            }
        };
    }

    /**
     * page is final so the success callback can read it to choose between replacing and appending,
     * and to record it.
     */
    private void executeNet(final int page){
        // Every request carries the page, ten rows, userType and creatarId. The search text and
        // each date bound are added only when non-empty. status is added only when it differs from
        // statusAll, so picking the item coded 0 sends status=0, while the all item sends no
        // status at all.
        HttpUtils.Load()
                .setUrl("cbCustomerRectify/queryPage")
                .setRecycle(superRecycle)
                .isShow(false)
                .setNetData("p", page)  //页数
                .setNetData("r",10)  //每页数据条数
                .setNetData("userType", SPConfig.USER_TYPE+1)  //用户类型
                .setNetData("customerNameOrPhone",mSearchContent,!TextUtils.isEmpty(mSearchContent))  //姓名或电话
                .setNetData("creatarId", SPConfig.USER_CUSTONER)  //创建人
                .setNetData("startTime",filter_startTime,!TextUtils.isEmpty(filter_startTime))  //开始时间
                .setNetData("endTime", filter_entTime, !TextUtils.isEmpty(filter_entTime))  //结束时间
                .setNetData("startTime1",filter_startTime2,!TextUtils.isEmpty(filter_startTime2))  //开始时间
                .setNetData("endTime1", filter_entTime2, !TextUtils.isEmpty(filter_entTime2))  //结束时间
                .setNetData("status", filter_status, !TextUtils.equals(filter_status,statusAll))  //状态
                .setCallBack(new NetDataBack<ArrayList<YangZhiPlanListItemBean>>() {
                    @Override
                    public void success(ArrayList<YangZhiPlanListItemBean> data) {
                        // Page 1 replaces the list and any later page appends. With 10 rows per
                        // page, page 3 adds rows 21 to 30. The page that arrived becomes the page
                        // count, so page 1 (a search, filter or refresh) starts it again.
                        mCurrentPage = page;
                        adapter.setDatas(data, page==1);
                    }
                })
                .GetNetData(mContext);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yang_zhi_plan;
    }
}
