/*
 * Lists vets from cbCustomerConsultative/nlg/queryPageCustomerYs ten per page with customerType 2,
 * feeding VetListSuperRecycleAdapter. The praise tab, the default tab and the search box change
 * the shared fields mSortPraise and mSearchContent and then reload page 1. Refresh and load-more
 * reuse those fields, so later pages keep the same sort and search. The right header action sends
 * a logged-out user to LoginActivity. A logged-in user gets a dialog leading to
 * ImproveInformationActivity or RegisterActivity, depending on SPConfig.USER_IS_AUTH. That action
 * is hidden when SPConfig.USER_TYPE is 2.
 */
package com.syderen.hl.ui.vet;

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
import com.syderen.hl.base.XActivity;
import com.syderen.hl.bean.VetListBean;
import com.syderen.hl.net.SPConfig;
import com.syderen.hl.ui.improve.ImproveInformationActivity;
import com.syderen.hl.ui.login.LoginActivity;
import com.syderen.hl.ui.login.RegisterActivity;
import com.syderen.hl.utils.DialogUtils;
import com.wang.swipelayout.OnLoadMoreListener;
import com.wang.swipelayout.OnRefreshListener;
import com.wang.swipelayout.SuperRefreshRecyclerView;
import com.yang.library.netutils.NetDataBack;
import com.yang.library.netutils.third.HttpUtils;

import java.util.ArrayList;

public class VetListActivity extends XActivity {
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
    private SuperRefreshRecyclerView mSuperRecycle;
    private EditText mEditSearch;


    private String mSortName;
    private String mSortStatus = "desc";
    private int mSearchType;
    private RelativeLayout mHeadBar;
    private boolean isDesc1 = false;
    private boolean isDesc2 = true;
    private boolean isDesc3 = true;
    /**
     * 0 leaves the praise order out of the request and 1 sends praiseNum=1. The field starts at 0,
     * but initDatas sets it to 1 before the first load.
     */
    private int mSortPraise = 0;
    /**
     * The trimmed text from the last Enter press. Null or empty means no name filter, and it stays
     * in effect for refresh and load-more.
     */
    private String mSearchContent;
    private VetListSuperRecycleAdapter mAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_vet_list;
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
        mSuperRecycle = (SuperRefreshRecyclerView) findViewById(R.id.super_recycle);
        mEditSearch = (EditText) findViewById(R.id.edit_search);

        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishSelf();
            }
        });
    }

    @Override
    protected void initListeners() {
        mTvRight.setText("我要认证");
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-out user goes straight to LoginActivity and sees no dialog.
                if (SPConfig.IS_LOGIN == false) {
                    goActivity(LoginActivity.class);
                } else {
                    // USER_IS_AUTH 0 shows the improve-information dialog, whose Sure callback
                    // opens ImproveInformationActivity with "1".
                    if (SPConfig.USER_IS_AUTH == 0) {
                        //未认证
                        DialogUtils.load(mContext)
                                .setType(1)
                                .setLeftString("先去逛逛")
                                .setRightString("去完善")
                                .setTitleString("提示")
                                .setContentString("您还没有完善信息\n请先完善信息")
                                .setCallBack(new DialogUtils.Sure() {
                                    @Override
                                    public void sure() {
                                        goActivity(ImproveInformationActivity.class, "", "1");
                                    }
                                })
                                .show();
                    } else {
                        // Any nonzero USER_IS_AUTH shows the register dialog, whose Sure callback
                        // opens RegisterActivity.
                        DialogUtils.load(mContext)
                                .setType(1)
                                .setLeftString("先去逛逛")
                                .setRightString("马上注册")
                                .setTitleString("提示")
                                .setContentString("个人用户无法认证畜牧师用户\n请重新注册")
                                .setCallBack(new DialogUtils.Sure() {
                                    @Override
                                    public void sure() {
                                        goActivity(RegisterActivity.class);
                                    }
                                })
                                .show();
                    }
                }
            }
        });

        // Highlights the default tab, drops the praise sort and reloads page 1. Any search text
        // stays applied.
        mLinearSortDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTvDefault.setTextColor(getResources().getColor(R.color.colorOrange));
                mTvPrice.setTextColor(getResources().getColor(R.color.colorText));
                mTvSale.setTextColor(getResources().getColor(R.color.colorText));
                mSortPraise = 0;
                excuteNet(1);
            }
        });
        // Highlights the praise tab, sets the praise sort and reloads page 1, keeping the search
        // text.
        mLinearSortSale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTvDefault.setTextColor(getResources().getColor(R.color.colorText));
                mTvSale.setTextColor(getResources().getColor(R.color.colorOrange));
                mTvPrice.setTextColor(getResources().getColor(R.color.colorText));
                mSortPraise = 1;
                excuteNet(1);
            }
        });
        mEditSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts on key down only, so one press of Enter sends one search.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Hides the soft keyboard from the focused window before searching.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // Trimming turns an all-space entry into empty text, which removes the name
                    // filter and gives the unfiltered list.
                    mSearchContent = mEditSearch.getText().toString().trim();
                    excuteNet(1);
                }
                // Returning false lets the EditText also process the key.
                return false;
            }
        });
    }

    @Override
    protected void initDatas() {
        // The recycler and its listeners are set up before the adapter is attached.
        initSuperRecycle();
        mTvTitle.setText("畜牧师列表");
        mAdapter = new VetListSuperRecycleAdapter(mContext);
        mSuperRecycle.setAdapter(mAdapter);
        // The colours and mSortPraise = 1 match a praise-tab click, so the first load is sorted by
        // praise.
        mTvDefault.setTextColor(getResources().getColor(R.color.colorText));
        mTvSale.setTextColor(getResources().getColor(R.color.colorOrange));
        mTvPrice.setTextColor(getResources().getColor(R.color.colorText));
        mSortPraise = 1;
        excuteNet(1);
        mSuperRecycle.showProgress();

        //判断是否畜牧师登陆
        if (SPConfig.USER_TYPE == 2) {
            mTvRight.setVisibility(View.GONE);
        }
    }

    /**
     * Page 1 replaces the rows and ends the refresh, while a later page appends and ends the
     * load-more. praiseNum and name are each passed with a boolean that is true only when
     * mSortPraise is above 0 or the search text is non-empty. For example, after a search for "li"
     * on the default tab, only name is flagged.
     */
    public void excuteNet(final int page) {
        HttpUtils.Load()
                .setUrl("cbCustomerConsultative/nlg/queryPageCustomerYs")
                .setRecycle(mSuperRecycle)
                .isShow(false)
                .setNetData("p", page)
                .setNetData("r", 10)
                .setNetData("praiseNum", mSortPraise, mSortPraise > 0)
                .setNetData("name", mSearchContent, !TextUtils.isEmpty(mSearchContent))
                .setNetData("customerType", "2")
                .setCallBack(new NetDataBack<ArrayList<VetListBean>>() {
                    @Override
                    public void success(ArrayList<VetListBean> data) {
                        if (page == 1) {
                            // a sort, search or refresh starts the page count again
                            mCurrentPage = 1;
                            mSuperRecycle.setRefreshing(false);
                            mAdapter.setDatas(data, true);
                        } else {
                            // a later page that arrived becomes the page count
                            mCurrentPage = page;
                            mSuperRecycle.setLoadingMore(false);
                            mAdapter.setDatas(data, false);
                        }
                    }
                })
                .GetNetData(mContext);
    }

    /**
     * Holds the last page that arrived. It returns to 1 after any page-1 success, whether from a
     * sort, a search or a refresh.
     */
    private int mCurrentPage = 1;
    private OnRefreshListener mOnRefreshListener;
    private OnLoadMoreListener mOnLoadMoreListener;

    private void initSuperRecycle() {
        mOnRefreshListener = new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets before the request, so a load-more fired before the refresh result
                // arrives asks for page 2.
                mCurrentPage = 1;
                excuteNet(mCurrentPage);
            }
        };
        mOnLoadMoreListener = new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Asks for the page after the counter, so the first load-more after page 1 asks for
                // page 2. The counter moves when the page arrives, so a page that failed is asked
                // again.
                excuteNet(mCurrentPage + 1);
            }
        };
        // Hands the layout manager and both listeners to the recycler, and the next two lines
        // enable refresh and load-more.
        mSuperRecycle.init(new LinearLayoutManager(mContext), mOnRefreshListener, mOnLoadMoreListener);
        mSuperRecycle.setRefreshEnabled(true);
        mSuperRecycle.setLoadingMoreEnable(true);
    }
}
