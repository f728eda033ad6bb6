/*
 * Wraps one livestock record in a single field that is reached through one getter and one setter.
 * The nested static type holds the record's fields behind plain accessor pairs that store and
 * return values without any checking. An unset int field reads as 0 and every other unset field
 * reads as null. A missing record therefore shows as a null wrapper field, while a record with
 * nothing filled in still shows those defaults.
 */
package com.syderen.hl.bean;

public class PastureDetailBean {

    /**
     * Stays null until the setter runs, so a caller must check for null before reading the
     * record's fields.
     */
    private CbCustomerLivestockVoBean CbCustomerLivestockVo;

    public CbCustomerLivestockVoBean getCbCustomerLivestockVo() {
        return CbCustomerLivestockVo;
    }

    public void setCbCustomerLivestockVo(CbCustomerLivestockVoBean cbCustomerLivestockVo) {
        // The parameter begins with a lowercase c and the field with an uppercase C. Java names
        // are case-sensitive, so this assigns the field without needing "this.". Renaming either
        // name to match the other would turn the line into a self-assignment that leaves the field
        // unchanged.
        CbCustomerLivestockVo = cbCustomerLivestockVo;
    }

    /**
     * Static, so a record can be built and passed around without a PastureDetailBean around it.
     */
    public static class CbCustomerLivestockVoBean {
        /**
         * Typed Object, so any value fits and callers must check the runtime type before casting.
         * The list field below is not declared as a collection, so nothing guarantees it can be
         * iterated.
         */
        private Object status;

        private Object list;

        /**
         * A plain int, so an unset id reads as 0 and cannot be told apart from an id that really
         * is 0.
         */
        private int id;
        private Object name;
        private String earTag;
        private int typeId;
        private int rootTypeId;
        /**
         * Any int is accepted and returned unchanged; an unset value reads as 0 like a value set
         * to 0.
         */
        private int sex;
        /**
         * Kept as text, so nothing here validates a date or a weight. Comparing kg as strings
         * gives the wrong order: "9" sorts after "12.5" as text, though it is the smaller number.
         */
        private String birthday;
        private String kg;
        /**
         * Parent tags are plain strings. Nothing here checks that they match the earTag of any
         * other record.
         */
        private String motherEarTag;
        private String fatherEarTag;
        private Object sourceId;
        private Object modifyId;
        private Object modifyTime;
        private int creatorId;
        private String creatorTime;
        private String sourceName;
        private String statusDes;
        private Object hairColor;
        /**
         * An int rather than a boolean, so callers must choose which values count as insured.
         */
        private int hasInsurance;
        private Object inGroupDate;
        private Object monthAge;
        private Object creatorName;
        private Object modifyName;
        private Object rootTypeName;
        /**
         * Held apart from sourceId and sourceName, and no code here copies values between the two
         * pairs.
         */
        private Object sourceId1;
        private Object sourceName1;
        private Object enclosure;

        //出库信息
        private String outReason;

        //出库时间
        private String outTime;

        //出库去向
        private String outTarget;

        /**
         * Typed String while rootTypeName above is Object, so only this one can be used as text
         * without a cast.
         */
        private String typeName;

        //出库照片
        private String imageUrl;


        /**
         * Returns the stored text as is, or null when it was never set.
         */
        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getOutReason() {
            return outReason;
        }

        public void setOutReason(String outReason) {
            this.outReason = outReason;
        }

        public String getOutTime() {
            return outTime;
        }

        public void setOutTime(String outTime) {
            this.outTime = outTime;
        }

        public String getOutTarget() {
            return outTarget;
        }

        public void setOutTarget(String outTarget) {
            this.outTarget = outTarget;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Object getName() {
            return name;
        }

        public void setName(Object name) {
            this.name = name;
        }

        public String getEarTag() {
            return earTag;
        }

        public void setEarTag(String earTag) {
            this.earTag = earTag;
        }

        public int getTypeId() {
            return typeId;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }

        public int getRootTypeId() {
            return rootTypeId;
        }

        public void setRootTypeId(int rootTypeId) {
            this.rootTypeId = rootTypeId;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getKg() {
            return kg;
        }

        public void setKg(String kg) {
            this.kg = kg;
        }

        public String getMotherEarTag() {
            return motherEarTag;
        }

        public void setMotherEarTag(String motherEarTag) {
            this.motherEarTag = motherEarTag;
        }

        public String getFatherEarTag() {
            return fatherEarTag;
        }

        public void setFatherEarTag(String fatherEarTag) {
            this.fatherEarTag = fatherEarTag;
        }

        public Object getSourceId() {
            return sourceId;
        }

        public void setSourceId(Object sourceId) {
            this.sourceId = sourceId;
        }

        public Object getModifyId() {
            return modifyId;
        }

        public void setModifyId(Object modifyId) {
            this.modifyId = modifyId;
        }

        public Object getModifyTime() {
            return modifyTime;
        }

        public void setModifyTime(Object modifyTime) {
            this.modifyTime = modifyTime;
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

        public String getSourceName() {
            return sourceName;
        }

        public void setSourceName(String sourceName) {
            this.sourceName = sourceName;
        }

        public String getStatusDes() {
            return statusDes;
        }

        public void setStatusDes(String statusDes) {
            this.statusDes = statusDes;
        }

        public Object getHairColor() {
            return hairColor;
        }

        public void setHairColor(Object hairColor) {
            this.hairColor = hairColor;
        }

        public int getHasInsurance() {
            return hasInsurance;
        }

        public void setHasInsurance(int hasInsurance) {
            this.hasInsurance = hasInsurance;
        }

        public Object getInGroupDate() {
            return inGroupDate;
        }

        public void setInGroupDate(Object inGroupDate) {
            this.inGroupDate = inGroupDate;
        }

        public Object getMonthAge() {
            return monthAge;
        }

        public void setMonthAge(Object monthAge) {
            this.monthAge = monthAge;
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

        public Object getRootTypeName() {
            return rootTypeName;
        }

        public void setRootTypeName(Object rootTypeName) {
            this.rootTypeName = rootTypeName;
        }

        public Object getSourceId1() {
            return sourceId1;
        }

        public void setSourceId1(Object sourceId1) {
            this.sourceId1 = sourceId1;
        }

        public Object getSourceName1() {
            return sourceName1;
        }

        public void setSourceName1(Object sourceName1) {
            this.sourceName1 = sourceName1;
        }

        public Object getEnclosure() {
            return enclosure;
        }

        public void setEnclosure(Object enclosure) {
            this.enclosure = enclosure;
        }

        public Object getStatus() {
            return status;
        }

        public void setStatus(Object status) {
            this.status = status;
        }

        /**
         * Returns the raw Object, so the caller must check its runtime type before treating it as
         * a collection.
         */
        public Object getList() {
            return list;
        }

        public void setList(Object list) {
            this.list = list;
        }
    }
}
