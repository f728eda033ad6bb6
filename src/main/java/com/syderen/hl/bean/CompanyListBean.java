/*
 * Holds one company record as a plain mutable data holder. Each private field is read and written
 * only through its paired getter and setter, with no validation, conversion or derived values. The
 * nested QualificationsVo2ListBean entries sit in a list field that passes through by reference,
 * so a list given to setQualificationsVo2List and later changed by the caller shows those changes
 * here too. Int fields start at 0 and reference fields start as null until set. No method depends
 * on another having been called first.
 */
package com.syderen.hl.bean;

import java.util.List;

/**
 * Only the implicit public no-argument constructor exists, so a new instance has every field at
 * its default, and callers fill it through the setters one field at a time.
 */
public class CompanyListBean {

    /**
     * Defaults to 0 when never set, so a record whose id was never assigned cannot be told apart
     * from one with id 0 by reading getId alone.
     */
    private int id;
    /**
     * Typed as Object, like many fields here, so it can hold any value of any class. Readers must
     * check the runtime type before casting, or a cast to the wrong type throws
     * ClassCastException.
     */
    private Object telephone;
    private Object password;
    private String name;
    /**
     * Stored as a raw int code. No constants or range checks exist here, so any int, including
     * negative values, is kept as given.
     */
    private int customerType;
    private String legalPerson;
    private Object legalPersonIdcard;
    private Object legalPersonIdcardEndDate;
    private String contactPerson;
    private String contactTelephone;
    private Object idcardFrontImage;
    private Object idcardBackImage;
    private Object idcardHandImage;
    private String typeCode;
    /**
     * Kept as a single String. Nothing here splits it into separate ids, so any parsing into parts
     * is left to the caller.
     */
    private String majorBusinessIds;
    /**
     * Held as text rather than a number, so arithmetic on it needs parsing first. A standard parse
     * such as Double.parseDouble throws NumberFormatException on text that is not numeric.
     */
    private String asset;
    private String businessLicenseNo;
    private String organizationCode;
    /**
     * Dates and times in this class are plain Strings or Objects that are never parsed, so their
     * format is whatever the setter received, and comparing them as text is not the same as
     * comparing them as dates.
     */
    private String buildDate;
    private String companyEmail;
    private String companyFax;
    private String companyLandline;
    private String logoImage;
    private String majorService;
    private Object educationId;
    private Object occupationId;
    private Object goodDes;
    private Object unitName;
    private Object adImage;
    /**
     * grade1 to grade3 are ints defaulting to 0, while grade4 and grade5 are Objects defaulting to
     * null. Code that treats all five grades alike must handle both a primitive 0 and a null
     * reference.
     */
    private int grade1;
    private int grade2;
    private int grade3;
    private Object grade4;
    private Object grade5;
    private String positionDes;
    /**
     * status and serviceStatus are separate ints. Setting one never changes the other, and neither
     * is checked against a fixed set of values.
     */
    private int status;
    private int serviceStatus;
    /**
     * A String like asset, so fee arithmetic needs a parse step that can fail on empty or
     * non-numeric text.
     */
    private String transactionFees;
    private Object annualFeesFlag;
    private Object parentId;
    private String approvalComments;
    private int approvalId;
    private String approvalTime;
    private Object tollApprovalId;
    private Object tollApprovalTime;
    private Object tollLimit;
    private Object tollEndTime;
    private Object tollValue;
    private Object description;
    private String creatorTime;
    private Object creatorId;
    private String modifyTime;
    /**
     * modifyId is an int defaulting to 0, but creatorId is an Object defaulting to null, so "not
     * set" looks different for the two.
     */
    private int modifyId;
    /**
     * Counters are plain ints with no guard in their setters. Negative values are accepted, and
     * incrementing past Integer.MAX_VALUE through get-then-set wraps to a negative number.
     */
    private int praiseNum;
    private int answerNum;
    private String businessExpireDate;
    private Object creditScope;
    private String payAccount;
    /**
     * openAccount is an int, openTime an Object and waitOpenTime a String. The three are
     * independent, and no setter updates the others.
     */
    private int openAccount;
    private Object openTime;
    private String waitOpenTime;
    private Object errorCount;
    private Object freezeTime;
    private Object shopName;
    private String companyContactTelephone;
    private String invitationCode;
    private Object headImage;
    private Object useTzClient;
    private Object requestUrl;
    private Object tzClientCompanyId;
    private Object encryptedString;
    private Object qrcodeUrl;
    private Object videoUrl;
    private Object deviceNo;
    private Object verificationCode;
    private Object typeLj;
    private Object typeDp;
    private Object creatorName;
    private Object modifyName;
    /**
     * Independent of id. Nothing in this class keeps customerId and id equal or otherwise related.
     */
    private int customerId;
    private Object salt;
    private String majorBusiness;
    /**
     * A second expiry field kept apart from businessExpireDate. Setting either one leaves the
     * other unchanged, so a caller that needs both in step must set both.
     */
    private String businessExpireDate2;
    private Object occupationName;
    private Object educationName;
    /**
     * These flags are ints, not booleans, and their setters accept any int. Nothing here limits
     * them to 0 and 1, so a test such as getIsCollection() == 1 treats every other value,
     * including 2, as false.
     */
    private int isHavePassword;
    private int isCollection;
    /**
     * Only qt and yyzz in this group are Strings. The rest are Objects and need a type check
     * before use.
     */
    private String qt;
    private Object spaqxkz;
    private String yyzz;
    private Object zja;
    private Object zjb;
    private Object jyxkz;
    private Object swdjz;
    /**
     * Null until setQualificationsVo2List is called, so iterating getQualificationsVo2List without
     * a null check throws NullPointerException on a fresh instance.
     */
    private List<QualificationsVo2ListBean> qualificationsVo2List;

    /**
     * Each getter returns the field as stored, with no default substitution. A never-set String or
     * Object field reads back as null.
     */
    public int getId() {
        return id;
    }

    /**
     * Accepts any int, including 0 and negatives, and overwrites the previous value without
     * checks.
     */
    public void setId(int id) {
        this.id = id;
    }

    public Object getTelephone() {
        return telephone;
    }

    /**
     * Stores the exact object passed in, so getTelephone later returns that same reference.
     * Passing null clears the field.
     */
    public void setTelephone(Object telephone) {
        this.telephone = telephone;
    }

    public Object getPassword() {
        return password;
    }

    public void setPassword(Object password) {
        this.password = password;
    }

    /**
     * May return null if setName was never called. Callers that display or compare the name should
     * guard against that.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCustomerType() {
        return customerType;
    }

    public void setCustomerType(int customerType) {
        this.customerType = customerType;
    }

    public String getLegalPerson() {
        return legalPerson;
    }

    public void setLegalPerson(String legalPerson) {
        this.legalPerson = legalPerson;
    }

    public Object getLegalPersonIdcard() {
        return legalPersonIdcard;
    }

    public void setLegalPersonIdcard(Object legalPersonIdcard) {
        this.legalPersonIdcard = legalPersonIdcard;
    }

    public Object getLegalPersonIdcardEndDate() {
        return legalPersonIdcardEndDate;
    }

    public void setLegalPersonIdcardEndDate(Object legalPersonIdcardEndDate) {
        this.legalPersonIdcardEndDate = legalPersonIdcardEndDate;
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    public String getContactTelephone() {
        return contactTelephone;
    }

    public void setContactTelephone(String contactTelephone) {
        this.contactTelephone = contactTelephone;
    }

    public Object getIdcardFrontImage() {
        return idcardFrontImage;
    }

    public void setIdcardFrontImage(Object idcardFrontImage) {
        this.idcardFrontImage = idcardFrontImage;
    }

    public Object getIdcardBackImage() {
        return idcardBackImage;
    }

    public void setIdcardBackImage(Object idcardBackImage) {
        this.idcardBackImage = idcardBackImage;
    }

    public Object getIdcardHandImage() {
        return idcardHandImage;
    }

    public void setIdcardHandImage(Object idcardHandImage) {
        this.idcardHandImage = idcardHandImage;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public String getMajorBusinessIds() {
        return majorBusinessIds;
    }

    public void setMajorBusinessIds(String majorBusinessIds) {
        this.majorBusinessIds = majorBusinessIds;
    }

    public String getAsset() {
        return asset;
    }

    public void setAsset(String asset) {
        this.asset = asset;
    }

    public String getBusinessLicenseNo() {
        return businessLicenseNo;
    }

    public void setBusinessLicenseNo(String businessLicenseNo) {
        this.businessLicenseNo = businessLicenseNo;
    }

    public String getOrganizationCode() {
        return organizationCode;
    }

    public void setOrganizationCode(String organizationCode) {
        this.organizationCode = organizationCode;
    }

    public String getBuildDate() {
        return buildDate;
    }

    public void setBuildDate(String buildDate) {
        this.buildDate = buildDate;
    }

    public String getCompanyEmail() {
        return companyEmail;
    }

    public void setCompanyEmail(String companyEmail) {
        this.companyEmail = companyEmail;
    }

    public String getCompanyFax() {
        return companyFax;
    }

    public void setCompanyFax(String companyFax) {
        this.companyFax = companyFax;
    }

    public String getCompanyLandline() {
        return companyLandline;
    }

    public void setCompanyLandline(String companyLandline) {
        this.companyLandline = companyLandline;
    }

    public String getLogoImage() {
        return logoImage;
    }

    public void setLogoImage(String logoImage) {
        this.logoImage = logoImage;
    }

    public String getMajorService() {
        return majorService;
    }

    public void setMajorService(String majorService) {
        this.majorService = majorService;
    }

    public Object getEducationId() {
        return educationId;
    }

    public void setEducationId(Object educationId) {
        this.educationId = educationId;
    }

    public Object getOccupationId() {
        return occupationId;
    }

    public void setOccupationId(Object occupationId) {
        this.occupationId = occupationId;
    }

    public Object getGoodDes() {
        return goodDes;
    }

    public void setGoodDes(Object goodDes) {
        this.goodDes = goodDes;
    }

    public Object getUnitName() {
        return unitName;
    }

    public void setUnitName(Object unitName) {
        this.unitName = unitName;
    }

    public Object getAdImage() {
        return adImage;
    }

    public void setAdImage(Object adImage) {
        this.adImage = adImage;
    }

    public int getGrade1() {
        return grade1;
    }

    public void setGrade1(int grade1) {
        this.grade1 = grade1;
    }

    public int getGrade2() {
        return grade2;
    }

    public void setGrade2(int grade2) {
        this.grade2 = grade2;
    }

    public int getGrade3() {
        return grade3;
    }

    public void setGrade3(int grade3) {
        this.grade3 = grade3;
    }

    public Object getGrade4() {
        return grade4;
    }

    public void setGrade4(Object grade4) {
        this.grade4 = grade4;
    }

    public Object getGrade5() {
        return grade5;
    }

    public void setGrade5(Object grade5) {
        this.grade5 = grade5;
    }

    public String getPositionDes() {
        return positionDes;
    }

    public void setPositionDes(String positionDes) {
        this.positionDes = positionDes;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getServiceStatus() {
        return serviceStatus;
    }

    public void setServiceStatus(int serviceStatus) {
        this.serviceStatus = serviceStatus;
    }

    public String getTransactionFees() {
        return transactionFees;
    }

    public void setTransactionFees(String transactionFees) {
        this.transactionFees = transactionFees;
    }

    public Object getAnnualFeesFlag() {
        return annualFeesFlag;
    }

    public void setAnnualFeesFlag(Object annualFeesFlag) {
        this.annualFeesFlag = annualFeesFlag;
    }

    public Object getParentId() {
        return parentId;
    }

    public void setParentId(Object parentId) {
        this.parentId = parentId;
    }

    public String getApprovalComments() {
        return approvalComments;
    }

    public void setApprovalComments(String approvalComments) {
        this.approvalComments = approvalComments;
    }

    public int getApprovalId() {
        return approvalId;
    }

    public void setApprovalId(int approvalId) {
        this.approvalId = approvalId;
    }

    public String getApprovalTime() {
        return approvalTime;
    }

    public void setApprovalTime(String approvalTime) {
        this.approvalTime = approvalTime;
    }

    public Object getTollApprovalId() {
        return tollApprovalId;
    }

    public void setTollApprovalId(Object tollApprovalId) {
        this.tollApprovalId = tollApprovalId;
    }

    public Object getTollApprovalTime() {
        return tollApprovalTime;
    }

    public void setTollApprovalTime(Object tollApprovalTime) {
        this.tollApprovalTime = tollApprovalTime;
    }

    public Object getTollLimit() {
        return tollLimit;
    }

    public void setTollLimit(Object tollLimit) {
        this.tollLimit = tollLimit;
    }

    public Object getTollEndTime() {
        return tollEndTime;
    }

    public void setTollEndTime(Object tollEndTime) {
        this.tollEndTime = tollEndTime;
    }

    public Object getTollValue() {
        return tollValue;
    }

    public void setTollValue(Object tollValue) {
        this.tollValue = tollValue;
    }

    public Object getDescription() {
        return description;
    }

    public void setDescription(Object description) {
        this.description = description;
    }

    public String getCreatorTime() {
        return creatorTime;
    }

    public void setCreatorTime(String creatorTime) {
        this.creatorTime = creatorTime;
    }

    public Object getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(Object creatorId) {
        this.creatorId = creatorId;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public int getModifyId() {
        return modifyId;
    }

    public void setModifyId(int modifyId) {
        this.modifyId = modifyId;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public int getAnswerNum() {
        return answerNum;
    }

    public void setAnswerNum(int answerNum) {
        this.answerNum = answerNum;
    }

    public String getBusinessExpireDate() {
        return businessExpireDate;
    }

    public void setBusinessExpireDate(String businessExpireDate) {
        this.businessExpireDate = businessExpireDate;
    }

    public Object getCreditScope() {
        return creditScope;
    }

    public void setCreditScope(Object creditScope) {
        this.creditScope = creditScope;
    }

    public String getPayAccount() {
        return payAccount;
    }

    public void setPayAccount(String payAccount) {
        this.payAccount = payAccount;
    }

    public int getOpenAccount() {
        return openAccount;
    }

    public void setOpenAccount(int openAccount) {
        this.openAccount = openAccount;
    }

    public Object getOpenTime() {
        return openTime;
    }

    public void setOpenTime(Object openTime) {
        this.openTime = openTime;
    }

    public String getWaitOpenTime() {
        return waitOpenTime;
    }

    public void setWaitOpenTime(String waitOpenTime) {
        this.waitOpenTime = waitOpenTime;
    }

    public Object getErrorCount() {
        return errorCount;
    }

    public void setErrorCount(Object errorCount) {
        this.errorCount = errorCount;
    }

    public Object getFreezeTime() {
        return freezeTime;
    }

    public void setFreezeTime(Object freezeTime) {
        this.freezeTime = freezeTime;
    }

    public Object getShopName() {
        return shopName;
    }

    public void setShopName(Object shopName) {
        this.shopName = shopName;
    }

    public String getCompanyContactTelephone() {
        return companyContactTelephone;
    }

    public void setCompanyContactTelephone(String companyContactTelephone) {
        this.companyContactTelephone = companyContactTelephone;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public Object getHeadImage() {
        return headImage;
    }

    public void setHeadImage(Object headImage) {
        this.headImage = headImage;
    }

    public Object getUseTzClient() {
        return useTzClient;
    }

    public void setUseTzClient(Object useTzClient) {
        this.useTzClient = useTzClient;
    }

    public Object getRequestUrl() {
        return requestUrl;
    }

    public void setRequestUrl(Object requestUrl) {
        this.requestUrl = requestUrl;
    }

    public Object getTzClientCompanyId() {
        return tzClientCompanyId;
    }

    public void setTzClientCompanyId(Object tzClientCompanyId) {
        this.tzClientCompanyId = tzClientCompanyId;
    }

    public Object getEncryptedString() {
        return encryptedString;
    }

    public void setEncryptedString(Object encryptedString) {
        this.encryptedString = encryptedString;
    }

    public Object getQrcodeUrl() {
        return qrcodeUrl;
    }

    public void setQrcodeUrl(Object qrcodeUrl) {
        this.qrcodeUrl = qrcodeUrl;
    }

    public Object getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(Object videoUrl) {
        this.videoUrl = videoUrl;
    }

    public Object getDeviceNo() {
        return deviceNo;
    }

    public void setDeviceNo(Object deviceNo) {
        this.deviceNo = deviceNo;
    }

    public Object getVerificationCode() {
        return verificationCode;
    }

    public void setVerificationCode(Object verificationCode) {
        this.verificationCode = verificationCode;
    }

    public Object getTypeLj() {
        return typeLj;
    }

    public void setTypeLj(Object typeLj) {
        this.typeLj = typeLj;
    }

    public Object getTypeDp() {
        return typeDp;
    }

    public void setTypeDp(Object typeDp) {
        this.typeDp = typeDp;
    }

    public Object getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(Object creatorName) {
        this.creatorName = creatorName;
    }

    public Object getModifyName() {
        return modifyName;
    }

    public void setModifyName(Object modifyName) {
        this.modifyName = modifyName;
    }

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public Object getSalt() {
        return salt;
    }

    public void setSalt(Object salt) {
        this.salt = salt;
    }

    public String getMajorBusiness() {
        return majorBusiness;
    }

    public void setMajorBusiness(String majorBusiness) {
        this.majorBusiness = majorBusiness;
    }

    public String getBusinessExpireDate2() {
        return businessExpireDate2;
    }

    public void setBusinessExpireDate2(String businessExpireDate2) {
        this.businessExpireDate2 = businessExpireDate2;
    }

    public Object getOccupationName() {
        return occupationName;
    }

    public void setOccupationName(Object occupationName) {
        this.occupationName = occupationName;
    }

    public Object getEducationName() {
        return educationName;
    }

    public void setEducationName(Object educationName) {
        this.educationName = educationName;
    }

    public int getIsHavePassword() {
        return isHavePassword;
    }

    public void setIsHavePassword(int isHavePassword) {
        this.isHavePassword = isHavePassword;
    }

    public int getIsCollection() {
        return isCollection;
    }

    public void setIsCollection(int isCollection) {
        this.isCollection = isCollection;
    }

    public String getQt() {
        return qt;
    }

    public void setQt(String qt) {
        this.qt = qt;
    }

    public Object getSpaqxkz() {
        return spaqxkz;
    }

    public void setSpaqxkz(Object spaqxkz) {
        this.spaqxkz = spaqxkz;
    }

    public String getYyzz() {
        return yyzz;
    }

    public void setYyzz(String yyzz) {
        this.yyzz = yyzz;
    }

    public Object getZja() {
        return zja;
    }

    public void setZja(Object zja) {
        this.zja = zja;
    }

    public Object getZjb() {
        return zjb;
    }

    public void setZjb(Object zjb) {
        this.zjb = zjb;
    }

    public Object getJyxkz() {
        return jyxkz;
    }

    public void setJyxkz(Object jyxkz) {
        this.jyxkz = jyxkz;
    }

    public Object getSwdjz() {
        return swdjz;
    }

    public void setSwdjz(Object swdjz) {
        this.swdjz = swdjz;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through the
     * returned list changes what this bean holds.
     */
    public List<QualificationsVo2ListBean> getQualificationsVo2List() {
        return qualificationsVo2List;
    }

    /**
     * Keeps the caller's list reference without copying and accepts null. Later changes the caller
     * makes to that list are visible through getQualificationsVo2List, and a null argument makes
     * the getter return null again.
     */
    public void setQualificationsVo2List(List<QualificationsVo2ListBean> qualificationsVo2List) {
        this.qualificationsVo2List = qualificationsVo2List;
    }

    /**
     * Declared static, so entries can be created with new
     * CompanyListBean.QualificationsVo2ListBean() without an outer instance, and an entry holds no
     * link back to the company bean that lists it.
     */
    public static class QualificationsVo2ListBean {

        /**
         * code, imageUrl and name start as null and status as 0. An entry added to the list
         * without every setter called keeps those defaults.
         */
        private String code;
        private String imageUrl;
        private String name;
        /**
         * Separate from the outer class's status field, and nothing ties the two together.
         */
        private int status;

        /**
         * The accessors are ordered differently from the fields, which has no effect on behaviour
         * since each getter only reads its own field.
         */
        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCode() {
            return code;
        }

        /**
         * Stores the given String as is. Nothing checks for duplicate codes, so two entries in the
         * same list can share a code.
         */
        public void setCode(String code) {
            this.code = code;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        /**
         * The value is kept as a plain String and never checked as a URL.
         */
        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public int getStatus() {
            return status;
        }

        /**
         * Accepts any int for the entry's status, with no range or meaning enforced here.
         */
        public void setStatus(int status) {
            this.status = status;
        }
    }
}
