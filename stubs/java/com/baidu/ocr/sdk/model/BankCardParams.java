// Stand-in for the Baidu OCR SDK: the image to read a bank card from.
package com.baidu.ocr.sdk.model;

import java.io.File;

public class BankCardParams {
    private File mImageFile;

    public void setImageFile(File imageFile) {
        mImageFile = imageFile;
    }
}
