// Stand-in for the com.wang web bridge library: handles one message a page sends to the app.
package com.wang.common;

public interface IHandleJsData {
    /** 页面经 Java 端口发来的消息(JSON 文本), 在主线程调用 */
    void handleJsData(String data);
}
