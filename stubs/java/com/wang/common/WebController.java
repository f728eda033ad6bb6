// Stand-in for the com.wang web bridge library: loads pages into a WebView and passes messages between the page and the app.
package com.wang.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.nio.charset.Charset;

/**
 * 页面 -> 应用: 页面调用 window.[javaPortName].postMessage(json), 交给 IHandleJsData。
 * 应用 -> 页面: CallJs(msg) 用 JsonConvert 转成 JSON, 以字符串参数调用页面的 [jsPortName](json)。
 */
public class WebController {
    private WebView mWebView;
    private String mJsPortName;
    private JsonConvert mJsonConvert;
    private IHandleJsData mHandleJsData;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private WebController(Builder<? extends WebView> builder) {
        mWebView = builder.mWebView;
        mJsPortName = builder.mJsPortName;
        mJsonConvert = builder.mJsonConvert;
        mHandleJsData = builder.mHandleJsData;
        mWebView.addJavascriptInterface(new JavaPort(), builder.mJavaPortName);
    }

    public void loadUrl(String url) {
        mWebView.loadUrl(url);
    }

    /** form: "key=value&..." 表单, 以 POST 提交 */
    public void postUrl(String url, String form) {
        mWebView.postUrl(url, form == null ? new byte[0] : form.getBytes(Charset.forName("UTF-8")));
    }

    /** 能后退时后退并返回 true */
    public boolean canBack() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    public void CallJs(Object msg) {
        String json = mJsonConvert.toJson(msg);
        final String script = mJsPortName + "(" + JSONObject.quote(json) + ")";
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                mWebView.evaluateJavascript(script, null);
            }
        });
    }

    /** 注册到页面的 Java 端口; WebView 在后台线程调用, 转到主线程处理 */
    private class JavaPort {
        @JavascriptInterface
        public void postMessage(final String data) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mHandleJsData != null) {
                        mHandleJsData.handleJsData(data);
                    }
                }
            });
        }
    }

    public static class Builder<T extends WebView> {
        private String mJavaPortName;
        private String mJsPortName;
        private T mWebView;
        private JsonConvert mJsonConvert;
        private IHandleJsData mHandleJsData;

        /** 桥接本身不需要 Context */
        public Builder<T> setContext(Context context) {
            return this;
        }

        public Builder<T> setJavaPortName(String javaPortName) {
            mJavaPortName = javaPortName;
            return this;
        }

        public Builder<T> setJsPortName(String jsPortName) {
            mJsPortName = jsPortName;
            return this;
        }

        public Builder<T> setBridgeWebView(T webView) {
            mWebView = webView;
            return this;
        }

        public Builder<T> setJsonConvert(JsonConvert jsonConvert) {
            mJsonConvert = jsonConvert;
            return this;
        }

        public Builder<T> setHandleJsData(IHandleJsData handleJsData) {
            mHandleJsData = handleJsData;
            return this;
        }

        public WebController build() {
            return new WebController(this);
        }
    }
}
