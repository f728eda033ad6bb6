/*
 * Holds one quick-loan application in read-only fields: applicant and contact data, requested
 * versus paid-out amount, rate, state and the two approval notes. There are no setters or
 * constructors with arguments, so from outside the class only reflection can fill it.
 */
package com.syderen.hl.bean;

/**
 * 快贷详情：金额（value 申请金额，actValue 实际放款）以分计；rate 为年利率×100（485 即 4.85%）；
 * status 1 已完成，2 已驳回，其他为处理中
 */
public class LoanDetailBean {
    private String name;
    private String contactTelephone;
    private String legalPersonIdcard;
    private int expectedDuration;
    private String description;
    /**
     * An unset int reads 0, which is neither 1 nor 2, so a missing status shows as in progress.
     */
    private int status;
    /**
     * Kept as long because an int stops at 2147483647 fen, about 21.47 million yuan.
     */
    private long value;
    private long actValue;
    private double rate;
    private String actDate;
    private String creatorTime;
    private String managerApprovalDesc;
    private String bankApprovalDesc;

    public String getName() {
        return name;
    }

    public String getContactTelephone() {
        return contactTelephone;
    }

    public String getLegalPersonIdcard() {
        return legalPersonIdcard;
    }

    public int getExpectedDuration() {
        return expectedDuration;
    }

    public String getDescription() {
        return description;
    }

    public int getStatus() {
        return status;
    }

    public long getValue() {
        return value;
    }

    public long getActValue() {
        return actValue;
    }

    public double getRate() {
        return rate;
    }

    public String getActDate() {
        return actDate;
    }

    public String getCreatorTime() {
        return creatorTime;
    }

    public String getManagerApprovalDesc() {
        return managerApprovalDesc;
    }

    public String getBankApprovalDesc() {
        return bankApprovalDesc;
    }
}
