/*
 * Read-only flat view of an account's security data: status flags, three grade ids with their
 * names, identity text and image links, and several loosely typed fields. It also holds a list of
 * qualification images through the nested QualificationsVo2ListBean.
 */
package com.syderen.hl.bean;

import java.util.List;

/**
 * 账户安全信息（cbCustomerLogin/queryUserInfo 的平铺形式）
 */
public class SafeInfoBean {

    /**
     * openAccount and status are bare int codes; an unset one reads 0.
     */
    private int openAccount;
    private int status;
    /**
     * grade1 to grade3 carry ids, and grade1Name to grade3Name hold the matching text.
     */
    private int grade1;
    private int grade2;
    private int grade3;
    private int customerType;
    private int educationId;
    private int occupationId;
    private String payAccount;
    private String name;
    private String legalPersonIdcard;
    private String telephone;
    private String grade1Name;
    private String grade2Name;
    private String grade3Name;
    private String positionDes;
    /**
     * The three ID-card images and headImage are String links, unlike logoImage below, which is
     * typed Object.
     */
    private String idcardFrontImage;
    private String idcardBackImage;
    private String idcardHandImage;
    private String headImage;
    /**
     * The Object fields from here on have String counterparts in UserBean's CbCustomerVoBean. Here
     * callers must check the runtime type, and String.valueOf on a null one yields the text
     * "null".
     */
    private Object logoImage;
    private Object majorBusiness;
    private Object majorBusinessIds;
    private Object educationName;
    private Object occupationName;
    private Object goodDes;
    private Object unitName;
    private Object majorService;
    /**
     * Stays null if never filled; check it before iterating or indexing.
     */
    private List<QualificationsVo2ListBean> qualificationsVo2List;

    public int getOpenAccount() {
        return openAccount;
    }

    public int getStatus() {
        return status;
    }

    public int getGrade1() {
        return grade1;
    }

    public int getGrade2() {
        return grade2;
    }

    public int getGrade3() {
        return grade3;
    }

    public int getCustomerType() {
        return customerType;
    }

    public int getEducationId() {
        return educationId;
    }

    public int getOccupationId() {
        return occupationId;
    }

    public String getPayAccount() {
        return payAccount;
    }

    public String getName() {
        return name;
    }

    public String getLegalPersonIdcard() {
        return legalPersonIdcard;
    }

    public String getTelephone() {
        return telephone;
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

    public String getIdcardFrontImage() {
        return idcardFrontImage;
    }

    public String getIdcardBackImage() {
        return idcardBackImage;
    }

    public String getIdcardHandImage() {
        return idcardHandImage;
    }

    public String getHeadImage() {
        return headImage;
    }

    public Object getLogoImage() {
        return logoImage;
    }

    public Object getMajorBusiness() {
        return majorBusiness;
    }

    public Object getMajorBusinessIds() {
        return majorBusinessIds;
    }

    public Object getEducationName() {
        return educationName;
    }

    public Object getOccupationName() {
        return occupationName;
    }

    public Object getGoodDes() {
        return goodDes;
    }

    public Object getUnitName() {
        return unitName;
    }

    public Object getMajorService() {
        return majorService;
    }

    public List<QualificationsVo2ListBean> getQualificationsVo2List() {
        return qualificationsVo2List;
    }

    /**
     * Each entry has only an image link, also typed Object, so the same type check applies.
     */
    public static class QualificationsVo2ListBean {
        private Object imageUrl;

        public Object getImageUrl() {
            return imageUrl;
        }
    }
}
