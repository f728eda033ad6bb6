/*
 * Shows an in-app web page chosen by the "type" extra. Type 2 first asks the server for a
 * pay-password page URL. Every other type loads the "url" extra directly. Page scripts send JSON
 * messages through the JsPort object registered as MgJsBridge. JsPort moves each message onto the
 * main thread, and handleJsMsg parses it into a JsMsg and hands it to JsProcessHandler. The reply
 * goes back through a callback that calls a JavaScript function the page named. mCallBack is
 * replaced on every message, so a scan result from onActivityResult goes to the page function of
 * the latest message. Back steps through web history before it closes the screen.
 */
package com.syderen.hl.ui.bs;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.gmself.jsbridgelib.entity.JsMsg;
import com.gmself.jsbridgelib.mgjsbridgelib.MgJsInterface;
import com.gmself.jsbridgelib.third.CallBackFunction;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.syderen.hl.R;
import com.syderen.hl.base.XActivity;
import com.syderen.hl.jsProcess.JsProcessHandler;
import com.wang.logger.Logger;
import com.yang.library.netutils.NetDataBack;
import com.yang.library.netutils.third.HttpUtils;

import org.json.JSONObject;

/**
 * 应用内网页, extras: type (2 支付密码, 另带 accountType; 6 页面打开的新页; 7 开户; 12 轮播图、公告链接), url
 * 页面消息经 JsProcessHandler 处理
 */
public class BSWebActivity extends XActivity {
    /** 页面调用 window.MgJsBridge.postMessage(json, callBack), json: {"funCode","beUsedCode","msg"} */
    public static final String JS_PORT_NAME = "MgJsBridge";

    private ImageView mImageBack;
    protected TextView mTvTitle;
    protected WebView mWebView;
    /**
     * Bound to the main looper, because JsPort is called off the main thread while the WebView
     * must be touched on its own thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /** 最近一条页面消息的回复, 页面开启的扫码结果经它交回页面 */
    private CallBackFunction mCallBack;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bs_web;
    }

    @Override
    protected void initViews() {
        mImageBack = (ImageView) findViewById(R.id.image_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mWebView = (WebView) findViewById(R.id.web_view);
        WebSettings settings = mWebView.getSettings();
        // JavaScript must be on for the bridge and the page scripts to run at all; DOM storage
        // serves pages that use localStorage.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A plain WebViewClient keeps link clicks inside this WebView instead of handing them to
        // an outside browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // An empty page title is skipped, so a preset title such as the pay-password one
                // is not wiped out.
                if (!TextUtils.isEmpty(title)) {
                    mTvTitle.setText(title);
                }
            }
        });
        // Page scripts reach JsPort.postMessage as window.MgJsBridge.postMessage.
        mWebView.addJavascriptInterface(new JsPort(), JS_PORT_NAME);
    }

    @Override
    protected void initListeners() {
        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void initDatas() {
        // A missing "type" reads as 0. Type 7 gets a fixed title. Other non-2 types start with an
        // empty title, which onReceivedTitle then fills from the page.
        int type = getIntent().getIntExtra("type", 0);
        if (type == 2) {
            mTvTitle.setText("支付密码");
            // A missing accountType defaults to 1.
            excutePayCode(getIntent().getIntExtra("accountType", 1));
        } else {
            mTvTitle.setText(type == 7 ? "开通账户" : "");
            loadPage(getIntent().getStringExtra("url"));
        }
    }

    protected void loadPage(String url) {
        // A null or empty URL is skipped and the WebView stays blank.
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    /**
     * 支付密码页: 向服务端取该账户(1 余额账户, 2 快贷账户)的页面地址
     */
    private void excutePayCode(int accountType) {
        // The server answers with the page URL as a plain string, which success loads.
        HttpUtils.Load()
                .setUrl("cbCustomer/updateForResetPassword")
                .setNetData("accountType", accountType)
                .setCallBack(new NetDataBack<String>() {
                    @Override
                    public void success(String url) {
                        loadPage(url);
                    }
                })
                .LoadNetData(mContext);
    }

    @Override
    public void onBackPressed() {
        // Back goes through the page's own history first and only closes the screen when there is
        // none left.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 页面消息交给 JsProcessHandler, 回复以字符串参数调用页面的 callBack 函数
     */
    private void handleJsMsg(String json, final String callBack, MgJsInterface port) {
        JsMsg msg;
        try {
            // Malformed JSON is logged and dropped, so the page's callback is never called for it.
            msg = new Gson().fromJson(json, JsMsg.class);
        } catch (JsonParseException e) {
            Logger.e("页面消息无法解析: " + json);
            return;
        }
        // Gson returns null for empty input, which is also dropped without a reply.
        if (msg == null) {
            return;
        }
        // The reply is wrapped as a JavaScript string literal. For example, callBack "cb" with
        // data a"b runs cb("a\"b"). With no callBack name the reply is dropped.
        mCallBack = new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                if (!TextUtils.isEmpty(callBack)) {
                    mWebView.evaluateJavascript(callBack + "(" + JSONObject.quote(data) + ")", null);
                }
            }
        };
        new JsProcessHandler(msg, this, port).exect(mCallBack);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only scanner results are handled here. A cancelled or empty scan sends nothing back to
        // the page.
        if (requestCode == IntentIntegrator.REQUEST_CODE) {
            IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
            if (result != null && !TextUtils.isEmpty(result.getContents())) {
                mCallBack.onCallBack(result.getContents());
            }
            return;
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /** 注册到页面的 JS 端口; WebView 在后台线程调用, 转到主线程处理 */
    private class JsPort implements MgJsInterface {
        @JavascriptInterface
        public void postMessage(final String json, final String callBack) {
            // Handing the message to the main thread keeps WebView and UI calls off the bridge's
            // background thread.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    handleJsMsg(json, callBack, JsPort.this);
                }
            });
        }
    }
}
