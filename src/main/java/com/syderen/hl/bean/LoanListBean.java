/*
 * Holds one loan record as a flat set of private fields. Each field is read and written through a
 * matching getter and setter that only store or return the value. No method validates, converts or
 * links fields to one another, so keeping amounts, dates and approval data consistent is up to
 * whoever fills the object. Primitive fields start at 0 and reference fields at null until a
 * setter runs, and nothing synchronizes access across threads.
 */
package com.syderen.hl.bean;

public class LoanListBean {

    private int id;
    /**
     * Fields declared as Object accept a value of any runtime type. Code that reads them through
     * the getters must test the type, for example with instanceof, before casting, or a
     * ClassCastException is thrown.
     */
    private Object customerId;
    private Object code;
    /**
     * Declared long rather than int, so it can hold amounts above 2,147,483,647. A caller that
     * casts it into an int silently loses the high bits.
     */
    private long value;
    /**
     * This is an int and its setter makes no check, so an object never given a status reads 0,
     * which looks the same as an explicit 0.
     */
    private int status;
    private int handleStatus;
    private Object expectedDuration;
    private Object actValue;
    private Object actDuration;
    private Object repaymentDate;
    private Object rate;
    private Object repaymentValue;
    private Object actDate;
    /**
     * creatorId and managerApprovalId are int and read 0 when unset, while bankApprovalId is
     * Object and reads null. A missing creator or manager approval therefore has to be tested
     * differently from a missing bank approval.
     */
    private int creatorId;
    /**
     * Times here are kept as plain String values and the class never parses them. Any ordering or
     * comparison callers do on them is textual, not chronological, unless they parse first.
     */
    private String creatorTime;
    private int managerApprovalId;
    private String managerApprovalTime;
    private Object managerApprovalDesc;
    private Object bankApprovalId;
    private Object bankApprovalTime;
    private String bankApprovalDesc;
    private Object description;
    private String creatorName;
    private Object modifyName;
    private Object name;
    private Object contactTelephone;
    private Object legalPersonIdcard;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Returns the stored reference unchanged, with no copy or default, so a reader gets null until
     * setCustomerId has been called.
     */
    public Object getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Object customerId) {
        this.customerId = customerId;
    }

    public Object getCode() {
        return code;
    }

    public void setCode(Object code) {
        this.code = code;
    }

    public long getValue() {
        return value;
    }

    public void setValue(long value) {
        this.value = value;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getHandleStatus() {
        return handleStatus;
    }

    public void setHandleStatus(int handleStatus) {
        this.handleStatus = handleStatus;
    }

    public Object getExpectedDuration() {
        return expectedDuration;
    }

    public void setExpectedDuration(Object expectedDuration) {
        this.expectedDuration = expectedDuration;
    }

    public Object getActValue() {
        return actValue;
    }

    public void setActValue(Object actValue) {
        this.actValue = actValue;
    }

    public Object getActDuration() {
        return actDuration;
    }

    public void setActDuration(Object actDuration) {
        this.actDuration = actDuration;
    }

    public Object getRepaymentDate() {
        return repaymentDate;
    }

    public void setRepaymentDate(Object repaymentDate) {
        this.repaymentDate = repaymentDate;
    }

    public Object getRate() {
        return rate;
    }

    public void setRate(Object rate) {
        this.rate = rate;
    }

    public Object getRepaymentValue() {
        return repaymentValue;
    }

    public void setRepaymentValue(Object repaymentValue) {
        this.repaymentValue = repaymentValue;
    }

    public Object getActDate() {
        return actDate;
    }

    public void setActDate(Object actDate) {
        this.actDate = actDate;
    }

    public int getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(int creatorId) {
        this.creatorId = creatorId;
    }

    public String getCreatorTime() {
        return creatorTime;
    }

    public void setCreatorTime(String creatorTime) {
        this.creatorTime = creatorTime;
    }

    public int getManagerApprovalId() {
        return managerApprovalId;
    }

    public void setManagerApprovalId(int managerApprovalId) {
        this.managerApprovalId = managerApprovalId;
    }

    public String getManagerApprovalTime() {
        return managerApprovalTime;
    }

    public void setManagerApprovalTime(String managerApprovalTime) {
        this.managerApprovalTime = managerApprovalTime;
    }

    public Object getManagerApprovalDesc() {
        return managerApprovalDesc;
    }

    public void setManagerApprovalDesc(Object managerApprovalDesc) {
        this.managerApprovalDesc = managerApprovalDesc;
    }

    public Object getBankApprovalId() {
        return bankApprovalId;
    }

    public void setBankApprovalId(Object bankApprovalId) {
        this.bankApprovalId = bankApprovalId;
    }

    public Object getBankApprovalTime() {
        return bankApprovalTime;
    }

    public void setBankApprovalTime(Object bankApprovalTime) {
        this.bankApprovalTime = bankApprovalTime;
    }

    public String getBankApprovalDesc() {
        return bankApprovalDesc;
    }

    public void setBankApprovalDesc(String bankApprovalDesc) {
        this.bankApprovalDesc = bankApprovalDesc;
    }

    public Object getDescription() {
        return description;
    }

    public void setDescription(Object description) {
        this.description = description;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public Object getModifyName() {
        return modifyName;
    }

    public void setModifyName(Object modifyName) {
        this.modifyName = modifyName;
    }

    public Object getName() {
        return name;
    }

    public void setName(Object name) {
        this.name = name;
    }

    public Object getContactTelephone() {
        return contactTelephone;
    }

    public void setContactTelephone(Object contactTelephone) {
        this.contactTelephone = contactTelephone;
    }

    public Object getLegalPersonIdcard() {
        return legalPersonIdcard;
    }

    /**
     * Stores the value exactly as passed, including null. No format or length check is made on it
     * here.
     */
    public void setLegalPersonIdcard(Object legalPersonIdcard) {
        this.legalPersonIdcard = legalPersonIdcard;
    }
}
