/*
 * Read-only detail of one breeding record, covering mating, pregnancy, birth, abortion and calf
 * weaning. Every field is a String, including dates, counts and intervals, so values show as
 * received and must be parsed before any arithmetic.
 */
package com.syderen.hl.bean;

/**
 * 繁育记录详情
 */
public class BreedRecordDetailBean {

    private String fetalTimes;
    private String produceDate;
    private String gestation;
    private String breedingDate;
    private String breeder;
    private String breederNum;
    /**
     * bullEarTag is an ear-tag string of the same kind as the earTag field in the record list
     * rows.
     */
    private String bullEarTag;
    private String pregnancy;
    private String reproductionStatus;
    /**
     * calvingInterval is text too, so any day count in it must be parsed before comparing.
     */
    private String calvingInterval;
    private String recentProduceDate;
    private String abortionDate;
    private String abortionReason;
    private String expectedDate;
    /**
     * The calf fields describe the offspring of this birth: its sex, ear tag and weaning date, all
     * as text.
     */
    private String calfSex;
    private String calfEarTag;
    private String calfWeaningDate;

    public String getFetalTimes() {
        return fetalTimes;
    }

    public String getProduceDate() {
        return produceDate;
    }

    public String getGestation() {
        return gestation;
    }

    public String getBreedingDate() {
        return breedingDate;
    }

    public String getBreeder() {
        return breeder;
    }

    public String getBreederNum() {
        return breederNum;
    }

    public String getBullEarTag() {
        return bullEarTag;
    }

    public String getPregnancy() {
        return pregnancy;
    }

    public String getReproductionStatus() {
        return reproductionStatus;
    }

    public String getCalvingInterval() {
        return calvingInterval;
    }

    public String getRecentProduceDate() {
        return recentProduceDate;
    }

    public String getAbortionDate() {
        return abortionDate;
    }

    public String getAbortionReason() {
        return abortionReason;
    }

    public String getExpectedDate() {
        return expectedDate;
    }

    public String getCalfSex() {
        return calfSex;
    }

    public String getCalfEarTag() {
        return calfEarTag;
    }

    public String getCalfWeaningDate() {
        return calfWeaningDate;
    }
}
