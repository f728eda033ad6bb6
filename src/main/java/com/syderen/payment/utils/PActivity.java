/*
 * Fixes the startup order for payment screens: after super.onCreate, mContext is set, the layout
 * from getLayoutId is inflated, and then initViews, initListeners and initDatas run. Subclasses
 * can therefore find views in initViews and have listeners in place before data loads.
 */
package com.syderen.payment.utils;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

/**
 * 支付模块界面基类：setContentView(getLayoutId()) 之后依次 initViews、initListeners、initDatas
 * (子类在 getLayoutId 里隐藏 ActionBar, 主题须带 ActionBar)
 */
public abstract class PActivity extends AppCompatActivity {
    protected Context mContext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContentView, so every subclass hook, including getLayoutId, can already
        // use it.
        mContext = this;
        setContentView(getLayoutId());
        initViews();
        initListeners();
        initDatas();
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void initListeners();

    protected abstract void initDatas();
}
