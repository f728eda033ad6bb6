/*
 * Shows one animal's paged list of farm records of a single kind, chosen by the type argument (3
 * to 7), fetched from a server and shown in a pull-to-refresh list. newInstance stores the type
 * and ear tag as arguments, and initDatas reads them, builds the list and requests page 1.
 * Refresh, load-more, the search box and the four filter callbacks of the sort popup each store
 * their state in fields and then call excuteNet, which builds the request from those fields. Its
 * success callback picks the response bean by type, turns each record into a labelled RecordList
 * row and hands the rows to the adapter.
 */
package com.syderen.hl.ui.pasture;

import android.content.Context;
import android.os.Bundle;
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
import com.syderen.hl.base.XFragment;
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

public class OriginsRecordListFragment extends XFragment {

    /**
     * Arguments are the only way the type and ear tag reach the fragment: initDatas reads them
     * back, and without a bundle no request is made at all.
     */
    public static OriginsRecordListFragment newInstance(int type, String earTag) {
        OriginsRecordListFragment fragment = new OriginsRecordListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("earTag", earTag);
        fragment.setArguments(bundle);
        return fragment;
    }

    private RelativeLayout mHeadBar;
    private ImageView mImageBack;
    private TextView mTvTitle;
    private TextView mTvRight;
    private LinearLayout mLinearSort;
    private LinearLayout mLinearSortDefault;
    private TextView mTvDefault;
    private LinearLayout mLinearSortSale;
    private TextView mTvSale;
    private LinearLayout mLinearSortPrice;
    private TextView mTvPrice;
    private LinearLayout mLinearSearch;
    private EditText mEditSearch;
    private SuperRefreshRecyclerView mSuperRecycle;
    private RecordListSuperRecycleAdapter mAdapter;
    /**
     * Each of these three ids starts at -1, meaning unset, and excuteNet pairs each with a test
     * that it is above -1 before sending it.
     */
    private int mType1Id = -1;
    private int mType2Id = -1;
    private int mStatusId = -1;
    private List<PopTempletBean> mSortStatus = new ArrayList<>();
    private OnRefreshListener mOnRefreshListener;
    private OnLoadMoreListener mOnLoadMoreListener;
    /**
     * Page that the next load-more builds on; excuteNet overwrites it with whatever page it is
     * asked for.
     */
    private int mCurrentPage = 1;
    /**
     * Record kind, 3 to 7, that selects the endpoint, the title and the response bean; any other
     * value gives an empty URL and no rows.
     */
    private int mType;
    private String mEartag;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_record_list;
    }

    @Override
    protected void initViews() {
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
        // The header bar is hidden, yet getPointUrl and initListeners still set text on its title
        // and right-hand views.
        mHeadBar.setVisibility(View.GONE);
        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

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
        mEditSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //监听键盘的功能键
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    //键盘的确定键
                    //隐藏键盘
                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The keyboard is hidden using the window token of the view that currently has
                    // focus in the activity.
                    imm.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // The trimmed text is kept in mSearchName, then the list restarts at page 1;
                    // returning false leaves the key event unconsumed, so the field still handles
                    // it.
                    mSearchName = mEditSearch.getText().toString().trim();
                    excuteNet(1);
                }
                return false;
            }
        });
        mTvRight.setText("筛选");
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup takes four callbacks in fixed order (status, content, time span,
                // weight range) plus mType; each callback stores its filter and reloads page 1.
                PopUtils.getInstance().setTitle("")
                        .showRecordSort(mActivity, mRootView, new RecordSortPopWindow.Click() {
                            @Override
                            public void onClick(int position, String str) {
                                startInspectionStatus(str);
                            }
                        }, new RecordSortPopWindow.Click() {
                            @Override
                            public void onClick(int position, String str) {
                                startInspectionContent(str);
                            }
                        }, new RecordSortPopWindow.Click() {
                            @Override
                            public void onClick(int position, String str) {
                                startSearchTime(position,str);
                            }
                        }, new RecordSortPopWindow.Click() {
                            @Override
                            public void onClick(int position, String str) {
                                startSearchRange(position,str);
                            }
                        },mType);
            }
        });
    }

    /**
     * A mDateType above 0 means a time span was picked; that one test gates both startTime and
     * endTime in the request.
     */
    private int mDateType;
    private String mStartTime, mEndTime;
    private String mSearchContent, mSearchName;
    private int mSearchType;

    /**
     * Expects time as "start,end" when type is above 0: type 1 with "a,b" sets start a and end b.
     * With type 0 the old strings stay in place but are not sent, because the request checks
     * mDateType.
     */
    public void startSearchTime(int type, String time) {
        mDateType = type;
        if (mDateType > 0) {
            String[] times = time.split(",");
            mStartTime = times[0];
            mEndTime = times[1];
        }
        excuteNet(1);
    }

    private String mStartRange, mEndRange;

    public void startSearchRange(int position, String str) {
        // The -1 limit keeps trailing empty parts, so "10," splits into "10" and "" rather than a
        // single element, and range[1] stays in bounds. Blank ends get defaults: "," becomes 0 to
        // 100000, ",50" becomes 0 to 50.
        String[] range = str.split(",", -1);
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

    private String mInspectionContent;

    /**
     * A non-empty status is added to every later request; passing an empty string stops it from
     * being sent.
     */
    public void startInspectionStatus(String str) {
        mInspectionStatus = str;
        excuteNet(1);
    }

    private String mInspectionStatus;

    /**
     * Same rule as the status: non-empty content is sent from now on, and an empty string drops
     * it.
     */
    public void startInspectionContent(String str) {
        mInspectionContent = str;
        excuteNet(1);
    }

    @Override
    protected void initDatas() {
        // The list gets its layout manager and listeners first; then the adapter is attached and
        // the progress view shown until the first response.
        initSuperRecycle();
        mAdapter = new RecordListSuperRecycleAdapter(mContext);
        mSuperRecycle.setAdapter(mAdapter);
        mSuperRecycle.showProgress();
        // Four status options with ids 0 to 3, each starting unselected.
        mSortStatus.add(new PopTempletBean(0, "养殖中", false));
        mSortStatus.add(new PopTempletBean(1, "已出租", false));
        mSortStatus.add(new PopTempletBean(2, "已出售", false));
        mSortStatus.add(new PopTempletBean(3, "已死亡", false));
        mLinearSearch.setVisibility(View.GONE);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mType = bundle.getInt("type");
            mEartag = bundle.getString("earTag");
            // The adapter gets the type before the first request, so it already has it when rows
            // arrive.
            mAdapter.setType(mType);
            excuteNet(1);
        }
    }

    private void initSuperRecycle() {
        mOnRefreshListener = new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull refresh always restarts at page 1.
                mCurrentPage = 1;
                excuteNet(mCurrentPage);
            }
        };
        mOnLoadMoreListener = new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more asks for the page after the last one requested, for example page 2
                // after the first load.
                mCurrentPage++;
                excuteNet(mCurrentPage);
            }
        };
        mSuperRecycle.init(new LinearLayoutManager(mContext), mOnRefreshListener, mOnLoadMoreListener);
        mSuperRecycle.setRefreshEnabled(true);
        mSuperRecycle.setLoadingMoreEnable(true);
    }

    public void excuteNet(int page) {
        // A filter reloads page 1, so the next load-more asks for page 2 again.
        mCurrentPage = page;
        // p is the page number and r the page size of 10. Each filter below is paired with its own
        // set-test (-1 ids, blank strings and mDateType 0 are the unset cases). getPointUrl runs
        // on every request, so the title is refreshed each time as well.
        HttpUtils.Load()
                .setUrl(getPointUrl())
                .setRecycle(mSuperRecycle)
                .isShow(false)
                .setNetData("p", page)
                .setNetData("r", 10)
                .setNetData("customerId", SPConfig.SELECTED_USER_ID, SPConfig.SELECTED_USER_ID > -1)
                .setNetData("earTag", mEartag, !TextUtils.isEmpty(mEartag))
                .setNetData("typeId", mType1Id, mType1Id > -1)
                .setNetData("rootTypeId", mType2Id, mType2Id > -1)
                .setNetData("status", mStatusId, mStatusId > -1)
                .setNetData("startTime", mStartTime, mDateType > 0)
                .setNetData("endTime", mEndTime, mDateType > 0)
                .setNetData("content", mInspectionContent, !TextUtils.isEmpty(mInspectionContent))
                .setNetData("status", mInspectionStatus, !TextUtils.isEmpty(mInspectionStatus))
                .setNetData("weightS", mStartRange, !TextUtils.isEmpty(mStartRange))
                .setNetData("weightM", mEndRange, !TextUtils.isEmpty(mEndRange))
                .setCallBack(new NetCallBack() {
                    @Override
                    public void onSuccess(String data) {
                        // The list is switched to its data state on every successful reply, before
                        // any parsing.
                        mSuperRecycle.showData();
                        // The generic page envelope is parsed only to read the total and the code;
                        // the same text is parsed again below into the bean for the current type.
                        EResponsePage ePage = new Gson().fromJson(data, EResponsePage.class);
                        // A refusal carries no data and skips this. Its retry button reloads
                        // mCurrentPage, not page 1.
                        if (ePage.getData() != null && ePage.getData().getRs().getTotal() == 0) {
                            mSuperRecycle.showEmpty(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    excuteNet(mCurrentPage);
                                }
                            });
                        }
                        // Rows are built only for code 200; any other code leaves the adapter's
                        // data as it was.
                        if (ePage.getCode() == 200) {
                            List<RecordList> lists = new ArrayList<>();
                            // Each type branch parses its own bean, and each record becomes a
                            // RecordList whose ear tag, time and content fields carry a Chinese
                            // label prefix. A null record list adds no rows.
                            if (mType == 3) {
                                QuarantineRecordListBean recordListBean = JsonUtils.gson(data, QuarantineRecordListBean.class);
                                if (recordListBean.getData().getRs().getRecords() != null) {
                                    for (int i = 0; i < recordListBean.getData().getRs().getRecords().size(); i++) {
                                        RecordList recordList = new RecordList();
                                        recordList.setId(recordListBean.getData().getRs().getRecords().get(i).getId());
                                        recordList.setEarTag("耳标:" + recordListBean.getData().getRs().getRecords().get(i).getEarTag());
                                        recordList.setTime("免疫日期:" + DateUtils.getDateDay(recordListBean.getData().getRs().getRecords().get(i).getQuarantineDate()));
                                        recordList.setContent("名称:" + recordListBean.getData().getRs().getRecords().get(i).getName());
                                        lists.add(recordList);
                                    }
                                }
                            }
                            if (mType == 4) {
                                BreedRecordListBean recordListBean = JsonUtils.gson(data, BreedRecordListBean.class);
                                if (recordListBean.getData().getRs().getRecords() != null) {
                                    for (int i = 0; i < recordListBean.getData().getRs().getRecords().size(); i++) {
                                        RecordList recordList = new RecordList();
                                        recordList.setId(recordListBean.getData().getRs().getRecords().get(i).getId());
                                        recordList.setEarTag("耳标:" + recordListBean.getData().getRs().getRecords().get(i).getEarTag());
                                        // The expected date is first turned into a string with +
                                        // "", unlike the dates of the other types, which are
                                        // passed as they are.
                                        recordList.setTime("预产期:" + DateUtils.getDateDay(recordListBean.getData().getRs().getRecords().get(i).getExpectedDate() + ""));
                                        recordList.setContent("繁殖状态:" + recordListBean.getData().getRs().getRecords().get(i).getReproductionStatus());
                                        lists.add(recordList);
                                    }
                                }
                            }
                            if (mType == 5) {
                                DiseaseRecordListBean recordListBean = JsonUtils.gson(data, DiseaseRecordListBean.class);
                                if (recordListBean.getData().getRs().getRecords() != null) {
                                    for (int i = 0; i < recordListBean.getData().getRs().getRecords().size(); i++) {
                                        RecordList recordList = new RecordList();
                                        recordList.setId(recordListBean.getData().getRs().getRecords().get(i).getId());
                                        recordList.setEarTag("耳标:" + recordListBean.getData().getRs().getRecords().get(i).getEarTag());
                                        recordList.setTime("发病时间:" + DateUtils.getDateDay(recordListBean.getData().getRs().getRecords().get(i).getOutbreakDate()));
                                        recordList.setContent("并发症状:" + recordListBean.getData().getRs().getRecords().get(i).getSymptom());
                                        lists.add(recordList);
                                    }
                                }
                            }
                            if (mType == 6) {
                                FattenRecordListBean recordListBean = JsonUtils.gson(data, FattenRecordListBean.class);
                                if (recordListBean.getData().getRs().getRecords() != null) {
                                    for (int i = 0; i < recordListBean.getData().getRs().getRecords().size(); i++) {
                                        RecordList recordList = new RecordList();
                                        recordList.setId(recordListBean.getData().getRs().getRecords().get(i).getId());
                                        recordList.setEarTag("耳标:" + recordListBean.getData().getRs().getRecords().get(i).getEarTag());
                                        recordList.setTime("称重时间:" + DateUtils.getDateDay(recordListBean.getData().getRs().getRecords().get(i).getWeighingTime()));
                                        // The weighing weight and its unit are joined with no
                                        // space between them.
                                        recordList.setContent("称重重量:" + recordListBean.getData().getRs().getRecords().get(i).getWeighingWeight() + recordListBean.getData().getRs().getRecords().get(i).getWeightingUnit());
                                        lists.add(recordList);
                                    }
                                }
                            }
                            if (mType == 7) {
                                InspectionRecordListBean recordListBean = JsonUtils.gson(data, InspectionRecordListBean.class);
                                if (recordListBean.getData().getRs().getRecords() != null) {
                                    for (int i = 0; i < recordListBean.getData().getRs().getRecords().size(); i++) {
                                        RecordList recordList = new RecordList();
                                        recordList.setId(recordListBean.getData().getRs().getRecords().get(i).getId());
                                        recordList.setEarTag("耳标:" + recordListBean.getData().getRs().getRecords().get(i).getEarTag());
                                        // Inspection rows show the raw status where the other
                                        // types show a formatted date.
                                        recordList.setTime("状态:" + recordListBean.getData().getRs().getRecords().get(i).getStatus());
                                        recordList.setContent("内容:" + recordListBean.getData().getRs().getRecords().get(i).getContent());
                                        lists.add(recordList);
                                    }
                                }
                            }
                            // Page 1 stops the refresh indicator and passes true to setDatas;
                            // later pages stop the load-more indicator and pass false. A filter
                            // reload goes down the page 1 branch just as a pull refresh does.
                            if (page == 1) {
                                mSuperRecycle.setRefreshing(false);
                                mAdapter.setDatas(lists, true);
                            } else {
                                mSuperRecycle.setLoadingMore(false);
                                mAdapter.setDatas(lists, false);
                            }
                        }
                    }
                }).GetNetData(mContext);
    }

    /**
     * Besides choosing the endpoint path, each call sets the title text, so the title follows
     * mType.
     */
    public String getPointUrl() {
        if (mType == 3) {
            mTvTitle.setText("免疫与检疫记录");
            return "cbCustomerLivestockQuarantine/queryPage";
        } else if (mType == 4) {
            mTvTitle.setText("繁育记录");
            return "cbCustomerLivestockReproduction/queryPage";
        } else if (mType == 5) {
            mTvTitle.setText("疾病治疗记录");
            return "cbCustomerLivestockTreatment/queryPage";
        } else if (mType == 6) {
            mTvTitle.setText("育肥记录");
            return "cbCustomerLivestockFattening/queryPage";
        } else if (mType == 7) {
            mTvTitle.setText("巡检记录");
            return "cbCustomerLivestockOthers/queryPage";
        }
        return "";
    }

    @Override
    public void onDestroy() {
        // Resets the shared menu type in SPConfig to 0 before the fragment's own teardown runs.
        SPConfig.MENU_TYPE = 0;
        super.onDestroy();
    }


}
