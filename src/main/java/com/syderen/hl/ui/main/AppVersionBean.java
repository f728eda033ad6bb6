/*
 * Holds one app version record; every field carries an EConfig.Field label, but only the version
 * number and release time have getters.
 */
package com.syderen.hl.ui.main;

import com.syderen.eastbasemodule.base.ui.EConfig;

/**
 * App 版本：版本号、发布时间（只显示），更新内容、下载地址（可改）
 */
public class AppVersionBean {

    @EConfig.Field(name = "版本号")
    private String appVersion;
    @EConfig.Field(name = "发布时间")
    private String creatorTime;
    @EConfig.Field(name = "更新内容", add = true)
    private String content;
    @EConfig.Field(name = "下载地址", add = true)
    private String filePath;

    public String getAppVersion() {
        return appVersion;
    }

    public String getCreatorTime() {
        return creatorTime;
    }
}
