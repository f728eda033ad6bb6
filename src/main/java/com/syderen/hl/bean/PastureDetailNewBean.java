/*
 * Read-only record of one animal: tags, breed type and its root type, source, pen, lifecycle
 * status, birth and age, parents, weight, coat, entry and exit details, insurance flag and photo.
 * It has getters only.
 */
package com.syderen.hl.bean;

/**
 * 一头牲畜的档案（动物卡片）；status 0 养殖中 1 已出租 2 已出售 3 已死亡，sex 1 雄性，hasInsurance 1 有保险
 */
public class PastureDetailNewBean {

    private int id;
    /**
     * earTag is the key that the parent fields point to: fatherEarTag and motherEarTag hold tag
     * strings, not ids.
     */
    private String earTag;
    private String rfidLowTag;
    private String typeName;
    private String rootTypeName;
    private String sourceName;
    private String enclosure;
    /**
     * An unset int reads 0, the same value as in breeding, so a missing status cannot be told
     * apart from that state.
     */
    private int status;
    private String birthday;
    /**
     * Kept as text, like kg, so it must be parsed before any arithmetic; Integer.parseInt throws
     * NumberFormatException on non-numeric text.
     */
    private String monthAge;
    /**
     * Only 1 is given a meaning; any other value, including the 0 of an unset field, is not marked
     * male.
     */
    private int sex;
    private String fatherEarTag;
    private String motherEarTag;
    private String kg;
    private String hairColor;
    private String inGroupDate;
    private String outReason;
    private String outTime;
    private String outTarget;
    private int hasInsurance;
    private String imageUrl;

    public int getId() {
        return id;
    }

    public String getEarTag() {
        return earTag;
    }

    public String getRfidLowTag() {
        return rfidLowTag;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getRootTypeName() {
        return rootTypeName;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getEnclosure() {
        return enclosure;
    }

    public int getStatus() {
        return status;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getMonthAge() {
        return monthAge;
    }

    public int getSex() {
        return sex;
    }

    public String getFatherEarTag() {
        return fatherEarTag;
    }

    public String getMotherEarTag() {
        return motherEarTag;
    }

    public String getKg() {
        return kg;
    }

    public String getHairColor() {
        return hairColor;
    }

    public String getInGroupDate() {
        return inGroupDate;
    }

    public String getOutReason() {
        return outReason;
    }

    public String getOutTime() {
        return outTime;
    }

    public String getOutTarget() {
        return outTarget;
    }

    public int getHasInsurance() {
        return hasInsurance;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
