/*
 * Serialises any object sent to the page into JSON, reusing one Gson instance for every call.
 */
package com.syderen.payment.ui.websetting;

import com.google.gson.Gson;
import com.wang.common.JsonConvert;

/**
 * 发给页面的消息转成 JSON
 */
public class JsonConvertImpl implements JsonConvert {
    private Gson mGson = new Gson();

    @Override
    public String toJson(Object object) {
        return mGson.toJson(object);
    }
}
