/*
 * Runs the same drill-down area picker as AreaSelectResultActivity: one list whose adapter is
 * swapped level by level as each fetch by parent id succeeds. Here every chosen name and id is
 * written to static SPConfig fields instead of being returned through setResult. Tapping a level-3
 * entry stores it, starts the level-4 request and closes the screen in the same handler. A null or
 * empty reply for levels 3 to 5 also closes the screen.
 */
package com.syderen.hl.ui.common;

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
public class AreaSelectTwoActivity extends XActivity {
    private RelativeLayout mHeadBar;
    private ImageView mImageBack;
    private TextView mTvTitle;
    private SuperRefreshRecyclerView mSuperRecycle;


    /**
     * Five level adapters share mSuperRecycle, and only one is attached at a time. Each request's
     * success callback attaches the next level's adapter before filling it.
     */
    private AreaProvinceSuperRecycleAdapter mProvinceAdapter;
    private AreaCitySuperRecycleAdapter mCityAdapter;
    private AreaCountySuperRecycleAdapter mCountyAdapter;
    private AreaTownSuperRecycleAdapter mTownAdapter;
    private AreaVillageSuperRecycleAdapter mVillageAdapter;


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
        // Back only closes the screen. Any ADDRESS_TWO fields already set by earlier taps keep
        // their values.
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
        // Every level is a single complete list, so refresh and load-more are disabled on the
        // shared view.
        mSuperRecycle.init(new LinearLayoutManager(mContext), null, null);
        mSuperRecycle.setRefreshEnabled(false);
        mSuperRecycle.setLoadingMoreEnable(false);
        mProvinceAdapter = new AreaProvinceSuperRecycleAdapter(mContext);
        mCityAdapter = new AreaCitySuperRecycleAdapter(mContext);
        mCountyAdapter = new AreaCountySuperRecycleAdapter(mContext);
        mTownAdapter = new AreaTownSuperRecycleAdapter(mContext);
        mVillageAdapter = new AreaVillageSuperRecycleAdapter(mContext);
        // The province adapter is attached and the progress view shown before excuteP fills it at
        // the end of this method.
        mSuperRecycle.setAdapter(mProvinceAdapter);
        mSuperRecycle.showProgress();
        // Each handler reads the bean from the adapter's live list by the tapped row's position,
        // then requests the next level with that bean's id.
        mProvinceAdapter.setItemOnClick(new AreaProvinceSuperRecycleAdapter.ItemOnClick() {
            @Override
            public void onItemClick(int position) {
                AreaBean bean = mProvinceAdapter.getDatas().get(position);
                // Level choices go into the static ADDRESS_TWO fields, so other screens read them
                // after this one closes. No intent is built.
                SPConfig.ADDRESS_TWO_GRADE1_NAME = bean.getName();
                SPConfig.ADDRESS_TWO_GRADE1_ID = bean.getId();
                excuteC(bean.getId());

            }
        });
        mCityAdapter.setItemOnClick(new AreaCitySuperRecycleAdapter.ItemOnClick() {
            @Override
            public void onItemClick(int position) {
                AreaBean bean = mCityAdapter.getDatas().get(position);
                SPConfig.ADDRESS_TWO_GRADE2_NAME = bean.getName();
                SPConfig.ADDRESS_TWO_GRADE2_ID = bean.getId();
                excuteCO(bean.getId());
            }
        });
        mCountyAdapter.setItemOnClick(new AreaCountySuperRecycleAdapter.ItemOnClick() {
            @Override
            public void onItemClick(int position) {
                AreaBean bean = mCountyAdapter.getDatas().get(position);
                SPConfig.ADDRESS_TWO_GRADE3_NAME = bean.getName();
                SPConfig.ADDRESS_TWO_GRADE3_ID = bean.getId();
                // The level-4 request is started, but finishSelf runs right after it in this
                // handler. The selection therefore ends at level 3 in the ADDRESS_TWO fields.
                excuteT(bean.getId());
                finishSelf();
            }
        });
        mTownAdapter.setItemOnClick(new AreaTownSuperRecycleAdapter.ItemOnClick() {
            @Override
            public void onItemClick(int position) {
                AreaBean bean = mTownAdapter.getDatas().get(position);
                // Town and village use the TEMP_ADDRESS fields, which are the same ones
                // AreaSelectResultActivity writes.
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
                // The village is the final level, so its values are stored and the screen closes
                // with finish().
                finish();
            }
        });
        // Listeners are all registered before level 1 is requested, so each row tap has a handler.
        excuteP();
    }


    /**
     * Fetches every level-1 entry with no parameters into the adapter that is already attached.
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
     * Sends grader1Id. The city list replaces the province list only when the request succeeds. An
     * empty reply still shows an empty list and does not close the screen.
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
     * Sends grader2Id. A null or empty level-3 list ends the screen, with the level-1 and level-2
     * choices already in SPConfig.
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
     * Sends grader3Id. An empty reply closes the screen; otherwise the town list is shown.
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
     * Sends grader4Id. An empty reply closes the screen; otherwise the village list is shown for
     * the last pick.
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
