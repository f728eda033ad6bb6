/*
 * Read-only detail of one product for sale: identity and image, category tag and type names, unit
 * price, quantities, two levels of location names for the product and for its source, description,
 * the selling customer with contact data, and the viewer's favourite flag.
 */
package com.syderen.hl.bean;

/**
 * 商品详情；价格单位为分，collectionStatus 1 为当前用户已收藏
 */
public class ProductDetailBean {
    private int id;
    private String name;
    private String imageUrl;
    private String tagCode;
    private String typeName;
    private String rootTypeName;
    /**
     * long rather than int, so prices above 2147483647 fen still fit; for display divide by 100,
     * e.g. 12345 becomes 123.45.
     */
    private long singlePrice;
    private String unitName;
    private int leastNumber;
    private int supplyNumber;
    private int salesNum;
    private String grade1Name;
    private String grade2Name;
    private String sourceGrade1Name;
    private String sourceGrade2Name;
    private String productDec;
    /**
     * Seller identity is given by customerId and customerType; the grade fields here carry names
     * only, while ShopListBean pairs each one with an id.
     */
    private int customerId;
    private String customerName;
    private int customerType;
    private String companyContactTelephone;
    /**
     * Contact location runs three levels deep, one more than grade1Name and grade2Name.
     */
    private String contactGrade1Name;
    private String contactGrade2Name;
    private String contactGrade3Name;
    /**
     * An unset int reads 0, so a missing flag shows as not collected.
     */
    private int collectionStatus;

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

    public String getTypeName() {
        return typeName;
    }

    public String getRootTypeName() {
        return rootTypeName;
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

    public String getProductDec() {
        return productDec;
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

    public String getCompanyContactTelephone() {
        return companyContactTelephone;
    }

    public String getContactGrade1Name() {
        return contactGrade1Name;
    }

    public String getContactGrade2Name() {
        return contactGrade2Name;
    }

    public String getContactGrade3Name() {
        return contactGrade3Name;
    }

    public int getCollectionStatus() {
        return collectionStatus;
    }
}
