/*
 * Runs a drill-down area picker on one list: level-1 entries load at startup, and each tap fetches
 * the next level and swaps that level's adapter into the same SuperRefreshRecyclerView. Taps on
 * levels 1 to 3 store the chosen name and id in this activity's fields. A level-3 tap sets a
 * result holding the joined names and ids, then closes the screen. Town and village taps write to
 * static SPConfig fields instead. A null or empty reply for levels 3 to 5 closes the screen at
 * once.
 */
package com.syderen.hl.ui.common;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syderen.hl.R;
import com.syderen.hl.base.XActivity;
import com.syderen.hl.bean.AreaBean;
import com.syderen.hl.net.SPConfig;
import com.wang.swipelayout.SuperRefreshRecyclerView;
import com.yang.library.netutils.NetDataBack;
import com.yang.library.netutils.third.HttpUtils;

import java.util.ArrayList;

/**
 * 功能描述：地区选择界面
 */
public class AreaSelectResultActivity extends XActivity {
    private RelativeLayout mHeadBar;
    private ImageView mImageBack;
    private TextView mTvTitle;
    private SuperRefreshRecyclerView mSuperRecycle;


    /**
     * One adapter per level, all built in initDatas. Only one is attached to mSuperRecycle at a
     * time, and each request's success callback swaps in the next one.
     */
    private AreaProvinceSuperRecycleAdapter mProvinceAdapter;
    private AreaCitySuperRecycleAdapter mCityAdapter;
    private AreaCountySuperRecycleAdapter mCountyAdapter;
    private AreaTownSuperRecycleAdapter mTownAdapter;
    private AreaVillageSuperRecycleAdapter mVillageAdapter;

    /**
     * Filled in order by the level-1, level-2 and level-3 click handlers and read together when a
     * level-3 entry is tapped. The ids stay 0 until their level has been clicked.
     */
    private String mGrade1Name; //省级名
    private int mGrade1Id;
    private String mGrade2Name;
    private int mGrade2Id;
    private String mGrade3Name;
    private int mGrade3Id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_area_select;
    }


    @Override
    protected void initViews() {
        mHeadBar = (RelativeLayout) findViewById(R.id.head_bar);
        mImageBack = (ImageView) findViewById(R.id.image_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mSuperRecycle = (SuperRefreshRecyclerView) findViewById(R.id.super_recycle);
        mTvTitle.setText("地区选择");
        // Back closes the screen without calling setResult, so the caller gets no name or id from
        // this path.
        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishSelf();
            }
        });
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initDatas() {
        // Each level is one complete list fetched by parent id, so pull-to-refresh and load-more
        // are both turned off.
        mSuperRecycle.init(new LinearLayoutManager(mContext), null, null);
        mSuperRecycle.setRefreshEnabled(false);
        mSuperRecycle.setLoadingMoreEnable(false);
        mProvinceAdapter = new AreaProvinceSuperRecycleAdapter(mContext);
        mCityAdapter = new AreaCitySuperRecycleAdapter(mContext);
        mCountyAdapter = new AreaCountySuperRecycleAdapter(mContext);
        mTownAdapter = new AreaTownSuperRecycleAdapter(mContext);
        mVillageAdapter = new AreaVillageSuperRecycleAdapter(mContext);
        // The province adapter is attached first and a progress view is shown; the excuteP call at
        // the end of this method fills it.
        mSuperRecycle.setAdapter(mProvinceAdapter);
        mSuperRecycle.showProgress();
        // Every handler indexes the adapter's live list with the tapped position, so that position
        // must still match the list the row was bound from.
        mProvinceAdapter.setItemOnClick(new AreaProvinceSuperRecycleAdapter.ItemOnClick() {
            @Override
            public void onItemClick(int position) {
                AreaBean bean = mProvinceAdapter.getDatas().get(position);
                mGrade1Name = bean.getName();
                mGrade1Id = bean.getId();
                // The level-1 choice is stored before the level-2 request starts, so it is already
                // in place when the level-3 tap builds the result.
                excuteC(bean.getId());

            }
        });
        mCityAdapter.setItemOnClick(new AreaCitySuperRecycleAdapter.ItemOnClick() {
            @Override
            public void onItemClick(int position) {
                AreaBean bean = mCityAdapter.getDatas().get(position);
                mGrade2Name = bean.getName();
                mGrade2Id = bean.getId();
                excuteCO(bean.getId());
            }
        });
        mCountyAdapter.setItemOnClick(new AreaCountySuperRecycleAdapter.ItemOnClick() {
            @Override
            public void onItemClick(int position) {
                AreaBean bean = mCountyAdapter.getDatas().get(position);
                mGrade3Name = bean.getName();
                mGrade3Id = bean.getId();
                // The level-4 request is started here, but this same handler sets the result and
                // finishes. Whatever town list that request returns is never picked on this
                // screen.
                excuteT(bean.getId());
                Intent intent = new Intent();
                // Names are joined with no separator and ids with commas. For example, names "A",
                // "B", "C" with ids 11, 22, 33 give "ABC" and "11,22,33", returned under result
                // code 1011.
                intent.putExtra("name", mGrade1Name + mGrade2Name + mGrade3Name);
                intent.putExtra("id", mGrade1Id + "," + mGrade2Id + "," + mGrade3Id);
                setResult(1011, intent);
                finishSelf();
            }
        });
        mTownAdapter.setItemOnClick(new AreaTownSuperRecycleAdapter.ItemOnClick() {
            @Override
            public void onItemClick(int position) {
                AreaBean bean = mTownAdapter.getDatas().get(position);
                // The town choice goes into static SPConfig fields, not this activity's fields, so
                // it stays readable after the screen closes.
                SPConfig.TEMP_ADDRESS_TOWN = bean.getName();
                SPConfig.TEMP_ADDRESS_TOWN_ID = bean.getId();
                excuteV(bean.getId());
            }
        });
        mVillageAdapter.setItemOnClick(new AreaVillageSuperRecycleAdapter.ItemOnClick() {
            @Override
            public void onItemClick(int position) {
                AreaBean bean = mVillageAdapter.getDatas().get(position);
                SPConfig.TEMP_ADDRESS_VILLAGE = bean.getName();
                SPConfig.TEMP_ADDRESS_VILLAGE_ID = bean.getId();
                // The village is the last level. Its values are already in SPConfig, so the screen
                // closes with finish() and sets no result.
                finish();
            }
        });
        // Level 1 is requested only after every click listener is registered, so no row can be
        // tapped before its listener exists.
        excuteP();
    }


    /**
     * Loads the full level-1 list with no parameters. The province adapter is already attached, so
     * success only replaces its contents.
     */
    private void excuteP() {
        HttpUtils.Load().setUrl("cbBaseGrade1/nlg/queryAllGrade1")
                .setRecycle(mSuperRecycle).isShow(false).setCallBack(new NetDataBack<ArrayList<AreaBean>>() {
            @Override
            public void success(ArrayList<AreaBean> data) {
                mProvinceAdapter.setDatas(data, true);
            }
        }).GetNetData(mContext);
    }

    /**
     * Sends the level-1 id as grader1Id. The city adapter is attached only on success, so the
     * province list stays visible while the request runs. An empty reply here still shows an empty
     * city list rather than closing.
     */
    private void excuteC(int id) {
        HttpUtils.Load().setUrl("cbBaseGrade1/nlg/queryGrade2ByGrade1Id").setNetData("grader1Id", id)
                .setRecycle(mSuperRecycle).isShow(false).setCallBack(new NetDataBack<ArrayList<AreaBean>>() {
            @Override
            public void success(ArrayList<AreaBean> data) {
                mSuperRecycle.setAdapter(mCityAdapter);
                mCityAdapter.setDatas(data, true);
            }
        }).GetNetData(mContext);
    }

    /**
     * Sends the level-2 id as grader2Id. A null or empty level-3 list closes the screen without a
     * result, because there is nothing left to choose.
     */
    private void excuteCO(int id) {
        HttpUtils.Load().setUrl("cbBaseGrade1/nlg/queryGrade3ByGrade2Id")
                .setRecycle(mSuperRecycle).isShow(false).setNetData("grader2Id", id)
                .setCallBack(new NetDataBack<ArrayList<AreaBean>>() {
                    @Override
                    public void success(ArrayList<AreaBean> data) {
                        if (data == null || data.size() <= 0) {
                            finishSelf();
                            return;
                        }
                        mSuperRecycle.setAdapter(mCountyAdapter);
                        mCountyAdapter.setDatas(data, true);
                    }
                }).GetNetData(mContext);
    }

    /**
     * Sends the level-3 id as grader3Id. An empty reply closes the screen; otherwise the town
     * adapter replaces the county list.
     */
    private void excuteT(int id) {
        HttpUtils.Load().setUrl("cbBaseGrade1/nlg/queryGrade4ByGrade3Id")
                .setRecycle(mSuperRecycle).isShow(false).setNetData("grader3Id", id)
                .setCallBack(new NetDataBack<ArrayList<AreaBean>>() {
                    @Override
                    public void success(ArrayList<AreaBean> data) {
                        if (data == null || data.size() <= 0) {
                            finishSelf();
                            return;
                        }
                        mSuperRecycle.setAdapter(mTownAdapter);
                        mTownAdapter.setDatas(data, true);
                    }
                }).GetNetData(mContext);
    }

    /**
     * Sends the level-4 id as grader4Id. An empty reply closes the screen; otherwise the village
     * list is shown for the final pick.
     */
    private void excuteV(int id) {
        HttpUtils.Load().setUrl("cbBaseGrade1/nlg/queryGrade5ByGrade4Id")
                .setRecycle(mSuperRecycle).isShow(false).setNetData("grader4Id", id)
                .setCallBack(new NetDataBack<ArrayList<AreaBean>>() {
                    @Override
                    public void success(ArrayList<AreaBean> data) {
                        if (data == null || data.size() <= 0) {
                            finishSelf();
                            return;
                        }
                        mSuperRecycle.setAdapter(mVillageAdapter);
                        mVillageAdapter.setDatas(data, true);
                    }
                }).GetNetData(mContext);
    }


}
