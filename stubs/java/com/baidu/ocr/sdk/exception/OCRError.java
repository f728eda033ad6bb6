// Stand-in for the Baidu OCR SDK: the error its calls fail with (an error code and a message).
package com.baidu.ocr.sdk.exception;

public class OCRError extends Exception {
    /** 许可被拒绝 */
    public static final int LICENSE_REFUSED = 1;

    private final int mErrorCode;

    public OCRError(int errorCode, String message) {
        super(message);
        mErrorCode = errorCode;
    }

    public int getErrorCode() {
        return mErrorCode;
    }
}
