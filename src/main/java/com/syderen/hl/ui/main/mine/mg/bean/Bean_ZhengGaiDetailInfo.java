/*
 * Adds description, signature URL and submit time to the inherited item fields; all are read
 * through getters, and the class has no setters.
 */
package com.syderen.hl.ui.main.mine.mg.bean;

/**
 * 一条整改记录的详情：记录列表那一行（状态、整改日期和期限），另带说明、签名、提交时间
 */
public class Bean_ZhengGaiDetailInfo extends YangZhiPlanZhenGaiItemBean {

    private String description;
    private String signUrl;
    private String creatorTime;

    public String getDescription() {
        return description;
    }

    public String getSignUrl() {
        return signUrl;
    }

    public String getCreatorTime() {
        return creatorTime;
    }
}
