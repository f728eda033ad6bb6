package com.syderen.hl;

import android.app.Application;

/**
 * 应用入口
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
