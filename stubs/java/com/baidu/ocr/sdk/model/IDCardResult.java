// Stand-in for the Baidu OCR SDK: what was read from an ID card.
package com.baidu.ocr.sdk.model;

/**
 * Name, number and dates are String here; the Baidu OCR SDK returns Word objects.
 */
public class IDCardResult {
    private final String mIdCardSide;
    private final String mName;
    private final String mIdNumber;
    private final String mSignDate;
    private final String mExpiryDate;

    public IDCardResult(String idCardSide, String name, String idNumber, String signDate, String expiryDate) {
        mIdCardSide = idCardSide;
        mName = name;
        mIdNumber = idNumber;
        mSignDate = signDate;
        mExpiryDate = expiryDate;
    }

    public String getIdCardSide() {
        return mIdCardSide;
    }

    public String getName() {
        return mName;
    }

    public String getIdNumber() {
        return mIdNumber;
    }

    public String getSignDate() {
        return mSignDate;
    }

    public String getExpiryDate() {
        return mExpiryDate;
    }
}
