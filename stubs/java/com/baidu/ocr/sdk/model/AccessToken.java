// Stand-in for the Baidu OCR SDK: the access token a licensed SDK would get (this stand-in never makes one).
package com.baidu.ocr.sdk.model;

public class AccessToken {
    private final String mAccessToken;

    public AccessToken(String accessToken) {
        mAccessToken = accessToken;
    }

    public String getAccessToken() {
        return mAccessToken;
    }
}
