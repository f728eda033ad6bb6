// Stand-in for the Baidu OCR SDK: the image and options to read an ID card with.
package com.baidu.ocr.sdk.model;

import java.io.File;

public class IDCardParams {
    private File mImageFile;
    private String mIdCardSide;
    private boolean mDetectDirection;
    private int mImageQuality;

    public void setImageFile(File imageFile) {
        mImageFile = imageFile;
    }

    /** "front" / "back" */
    public void setIdCardSide(String idCardSide) {
        mIdCardSide = idCardSide;
    }

    public void setDetectDirection(boolean detectDirection) {
        mDetectDirection = detectDirection;
    }

    /** 0-100 */
    public void setImageQuality(int imageQuality) {
        mImageQuality = imageQuality;
    }
}
