/*
 * Holds what an adviser profile screen needs in one object: the option lists for education and
 * occupation, and the adviser's own record. The options pair an int id with a name, but the
 * profile gives educationName and occupationName only as text. Finding the current option
 * therefore means matching the list by name. Nested lists and the record are returned as stored.
 */
package com.syderen.hl.bean;

import java.util.List;

/**
 * 畜牧师资料：学历、职业的选项，和畜牧师本人的信息 cbCustomerVo（身份证照片、两张资格证、头像）
 */
public class EduOccInfoBean {
    private List<EducationListBean> educationList;
    private List<OccupationListBean> occupationList;
    /**
     * Left null when nothing fills it, so check it before reading its fields.
     */
    private CbCustomerVoBean cbCustomerVo;

    public List<EducationListBean> getEducationList() {
        return educationList;
    }

    public List<OccupationListBean> getOccupationList() {
        return occupationList;
    }

    public CbCustomerVoBean getCbCustomerVo() {
        return cbCustomerVo;
    }

    /**
     * EducationListBean and OccupationListBean have the same shape but are distinct types, so one
     * list cannot be passed where the other is expected.
     */
    public static class EducationListBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    public static class OccupationListBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    public static class CbCustomerVoBean {
        private String name;
        private String educationName;
        private String occupationName;
        /**
         * Kept as text, so any leading zeros and letters in the number are preserved.
         */
        private String legalPersonIdcard;
        private String contactTelephone;
        private String goodDes;
        private String unitName;
        private String majorService;
        /**
         * The region is given only as three names, without the ids that AddressListBean carries.
         */
        private String grade1Name;
        private String grade2Name;
        private String grade3Name;
        private String positionDes;
        /**
         * Three separate identity photo fields, each a plain string; headImage, further down, is
         * separate from them.
         */
        private String idcardFrontImage;
        private String idcardBackImage;
        private String idcardHandImage;
        private String headImage;
        /**
         * Nothing here bounds this list's size, so check it for null and check its length before
         * reading by index.
         */
        private List<QualificationsVo2ListBean> qualificationsVo2List;

        public String getName() {
            return name;
        }

        public String getEducationName() {
            return educationName;
        }

        public String getOccupationName() {
            return occupationName;
        }

        public String getLegalPersonIdcard() {
            return legalPersonIdcard;
        }

        public String getContactTelephone() {
            return contactTelephone;
        }

        public String getGoodDes() {
            return goodDes;
        }

        public String getUnitName() {
            return unitName;
        }

        public String getMajorService() {
            return majorService;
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

        public List<QualificationsVo2ListBean> getQualificationsVo2List() {
            return qualificationsVo2List;
        }
    }

    /**
     * 资格证图片
     */
    public static class QualificationsVo2ListBean {
        private String imageUrl;

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
