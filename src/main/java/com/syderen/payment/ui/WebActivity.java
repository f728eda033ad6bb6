/*
 * Hosts an H5WebView driven by a WebController that links Java and page JavaScript through the
 * JavaPort and functionInJs names. initViews builds the view, web client, JSON converter and JS
 * handler, then hands the controller back to the handler. initDatas loads either a GET url extra
 * or a POST form extra and uses mWebController, so it needs initViews to have run first.
 * onActivityResult passes results to the Baidu OCR helper and handles the multi-image picker: each
 * picked image is uploaded and the data string the server returns is sent to the page with code
 * 1003.
 */
package com.syderen.payment.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.webkit.WebViewClient;

import com.syderen.payment.R;
import com.syderen.payment.bean.WebMessage;
import com.syderen.payment.net.Constants;
import com.syderen.payment.ui.utils.BaiduOcrUtils;
import com.syderen.payment.ui.websetting.CustomerWebClient;
import com.syderen.payment.ui.websetting.HandleJsDataImpl;
import com.syderen.payment.ui.websetting.JsonConvertImpl;
import com.syderen.payment.utils.PActivity;
import com.wang.common.H5WebView;
import com.wang.common.IHandleJsData;
import com.wang.common.JsonConvert;
import com.wang.common.WebController;
import com.wang.logger.Logger;
import com.wang.takefile.utils.Constant;
import com.yang.library.netutils.third.HttpUtils;
import com.yang.library.netutils.third.NetCallBack;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WebActivity extends PActivity {
    //与JS交互的端口
    private H5WebView mWebView;
    /**
     * The page script has to use these same two names to reach Java and to be called from Java.
     */
    public static final String JAVA_PORT_NAME = "JavaPort";
    public static final String JS_PORT_NAME = "functionInJs";
    private WebViewClient mWebViewClient;
    private String mURLString;
    private IHandleJsData mIHandleJsData;
    private JsonConvert mJsonConvert;
    private WebController mWebController;


    @Override
    protected int getLayoutId() {
        getSupportActionBar().hide();
        return R.layout.activity_payment_web;
    }

    @Override
    protected void initViews() {
        mWebView = findViewById(R.id.web_view);
        mJsonConvert = new JsonConvertImpl();
        mIHandleJsData = new HandleJsDataImpl(WebActivity.this);
        mWebView.setCommonSettings();
        mWebViewClient = new CustomerWebClient(mWebView);
        mWebView.setWebViewClient(mWebViewClient);
        // The handler is created before the controller, so the controller is injected afterwards;
        // the cast assumes mIHandleJsData is a HandleJsDataImpl.
        mWebController = new WebController.Builder<H5WebView>()
                .setContext(this)
                .setJavaPortName(JAVA_PORT_NAME)
                .setJsPortName(JS_PORT_NAME)
                .setBridgeWebView(mWebView)
                .setJsonConvert(mJsonConvert)
                .setHandleJsData(mIHandleJsData)
                .build();
        ((HandleJsDataImpl) mIHandleJsData).setWebController(mWebController);

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initDatas() {
        mURLString = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(mURLString)) {
            mWebController.loadUrl(mURLString);
        } else if (getIntent().getStringExtra("form") != null) {//post方式
            String form = getIntent().getStringExtra("form");
            String[] values = form.split(",");
            mWebController.postUrl(values[0], values[1]);
        }
    }

    @Override
    public void onBackPressed() {
        // When canBack returns true the press is used up and the activity stays open.
        if (!mWebController.canBack()) {//判断webview能否返回,整合于WebController，操作更加简单
            super.onBackPressed();
        }
    }

    @Override
    public Resources getResources() {//防止系统字体影响布局
        // fontScale is forced to 1 on every call so text sizes ignore the user's font setting;
        // updateConfiguration changes the Resources instance that the activity shares.
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        config.fontScale = 1;  //设置正常字体大小的倍数
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    /** 这里做收录回来的处理*/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        //百度OCR身份证识别
        BaiduOcrUtils.getInstance(mContext).dealActivityResult(requestCode, resultCode, data);

        //多图收录
        if (requestCode == 1150) {
            // BaiduOcrUtils has already seen this result and acts only on its own codes 1157 and
            // 1158. For 1150, a picker closed without a choice can return no intent.
            if (data == null) {
                return;
            }
            // Each path is uploaded on its own, so N picked images give N uploads and up to N
            // CallJs messages, in the order the uploads finish.
            List<String> paths = data.getStringArrayListExtra(Constant.RESULT_INFO);
            if (paths != null) {
                for (String path : paths) {
                    Logger.e(path + "");
                    // Posts under the form key "files" to UPLOAD_FILE, with Constants.ROOT_URL as
                    // the base.
                    HttpUtils.Load()
                            .setUrl(Constants.UPLOAD_FILE)
                            .setNetData("BaseUrl", Constants.ROOT_URL)
                            .isShow(false)
                            .setUploadKey("files")
                            .setCallBack(new NetCallBack() {
                                @Override
                                public void onSuccess(String json) {
                                    try {
                                        // Expects a JSON object with a string "data" field; bad
                                        // JSON or a missing field ends in the catch, and the page
                                        // gets no message for that file.
                                        JSONObject jsonObject = new JSONObject(json);
                                        String data = jsonObject.getString("data");
                                        mWebController.CallJs(new WebMessage(WebMessage.CODE_OK, 1003, data));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            })
                            .UpLoadData(mContext, new File(path));
                }
            }
        }
        // Called last, after the OCR helper and the picker branch have had their turn.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
