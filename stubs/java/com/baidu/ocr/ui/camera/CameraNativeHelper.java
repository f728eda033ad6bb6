// Stand-in for the Baidu OCR SDK: the local quality-control model; without a licence it cannot start and reports the failure.
package com.baidu.ocr.ui.camera;

import android.content.Context;

import com.baidu.ocr.sdk.exception.OCRError;

public class CameraNativeHelper {
    /** 许可(token)无效, 本地质量控制无法启动 */
    private static final int ERROR_LICENSE = 11;

    public interface CameraNativeInitCallback {
        void onError(int errorCode, Throwable e);
    }

    public static void init(Context context, String license, CameraNativeInitCallback callback) {
        if (callback != null) {
            callback.onError(ERROR_LICENSE, new OCRError(OCRError.LICENSE_REFUSED,
                    license == null ? "没有OCR许可" : "OCR许可被拒绝"));
        }
    }

    /** 没有启动过模型, 没有要释放的 */
    public static void release() {
    }
}
