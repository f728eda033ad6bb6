/*
 * Loads one app-version record (id 5), turns it into read-only info rows and editable rows inside
 * the root layout, and sends the edited values back as an update. initViews must find mLinearRoot
 * before initDatas starts the request, because the success callback builds every row into it. The
 * submit path exists only after that callback has run, since it is bound to a row the callback
 * creates.
 */
package com.syderen.hl.ui.test;

import android.view.View;
import android.widget.LinearLayout;

import com.syderen.eastbasemodule.base.ui.XActivity;
import com.syderen.hl.R;
import com.syderen.hl.ui.main.AppVersionBean;
import com.yang.library.netutils.NetDataBack;
import com.yang.library.netutils.third.HttpUtils;

public class TestDetailActivity extends XActivity {
    private LinearLayout mLinearRoot;

    @Override
    protected void initDatas() {
        executeNet();
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initViews() {
        mLinearRoot = (LinearLayout) findViewById(R.id.linear_root);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_linear_vertical_base_info;
    }


    public void executeNet() {
        // The record id 5 appears both in this URL and in executeSubmit's "id" field; change both
        // together or the update targets a different record than the one shown.
        HttpUtils.Load().setUrl("cbBaseAppVersion/queryByID/5")//
                .setCallBack(new NetDataBack<AppVersionBean>() {
                    @Override
                    public void success(AppVersionBean bean) {
                        createInfoCTEV(getFieldEntityInfo(bean), mLinearRoot);
                        createAddCTEV(getFieldEntityAdd(bean), mLinearRoot);
                        /*添加页面上的任何事件都必须在这里绑定*/
                        getCTEVByTag(mLinearRoot, "appVersion").setRightOnClickListenser(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Submission stops whenever isStringNull reports true for the rows
                                // under mLinearRoot.
                                if(isStringNull(mLinearRoot)) return;
                                executeSubmit();
                            }
                        });
                    }
                }).GetNetData(mContext);
    }

    public void executeSubmit() {
        // getSubmitMap builds the request body from mEConfigs and the current row values, and the
        // fixed id 5 is added on top of it.
        HttpUtils.Load().setUrl("cbBaseAppVersion/update")//
                .setMap(getSubmitMap(mEConfigs, mLinearRoot))//
                .setNetData("id",5)
                .setCallBack(new NetDataBack<String>() {
                    @Override
                    public void success(String bean) {

                    }
                }).LoadNetData(mContext);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }



}
