// Stand-in for the outside network library: optional raw callbacks of a request; each is a no-op until overridden.
package com.yang.library.netutils.third;

public class NetCallBack<T> {

    protected int mCode;

    public NetCallBack() {
    }

    public NetCallBack(int code) {
        mCode = code;
    }

    /**
     * The raw body of every reply that arrives.
     */
    public void onSuccess(String json) {
    }

    /**
     * The payload of a successful reply as text ("true"/"false" for the judge calls).
     */
    public void onBoolean(String value) {
    }

    /**
     * A reply with a code other than 200, or no reply at all (code -1).
     */
    public void onDo(int code, String msg) {
    }
}
