/*
 * Shows the user's members as a paged list and lets them add one. initDatas loads page 1 from
 * cbCustomerMember/queryPage, ten rows a page. Pull to refresh reloads page 1 and load more asks
 * for the next page; excuteNet tracks mCurrentPage and tells the adapter whether to replace or
 * append. The add panel posts a name and phone to cbCustomerMember/add and then reloads page 1,
 * and an 11-character phone starts a lookup that fills the name field. The listeners rely on the
 * views looked up in initViews.
 */
package com.syderen.hl.ui.pasture;

import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syderen.hl.R;
import com.syderen.hl.base.XActivity;
import com.syderen.hl.bean.MemberListbean;
import com.syderen.hl.bean.UserByPhoneBean;
import com.syderen.hl.views.CustomTextView;
import com.wang.swipelayout.OnLoadMoreListener;
import com.wang.swipelayout.OnRefreshListener;
import com.wang.swipelayout.SuperRefreshRecyclerView;
import com.yang.library.netutils.NetDataBack;
import com.yang.library.netutils.third.HttpUtils;

import java.util.ArrayList;

public class MemberListActivity extends XActivity {

    private RelativeLayout mHeadBar;
    private ImageView mImageBack;
    private TextView mTvTitle;
    private TextView mTvRight;
    private TextView mTvEarTag;
    private SuperRefreshRecyclerView mSuperRecycle;
    private MemberListSuperRecycleAdapter mAdapter;
    /**
     * Page most recently requested, counted from 1; refresh sets it back to 1 and load more adds
     * one before asking.
     */
    private int mCurrentPage=1;
    private int mId;
    private OnRefreshListener mOnRefreshListener;
    private OnLoadMoreListener mOnLoadMoreListener;
    private int mSearchType;
    private String mSearchContent;
    private LinearLayout mLinearAdd;
    private CustomTextView mText1;
    private CustomTextView mText2;
    private Button mBtSubmit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_list;
    }

    @Override
    protected void initViews() {
        mHeadBar = (RelativeLayout) findViewById(R.id.head_bar);
        mImageBack = (ImageView) findViewById(R.id.image_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mTvEarTag = (TextView) findViewById(R.id.tv_ear_tag);
        mSuperRecycle = (SuperRefreshRecyclerView) findViewById(R.id.super_recycle);
        mLinearAdd = (LinearLayout) findViewById(R.id.linear_add);
        mText1 = (CustomTextView) findViewById(R.id.text_1);
        mText2 = (CustomTextView) findViewById(R.id.text_2);
        mBtSubmit = (Button) findViewById(R.id.bt_submit);
        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishSelf();
            }
        });
    }

    @Override
    protected void initListeners() {
        // The right-hand text of the title bar only opens the add panel; the panel is hidden again
        // once an add succeeds.
        mTvRight.setText("新增成员");
       mTvRight.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               mLinearAdd.setVisibility(View.VISIBLE);
           }
       });
       mBtSubmit.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // Submit goes on only when isStringNull accepts both fields; otherwise the tap does
               // nothing here.
               if (!isStringNull(mText1,mText2)){return;}
               excuteSubmit();
           }
       });
        mText2.getRightView().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The lookup runs each time an edit leaves exactly 11 characters, so deleting one
                // digit and typing it again sends a second request; shorter or longer input sends
                // none.
                if (s.length()==11){
                    excutePhone(s.toString());
                }
            }
        });
    }


    @Override
    protected void initDatas() {
        initSuperRecycle();
        mId = getExtraInt();
        // The string extra is shown in the ear tag label; the list request below does not send it.
        mTvEarTag.setText(getExtraString());
        mTvTitle.setText("我的成员");
        mAdapter = new MemberListSuperRecycleAdapter(mContext);
        mSuperRecycle.setAdapter(mAdapter);
        // Asks for page 1 and shows the list's progress state while it loads.
        excuteNet(1);
        mSuperRecycle.showProgress();
    }

    public void excuteNet(int page) {
        // The next load-more follows the page asked for here, also after an add reloads page 1.
        mCurrentPage = page;
        HttpUtils.Load().setUrl("cbCustomerMember/queryPage")
                .setRecycle(mSuperRecycle).isShow(false)
                .setNetData("p", page)
                .setNetData("r", 10)
                .setCallBack(new NetDataBack<ArrayList<MemberListbean>>() {
                    @Override
                    public void success(ArrayList<MemberListbean> data) {
                        // Page 1 ends the refresh spinner and replaces all rows; any later page
                        // ends the load-more state and appends, so page 3 adds rows 21 to 30 after
                        // the 20 already shown.
                        if (page == 1) {
                            mSuperRecycle.setRefreshing(false);
                            mAdapter.setDatas(data, true);
                        } else {
                            mSuperRecycle.setLoadingMore(false);
                            mAdapter.setDatas(data, false);
                        }
                    }
                }).GetNetData(mContext);
    }
    public void excuteSubmit(){
        HttpUtils.Load().setUrl("cbCustomerMember/add")
                .setNetData("memberName",mText1.getRightText())
                .setNetData("memberTelephone",mText2.getRightText())
                .setCallBack(new NetDataBack<String>() {
                    @Override
                    public void success(String data) {
                        // After a successful add the panel closes, both fields are emptied and the
                        // list restarts at page 1, so the new member shows in the server's order
                        // and load more counts from there.
                        mLinearAdd.setVisibility(View.GONE);
                        mText1.setRigntText("");
                        mText2.setRigntText("");
                        excuteNet(1);
                    }
                }).LoadNetData(mContext);
    }
    public void excutePhone(String phone){

        HttpUtils.Load().setUrl("cbCustomerLogin/queryTelePhone")
                .setNetData("telephone",phone)
                .isQueryPage(true)
                .setCallBack(new NetDataBack<ArrayList<UserByPhoneBean>>() {
                    @Override
                    public void success(ArrayList<UserByPhoneBean> data) {
                        // Only the first match is used, and only its customer name; a null or
                        // empty result leaves the name field as the user typed it.
                        if (data!=null&&data.size()>0){
                            mText1.setRigntText(data.get(0).getCustomerName()+"");
                        }
                    }
                }).LoadNetData(mContext);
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
                // Increments before the request, and excuteNet stores the same value again, so
                // after page 2 has loaded the next load more asks for page 3.
                mCurrentPage++;
                excuteNet(mCurrentPage);
            }
        };
        // Binds a vertical linear layout and both listeners to the list, then turns on pull to
        // refresh and load more.
        mSuperRecycle.init(new LinearLayoutManager(mContext), mOnRefreshListener, mOnLoadMoreListener);
        mSuperRecycle.setRefreshEnabled(true);
        mSuperRecycle.setLoadingMoreEnable(true);
    }

}
