/*
 * Read-only profile of one shop: identity, licence numbers, region names, image fields and contact
 * details. Apart from id, status and isCollection, every field is a String, including dates and
 * the asset amount, so values show as received. There is no setter, so a favourite toggle must be
 * tracked outside this object.
 */
package com.syderen.hl.bean;

/**
 * 商家主页：企业资料、联系方式，isCollection 1 为当前用户已收藏
 */
public class CompanyDetailBean {
    private int id;
    /**
     * shopName is the display name here, whereas the list beans use customerName.
     */
    private String shopName;
    private String logoImage;
    private String typeCode;
    private String majorBusiness;
    private String grade1Name;
    private String grade2Name;
    private String grade3Name;
    private String positionDes;
    private String organizationCode;
    private String businessLicenseNo;
    private String asset;
    /**
     * businessExpireDate, like buildDate, is text, so date comparisons need parsing first.
     */
    private String businessExpireDate;
    private int status;
    private String buildDate;
    private String legalPerson;
    private String majorService;
    /**
     * yyzz, swdjz, spaqxkz, jyxkz and qt are five independent strings with one getter each;
     * nothing here ties them together.
     */
    private String yyzz;
    private String swdjz;
    private String spaqxkz;
    private String jyxkz;
    private String qt;
    private String adImage;
    private String description;
    private String contactPerson;
    /**
     * The contact numbers are three independent strings, and none falls back to another here.
     */
    private String companyContactTelephone;
    private String companyLandline;
    private String companyFax;
    /**
     * Keeps the value received, because it has no setter.
     */
    private int isCollection;

    public int getId() {
        return id;
    }

    public String getShopName() {
        return shopName;
    }

    public String getLogoImage() {
        return logoImage;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public String getMajorBusiness() {
        return majorBusiness;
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

    public String getPositionDes() {
        return positionDes;
    }

    public String getOrganizationCode() {
        return organizationCode;
    }

    public String getBusinessLicenseNo() {
        return businessLicenseNo;
    }

    public String getAsset() {
        return asset;
    }

    public String getBusinessExpireDate() {
        return businessExpireDate;
    }

    public int getStatus() {
        return status;
    }

    public String getBuildDate() {
        return buildDate;
    }

    public String getLegalPerson() {
        return legalPerson;
    }

    public String getMajorService() {
        return majorService;
    }

    public String getYyzz() {
        return yyzz;
    }

    public String getSwdjz() {
        return swdjz;
    }

    public String getSpaqxkz() {
        return spaqxkz;
    }

    public String getJyxkz() {
        return jyxkz;
    }

    public String getQt() {
        return qt;
    }

    public String getAdImage() {
        return adImage;
    }

    public String getDescription() {
        return description;
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public String getCompanyContactTelephone() {
        return companyContactTelephone;
    }

    public String getCompanyLandline() {
        return companyLandline;
    }

    public String getCompanyFax() {
        return companyFax;
    }

    public int getIsCollection() {
        return isCollection;
    }
}
