/*
 * Carries the user info and base URL sent to a web page; the two setters fill it one field at a
 * time.
 */
package com.syderen.hl.jsProcess.entity;

import com.syderen.hl.net.UserInfo;

/**
 * 功能: 发给页面的 app 基本信息
 */
public class JsBaseInfo {
    private UserInfo userInfo;
    private String baseUrl;

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }
}
