/*
 * Read-only product card used by several lists. singlePrice is a long in fen, so 1250 is 12.50
 * yuan; salesNum is an int count.
 */
package com.syderen.hl.bean;

/**
 * 商品列表的一项（商家主页、商城、搜索）；价格单位为分
 */
public class CompanyShopListBean {
    private int id;
    private String name;
    private String imageUrl;
    private String tagCode;
    private long singlePrice;
    private int salesNum;
    /**
     * grade1Name and grade2Name give one place and sourceGrade1Name and sourceGrade2Name another.
     * Each pair holds only two levels, not three.
     */
    private String grade1Name;
    private String grade2Name;
    private String sourceGrade1Name;
    private String sourceGrade2Name;
    private String customerName;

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

    public long getSinglePrice() {
        return singlePrice;
    }

    public int getSalesNum() {
        return salesNum;
    }

    public String getGrade1Name() {
        return grade1Name;
    }

    public String getGrade2Name() {
        return grade2Name;
    }

    public String getSourceGrade1Name() {
        return sourceGrade1Name;
    }

    public String getSourceGrade2Name() {
        return sourceGrade2Name;
    }

    public String getCustomerName() {
        return customerName;
    }
}
