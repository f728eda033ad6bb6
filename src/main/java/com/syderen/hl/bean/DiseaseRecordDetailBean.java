/*
 * Read-only detail of one treatment record. Every field is a String, outbreakDate included, and
 * shows as received.
 */
package com.syderen.hl.bean;

/**
 * 疾病治疗记录详情
 */
public class DiseaseRecordDetailBean {

    /**
     * treatmentType is text, not an int code, so it is shown as is.
     */
    private String treatmentType;
    private String outbreakDate;
    private String symptom;
    private String reason;
    private String suggestion;
    private String veterinary;
    private String result;

    public String getTreatmentType() {
        return treatmentType;
    }

    public String getOutbreakDate() {
        return outbreakDate;
    }

    public String getSymptom() {
        return symptom;
    }

    public String getReason() {
        return reason;
    }

    public String getSuggestion() {
        return suggestion;
    }

    public String getVeterinary() {
        return veterinary;
    }

    public String getResult() {
        return result;
    }
}
