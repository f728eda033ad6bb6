/*
 * Shows a paged list of livestock records of one kind, picked by the shared static
 * SPConfig.MENU_TYPE (3 to 7). That value chooses the endpoint and title in getPointUrl and the
 * bean type used to parse each reply. initDatas sets up the pull-to-refresh list and its adapter,
 * reads an optional ear tag from the launching intent and loads page 1. The filter popup, the
 * search key, refresh and load-more all lead into excuteNet with a page number. Filter choices
 * stay in fields and are resent with every request, so each request applies all filters chosen so
 * far. Replies become RecordList rows of labelled text that replace the adapter's rows on page 1
 * and are appended on later pages.
 */
package com.syderen.hl.ui.pasture;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syderen.hl.R;
import com.syderen.hl.base.PopTempletBean;
import com.syderen.hl.base.XActivity;
import com.syderen.hl.bean.BreedRecordListBean;
import com.syderen.hl.bean.DiseaseRecordListBean;
import com.syderen.hl.bean.FattenRecordListBean;
import com.syderen.hl.bean.InspectionRecordListBean;
import com.syderen.hl.bean.QuarantineRecordListBean;
import com.syderen.hl.bean.RecordList;
import com.syderen.hl.net.SPConfig;
import com.syderen.hl.utils.DateUtils;
import com.syderen.hl.utils.PopUtils;
import com.syderen.hl.views.RecordSortPopWindow;
import com.google.gson.Gson;
import com.wang.swipelayout.OnLoadMoreListener;
import com.wang.swipelayout.OnRefreshListener;
import com.wang.swipelayout.SuperRefreshRecyclerView;
import com.yang.library.netutils.third.EResponsePage;
import com.yang.library.netutils.third.HttpUtils;
import com.yang.library.netutils.third.NetCallBack;
import com.yang.library.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class RecordListActivity extends XActivity {

    private RecordListSuperRecycleAdapter mAdapter;

    private SuperRefreshRecyclerView mSuperRecycle;
    private EditText mEditSearch;//搜索

    private LinearLayout mLinearSortDefault, mLinearSortSale, mLinearSortPrice, mLinearSearch, mLinearSort;//排序
    private TextView mTvDefault, mTvSale, mTvPrice;
    private ImageView mImageBack;
    private RelativeLayout mHeadBar;
    private TextView mTvTitle, mTvRight;
    private String mSearchName;
    private String mEartag;
    /**
     * Ids use -1 for "not set", and excuteNet pairs typeId, rootTypeId and status with a flag that
     * is true only above -1. None of these three ids is assigned anywhere else in this class, so
     * they stay at -1.
     */
    private int mType1Id=-1, mType2Id=-1, mSearchType, mStatusId=-1;
    private List<PopTempletBean> mSortStatus=new ArrayList<>();
    /**
     * The page last requested. excuteNet stores its argument here, and the empty view's retry asks
     * for this page again.
     */
    private int mCurrentPage=1;

    private OnRefreshListener mOnRefreshListener;
    private OnLoadMoreListener mOnLoadMoreListener;
    /**
     * Positive when a time range is chosen; zero, the default, keeps startTime and endTime out of
     * the request.
     */
    private int mDateType;
    private String mEndTime, mStartTime;
    /**
     * Status and content picked in the popup; null or empty means the matching parameter is
     * flagged off.
     */
    private String mInspectionStatus;
    private String mInspectionContent;
    /**
     * Bounds sent as weightS and weightM, always set together by startSearchRange; both stay null,
     * and flagged off, until a range is first picked.
     */
    private String mStartRange;
    private String mEndRange;

    @Override
    protected void initListeners() {
        mLinearSortDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        mLinearSortSale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // Enter in the search box hides the keyboard, keeps the trimmed text in mSearchName and
        // reloads page 1.
        mEditSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                if (i == KeyEvent.KEYCODE_ENTER) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    mSearchName = mEditSearch.getText().toString().trim();
                    excuteNet(1);
                }
                // Returning false leaves the key event unconsumed, so the EditText still gets its
                // own Enter handling.
                return false;
            }
        });

        mTvRight.setText("筛选");
        // The header's right button opens the filter popup for the current MENU_TYPE. Its four
        // callbacks set, in order, the status, the content, the time range and the weight range,
        // and each one ends in a page-1 reload.
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopUtils.getInstance().setTitle("")
                        .showRecordSort(mActivity, mRootView, new RecordSortPopWindow.Click() {
                                    @Override
                                    public void onClick(int id, String name) {
                                        // The chosen name itself is sent as status; the id is not
                                        // used.
                                        mInspectionStatus = name;
                                        excuteNet(1);
                                    }
                                },
                                new RecordSortPopWindow.Click() {
                                    @Override
                                    public void onClick(int id, String name) {
                                        mInspectionContent = name;
                                        excuteNet(1);
                                    }
                                },
                                new RecordSortPopWindow.Click() {
                                    @Override
                                    public void onClick(int id, String name) {
                                        startSearchTime(id, name);
                                    }
                                },
                                new RecordSortPopWindow.Click() {
                                    @Override
                                    public void onClick(int id, String name) {
                                        startSearchRange(id, name);
                                    }
                                },
                                SPConfig.MENU_TYPE
                        );
            }
        });
    }

    /**
     * Handles the popup's time choice. When id is positive, name must hold two comma-separated
     * parts, start then end: "a,b" gives mStartTime a and mEndTime b. With id zero or below, the
     * old times stay in the fields, but mDateType now flags both off.
     */
    public void startSearchTime(int id, String name) {
        mDateType = id;
        if (mDateType > 0) {
            String[] splitTime = name.split(",");
            mStartTime = splitTime[0];
            mEndTime = splitTime[1];
        }
        excuteNet(1);
    }

    /**
     * Precondition: name must contain a comma, or range[1] does not exist.
     */
    public void startSearchRange(int id, String name) {
        // keep trailing empty parts so an empty upper bound falls back to the default
        String[] range = name.split(",", -1);
        // Example: "50," splits to ["50", ""] and gives bounds 50 and 100000; ",200" gives 0 and
        // 200.
        if (TextUtils.isEmpty(range[0])) {
            mStartRange = "0";
        } else {
            mStartRange = range[0];
        }
        if (TextUtils.isEmpty(range[1])) {
            mEndRange = "100000";
        } else {
            mEndRange = range[1];
        }
        excuteNet(1);
    }


    @Override
    protected void initDatas() {
        // initSuperRecycle registers the refresh and load-more listeners before the adapter is set
        // and the progress view is shown. This method dereferences views bound in initViews, so it
        // must run after it.
        initSuperRecycle();
        mAdapter = new RecordListSuperRecycleAdapter(mContext);
        mSuperRecycle.setAdapter(mAdapter);
        mSuperRecycle.showProgress();
        // Read before the first request, so page 1 is already limited to this ear tag when the
        // intent carries one. A missing extra leaves null and the earTag flag off.
        mEartag = getIntent().getStringExtra("earTag");

        excuteNet(1);

        mSortStatus.add(new PopTempletBean(0,"养殖中",false));
        mSortStatus.add(new PopTempletBean(1,"已出租",false));
        mSortStatus.add(new PopTempletBean(2,"已出售",false));
        mSortStatus.add(new PopTempletBean(3,"已死亡",false));

        // The search row is hidden, so filtering on this screen goes through the header popup.
        mLinearSearch.setVisibility(View.GONE);
    }
    //联网
    public void excuteNet(final int page) {
        // A search or filter reloads page 1, so the next load-more asks for page 2 again.
        mCurrentPage = page;
        // Every optional parameter is paired with a flag that is true only when it is set: a
        // customer id above -1, a non-empty ear tag, ids above -1, a positive mDateType, and
        // non-empty content, status or range strings. Page size r is fixed at 10. getPointUrl is
        // called on each request, which also resets the title.
        HttpUtils.Load().setUrl(getPointUrl())
                .setRecycle(mSuperRecycle).isShow(false)
                .setNetData("p", page)
                .setNetData("r", 10).setNetData("customerId", SPConfig.SELECTED_USER_ID, SPConfig.SELECTED_USER_ID > -1)
                .setNetData("earTag", mEartag, !TextUtils.isEmpty(mEartag))
                .setNetData("typeId", mType1Id, mType1Id > -1)
                .setNetData("rootTypeId", mType2Id, mType2Id > -1)
                .setNetData("status", mStatusId, mStatusId > -1)
                .setNetData("startTime", mStartTime, mDateType > 0)
                .setNetData("endTime", mEndTime, mDateType > 0)
                .setNetData("content", mInspectionContent, !TextUtils.isEmpty(mInspectionContent))
                .setNetData("status", mInspectionStatus, !TextUtils.isEmpty(mInspectionStatus))
                .setNetData("weightS",mStartRange,!TextUtils.isEmpty(mStartRange))
                .setNetData("weightM",mEndRange,!TextUtils.isEmpty(mEndRange))
                .setCallBack(new NetCallBack() {
                    @Override
                    public void onSuccess(String s) {
                        // The list leaves its progress state first. When data is present and
                        // reports a total of zero, it then switches to the empty view. That check
                        // runs before the code check, so a zero total shows the empty view
                        // whatever the code.
                        mSuperRecycle.showData();
                        EResponsePage ePage = new Gson().fromJson(s, EResponsePage.class);
                        if (ePage.getData() != null && ePage.getData().getRs().getTotal() == 0) {
                            mSuperRecycle.showEmpty(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Retries the page that was last requested, not always page 1.
                                    excuteNet(mCurrentPage);
                                }
                            });
                        }
                        // Any code other than 200 shows the server message as a toast and leaves
                        // the adapter's rows as they were.
                        if (ePage.getCode() == 200) {
                            // Only the branch matching MENU_TYPE adds rows. A null records list,
                            // or a type outside 3..7, leaves the list empty.
                            final List<RecordList> lists = new ArrayList<>();
                            if (SPConfig.MENU_TYPE == 3) {
                                // Each branch parses the full reply again with its own bean type.
                                // Its rows carry the record id plus labelled ear tag, time and
                                // content text, and the adapter shows that text as it is.
                                QuarantineRecordListBean recordListBean = JsonUtils.gson(s, QuarantineRecordListBean.class);
                                if (recordListBean.getData().getRs().getRecords() != null)
                                    for (int i = 0; i < recordListBean.getData().getRs().getRecords().size(); i++) {
                                        RecordList recordList = new RecordList();
                                        recordList.setId(recordListBean.getData().getRs().getRecords().get(i).getId());
                                        recordList.setEarTag("耳标:" + recordListBean.getData().getRs().getRecords().get(i).getEarTag());
                                        recordList.setTime("免疫日期:" + DateUtils.getDateDay(recordListBean.getData().getRs().getRecords().get(i).getQuarantineDate()));
                                        recordList.setContent("名称:" + recordListBean.getData().getRs().getRecords().get(i).getName());
                                        lists.add(recordList);
                                    }
                            }
                            if ((SPConfig.MENU_TYPE == 4)) {
                                BreedRecordListBean recordListBean = JsonUtils.gson(s, BreedRecordListBean.class);
                                if (recordListBean.getData().getRs().getRecords() != null)
                                    for (int i = 0; i < recordListBean.getData().getRs().getRecords().size(); i++) {
                                        RecordList recordList = new RecordList();
                                        recordList.setId(recordListBean.getData().getRs().getRecords().get(i).getId());
                                        recordList.setEarTag("耳标:" + recordListBean.getData().getRs().getRecords().get(i).getEarTag());
                                        // expectedDate is turned into a string with + "" before
                                        // formatting, while the other branches pass their date
                                        // fields directly.
                                        recordList.setTime("预产期:" + DateUtils.getDateDay(recordListBean.getData().getRs().getRecords().get(i).getExpectedDate() + ""));
                                        recordList.setContent("繁殖状态:" + recordListBean.getData().getRs().getRecords().get(i).getReproductionStatus());
                                        lists.add(recordList);
                                    }
                            }
                            if ((SPConfig.MENU_TYPE == 5)) {
                                DiseaseRecordListBean recordListBean = JsonUtils.gson(s, DiseaseRecordListBean.class);
                                if (recordListBean.getData().getRs().getRecords() != null)
                                    for (int i = 0; i < recordListBean.getData().getRs().getRecords().size(); i++) {
                                        RecordList recordList = new RecordList();
                                        recordList.setId(recordListBean.getData().getRs().getRecords().get(i).getId());
                                        recordList.setEarTag("耳标:" + recordListBean.getData().getRs().getRecords().get(i).getEarTag());
                                        recordList.setTime("发病时间:" + DateUtils.getDateDay(recordListBean.getData().getRs().getRecords().get(i).getOutbreakDate()));
                                        recordList.setContent("并发症状:" + recordListBean.getData().getRs().getRecords().get(i).getSymptom());
                                        lists.add(recordList);
                                    }
                            }
                            if ((SPConfig.MENU_TYPE == 6)) {
                                FattenRecordListBean recordListBean = JsonUtils.gson(s, FattenRecordListBean.class);
                                if (recordListBean.getData().getRs().getRecords() != null)
                                    for (int i = 0; i < recordListBean.getData().getRs().getRecords().size(); i++) {
                                        RecordList recordList = new RecordList();
                                        recordList.setId(recordListBean.getData().getRs().getRecords().get(i).getId());
                                        recordList.setEarTag("耳标:" + recordListBean.getData().getRs().getRecords().get(i).getEarTag());
                                        recordList.setTime("称重时间:" + DateUtils.getDateDay(recordListBean.getData().getRs().getRecords().get(i).getWeighingTime()));
                                        // Weight and unit are joined with no space, so 350 and kg
                                        // give 称重重量:350kg.
                                        recordList.setContent("称重重量:" + recordListBean.getData().getRs().getRecords().get(i).getWeighingWeight() + recordListBean.getData().getRs().getRecords().get(i).getWeightingUnit());
                                        lists.add(recordList);
                                    }
                            }
                            if ((SPConfig.MENU_TYPE == 7)) {
                                InspectionRecordListBean recordListBean = JsonUtils.gson(s, InspectionRecordListBean.class);
                                if (recordListBean.getData().getRs().getRecords() != null)
                                    for (int i = 0; i < recordListBean.getData().getRs().getRecords().size(); i++) {
                                        RecordList recordList = new RecordList();
                                        recordList.setId(recordListBean.getData().getRs().getRecords().get(i).getId());
                                        recordList.setEarTag("耳标:" + recordListBean.getData().getRs().getRecords().get(i).getEarTag());
                                        // Inspection rows put their status text in the time slot
                                        // instead of a date.
                                        recordList.setTime("状态:" + recordListBean.getData().getRs().getRecords().get(i).getStatus());
                                        recordList.setContent("内容:" + recordListBean.getData().getRs().getRecords().get(i).getContent());
                                        lists.add(recordList);
                                    }
                            }


                            // Page 1 stops the refresh spinner and replaces all rows; any other
                            // page stops the load-more indicator and appends to the rows already
                            // shown.
                            if (page == 1) {
                                mSuperRecycle.setRefreshing(false);
                                mAdapter.setDatas(lists, true);
                            } else {
                                mSuperRecycle.setLoadingMore(false);
                                mAdapter.setDatas(lists, false);
                            }
                        } else {
                            ToastUtil(ePage.getMessage());
                        }
                    }

                }).GetNetData(mContext);
    }
    /**
     * Sets the header title as a side effect, so each request brings the title in line with
     * MENU_TYPE. A type outside 3..7 returns an empty path and leaves the title unchanged.
     */
    public String getPointUrl(){
        if(SPConfig.MENU_TYPE==3){
            mTvTitle.setText("免疫与检疫记录");
            return "cbCustomerLivestockQuarantine/queryPage";
        }else if(SPConfig.MENU_TYPE==4){
            mTvTitle.setText("繁育记录");
            return "cbCustomerLivestockReproduction/queryPage";
        }else if(SPConfig.MENU_TYPE==5){
            mTvTitle.setText("疾病治疗记录");
            return "cbCustomerLivestockTreatment/queryPage";
        }else if(SPConfig.MENU_TYPE==6){
            mTvTitle.setText("育肥记录");
            return "cbCustomerLivestockFattening/queryPage";
        }else if(SPConfig.MENU_TYPE==7){
            mTvTitle.setText("巡检记录");
            return "cbCustomerLivestockOthers/queryPage";
        }
        return "";
    }

    @Override
    protected void initViews() {
        // initListeners and initDatas dereference these fields, so both depend on this method
        // running first.
        mHeadBar = (RelativeLayout) findViewById(R.id.head_bar);
        mImageBack = (ImageView) findViewById(R.id.image_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mLinearSort = (LinearLayout) findViewById(R.id.linear_sort);
        mLinearSortDefault = (LinearLayout) findViewById(R.id.linear_sort_default);
        mTvDefault = (TextView) findViewById(R.id.tv_default);
        mLinearSortSale = (LinearLayout) findViewById(R.id.linear_sort_sale);
        mTvSale = (TextView) findViewById(R.id.tv_sale);
        mLinearSortPrice = (LinearLayout) findViewById(R.id.linear_sort_price);
        mTvPrice = (TextView) findViewById(R.id.tv_price);
        mLinearSearch = (LinearLayout) findViewById(R.id.linear_search);
        mEditSearch = (EditText) findViewById(R.id.edit_search);
        mSuperRecycle = (SuperRefreshRecyclerView) findViewById(R.id.super_recycle);

        // The back arrow closes the screen through finishSelf.
        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishSelf();
            }
        });
    }

    private void initSuperRecycle() {
        // Refresh always restarts from page 1 and so replaces the rows in excuteNet's success
        // path.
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
                // Advances to the next page; excuteNet then stores the same number again, so the
                // counter stays in step with what was requested.
                mCurrentPage++;
                excuteNet(mCurrentPage);
            }
        };

        mSuperRecycle.init(new LinearLayoutManager(mContext), mOnRefreshListener, mOnLoadMoreListener);
        mSuperRecycle.setRefreshEnabled(true);
        mSuperRecycle.setLoadingMoreEnable(true);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_record_list;
    }

}
