/*
 * Maps the whole profile reply as nested read-only types: a code, then data, then rs. The rs layer
 * holds one CbCustomerVoBean with the profile and two OptionBean lists of education and occupation
 * choices. Reading the profile takes getData().getRs().getCbCustomerVo(), and any link in that
 * chain stays null if the reply did not fill it, so each step needs a check. No class here has
 * setters, so values get in only by reflection, and unset ints read 0.
 */
package com.syderen.hl.bean;

import java.util.List;

/**
 * 完善信息的查询结果（cbCustomer/queryForPerfect 的整个回复）：code，data.rs 里是用户资料 cbCustomerVo，
 * 以及畜牧师页用的学历、职业选项
 */
public class UserBean {
    /**
     * Top-level result code, read apart from data; an unset value reads 0.
     */
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Single-field layer between the reply and rs; it adds nothing beyond the nesting of the
     * reply's data object.
     */
    public static class DataBean {
        private RsBean rs;

        public RsBean getRs() {
            return rs;
        }

        /**
         * Holds the profile and the two option lists side by side, so one reply carries both the
         * profile and the lists its ids can be matched against.
         */
        public static class RsBean {
            private CbCustomerVoBean cbCustomerVo;
            /**
             * Either list stays null if never filled; check it before binding.
             */
            private List<OptionBean> educationList;
            private List<OptionBean> occupationList;

            public CbCustomerVoBean getCbCustomerVo() {
                return cbCustomerVo;
            }

            public List<OptionBean> getEducationList() {
                return educationList;
            }

            public List<OptionBean> getOccupationList() {
                return occupationList;
            }

            /**
             * 学历或职业选项
             */
            public static class OptionBean {
                /**
                 * id can be matched with educationId or occupationId on the profile; e.g.
                 * educationId 3 matches the option whose id is 3, and that option's name is the
                 * text to show.
                 */
                private int id;
                private String name;

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }
            }

            /**
             * 用户资料：个人、畜牧师、企业三种用户的字段都在这里；证件照片按上传时的顺序在 qualificationsVo2List 里
             */
            public static class CbCustomerVoBean {
                /**
                 * grade1 to grade3 are int ids, with grade1Name to grade3Name as their text; an
                 * unset id reads 0, which need not match any real entry.
                 */
                private int grade1;
                private int grade2;
                private int grade3;
                /**
                 * educationId and occupationId come with educationName and occupationName, so text
                 * can be shown without searching the option lists; the ids are what match
                 * OptionBean.id.
                 */
                private int educationId;
                private int occupationId;
                /**
                 * name and legalPersonIdcard are plain text; SafeInfoBean also types these fields
                 * as String.
                 */
                private String name;
                private String legalPersonIdcard;
                private String positionDes;
                /**
                 * The three ID-card images and headImage are link strings; each stays null if the
                 * reply did not fill it.
                 */
                private String idcardFrontImage;
                private String idcardBackImage;
                private String idcardHandImage;
                private String headImage;
                private String grade1Name;
                private String grade2Name;
                private String grade3Name;
                private String contactTelephone;
                /**
                 * majorBusiness and majorBusinessIds are both strings, with text and ids side by
                 * side; SafeInfoBean types the same fields as Object.
                 */
                private String majorBusiness;
                private String majorBusinessIds;
                private String educationName;
                private String occupationName;
                /**
                 * goodDes, unitName and majorService are strings here but Object in SafeInfoBean,
                 * so copying values from there into fields like these needs a type check or
                 * String.valueOf.
                 */
                private String goodDes;
                private String unitName;
                private String majorService;
                /**
                 * From legalPerson to adImage every field is a String; dates such as
                 * legalPersonIdcardEndDate, buildDate and businessExpireDate are not parsed, so
                 * comparing them compares text.
                 */
                private String legalPerson;
                private String legalPersonIdcardEndDate;
                private String shopName;
                private String typeCode;
                /**
                 * asset is text, not a number, so it must be parsed before any sum; parsing throws
                 * NumberFormatException if the text is not numeric.
                 */
                private String asset;
                private String businessLicenseNo;
                private String organizationCode;
                private String buildDate;
                private String businessExpireDate;
                private String companyLandline;
                private String companyFax;
                private String contactPerson;
                private String companyContactTelephone;
                /**
                 * logoImage is a String here but Object in SafeInfoBean.
                 */
                private String logoImage;
                private String adImage;
                /**
                 * Read by position; get(i) past the end throws IndexOutOfBoundsException, so check
                 * the size first, e.g. a list of two allows only indexes 0 and 1.
                 */
                private List<QualificationsVo2ListBean> qualificationsVo2List;

                public int getGrade1() {
                    return grade1;
                }

                public int getGrade2() {
                    return grade2;
                }

                public int getGrade3() {
                    return grade3;
                }

                public int getEducationId() {
                    return educationId;
                }

                public int getOccupationId() {
                    return occupationId;
                }

                public String getName() {
                    return name;
                }

                public String getLegalPersonIdcard() {
                    return legalPersonIdcard;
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

                public String getGrade1Name() {
                    return grade1Name;
                }

                public String getGrade2Name() {
                    return grade2Name;
                }

                public String getGrade3Name() {
                    return grade3Name;
                }

                public String getContactTelephone() {
                    return contactTelephone;
                }

                public String getMajorBusiness() {
                    return majorBusiness;
                }

                public String getMajorBusinessIds() {
                    return majorBusinessIds;
                }

                public String getEducationName() {
                    return educationName;
                }

                public String getOccupationName() {
                    return occupationName;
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

                public String getLegalPerson() {
                    return legalPerson;
                }

                public String getLegalPersonIdcardEndDate() {
                    return legalPersonIdcardEndDate;
                }

                public String getShopName() {
                    return shopName;
                }

                public String getTypeCode() {
                    return typeCode;
                }

                public String getAsset() {
                    return asset;
                }

                public String getBusinessLicenseNo() {
                    return businessLicenseNo;
                }

                public String getOrganizationCode() {
                    return organizationCode;
                }

                public String getBuildDate() {
                    return buildDate;
                }

                public String getBusinessExpireDate() {
                    return businessExpireDate;
                }

                public String getCompanyLandline() {
                    return companyLandline;
                }

                public String getCompanyFax() {
                    return companyFax;
                }

                public String getContactPerson() {
                    return contactPerson;
                }

                public String getCompanyContactTelephone() {
                    return companyContactTelephone;
                }

                public String getLogoImage() {
                    return logoImage;
                }

                public String getAdImage() {
                    return adImage;
                }

                public List<QualificationsVo2ListBean> getQualificationsVo2List() {
                    return qualificationsVo2List;
                }

                /**
                 * Entry type holding just a String imageUrl, the typed counterpart of
                 * SafeInfoBean's Object version.
                 */
                public static class QualificationsVo2ListBean {
                    private String imageUrl;

                    public String getImageUrl() {
                        return imageUrl;
                    }
                }
            }
        }
    }
}
