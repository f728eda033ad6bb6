/*
 * Lists the logged-in user's animals page by page and links to the add form and to the record
 * lists. A pull refresh reloads page 1, load more asks for the next page, and onResume reloads
 * page 1 so edits made on other screens show up. Each row shows the ear tag, the breed with its
 * parent type, and the status name found through PastureAddNewActivity.name. Tapping a row opens
 * the animal card with its id as an extra. Each record entry sets the static SPConfig.MENU_TYPE
 * before opening RecordListActivity.
 */
package com.syderen.hl.ui.pasture;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syderen.hl.R;
import com.syderen.hl.base.XActivity;
import com.syderen.hl.bean.PastureDetailNewBean;
import com.syderen.hl.net.NetConfig;
import com.syderen.hl.net.SPConfig;
import com.syderen.hl.ui.main.mine.mg.adapter.MgListAdapter;
import com.wang.swipelayout.OnLoadMoreListener;
import com.wang.swipelayout.OnRefreshListener;
import com.wang.swipelayout.SuperRefreshRecyclerView;
import com.yang.library.netutils.NetDataBack;
import com.yang.library.netutils.third.HttpUtils;

import java.util.ArrayList;

/**
 * 我的牲畜：右上角新增打开新增牲畜表单；各类记录的入口（设 MENU_TYPE 3..7 后打开记录列表），下面是登录用户的牲畜（耳标、品种、状态），点一头打开它的卡片
 */
public class PastureListActivity extends XActivity {

    private SuperRefreshRecyclerView mSuperRecycle;
    private LinearLayout mLinearRecords;
    private MgListAdapter<PastureDetailNewBean, RecyclerView.ViewHolder> mAdapter;
    /**
     * 1-based page number. A refresh resets it and load more increments it.
     */
    private int mCurrentPage = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pasture_list;
    }

    @Override
    protected void initViews() {
        mSuperRecycle = (SuperRefreshRecyclerView) findViewById(R.id.super_recycle);
        mLinearRecords = (LinearLayout) findViewById(R.id.linear_records);
        ((TextView) findViewById(R.id.tv_title)).setText("我的牲畜");
        findViewById(R.id.image_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishSelf();
            }
        });
    }

    @Override
    protected void initListeners() {
        //没有打开的卡片时，表单是新增牲畜
        TextView tvRight = (TextView) findViewById(R.id.tv_right);
        tvRight.setText("新增");
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The form decides between add and edit from the static card bean, not from
                // anything passed here.
                goActivity(PastureAddNewActivity.class);
            }
        });
        //记录种类依次为 3 免疫与检疫、4 繁育、5 疾病治疗、6 育肥、7 巡检
        for (int i = 0; i < mLinearRecords.getChildCount(); i++) {
            // Child i maps to type i + 3, so child 0 is 3 and child 4 is 7. The children must stay
            // in that order in the layout.
            final int type = i + 3;
            mLinearRecords.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A static value is set just before opening, and no other argument goes to the
                    // record list.
                    SPConfig.MENU_TYPE = type;
                    goActivity(RecordListActivity.class);
                }
            });
        }
    }

    @Override
    protected void initDatas() {
        mSuperRecycle.init(new LinearLayoutManager(mContext), new OnRefreshListener() {
            @Override
            public void onRefresh() {
                mCurrentPage = 1;
                excuteNet(mCurrentPage);
            }
        }, new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mCurrentPage++;
                excuteNet(mCurrentPage);
            }
        });
        mSuperRecycle.setRefreshEnabled(true);
        mSuperRecycle.setLoadingMoreEnable(true);
        // Rows use one generic layout with tv_1 to tv_3 filled in bind. The holder is an empty
        // subclass because the views are looked up on each bind.
        mAdapter = new MgListAdapter<PastureDetailNewBean, RecyclerView.ViewHolder>(mContext, R.layout.recycle_pop_list_four_item) {
            @Override
            protected RecyclerView.ViewHolder newHolder(View item) {
                return new RecyclerView.ViewHolder(item) {
                };
            }

            @Override
            protected void bind(RecyclerView.ViewHolder holder, PastureDetailNewBean bean) {
                ((TextView) holder.itemView.findViewById(R.id.tv_1)).setText("耳标:" + bean.getEarTag());
                ((TextView) holder.itemView.findViewById(R.id.tv_2)).setText("品种:" + bean.getTypeName() + "/" + bean.getRootTypeName());
                ((TextView) holder.itemView.findViewById(R.id.tv_3)).setText("状态:" + PastureAddNewActivity.name(SPConfig.sAnimalTypes, bean.getStatus()));
            }

            @Override
            protected void onItemClick(PastureDetailNewBean bean) {
                startActivity(new Intent(mContext, PastureDetailNewActivity.class).putExtra("id", bean.getId()));
            }
        };
        mSuperRecycle.setAdapter(mAdapter);
        // The first data load comes from onResume, which runs after this setup.
        mSuperRecycle.showProgress();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //从卡片改完回来时重新加载
        mCurrentPage = 1;
        // Also runs on first open, so this is the initial load as well.
        excuteNet(1);
    }

    private void excuteNet(final int page) {
        HttpUtils.Load().setUrl(NetConfig.PASTURE_LIST)
                .setRecycle(mSuperRecycle).isShow(false)
                .setNetData("p", page)
                .setNetData("r", 10)
                .setCallBack(new NetDataBack<ArrayList<PastureDetailNewBean>>() {
                    @Override
                    public void success(ArrayList<PastureDetailNewBean> data) {
                        // Passes page == 1 as the clear flag, so page 1 replaces the rows and
                        // later pages are appended.
                        mAdapter.setDatas(data, page == 1);
                    }
                }).GetNetData(mContext);
    }
}
