/*
 * Mutable pair of an integer tag and one string, both set by the constructor and each replaceable
 * through its setter.
 */
package com.syderen.hl.jsProcess.entity;

/**
 * 功能:  回调参数
 */
public class JsDataParam {
    private int tag;
    private String param1;

    public JsDataParam(int tag, String param1) {
        this.tag = tag;
        this.param1 = param1;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public String getParam1() {
        return param1;
    }

    public void setParam1(String param1) {
        this.param1 = param1;
    }

}
