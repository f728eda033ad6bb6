/*
 * Read-only row for one of the seller's own listings: category ids and names, price and
 * quantities, two-level location ids and names for the product and for its source, description,
 * and separate listing and review states.
 */
package com.syderen.hl.bean;

/**
 * 我的商品列表的一项；价格单位为分；status 0 已下架，1 上架，2 已关闭；handleStatus 0 审核中，1 审核通过，2 驳回
 */
public class ShopListBean {
    private int id;
    private String name;
    private String imageUrl;
    /**
     * tagCode is a String, as in ProductTypes, while typeId and rootTypeId are ints.
     */
    private String tagCode;
    private int typeId;
    private String typeName;
    private int rootTypeId;
    private String rootTypeName;
    private int purpose;
    /**
     * long, so amounts in fen above 2147483647 still fit; 9900 shows as 99.00.
     */
    private long singlePrice;
    private String unitName;
    private int leastNumber;
    private int supplyNumber;
    private int salesNum;
    /**
     * Location levels come as id and name pairs, grade1 with grade1Name and so on, whereas
     * ProductDetailBean carries the names alone.
     */
    private int grade1;
    private String grade1Name;
    private int grade2;
    private String grade2Name;
    private int sourceGrade1;
    private String sourceGrade1Name;
    private int sourceGrade2;
    private String sourceGrade2Name;
    private String productDec;
    /**
     * status and handleStatus are read separately, so each must be checked on its own; an unset
     * pair reads 0 and 0, which shows as off-shelf and under review.
     */
    private int status;
    private int handleStatus;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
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

    public int getPurpose() {
        return purpose;
    }

    public long getSinglePrice() {
        return singlePrice;
    }

    public String getUnitName() {
        return unitName;
    }

    public int getLeastNumber() {
        return leastNumber;
    }

    public int getSupplyNumber() {
        return supplyNumber;
    }

    public int getSalesNum() {
        return salesNum;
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

    public int getSourceGrade1() {
        return sourceGrade1;
    }

    public String getSourceGrade1Name() {
        return sourceGrade1Name;
    }

    public int getSourceGrade2() {
        return sourceGrade2;
    }

    public String getSourceGrade2Name() {
        return sourceGrade2Name;
    }

    public String getProductDec() {
        return productDec;
    }

    public int getStatus() {
        return status;
    }

    public int getHandleStatus() {
        return handleStatus;
    }
}
