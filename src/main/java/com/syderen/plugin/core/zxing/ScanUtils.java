/*
 * Opens the ZXing scan screen with a Chinese prompt; the context is cast to Activity, so any other
 * kind of context throws ClassCastException.
 */
package com.syderen.plugin.core.zxing;

import android.app.Activity;
import android.content.Context;

import com.google.zxing.integration.android.IntentIntegrator;

/**
 * 扫码: 从所在 Activity 打开扫码界面, 结果回到它的 onActivityResult (请求码 IntentIntegrator.REQUEST_CODE)
 */
public class ScanUtils {

    public static void goScan(Context context) {
        IntentIntegrator integrator = new IntentIntegrator((Activity) context);
        integrator.setPrompt("请将二维码放入框内");
        integrator.initiateScan();
    }
}
