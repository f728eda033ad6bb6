/*
 * Receives JSON messages posted by the wallet page and parses them into WebMessage. By type, it
 * starts ID-card or bank-card recognition through BaiduOcrUtils, and the recognised text or the
 * error goes back to the page through the WebController. setWebController must be called before a
 * recognition finishes, since both result callbacks use mWebController.
 */
package com.syderen.payment.ui.websetting;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.syderen.payment.bean.WebMessage;
import com.syderen.payment.ui.utils.BaiduOcrUtils;
import com.wang.common.IHandleJsData;
import com.wang.common.WebController;
import com.wang.logger.Logger;

/**
 * 处理钱包页面发来的消息: 身份证、银行卡识别, 结果回传页面
 */
public class HandleJsDataImpl implements IHandleJsData {
    private Activity mActivity;
    private WebController mWebController;

    public HandleJsDataImpl(Activity activity) {
        mActivity = activity;
    }

    public void setWebController(WebController webController) {
        mWebController = webController;
    }

    @Override
    public void handleJsData(String data) {
        WebMessage message;
        // Malformed JSON is logged with the raw data and dropped; Gson returns null for empty
        // input, which the null check below ends quietly.
        try {
            message = new Gson().fromJson(data, WebMessage.class);
        } catch (JsonParseException e) {
            Logger.e("页面消息无法解析: " + data);
            return;
        }
        if (message == null) {
            return;
        }
        switch (message.getType()) {
            case WebMessage.TYPE_ID_CARD:
                // Only the ID-card scan passes the message's data on; the bank-card scan takes no
                // argument.
                ocr(WebMessage.TYPE_ID_CARD).ocrIDCard(message.getData());
                break;
            case WebMessage.TYPE_BANK_CARD:
                ocr(WebMessage.TYPE_BANK_CARD).ocrBankCard();
                break;
            // Unknown types are logged with the raw data, and nothing is sent back to the page.
            default:
                Logger.e("未处理的页面消息: " + data);
                break;
        }
    }

    /**
     * 识别工具绑定到本页面(上一个页面留下的实例先释放), 结果回传页面
     */
    private BaiduOcrUtils ocr(final int type) {
        BaiduOcrUtils.release();
        BaiduOcrUtils utils = BaiduOcrUtils.getInstance(mActivity);
        utils.setOnOcrResult(new BaiduOcrUtils.OnOcrResult() {
            @Override
            public void callBack(String content) {
                // The type captured from the request is echoed in both replies, so the page can
                // tell which scan answered; for example, an ID-card request comes back as CODE_OK,
                // TYPE_ID_CARD and the text.
                mWebController.CallJs(new WebMessage(WebMessage.CODE_OK, type, content));
            }

            @Override
            public void onError(String msg) {
                mWebController.CallJs(new WebMessage(WebMessage.CODE_FAIL, type, msg));
            }
        });
        return utils;
    }
}
