/*
 * Read-only detail of one hall post. It covers what is offered or wanted, its type and root type,
 * location, sale terms, poster, contact person with contact region, review state and a link to a
 * product. The codes purpose, serviceStatus, saleType, sourceType and status are ints. Dates and
 * times are kept as text.
 */
package com.syderen.hl.bean;

/**
 * 大厅信息详情；purpose 0 租牛，1 活畜，2 服务；serviceStatus 0 供应，1 采购；saleType 1 长期售卖；
 * status 0 审批中，1 已发布，2 已撤销，其他 已驳回（approvalComments 为驳回意见）；sourceType 0 由商品生成（productId 为该商品）
 */
public class HallDetailBean {
    private int id;
    private String name;
    private int purpose;
    private int serviceStatus;
    private String tagCode;
    /**
     * The type is carried twice, as typeId/typeName and rootTypeId/rootTypeName, each an id with
     * its name.
     */
    private int typeId;
    private String typeName;
    private int rootTypeId;
    private String rootTypeName;
    /**
     * grade1 to grade3 locate the post itself, and contactGrade1 to contactGrade3 locate the
     * contact. The two sets are independent fields and can differ.
     */
    private int grade1;
    private String grade1Name;
    private int grade2;
    private String grade2Name;
    private int grade3;
    private String grade3Name;
    /**
     * saleEndDate is kept as text, so comparing it with today needs parsing.
     */
    private int saleType;
    private String saleEndDate;
    private String description;
    /**
     * The customer fields and the contact fields are separate sets, and neither falls back to the
     * other here.
     */
    private int customerId;
    private String customerName;
    private int customerType;
    private String contactName;
    private String contactTelephone;
    private int contactGrade1;
    private String contactGrade1Name;
    private int contactGrade2;
    private String contactGrade2Name;
    private int contactGrade3;
    private String contactGrade3Name;
    private String creatorTime;
    /**
     * When sourceType is not 0, nothing here guarantees that productId names a product; an absent
     * value reads as 0, the int default.
     */
    private int productId;
    private int sourceType;
    private int status;
    /**
     * Left null when the data carries none, so guard it before showing.
     */
    private String approvalComments;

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

    public String getTagCode() {
        return tagCode;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public int getRootTypeId() {
        return rootTypeId;
    }

    public String getRootTypeName() {
        return rootTypeName;
    }

    public int getGrade1() {
        return grade1;
    }

    public String getGrade1Name() {
        return grade1Name;
    }

    public int getGrade2() {
        return grade2;
    }

    public String getGrade2Name() {
        return grade2Name;
    }

    public int getGrade3() {
        return grade3;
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

    public String getDescription() {
        return description;
    }

    public int getCustomerId() {
        return customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public int getCustomerType() {
        return customerType;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactTelephone() {
        return contactTelephone;
    }

    public int getContactGrade1() {
        return contactGrade1;
    }

    public String getContactGrade1Name() {
        return contactGrade1Name;
    }

    public int getContactGrade2() {
        return contactGrade2;
    }

    public String getContactGrade2Name() {
        return contactGrade2Name;
    }

    public int getContactGrade3() {
        return contactGrade3;
    }

    public String getContactGrade3Name() {
        return contactGrade3Name;
    }

    public String getCreatorTime() {
        return creatorTime;
    }

    public int getProductId() {
        return productId;
    }

    public int getSourceType() {
        return sourceType;
    }

    public int getStatus() {
        return status;
    }

    public String getApprovalComments() {
        return approvalComments;
    }
}
