package com.syderen.payment.bean;

/**
 * 页面与应用之间的消息(JSON)
 * 页面 -> 应用: type 说明要做的事, data 为参数; 应用 -> 页面: 同一 type 回传结果
 */
public class WebMessage {
    /** 应用回传: 成功 */
    public static final int CODE_OK = 111;
    /** 应用回传: 失败, data 为原因 */
    public static final int CODE_FAIL = 110;

    /** 身份证识别 (data: front/back) */
    public static final int TYPE_ID_CARD = 1001;
    /** 银行卡识别 */
    public static final int TYPE_BANK_CARD = 1002;

    private int code;
    private int type;
    private String data;

    public WebMessage(int code, int type, String data) {
        this.code = code;
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public String getData() {
        return data;
    }
}
