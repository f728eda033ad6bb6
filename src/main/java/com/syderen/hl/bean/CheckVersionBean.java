/*
 * Read-only version record. appVersion is a string, and plain string order ranks "1.10" before
 * "1.9", so compare the parsed numbers.
 */
package com.syderen.hl.bean;

/**
 * 最新版本：版本号、更新内容、安装包地址
 */
public class CheckVersionBean {
    private String appVersion;
    private String content;
    private String filePath;

    public String getAppVersion() {
        return appVersion;
    }

    public String getContent() {
        return content;
    }

    public String getFilePath() {
        return filePath;
    }
}
