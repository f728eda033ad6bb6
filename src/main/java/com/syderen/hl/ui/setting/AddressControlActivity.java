/*
 * Lists the user's addresses page by page in a pull-to-refresh recycler, and acts as an address
 * picker when SPConfig.FORM_ORDER is 1. Every onResume reloads page 1, so returning from the add
 * or edit form shows current data. Pull-to-refresh also resets to page 1, and load-more advances
 * mCurrentPage. In picker mode, tapping a row writes its details into SPConfig.TEMP_ADDRESS, sets
 * result code 117 and finishes. sUpdateBean is the static handoff that the adapter fills before it
 * opens the edit form.
 */
package com.syderen.hl.ui.setting;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syderen.hl.R;
import com.syderen.hl.base.XActivity;
import com.syderen.hl.bean.AddressListBean;
import com.syderen.hl.net.SPConfig;
import com.wang.swipelayout.OnLoadMoreListener;
import com.wang.swipelayout.OnRefreshListener;
import com.wang.swipelayout.SuperRefreshRecyclerView;
import com.yang.library.netutils.NetDataBack;
import com.yang.library.netutils.third.HttpUtils;

import java.util.ArrayList;

public class AddressControlActivity extends XActivity {
    private RelativeLayout mHeadBar;
    private ImageView mImageBack;
    private TextView mTvTitle;
    private SuperRefreshRecyclerView mSuperRecycle;
    private Button mBtNew;
    /**
     * Page last requested. It starts at 1, and each load-more adds one.
     */
    private int mCurrentPage=1;
    private AddressAllSuperRecycleAdapter mAdapter;
    private OnLoadMoreListener mOnLoadMoreListener;
    private OnRefreshListener mOnRefreshListener;
    /**
     * Row chosen for editing. The adapter's edit action sets it and AddressAddActivity.initDatas
     * reads it; being static, it is shared between the two activities.
     */
    public static AddressListBean sUpdateBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_control;
    }

    @Override
    protected void initListeners() {
        mBtNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goActivity(AddressAddActivity.class);
            }
        });

    }

    @Override
    protected void initDatas() {
        initSuperRecycle();
        // The adapter must be set before any load result arrives, because the success callback
        // writes into it.
        mAdapter=new AddressAllSuperRecycleAdapter(mContext);
        mSuperRecycle.setAdapter(mAdapter);
        mSuperRecycle.showProgress();
        mAdapter.setOnItemClick(new AddressAllSuperRecycleAdapter.OnItemClick() {
            @Override
            public void itemClick(int position) {
                // Picker mode is one-shot: the flag is reset before finishing, so a later visit
                // opens as a plain list.
                if(SPConfig.FORM_ORDER==1){
                    SPConfig.FORM_ORDER=-1;
                    setResult(117);
                    // TEMP_ADDRESS is rebuilt as six strings in a fixed order: id, receiver,
                    // phone, full address text, grade1 id, grade2 id. The grade3 id is not
                    // included.
                    SPConfig.TEMP_ADDRESS.clear();
                    SPConfig.TEMP_ADDRESS.add(mAdapter.getDatas().get(position).getId()+"");
                    SPConfig.TEMP_ADDRESS.add(mAdapter.getDatas().get(position).getReceiver());
                    SPConfig.TEMP_ADDRESS.add(mAdapter.getDatas().get(position).getTelephone());
                    SPConfig.TEMP_ADDRESS.add(mAdapter.getDatas().get(position).getGrade1Name()+mAdapter.getDatas().get(position).getGrade2Name()+mAdapter.getDatas().get(position).getGrade3Name()+mAdapter.getDatas().get(position).getAddress());
                    SPConfig.TEMP_ADDRESS.add(mAdapter.getDatas().get(position).getGrade1()+"");
                    SPConfig.TEMP_ADDRESS.add(mAdapter.getDatas().get(position).getGrade2()+"");
                    finish();
                }


            }
        });

    }

    @Override
    protected void onResume() {
        // Reset before loading, so a later load-more continues from page 2 rather than after pages
        // loaded before leaving.
        mCurrentPage = 1;
        excuteNet(1);
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Clears picker mode even when the screen closes without a pick.
        SPConfig.FORM_ORDER = -1;
        super.onDestroy();
    }

    @Override
    protected void initViews() {
        mHeadBar = (RelativeLayout) findViewById(R.id.head_bar);
        mImageBack = (ImageView) findViewById(R.id.image_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mSuperRecycle = (SuperRefreshRecyclerView) findViewById(R.id.super_recycle);
        mBtNew = (Button) findViewById(R.id.bt_new);
        mTvTitle.setText("地址管理");

        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishSelf();
            }
        });
    }

    /**
     * Requests one page, sending the page number as "p" and 10 as "r", and passes mSuperRecycle to
     * the request through setRecycle.
     */
    private void excuteNet(int page) {
        HttpUtils.Load()
                .setUrl("cbCustomerAddress/queryPage")
                .setRecycle(mSuperRecycle)
                .isShow(false)
                .setNetData("p", page)
                .setNetData("r", 10)
                .setCallBack(new NetDataBack<ArrayList<AddressListBean>>() {
                    @Override
                    public void success(ArrayList<AddressListBean> result) {
                        // Page 1 replaces the adapter's list, and later pages are appended to it.
                        if(page==1){
                            mAdapter.setDatas(result,true);
                        }else{
                            mAdapter.setDatas(result,false);
                        }
                    }
                })
                .GetNetData(mContext);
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
                mCurrentPage++;
                excuteNet(mCurrentPage);
            }
        };
        // Wires both listeners into the recycler and enables both refresh and load-more.
        mSuperRecycle.init(new LinearLayoutManager(mContext), mOnRefreshListener, mOnLoadMoreListener);
        mSuperRecycle.setRefreshEnabled(true);
        mSuperRecycle.setLoadingMoreEnable(true);
    }
}
