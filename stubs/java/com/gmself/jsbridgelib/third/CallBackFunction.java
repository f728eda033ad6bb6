// Stand-in for the JS bridge library: answers a page's message with a text reply.
package com.gmself.jsbridgelib.third;

public interface CallBackFunction {
    void onCallBack(String data);
}
