/*
 * Handler contract, called in order: init with context, payload and bridge, then an optional
 * callback, then doUsed with an action code.
 */
package com.syderen.hl.jsProcess.server;

import android.content.Context;

import com.gmself.jsbridgelib.mgjsbridgelib.MgJsInterface;
import com.gmself.jsbridgelib.third.CallBackFunction;

public interface JsFunServer {
    void init(Context context, String msg, MgJsInterface mgJsInterface);

    void callBackFun(CallBackFunction callBackFun);

    void doUsed(int tag);
}
