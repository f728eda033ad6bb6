/*
 * Decides where a link tapped in the wallet page's WebView goes: http and https URLs stay in the
 * WebView, and any other scheme is handed to the system as an ACTION_VIEW intent.
 */
package com.syderen.payment.ui.websetting;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.wang.common.H5WebView;

/**
 * 钱包页面的 WebViewClient: 网页链接留在本页打开, 其它链接(tel: 等)交给系统
 */
public class CustomerWebClient extends WebViewClient {
    private H5WebView mWebView;

    public CustomerWebClient(H5WebView webView) {
        mWebView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }
        try {
            // If no app handles the scheme, the exception is only printed and true is still
            // returned, so the tap does nothing.
            mWebView.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        return true;
    }
}
