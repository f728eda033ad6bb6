/*
 * One plan record, read through getters only. The list adapter uses the customer name, creator
 * name, both rectify dates, status and id.
 */
package com.syderen.hl.ui.main.mine.mg.bean;

import java.util.List;

/**
 * 养殖方案建议（整改方案）：编号、状态（0 整改中，1 整改完成，2 整改失败）、整改日期和期限、用户、服务人员、
 * 各整改项（infoList）
 */
public class YangZhiPlanListItemBean {

    private int id;
    private String code;
    /**
     * Read by ZhengGaiHistoryAdapter.setStatus; values outside 0 to 2 display as empty text there.
     */
    private int status;
    private String rectifyDate;
    /**
     * Dates stay as strings; display code reduces them with DateUtils.getDateDay.
     */
    private String rectifyLastDate;
    private String customerName;
    private String telephone;
    private String creatorName;
    private String creatorTelephone;
    private String creatorTime;
    private String signUrl;
    /**
     * No default value is assigned, so this stays null unless filled.
     */
    private List<YangZhiPlanZhenGaiItemBean> infoList;

    public int getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public int getStatus() {
        return status;
    }

    public String getRectifyDate() {
        return rectifyDate;
    }

    public String getRectifyLastDate() {
        return rectifyLastDate;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getTelephone() {
        return telephone;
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

    public String getSignUrl() {
        return signUrl;
    }

    public List<YangZhiPlanZhenGaiItemBean> getInfoList() {
        return infoList;
    }
}
