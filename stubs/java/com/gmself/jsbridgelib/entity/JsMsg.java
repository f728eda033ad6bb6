// Stand-in for the JS bridge library: a message from a page (function code, payload, sub-function code), filled from JSON.
package com.gmself.jsbridgelib.entity;

public class JsMsg {
    private int funCode;
    private String msg;
    private int beUsedCode;

    public int getFunCode() {
        return funCode;
    }

    public String getMsg() {
        return msg;
    }

    public int getBeUsedCode() {
        return beUsedCode;
    }
}
