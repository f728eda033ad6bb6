/*
 * Picks an address level by level (province, city, county, town, village) in one list that
 * switches between five adapters. A tap stores the picked name and id in static SPConfig fields
 * and requests the next level by that id. The request's success callback installs the next adapter
 * with the new list. Picking a village, or getting an empty county, town or village list, ends the
 * screen, and onDestroy writes the picks through SPUtils.
 */
package com.syderen.hl.ui.common;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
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
import com.yang.library.utils.SPUtils;

import java.util.ArrayList;

/**
 * 功能：地址选择界面
 */
public class AreaSelectActivity extends XActivity {
    private RelativeLayout mHeadBar;
    private ImageView mImageBack;
    /**
     * The only list on the screen; each level's success callback replaces its adapter.
     */
    private SuperRefreshRecyclerView mSuperRecycle;
    private TextView mTvTitle;
    /**
     * All five adapters are built once in initDatas and kept for the screen's life, so each keeps
     * its last list after the view moves on.
     */
    private AreaProvinceSuperRecycleAdapter mProvinceAdapter;
    private AreaCitySuperRecycleAdapter mCityAdapter;
    private AreaCountySuperRecycleAdapter mCountyAdapter;
    private AreaTownSuperRecycleAdapter mTownAdapter;
    private AreaVillageSuperRecycleAdapter mVillageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The names and the town and village IDs are cleared once, when the screen opens, so a
        // pause mid-selection keeps the picks made so far. Grade IDs 1 to 3 keep the opening
        // form's values until a pick replaces them; a pick clears the IDs of the levels below it.
        SPConfig.ADDRESS_GRADE1_NAME = "";
        SPConfig.ADDRESS_GRADE2_NAME = "";
        SPConfig.ADDRESS_GRADE3_NAME = "";
        SPConfig.TEMP_ADDRESS_TOWN = "";
        SPConfig.TEMP_ADDRESS_VILLAGE = "";
        SPConfig.TEMP_ADDRESS_TOWN_ID = -1;
        SPConfig.TEMP_ADDRESS_VILLAGE_ID = -1;

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Saves the picks when the screen closes, if a province was picked; leaving without a pick
        // keeps the address saved before. Names are joined with single spaces, so unchosen
        // levels leave their empty text in place. For example, picks "P", "C" and "D" with no town
        // or village are saved as "P C D" followed by two spaces.
        if (!TextUtils.isEmpty(SPConfig.ADDRESS_GRADE1_NAME)) {
            SPUtils.put(mContext, "address", SPConfig.ADDRESS_GRADE1_NAME + " " + SPConfig.ADDRESS_GRADE2_NAME + " " + SPConfig.ADDRESS_GRADE3_NAME + " " + SPConfig.TEMP_ADDRESS_TOWN + " " + SPConfig.TEMP_ADDRESS_VILLAGE);
            SPUtils.put(mContext, "province", SPConfig.ADDRESS_GRADE1_ID);
            SPUtils.put(mContext, "city", SPConfig.ADDRESS_GRADE2_ID);
            SPUtils.put(mContext, "county", SPConfig.ADDRESS_GRADE3_ID);
            SPUtils.put(mContext, "town", SPConfig.TEMP_ADDRESS_TOWN_ID);
            SPUtils.put(mContext, "village", SPConfig.TEMP_ADDRESS_VILLAGE_ID);
        }
        super.onDestroy();
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initDatas() {
        // The list is set up with a linear layout and no extra handlers.
        mSuperRecycle.init(new LinearLayoutManager(mContext), null, null);
        // Refresh and load-more are turned off: each level comes from one request whose result
        // replaces the adapter's list.
        mSuperRecycle.setRefreshEnabled(false);
        mSuperRecycle.setLoadingMoreEnable(false);
        mProvinceAdapter = new AreaProvinceSuperRecycleAdapter(mContext);
        mCityAdapter = new AreaCitySuperRecycleAdapter(mContext);
        mCountyAdapter = new AreaCountySuperRecycleAdapter(mContext);
        mTownAdapter = new AreaTownSuperRecycleAdapter(mContext);
        mVillageAdapter = new AreaVillageSuperRecycleAdapter(mContext);
        // The province adapter is attached first and is empty until excuteP succeeds.
        mSuperRecycle.setAdapter(mProvinceAdapter);
        // Puts the list in its progress state before the first request is sent.
        mSuperRecycle.showProgress();
        mProvinceAdapter.setItemOnClick(new AreaProvinceSuperRecycleAdapter.ItemOnClick() {
            @Override
            public void onItemClick(int position) {
                // The position came from the tapped row's tag and indexes the adapter's live list.
                AreaBean bean = mProvinceAdapter.getDatas().get(position);
                SPConfig.ADDRESS_GRADE1_NAME = bean.getName();
                SPConfig.ADDRESS_GRADE1_ID = bean.getId();
                // The city and county ids go back to -1 so a new province does not keep ids from
                // an earlier pick.
                SPConfig.ADDRESS_GRADE2_ID = -1;
                SPConfig.ADDRESS_GRADE3_ID = -1;
                // The province list stays on screen until the city request succeeds and swaps
                // adapters.
                excuteC(bean.getId());
            }
        });
        mCityAdapter.setItemOnClick(new AreaCitySuperRecycleAdapter.ItemOnClick() {
            @Override
            public void onItemClick(int position) {
                AreaBean bean = mCityAdapter.getDatas().get(position);
                SPConfig.ADDRESS_GRADE2_NAME = bean.getName();
                SPConfig.ADDRESS_GRADE2_ID = bean.getId();
                // Only the county id is reset here; the province pick above it is kept.
                SPConfig.ADDRESS_GRADE3_ID = -1;
                excuteCO(bean.getId());
            }
        });
        mCountyAdapter.setItemOnClick(new AreaCountySuperRecycleAdapter.ItemOnClick() {
            @Override
            public void onItemClick(int position) {
                AreaBean bean = mCountyAdapter.getDatas().get(position);
                SPConfig.ADDRESS_GRADE3_NAME = bean.getName();
                SPConfig.ADDRESS_GRADE3_ID = bean.getId();
                // Moves on to the town level for this county.
                excuteT(bean.getId());
            }
        });
        mTownAdapter.setItemOnClick(new AreaTownSuperRecycleAdapter.ItemOnClick() {
            @Override
            public void onItemClick(int position) {
                AreaBean bean = mTownAdapter.getDatas().get(position);
                SPConfig.TEMP_ADDRESS_TOWN = bean.getName();
                SPConfig.TEMP_ADDRESS_TOWN_ID = bean.getId();
                // Moves on to the village level for this town.
                excuteV(bean.getId());
            }
        });

        mVillageAdapter.setItemOnClick(new AreaVillageSuperRecycleAdapter.ItemOnClick() {
            @Override
            public void onItemClick(int position) {
                AreaBean bean = mVillageAdapter.getDatas().get(position);
                SPConfig.TEMP_ADDRESS_VILLAGE = bean.getName();
                SPConfig.TEMP_ADDRESS_VILLAGE_ID = bean.getId();
                // A village is the last level, so its pick closes the screen and onDestroy saves
                // the full address.
                finish();
            }
        });
        // Called last, after all five click listeners are set, so taps on the first list are
        // already handled.
        excuteP();


    }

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
        // The fixed title stays the same at every level.
        mTvTitle.setText("地区选择");
        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow leaves at any level; onDestroy still saves whatever was picked,
                // provided a province was chosen.
                finishSelf();
            }
        });
    }

    /**
     * Loads every province with no parameters and replaces the province adapter's list.
     */
    private void excuteP() {
        HttpUtils.Load()
                .setUrl("cbBaseGrade1/nlg/queryAllGrade1")
                .setRecycle(mSuperRecycle)
                .isShow(false)
                .setCallBack(new NetDataBack<ArrayList<AreaBean>>() {
                    @Override
                    public void success(ArrayList<AreaBean> data) {
                        mProvinceAdapter.setDatas(data, true);
                    }
                })
                .GetNetData(mContext);
    }

    /**
     * Sends the picked province id under the key grader1Id.
     */
    private void excuteC(int pId) {
        HttpUtils.Load()
                .setUrl("cbBaseGrade1/nlg/queryGrade2ByGrade1Id")
                .setNetData("grader1Id", pId)
                .setRecycle(mSuperRecycle)
                .isShow(false)
                .setCallBack(new NetDataBack<ArrayList<AreaBean>>() {
                    @Override
                    public void success(ArrayList<AreaBean> data) {
                        // The adapter swap happens only inside success, after the data has
                        // arrived.
                        mSuperRecycle.setAdapter(mCityAdapter);
                        // Unlike the deeper levels there is no empty check here, so an empty
                        // result is shown as an empty city list.
                        mCityAdapter.setDatas(data, true);
                    }
                })
                .GetNetData(mContext);
    }
    /**
     * Sends the picked city id under the key grader2Id.
     */
    private void excuteCO(int pId) {
        HttpUtils.Load()
                .setUrl("cbBaseGrade1/nlg/queryGrade3ByGrade2Id")
                .setRecycle(mSuperRecycle)
                .isShow(false)
                .setNetData("grader2Id", pId)
                .setCallBack(new NetDataBack<ArrayList<AreaBean>>() {
                    @Override
                    public void success(ArrayList<AreaBean> data) {
                        // No counties means the selection ends at the city. Closing the screen
                        // saves the province and city, with empty text for the rest.
                        if (data==null ||data.size()<=0){
                            finishSelf();
                            return;
                        }
                        // The county adapter is attached before it is filled; setDatas then
                        // redraws it.
                        mSuperRecycle.setAdapter(mCountyAdapter);
                        mCountyAdapter.setDatas(data, true);
                    }
                })
                .GetNetData(mContext);
    }

    /**
     * Sends the picked county id under the key grader3Id.
     */
    private void excuteT(int pId) {
        HttpUtils.Load()
                .setUrl("cbBaseGrade1/nlg/queryGrade4ByGrade3Id")
                .setRecycle(mSuperRecycle)
                .isShow(false)
                .setNetData("grader3Id", pId)
                .setCallBack(new NetDataBack<ArrayList<AreaBean>>() {
                    @Override
                    public void success(ArrayList<AreaBean> data) {
                        // No towns ends the selection at the county level.
                        if (data==null ||data.size()<=0){
                            finishSelf();
                            return;
                        }
                        mSuperRecycle.setAdapter(mTownAdapter);
                        mTownAdapter.setDatas(data, true);
                    }
                })
                .GetNetData(mContext);
    }
    /**
     * Sends the picked town id under the key grader4Id.
     */
    private void excuteV(int pId) {
        HttpUtils.Load()
                .setUrl("cbBaseGrade1/nlg/queryGrade5ByGrade4Id")
                .setRecycle(mSuperRecycle)
                .isShow(false)
                .setNetData("grader4Id", pId)
                .setCallBack(new NetDataBack<ArrayList<AreaBean>>() {
                    @Override
                    public void success(ArrayList<AreaBean> data) {
                        // No villages ends the selection at the town: the town name and id are
                        // saved and the village stays empty.
                        if (data==null ||data.size()<=0){
                            finishSelf();
                            return;
                        }
                        // The village adapter is the last one; its tap finishes the screen instead
                        // of sending another request.
                        mSuperRecycle.setAdapter(mVillageAdapter);
                        mVillageAdapter.setDatas(data, true);
                    }
                })
                .GetNetData(mContext);
    }
}
