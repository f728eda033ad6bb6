// Stand-in for the Baidu OCR SDK: a licence service with no licence on this host: getting a token and every recognition fail with a refused-licence OCRError.
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.BankCardResult;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;

public class OCR {
    private static final String LICENSE_REFUSED = "OCR授权失败：许可被拒绝";
    private static OCR sInstance;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private OCR() {
    }

    public static OCR getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new OCR();
        }
        return sInstance;
    }

    /** 没有许可文件: 总是失败, 不生成 token */
    public void initAccessToken(OnResultListener<AccessToken> listener, Context context) {
        refuse(listener);
    }

    /** 没有许可时为 null */
    public String getLicense() {
        return null;
    }

    public void recognizeBankCard(BankCardParams params, OnResultListener<BankCardResult> listener) {
        refuse(listener);
    }

    public void recognizeIDCard(IDCardParams params, OnResultListener<IDCardResult> listener) {
        refuse(listener);
    }

    /** 与网络回调一样, 稍后在主线程回调 */
    private void refuse(final OnResultListener<?> listener) {
        if (listener == null) {
            return;
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new OCRError(OCRError.LICENSE_REFUSED, LICENSE_REFUSED));
            }
        });
    }
}
