/*
 * Read-only summary row of a hall post: a subset of HallDetailBean using the same int codes for
 * purpose, serviceStatus and status, plus saleType and a text saleEndDate.
 */
package com.syderen.hl.bean;

/**
 * 大厅的供应、采购信息；purpose 0 租牛，1 活畜，2 服务；serviceStatus 0 供应，1 采购；status 0 审批中，1 已发布，2 已撤销，其他 已驳回
 */
public class HallListBean {
    /**
     * id is the post's key; the row lacks the contact and product fields found in HallDetailBean.
     */
    private int id;
    private String name;
    private int purpose;
    private int serviceStatus;
    private String typeName;
    private int status;
    /**
     * The region is only three names, without the ids that HallDetailBean has.
     */
    private String grade1Name;
    private String grade2Name;
    private String grade3Name;
    private int saleType;
    private String saleEndDate;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getPurpose() {
        return purpose;
    }

    public int getServiceStatus() {
        return serviceStatus;
    }

    public String getTypeName() {
        return typeName;
    }

    public int getStatus() {
        return status;
    }

    public String getGrade1Name() {
        return grade1Name;
    }

    public String getGrade2Name() {
        return grade2Name;
    }

    public String getGrade3Name() {
        return grade3Name;
    }

    public int getSaleType() {
        return saleType;
    }

    public String getSaleEndDate() {
        return saleEndDate;
    }
}
