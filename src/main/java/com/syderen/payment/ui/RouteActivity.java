/*
 * Routing activity for route URIs: it Base64-decodes the token query parameter into a URL, sets
 * Constants.PAYMENT_TYPE from the URI path, opens WebActivity on that URL and then finishes.
 */
package com.syderen.payment.ui;

import android.content.Intent;
import android.net.Uri;
import android.util.Base64;

import com.syderen.payment.R;
import com.syderen.payment.net.Config;
import com.syderen.payment.net.Constants;
import com.syderen.payment.utils.PActivity;
import com.wang.logger.Logger;

/**
 * 隐形钱包-余额-提现入口，通过WebView打开
 */
public class RouteActivity extends PActivity {

    /**
     * Shows the shape of the URI that PayRouteUtils builds: route name as the path, encoded URL as
     * the token.
     */
    public static String intent = "route://pay.example:6666/RouteType?token=token";
    /**
     * Uri.getPath returns the path with its leading slash, which is why both constants carry the
     * "/" prefix.
     */
    public static final String ROUTE_TYPE_PAY = "/" + Config.ROUTE_PAY;//余额充值提现
    public static final String ROUTE_TYPE_HOME = "/" + Config.ROUTE_HOME;//首页签

    @Override
    protected int getLayoutId() {
        getSupportActionBar().hide();
        return R.layout.activity_payment_main;
    }

    @Override
    protected void initDatas() {
        Uri data = getIntent().getData();
        // Without a URI there is nothing to route, so the activity closes at once.
        if (data == null) {
            finish();
            return;
        }
        String token = data.getQueryParameter("token");
        // getQueryParameter has already undone the Uri.encode step, so this decode reverses
        // PayRouteUtils and gives back the page URL.
        byte[] tokenBytes = Base64.decode(token, Base64.DEFAULT);
        Logger.e("" + new String(tokenBytes));

        String path = data.getPath();
        //取出对应的参数
        if (ROUTE_TYPE_PAY.equals(path)) {
            Constants.PAYMENT_TYPE = 1;
            Intent intent = new Intent(mContext, WebActivity.class);
            intent.putExtra("url", new String(tokenBytes));
            startActivity(intent);
        }
        if (ROUTE_TYPE_HOME.equals(path)) {
            Constants.PAYMENT_TYPE = 2;
            Intent intent = new Intent(mContext, WebActivity.class);
            intent.putExtra("url", new String(tokenBytes));
            startActivity(intent);
        }
        // Runs on every path, so this screen never stays on the back stack.
        finish();
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initListeners() {

    }
}
