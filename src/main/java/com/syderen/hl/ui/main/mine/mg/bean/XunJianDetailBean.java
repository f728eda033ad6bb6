/*
 * Carries one inspection record as plain fields with getters only: the customer's name and phone,
 * the project name and content, a signature URL, and the creator's name, phone and creation time.
 * XunJianListItemBean extends it with an id.
 */
package com.syderen.hl.ui.main.mine.mg.bean;

/**
 * 巡检记录：用户、巡检项目和内容、用户签名、服务人员、巡检时间
 */
public class XunJianDetailBean {

    private String customerName;
    private String customerTelephone;
    private String projectName;
    private String content;
    private String signUrl;
    private String creatorName;
    private String creatorTelephone;
    private String creatorTime;

    public String getCustomerName() {
        return customerName;
    }

    public String getCustomerTelephone() {
        return customerTelephone;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getContent() {
        return content;
    }

    public String getSignUrl() {
        return signUrl;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public String getCreatorTelephone() {
        return creatorTelephone;
    }

    public String getCreatorTime() {
        return creatorTime;
    }
}
