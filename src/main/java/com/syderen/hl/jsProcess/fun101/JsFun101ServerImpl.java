/*
 * Handles bridge messages with function code 101, following the same init, callBackFun, doUsed
 * order as the other JsFunServer. Codes 101 and 103 both start a scan through ScanUtils.goScan
 * with the stored context, and code 102 runs an empty method.
 */
package com.syderen.hl.jsProcess.fun101;

import android.content.Context;
import android.text.TextUtils;

import com.syderen.hl.jsProcess.entity.JsDataParam;
import com.syderen.hl.jsProcess.server.JsFunServer;
import com.syderen.plugin.core.zxing.ScanUtils;
import com.gmself.jsbridgelib.mgjsbridgelib.MgJsInterface;
import com.gmself.jsbridgelib.third.CallBackFunction;

/**
 * 功能: 扫码
 */
public class JsFun101ServerImpl implements JsFunServer {

    private Context context;
    private MgJsInterface mgJsInterface;
    private CallBackFunction callBackFun;
    private String msg;
    private JsDataParam param;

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
                // The helpers return nothing, so each case only triggers its side effect.
                do101();
                break;
            case 102:
                do102();
                break;
            case 103:
                do103();
                break;

        }
        if (!TextUtils.isEmpty(rtnMsg)) {
            callBackFun.onCallBack(rtnMsg);
        }
    }

    /**
     * 开启扫码
     */
    private void do101() {
        ScanUtils.goScan(context);
    }


    /**
     * 开启扫码
     */
    private void do103() {
        ScanUtils.goScan(context);
    }


    private void do102() {
    }

}
