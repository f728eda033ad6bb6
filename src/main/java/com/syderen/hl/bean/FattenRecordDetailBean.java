/*
 * Read-only detail of one weighing. Weight, unit and monthWeight are all strings, so any gain
 * calculation must parse them first.
 */
package com.syderen.hl.bean;

/**
 * 育肥记录详情
 */
public class FattenRecordDetailBean {

    private String weighingTime;
    private String weightingUnit;
    private String weighingWeight;
    private String monthWeight;
    /**
     * opName is text, not an id.
     */
    private String opName;

    public String getWeighingTime() {
        return weighingTime;
    }

    public String getWeightingUnit() {
        return weightingUnit;
    }

    public String getWeighingWeight() {
        return weighingWeight;
    }

    public String getMonthWeight() {
        return monthWeight;
    }

    public String getOpName() {
        return opName;
    }
}
