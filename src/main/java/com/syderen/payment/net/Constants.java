/*
 * Holds global network settings that can change at runtime: the API root, the web centre page, the
 * upload path, the login token and the payment entry flag, and sets up the HTTP client.
 */
package com.syderen.payment.net;

import android.content.Context;

import com.yang.library.netutils.third.HttpUtils;

public class Constants {
    public static String ROOT_URL = "https://pay.example/pay1.0/";
    public static final String ROOT_WEB = "https://web.example/n/#/personalCenter";
    public static final String UPLOAD_FILE = "common/uploadFile";
    public static String USER_TOKEN = "";//登录凭证
    /**
     * Stays 0 until RouteActivity sets it to 1 for the pay route or 2 for the home route.
     */
    public static int PAYMENT_TYPE = 0;//隐形钱包单独入口的标志

    /**
     * Passes ROOT_URL as it stands at call time, together with the context, to HttpUtils.init.
     */
    public static void init(Context context) {
        HttpUtils.init(ROOT_URL, context);
    }
}
