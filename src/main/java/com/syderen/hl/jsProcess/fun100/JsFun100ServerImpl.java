/*
 * Handles bridge messages with function code 100. init stores the context, payload and bridge, and
 * callBackFun stores the reply channel. doUsed then runs one of three actions by code: 101 replies
 * with app base info as JSON, 102 triggers back navigation, and 103 passes the payload as the
 * "url" extra to BSWebActivity.
 */
package com.syderen.hl.jsProcess.fun100;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.syderen.hl.jsProcess.entity.JsBaseInfo;
import com.syderen.hl.jsProcess.server.JsFunServer;
import com.syderen.hl.net.NetConfig;
import com.syderen.hl.net.UserInfo;
import com.syderen.hl.ui.bs.BSWebActivity;
import com.gmself.jsbridgelib.mgjsbridgelib.MgJsInterface;
import com.gmself.jsbridgelib.third.CallBackFunction;
import com.google.gson.Gson;

/**
 * 功能: jsApi 添加
 */
public class JsFun100ServerImpl implements JsFunServer {
    private int Tag;
    private String msg;
    private Context context;
    private MgJsInterface mgJsInterface;
    private CallBackFunction callBackFun;

    @Override
    public void init(Context context, String msg, MgJsInterface mgJsInterface) {
        this.context = context;
        this.msg = msg;
        this.mgJsInterface = mgJsInterface;
    }

    @Override
    public void callBackFun(CallBackFunction callBackFun) {
        this.callBackFun = callBackFun;
    }

    @Override
    public void doUsed(int tag) {
        String rtnMsg = null;
        switch (tag) {
            case 101:
                rtnMsg = do101();
                break;
            case 102:
                rtnMsg = do102();
                break;
            case 103:
                rtnMsg = do103();
                break;
        }
        // Only do101 returns text. Codes 102, 103 and unknown codes leave rtnMsg null, which
        // TextUtils.isEmpty treats as empty, so no reply is sent for them.
        if (!TextUtils.isEmpty(rtnMsg) && callBackFun != null) {
            callBackFun.onCallBack(rtnMsg);
        }
    }

    /**
     * 获取app的基本信息
     */
    private String do101() {
        // Gson serialises the JsBaseInfo fields into a JSON object string holding the current
        // UserInfo instance and ROOT_URL.
        Gson gson = new Gson();
        JsBaseInfo jsBaseInfo = new JsBaseInfo();
        jsBaseInfo.setUserInfo(UserInfo.getInstance());
        jsBaseInfo.setBaseUrl(NetConfig.ROOT_URL);
        return gson.toJson(jsBaseInfo);
    }

    private String do102() {
        // The null check does not cover the cast: a Context that is not an Activity makes this
        // line throw ClassCastException.
        if (context != null) {
            ((Activity) context).onBackPressed();
        }
        return null;
    }

    /**
     * 打开新页面
     */
    private String do103() {

        Intent intent = new Intent(context, BSWebActivity.class);
        intent.putExtra("type", 6);
        intent.putExtra("url", msg);
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work from any Context. The finish call below
        // then closes the calling page, so the new page replaces it, and that cast again needs an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        ((Activity) context).finish();
        return null;
    }


}
