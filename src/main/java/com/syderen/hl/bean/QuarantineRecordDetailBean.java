/*
 * Read-only detail of one immunization or quarantine entry: date, name, medicine and dosage,
 * result, body part, method, operator, notes and disinfection. Every field is text, with getters
 * only.
 */
package com.syderen.hl.bean;

/**
 * 免疫与检疫记录详情
 */
public class QuarantineRecordDetailBean {

    /**
     * Dates and dosage stay as unparsed strings, so sorting by quarantineDate compares text, which
     * is chronological only for a fixed-width format.
     */
    private String quarantineDate;
    private String name;
    private String medicineName;
    private String dosage;
    private String result;
    private String part;
    private String method;
    private String opName;
    private String description;
    private String disinfection;

    public String getQuarantineDate() {
        return quarantineDate;
    }

    public String getName() {
        return name;
    }

    public String getMedicineName() {
        return medicineName;
    }

    public String getDosage() {
        return dosage;
    }

    public String getResult() {
        return result;
    }

    public String getPart() {
        return part;
    }

    public String getMethod() {
        return method;
    }

    public String getOpName() {
        return opName;
    }

    public String getDescription() {
        return description;
    }

    public String getDisinfection() {
        return disinfection;
    }
}
