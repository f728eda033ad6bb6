/*
 * Shows one vet's profile above a paged list of that vet's answers. The profile comes from the
 * "id" int extra and the "data" string-array extra. The answers are fetched from
 * cbCustomer/nlg/queryPageAnswer ten rows at a time and handed to VetAnsListSuperRecycleAdapter.
 * Pull-to-refresh asks for page 1 and load-more asks for the page after mCurrentPage. The head
 * image opens MedicalPageActivity and the submit button opens QuizVetActivity, each with the vet's
 * id.
 */
package com.syderen.hl.ui.vet;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syderen.hl.R;
import com.syderen.hl.base.XActivity;
import com.syderen.hl.bean.VetAnsListBean;
import com.syderen.hl.utils.DataUtils;
import com.syderen.hl.utils.GlideUtils;
import com.wang.swipelayout.OnLoadMoreListener;
import com.wang.swipelayout.OnRefreshListener;
import com.wang.swipelayout.SuperRefreshRecyclerView;
import com.yang.library.netutils.NetDataBack;
import com.yang.library.netutils.third.HttpUtils;

import java.util.ArrayList;

public class VetDetailActivity extends XActivity {
    private ImageView mImageBack;
    private TextView mTvTitle;
    private TextView mTvRight;
    private ImageView mImageLeft;
    private TextView mTvName;
    private TextView mTvBusiness;
    private TextView mTvPraise;
    private TextView mTvNum;
    private TextView mTv2;
    private SuperRefreshRecyclerView mSuperRecycle;
    private Button mBtSubmit;

    private VetAnsListSuperRecycleAdapter mAdapter;
    private RelativeLayout mHeadBar;
    private LinearLayout mLinearRoot;
    /**
     * Falls back to 0 when the "id" extra is absent. It is sent as customerId in every request and
     * passed on as a string.
     */
    private int mCustomerId;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_vet_detail;
    }

    @Override
    protected void initViews() {
        mLinearRoot = (LinearLayout) findViewById(R.id.linear_root);
        mHeadBar = (RelativeLayout) findViewById(R.id.head_bar);
        mImageBack = (ImageView) findViewById(R.id.image_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mImageLeft = (ImageView) findViewById(R.id.image_left);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mTvBusiness = (TextView) findViewById(R.id.tv_business);
        mTvPraise = (TextView) findViewById(R.id.tv_praise);
        mTvNum = (TextView) findViewById(R.id.tv_num);
        mTv2 = (TextView) findViewById(R.id.tv_2);
        mSuperRecycle = (SuperRefreshRecyclerView) findViewById(R.id.super_recycle);
        mBtSubmit = (Button) findViewById(R.id.bt_submit);

        mTvTitle.setText("畜牧师详情");

        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishSelf();
            }
        });
    }

    @Override
    protected void initListeners() {
        mBtSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads mCustomerId at click time, so it is the value set in initDatas. The id is
                // passed as a string after an empty first argument.
                goActivity(QuizVetActivity.class, "", mCustomerId + "");
            }
        });
        mImageLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goActivity(MedicalPageActivity.class, "", mCustomerId + "");
            }
        });
    }

    @Override
    protected void initDatas() {
        // Sets up the recycler and its listeners before the adapter is attached further down.
        initSuperRecycle();
        // Must be read before the first request at the end of this method, because excuteNet sends
        // it.
        mCustomerId = getIntent().getIntExtra("id", 0);
        try {
            // Fields are head image, name, position, unit, answer count and praise count, in that
            // order, one per element. A null extra or fewer than six parts throws into the catch
            // below. Views already set keep their text and the rest stay as in the layout.
            String[] data = getIntent().getStringArrayExtra("data");
            // An empty head image falls back to the bundled drawable, while any other value is
            // loaded through GlideUtils.
            if (DataUtils.isStringNull(data[0])) {
                mImageLeft.setImageResource(R.drawable.vet_list_head);
            } else {
                GlideUtils.load(mContext, data[0] + "", mImageLeft);
            }
            mTvName.setText(data[1]);
            // Compares against the literal "null" because the list adapter builds each element by
            // concatenation, turning a null field into that text. A single space blanks the view.
            if ("null".equals(data[2])) {
                mTv2.setText(" ");
            } else {
                mTv2.setText(data[2]);
            }
            if ("null".equals(data[3])) {
                mTvBusiness.setText(" ");
            } else {
                mTvBusiness.setText(data[3]);
            }
            mTvNum.setText(data[4]);
            mTvPraise.setText(data[5]);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Created after the try block, so the answer list still loads even when reading the
        // profile throws.
        mAdapter = new VetAnsListSuperRecycleAdapter(mContext);
        mSuperRecycle.setAdapter(mAdapter);
        // Shows the progress state before the first page is requested.
        mSuperRecycle.showProgress();
        excuteNet(1);
    }

    /**
     * Page 1 replaces the rows and ends the refresh spinner. A later page becomes the page count,
     * appends and ends the load-more indicator. r is the page size, 10 rows.
     */
    private void excuteNet(final int page) {
        HttpUtils.Load()
        .setUrl("cbCustomer/nlg/queryPageAnswer")
        .setRecycle(mSuperRecycle)
        .isShow(true)
        .setNetData("customerId", mCustomerId)
        .setNetData("p", page)
        .setNetData("r", 10)
        .setCallBack(new NetDataBack<ArrayList<VetAnsListBean>>() {
            @Override
            public void success(ArrayList<VetAnsListBean> data) {
                if (page == 1) {
                    mSuperRecycle.setRefreshing(false);
                    mAdapter.setDatas(data, true);
                } else {
                    mCurrentPage = page;
                    mSuperRecycle.setLoadingMore(false);
                    mAdapter.setDatas(data, false);
                }
            }
        })
        .GetNetData(mContext);
    }

    /**
     * Page number of the last later page that arrived. It starts at 1 for the initial page and is
     * reset to 1 by a refresh.
     */
    private int mCurrentPage = 1;
    private OnRefreshListener mOnRefreshListener;
    private OnLoadMoreListener mOnLoadMoreListener;

    private void initSuperRecycle() {
        mOnRefreshListener = new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets the counter before asking, so the next load-more after a refresh asks for
                // page 2.
                mCurrentPage = 1;
                excuteNet(mCurrentPage);
            }
        };
        mOnLoadMoreListener = new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Asks for the page after the counter, which moves when that page arrives. After
                // the initial page 1 the first load-more requests page 2, then 3, and so on, and a
                // page that failed is asked again.
                excuteNet(mCurrentPage + 1);
            }
        };
        // Hands the layout manager and both listeners to the recycler, and the next two lines turn
        // on both gestures.
        mSuperRecycle.init(new LinearLayoutManager(mContext), mOnRefreshListener, mOnLoadMoreListener);
        mSuperRecycle.setRefreshEnabled(true);
        mSuperRecycle.setLoadingMoreEnable(true);
    }
}
