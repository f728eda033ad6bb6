/*
 * Read-only pair of strings; link is not checked or parsed here.
 */
package com.syderen.hl.bean;

/**
 * 首页公告：标题、链接（可为空）
 */
public class HomeNoticeBean {
    private String title;
    private String link;

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }
}
