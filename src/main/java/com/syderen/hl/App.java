package com.syderen.hl;

import android.app.Application;

import com.syderen.hl.net.NetConfig;
import com.yang.library.netutils.third.HttpUtils;

/**
 * 应用入口：网络请求的根地址
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        HttpUtils.init(NetConfig.ROOT_URL, this);
    }
}
