package com.syderen.payment.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;

import com.wang.rxbus.RxBusObserver;

public class PayRouteUtils {

    /**
     * 跳转-隐形、H5、余额充值提现
     *
     * @param context
     */
    public static void startPayment(Context context, String routeType) {
        startPayment(context, routeType, null, null);
    }

    /**
     * 跳转-隐形、H5、余额充值提现
     *
     * @param context
     */
    public static void startPayment(Context context, String routeType, String token) {
        startPayment(context, routeType, token, null);
    }

    /**
     * 跳转-隐形、H5、余额充值提现
     *
     * @param context
     */
    public static void startPayment(Context context, String routeType, String token, RxBusObserver rxBusObserver) {
        // RouteActivity takes this URI apart: the path is the route name with a leading slash, and
        // the token query parameter is Base64-decoded into the page URL.
        Intent intent = new Intent(context, RouteActivity.class);
        //隐形钱包的相关核心设计
        String url = "route://pay.example:6666/" + routeType + "?token=";
        // A null token leaves an empty "token=" value; otherwise the bytes are Base64-encoded and
        // then URI-encoded, because Base64.DEFAULT output can contain '+', '/', '=' and a trailing
        // newline.
        if (token != null) {
            byte[] tokenBytes = token.getBytes();
            url = url + Uri.encode(Base64.encodeToString(tokenBytes, Base64.DEFAULT));
        }
        // When an observer is given, the context must be an AppCompatActivity, or the cast below
        // throws ClassCastException.
        intent.setData(Uri.parse(url));
        //Activity生命周期与RxBus的关联
        if (rxBusObserver != null) {
            ((AppCompatActivity) context).getLifecycle().addObserver(rxBusObserver);
        }
        context.startActivity(intent);
    }
}
