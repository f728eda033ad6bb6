/*
 * Read-only favourite-shop row, except for check, which changes only through setCheck. The region
 * is given as three separate names rather than one joined string.
 */
package com.syderen.hl.bean;

/**
 * 商家收藏：id 为取消收藏用的编号，collectionCustomerId 打开商家主页；check 为列表里的勾选状态（只在本地）
 */
public class CollectionCompanyListBean {
    private int id;
    private int collectionCustomerId;
    private String customerName;
    /**
     * logoImage is only an image address string; nothing here loads the image.
     */
    private String logoImage;
    private String grade1Name;
    private String grade2Name;
    private String grade3Name;
    private String majorBusiness;
    /**
     * Starts false by Java default, so each row begins unselected.
     */
    private boolean check;

    public int getId() {
        return id;
    }

    public int getCollectionCustomerId() {
        return collectionCustomerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getLogoImage() {
        return logoImage;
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

    public String getMajorBusiness() {
        return majorBusiness;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
