/*
 * Routes one JS bridge message to a native handler. doMsg picks a JsFunServer implementation by
 * the message's function code and passes it the context, payload and bridge. It then attaches the
 * optional callback and runs the action chosen by getBeUsedCode. For example, funCode 100 with
 * beUsedCode 101 ends in JsFun100ServerImpl.do101.
 */
package com.syderen.hl.jsProcess;

import android.content.Context;
import android.support.annotation.NonNull;

import com.syderen.hl.jsProcess.fun100.JsFun100ServerImpl;
import com.syderen.hl.jsProcess.fun101.JsFun101ServerImpl;
import com.syderen.hl.jsProcess.server.JsFunServer;
import com.gmself.jsbridgelib.entity.JsMsg;
import com.gmself.jsbridgelib.mgjsbridgelib.MgJsInterface;
import com.gmself.jsbridgelib.third.CallBackFunction;

/**
 * 功能: js 回调处理
 */
public class JsProcessHandler {
    private JsMsg jsMsg;
    private Context context;
    private MgJsInterface mgJsInterface;
    /**
     * Assigned only inside doMsg, and it stays null when the function code matches neither case.
     */
    private JsFunServer jsFunServer;

    public JsProcessHandler(@NonNull JsMsg msg, @NonNull Context context, @NonNull MgJsInterface mgJsInterface) {
        this.jsMsg = msg;
        this.context = context;
        this.mgJsInterface = mgJsInterface;
    }

    public void exect(CallBackFunction callBackFunction) {
        doMsg(callBackFunction);
    }

    private void doMsg(CallBackFunction callBackFunction) {
        if (jsMsg == null) return;
        switch (jsMsg.getFunCode()) {
            case 100:
                jsFunServer = new JsFun100ServerImpl();
                break;
            case 101:
                jsFunServer = new JsFun101ServerImpl();
                break;
        }
        // unknown function code: nothing to dispatch to
        if (jsFunServer == null) return;
        jsFunServer.init(context, jsMsg.getMsg(), mgJsInterface);
        // The callback has to be attached before doUsed runs, because doUsed is where any result
        // is sent back.
        if (callBackFunction != null) {
            jsFunServer.callBackFun(callBackFunction);
        }
        jsFunServer.doUsed(jsMsg.getBeUsedCode());
    }
}
