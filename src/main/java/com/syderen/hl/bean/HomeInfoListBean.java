package com.syderen.hl.bean;

/**
 * 首页资讯：标题、HTML 正文、发布时间
 */
public class HomeInfoListBean {
    private String title;
    private String content;
    private String creatorTime;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreatorTime() {
        return creatorTime;
    }
}
