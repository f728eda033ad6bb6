/*
 * Base activity whose onCreate registers the instance with AppManager, sets the layout from
 * getLayoutId(), then calls initViews, initDatas, initListeners and doFunction in that order.
 * onDestroy removes the instance from AppManager again. Subclasses supply the layout id and the
 * four hooks.
 */
package com.syderen.eastbasemodule.base.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.yang.library.utils.AppManager;

/**
 * 另一版界面基类：setContentView(getLayoutId()) 之后依次 initViews、initDatas、initListeners、doFunction
 * （先取数据再设监听，监听里可用 initDatas 取到的值；doFunction 做加载等动作）
 */
public abstract class CompatibleXActivity extends AppCompatActivity {

    protected Context mContext;
    protected Activity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mActivity = this;
        // The activity is registered before its layout is set, so it is already in AppManager
        // while every hook runs.
        AppManager.getAppManager().addActivity(this);
        setContentView(getLayoutId());
        initViews();
        initDatas();
        initListeners();
        doFunction();
    }

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy, pairing with the add in onCreate.
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void initDatas();

    protected abstract void initListeners();

    protected abstract void doFunction();

    public void finishSelf() {
        finish();
    }
}
