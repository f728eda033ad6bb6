/*
 * Application start-up that initializes HttpUtils with NetConfig.ROOT_URL and the local database
 * helper before any activity is created.
 */
package com.syderen.hl;

import android.app.Application;

import com.syderen.hl.net.NetConfig;
import com.syderen.hl.utils.DBUtils;
import com.yang.library.netutils.third.HttpUtils;

/**
 * 应用入口：网络请求的根地址、本地数据库
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        HttpUtils.init(NetConfig.ROOT_URL, this);
        DBUtils.init(this);
    }
}
