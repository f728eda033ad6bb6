/*
 * Holds shared string constants for the payment module: a WeChat app id, result tags, and the
 * route names that RouteActivity matches against the URI path.
 */
package com.syderen.payment.net;

/**
 * 功能：{项目配置参数汇总}
 */
public class Config {
    public static final String APP_ID = "YOUR_WX_APP_ID";//微信App_id

    //支付宝登录回调
    public static final String ALI_LOGIN_RESULT = "ali_login_result;";

    //微信支付回调
    public static final String WX_PAY_RESULT = "wx_pay_result;";

    //支付宝请求回调
    public static final String ALI_PAY_RESULT = "ali_pay_result;";

    /**
     * RouteActivity compares the URI path with these route names after adding a leading slash, so
     * the values must match the routeType that callers pass to PayRouteUtils.
     */
    public static final String ROUTE_HOME = "EM_HOME";//主页签
    public static final String ROUTE_PAY = "EM_PAY";//余额提现
}
