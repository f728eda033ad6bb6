// Stand-in for the outside network library: one reply, {"code":..,"message":..,"data":{"rs":..}}.
package com.yang.library.netutils;

public class BaseResponse<T> {

    private int code;
    private String message;
    private T data;
    private String json;

    public BaseResponse(int code, String message, T data, String json) {
        this.code = code;
        this.message = message;
        this.data = data;
        this.json = json;
    }

    public int getStautscode() {
        return code;
    }

    public String getMsg() {
        return message;
    }

    /**
     * The payload: data.rs of the reply.
     */
    public T getData() {
        return data;
    }

    /**
     * The raw body.
     */
    public String getJson() {
        return json;
    }
}
