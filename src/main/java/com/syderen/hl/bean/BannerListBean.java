/*
 * Read-only pair of picture and link URLs for one banner slide.
 */
package com.syderen.hl.bean;

/**
 * 首页轮播图：图片地址、点击打开的链接（可为空）
 */
public class BannerListBean {
    private String picUrl;
    private String hrefUrl;

    public String getPicUrl() {
        return picUrl;
    }

    public String getHrefUrl() {
        return hrefUrl;
    }
}
