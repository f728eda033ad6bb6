/*
 * Holds one customer record as a flat set of fields, each reachable through its own getter and
 * setter. The fields cover contact details, identity-card images, company data, grades, approval
 * and fee data, counters, times and key values. No method reads another field, converts a type or
 * checks a value, so consistency between related fields, such as a grade code and its name, rests
 * entirely on whoever fills the bean. Field types are mixed: int for several codes and counts,
 * String for text and times, and Object for many values whose type is fixed only at runtime.
 */
package com.syderen.hl.bean;

/**
 * The implicit no-argument constructor leaves ints at 0 and every String and Object field null.
 * With no equals or hashCode of its own, two instances holding the same values are still unequal,
 * and as map keys or set members they compare by identity.
 */
public class CustomerBean {
    /**
     * id is a primitive int, so an unset id reads as 0 and cannot be told apart from a real id of
     * 0.
     */
    private int id;
    private String telephone;
    /**
     * Kept as exactly the string passed to setPassword; the class neither transforms nor checks
     * it.
     */
    private String password;
    private String name;
    /**
     * customerType accepts any int; no constant or range check here restricts its values.
     */
    private int customerType;
    /**
     * legalPerson is Object while legalPersonIdcard beside it is String. A String stored in
     * legalPerson therefore comes back as Object and needs a cast before String methods can be
     * used.
     */
    private Object legalPerson;
    private String legalPersonIdcard;
    private Object legalPersonIdcardEndDate;
    private String contactPerson;
    private String contactTelephone;
    /**
     * The three identity-card image fields are plain Strings with no format check; an empty string
     * and null are both accepted and kept distinct.
     */
    private String idcardFrontImage;
    private String idcardBackImage;
    private String idcardHandImage;
    private Object typeCode;
    /**
     * majorBusinessIds is a single String rather than a list, so any splitting into separate ids
     * is left to the caller.
     */
    private String majorBusinessIds;
    private Object asset;
    /**
     * businessLicenseNo and organizationCode are Object, not String, so text operations such as
     * length or trim need a cast first.
     */
    private Object businessLicenseNo;
    private Object organizationCode;
    private Object buildDate;
    private String companyEmail;
    private Object companyFax;
    private Object companyLandline;
    private Object logoImage;
    private Object majorService;
    private Object educationId;
    private Object occupationId;
    private Object goodDes;
    private Object unitName;
    private Object adImage;
    /**
     * Each of grades 1 to 3 is an int code with a separate String name, and their setters are
     * independent. setGrade1(3) leaves grade1Name as it was, so the two drift apart unless both
     * are set together.
     */
    private int grade1;
    private String grade1Name;
    private int grade2;
    private String grade2Name;
    private int grade3;
    private String grade3Name;
    /**
     * grade4 and grade5 are Object and have no name field, unlike grades 1 to 3, so code handling
     * all five grades alike cannot treat them as ints.
     */
    private Object grade4;
    private Object grade5;
    private String positionDes;
    /**
     * status and serviceStatus are ints; this class gives their values no names or limits, and 0
     * is also their default.
     */
    private int status;
    private int serviceStatus;
    /**
     * transactionFees is text, not a number, so arithmetic first needs parsing, for example new
     * BigDecimal(getTransactionFees()). That call throws NumberFormatException for text such as
     * "abc" and NullPointerException while the field is still null.
     */
    private String transactionFees;
    private Object annualFeesFlag;
    private Object parentId;
    private String approvalComments;
    /**
     * approvalId is an int while tollApprovalId below it is Object, so the two ids cannot be
     * compared directly without a cast or conversion.
     */
    private int approvalId;
    /**
     * approvalTime, creatorTime, modifyTime and waitOpenTime are held as Strings and never parsed
     * here, so their format is whatever the setter received. Sorting them as text gives time order
     * only when every value shares one fixed-width format.
     */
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
    private int modifyId;
    /**
     * praiseNum and answerNum have no increment method; raising a count means reading it and then
     * calling the setter with getPraiseNum() + 1 or the answer equivalent.
     */
    private int praiseNum;
    private int answerNum;
    private Object businessExpireDate;
    /**
     * creditScope is an int, while the scores in CreditListBean are float. Storing one here needs
     * a cast that drops the fraction toward zero, so (int) 87.9f becomes 87.
     */
    private int creditScope;
    private Object openTime;
    /**
     * waitOpenTime is String while openTime above is Object, so the two times need different
     * handling when read.
     */
    private String waitOpenTime;
    /**
     * errorCount and freezeTime are Object; any count or comparison on them needs a cast to
     * whatever type was stored.
     */
    private Object errorCount;
    private Object freezeTime;
    private Object shopName;
    private String companyContactTelephone;
    private Object invitationCode;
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
    /**
     * payAccount is text and openAccount an int that defaults to 0; nothing here requires one to
     * be set when the other is.
     */
    private String payAccount;
    private int openAccount;
    private Object uuid;
    /**
     * privateKey and publicKey are plain Object fields; the class only stores and returns them and
     * never pairs, checks or uses either.
     */
    private Object privateKey;
    private Object publicKey;

    /**
     * Returns null until setGrade1Name runs, even if grade1 already holds a code.
     */
    public String getGrade1Name() {
        return grade1Name;
    }

    public void setGrade1Name(String grade1Name) {
        this.grade1Name = grade1Name;
    }

    public String getGrade2Name() {
        return grade2Name;
    }

    public void setGrade2Name(String grade2Name) {
        this.grade2Name = grade2Name;
    }

    public String getGrade3Name() {
        return grade3Name;
    }

    public void setGrade3Name(String grade3Name) {
        this.grade3Name = grade3Name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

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

    public Object getLegalPerson() {
        return legalPerson;
    }

    public void setLegalPerson(Object legalPerson) {
        this.legalPerson = legalPerson;
    }

    public String getLegalPersonIdcard() {
        return legalPersonIdcard;
    }

    public void setLegalPersonIdcard(String legalPersonIdcard) {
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

    public String getIdcardFrontImage() {
        return idcardFrontImage;
    }

    public void setIdcardFrontImage(String idcardFrontImage) {
        this.idcardFrontImage = idcardFrontImage;
    }

    public String getIdcardBackImage() {
        return idcardBackImage;
    }

    public void setIdcardBackImage(String idcardBackImage) {
        this.idcardBackImage = idcardBackImage;
    }

    public String getIdcardHandImage() {
        return idcardHandImage;
    }

    public void setIdcardHandImage(String idcardHandImage) {
        this.idcardHandImage = idcardHandImage;
    }

    public Object getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(Object typeCode) {
        this.typeCode = typeCode;
    }

    public String getMajorBusinessIds() {
        return majorBusinessIds;
    }

    public void setMajorBusinessIds(String majorBusinessIds) {
        this.majorBusinessIds = majorBusinessIds;
    }

    public Object getAsset() {
        return asset;
    }

    public void setAsset(Object asset) {
        this.asset = asset;
    }

    public Object getBusinessLicenseNo() {
        return businessLicenseNo;
    }

    public void setBusinessLicenseNo(Object businessLicenseNo) {
        this.businessLicenseNo = businessLicenseNo;
    }

    public Object getOrganizationCode() {
        return organizationCode;
    }

    public void setOrganizationCode(Object organizationCode) {
        this.organizationCode = organizationCode;
    }

    public Object getBuildDate() {
        return buildDate;
    }

    public void setBuildDate(Object buildDate) {
        this.buildDate = buildDate;
    }

    public String getCompanyEmail() {
        return companyEmail;
    }

    public void setCompanyEmail(String companyEmail) {
        this.companyEmail = companyEmail;
    }

    public Object getCompanyFax() {
        return companyFax;
    }

    public void setCompanyFax(Object companyFax) {
        this.companyFax = companyFax;
    }

    public Object getCompanyLandline() {
        return companyLandline;
    }

    public void setCompanyLandline(Object companyLandline) {
        this.companyLandline = companyLandline;
    }

    public Object getLogoImage() {
        return logoImage;
    }

    public void setLogoImage(Object logoImage) {
        this.logoImage = logoImage;
    }

    public Object getMajorService() {
        return majorService;
    }

    public void setMajorService(Object majorService) {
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

    /**
     * Returns the text as set; callers needing a date value must parse it themselves.
     */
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

    public Object getBusinessExpireDate() {
        return businessExpireDate;
    }

    public void setBusinessExpireDate(Object businessExpireDate) {
        this.businessExpireDate = businessExpireDate;
    }

    /**
     * Returns the stored int unchanged; a never-set score reads as 0, the same as a real score of
     * 0.
     */
    public int getCreditScope() {
        return creditScope;
    }

    public void setCreditScope(int creditScope) {
        this.creditScope = creditScope;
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

    public Object getInvitationCode() {
        return invitationCode;
    }

    public void setInvitationCode(Object invitationCode) {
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

    public Object getUuid() {
        return uuid;
    }

    public void setUuid(Object uuid) {
        this.uuid = uuid;
    }

    public Object getPrivateKey() {
        return privateKey;
    }

    public void setPrivateKey(Object privateKey) {
        this.privateKey = privateKey;
    }

    public Object getPublicKey() {
        return publicKey;
    }

    /**
     * Stores the reference given, including null, and replaces any earlier value; no check ties it
     * to privateKey.
     */
    public void setPublicKey(Object publicKey) {
        this.publicKey = publicKey;
    }
}
