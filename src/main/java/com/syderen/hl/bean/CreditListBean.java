/*
 * Holds one credit result as plain data: four part scores and an overall score, each a float, plus
 * four lists whose elements come from four nested item classes of identical shape. No method
 * computes, validates or links anything. Every accessor only reads or writes its own field, so the
 * overall score and the list contents stay exactly as the caller set them. State lives only in the
 * fields, filled through setters after the implicit no-argument constructor. The list fields are
 * shared by reference with whoever passed them in or fetched them.
 */
package com.syderen.hl.bean;

import java.util.List;

/**
 * With no declared constructor, a new instance has all five scores at 0.0f and all four lists
 * null. A caller that iterates getJTCCList() or the other lists before any setter ran gets a
 * NullPointerException, and a zero score cannot be told apart from one never set.
 */
public class CreditListBean {
    /**
     * Scores are float, so a decimal such as 0.1 is kept as the nearest float, about 0.100000001.
     * Comparing getJRZWScore() == 0.1 widens the float to double and yields false, while comparing
     * with 0.1f yields true.
     */
    private float JRZWScore;
    private float GRJCScore;
    /**
     * ALLScore is stored on its own: no code here sums it or updates it from the four part scores.
     * After setALLScore(50) followed by setJRZWScore(10), the getter still returns 50.
     */
    private float ALLScore;
    private float PTSYScore;
    private float JTCCScore;
    /**
     * The four list fields pair with the four score fields only by name; nothing checks that a
     * list is non-empty or that its items add up to the matching score.
     */
    private List<JTCCListBean> JTCCList;
    private List<GRJCListBean> GRJCList;
    private List<JRZWListBean> JRZWList;
    private List<PTSYListBean> PTSYList;

    /**
     * Under the JavaBeans naming rule, a property whose name starts with two capitals keeps its
     * case. This getter therefore exposes the property JRZWScore rather than jRZWScore, and tools
     * that map by property name must use the capitalised form.
     */
    public float getJRZWScore() {
        return JRZWScore;
    }

    public void setJRZWScore(float JRZWScore) {
        this.JRZWScore = JRZWScore;
    }

    public float getGRJCScore() {
        return GRJCScore;
    }

    public void setGRJCScore(float GRJCScore) {
        this.GRJCScore = GRJCScore;
    }

    /**
     * The same naming rule applies here: getALLScore maps to the property ALLScore, with all three
     * leading capitals kept.
     */
    public float getALLScore() {
        return ALLScore;
    }

    public void setALLScore(float ALLScore) {
        this.ALLScore = ALLScore;
    }

    public float getPTSYScore() {
        return PTSYScore;
    }

    public void setPTSYScore(float PTSYScore) {
        this.PTSYScore = PTSYScore;
    }

    public float getJTCCScore() {
        return JTCCScore;
    }

    public void setJTCCScore(float JTCCScore) {
        this.JTCCScore = JTCCScore;
    }

    /**
     * Returns the very list last passed to setJTCCList, or null if none was. Adding to or removing
     * from the returned list changes what this bean holds.
     */
    public List<JTCCListBean> getJTCCList() {
        return JTCCList;
    }

    /**
     * Stores the caller's reference without copying, so later changes the caller makes to that
     * list show through getJTCCList(). Passing null is accepted and resets the field.
     */
    public void setJTCCList(List<JTCCListBean> JTCCList) {
        this.JTCCList = JTCCList;
    }

    public List<GRJCListBean> getGRJCList() {
        return GRJCList;
    }

    public void setGRJCList(List<GRJCListBean> GRJCList) {
        this.GRJCList = GRJCList;
    }

    public List<JRZWListBean> getJRZWList() {
        return JRZWList;
    }

    public void setJRZWList(List<JRZWListBean> JRZWList) {
        this.JRZWList = JRZWList;
    }

    public List<PTSYListBean> getPTSYList() {
        return PTSYList;
    }

    public void setPTSYList(List<PTSYListBean> PTSYList) {
        this.PTSYList = PTSYList;
    }

    /**
     * Static nested, so it is created as new CreditListBean.PTSYListBean() without any outer
     * instance. Its eleven fields match the other three item classes one for one, yet the four are
     * unrelated types. A PTSYListBean cannot be placed in a JRZWListBean list, and moving data
     * between them means copying each field.
     */
    public static class PTSYListBean {
        /**
         * id is an int, so it defaults to 0 and cannot signal that no id was set.
         */
        private int id;
        /**
         * Fields typed Object take any value. Readers must check or cast to the type actually
         * stored, and a wrong cast throws ClassCastException at the call site rather than here.
         */
        private Object customerId;
        private Object groupStatisticalId;
        private Object statisticalId;
        private Object baseTagCode;
        private String name;
        /**
         * Per-item float score; nothing in this class adds item scores into PTSYScore or the other
         * totals.
         */
        private float scope;
        private Object creatorTime;
        private Object creatorId;
        private Object creatorName;
        private Object modifyName;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Object getCustomerId() {
            return customerId;
        }

        public void setCustomerId(Object customerId) {
            this.customerId = customerId;
        }

        public Object getGroupStatisticalId() {
            return groupStatisticalId;
        }

        public void setGroupStatisticalId(Object groupStatisticalId) {
            this.groupStatisticalId = groupStatisticalId;
        }

        public Object getStatisticalId() {
            return statisticalId;
        }

        public void setStatisticalId(Object statisticalId) {
            this.statisticalId = statisticalId;
        }

        public Object getBaseTagCode() {
            return baseTagCode;
        }

        public void setBaseTagCode(Object baseTagCode) {
            this.baseTagCode = baseTagCode;
        }

        public float getScope() {
            return scope;
        }

        public void setScope(float scope) {
            this.scope = scope;
        }

        public Object getCreatorTime() {
            return creatorTime;
        }

        public void setCreatorTime(Object creatorTime) {
            this.creatorTime = creatorTime;
        }

        public Object getCreatorId() {
            return creatorId;
        }

        public void setCreatorId(Object creatorId) {
            this.creatorId = creatorId;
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

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Field for field a copy of PTSYListBean. A field added to one item class is not reflected in
     * the other three, so all four need the same change to keep their shapes equal.
     */
    public static class JRZWListBean {
        private int id;
        private Object customerId;
        private Object groupStatisticalId;
        private Object statisticalId;
        private Object baseTagCode;
        private String name;
        private float scope;
        private Object creatorTime;
        private Object creatorId;
        private Object creatorName;
        private Object modifyName;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Object getCustomerId() {
            return customerId;
        }

        public void setCustomerId(Object customerId) {
            this.customerId = customerId;
        }

        public Object getGroupStatisticalId() {
            return groupStatisticalId;
        }

        public void setGroupStatisticalId(Object groupStatisticalId) {
            this.groupStatisticalId = groupStatisticalId;
        }

        public Object getStatisticalId() {
            return statisticalId;
        }

        public void setStatisticalId(Object statisticalId) {
            this.statisticalId = statisticalId;
        }

        public Object getBaseTagCode() {
            return baseTagCode;
        }

        public void setBaseTagCode(Object baseTagCode) {
            this.baseTagCode = baseTagCode;
        }

        /**
         * Returns the float as stored, with no rounding; code that shows it with fixed decimals
         * must format it itself.
         */
        public float getScope() {
            return scope;
        }

        public void setScope(float scope) {
            this.scope = scope;
        }

        public Object getCreatorTime() {
            return creatorTime;
        }

        public void setCreatorTime(Object creatorTime) {
            this.creatorTime = creatorTime;
        }

        public Object getCreatorId() {
            return creatorId;
        }

        public void setCreatorId(Object creatorId) {
            this.creatorId = creatorId;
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

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Same eleven-field shape as the other item classes; instances reach the outer bean only
     * through a List<GRJCListBean> passed to setGRJCList.
     */
    public static class GRJCListBean {
        private int id;
        private Object customerId;
        private Object groupStatisticalId;
        private Object statisticalId;
        private Object baseTagCode;
        private String name;
        private float scope;
        private Object creatorTime;
        private Object creatorId;
        private Object creatorName;
        private Object modifyName;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Object getCustomerId() {
            return customerId;
        }

        public void setCustomerId(Object customerId) {
            this.customerId = customerId;
        }

        public Object getGroupStatisticalId() {
            return groupStatisticalId;
        }

        public void setGroupStatisticalId(Object groupStatisticalId) {
            this.groupStatisticalId = groupStatisticalId;
        }

        public Object getStatisticalId() {
            return statisticalId;
        }

        public void setStatisticalId(Object statisticalId) {
            this.statisticalId = statisticalId;
        }

        public Object getBaseTagCode() {
            return baseTagCode;
        }

        public void setBaseTagCode(Object baseTagCode) {
            this.baseTagCode = baseTagCode;
        }

        public float getScope() {
            return scope;
        }

        public void setScope(float scope) {
            this.scope = scope;
        }

        public Object getCreatorTime() {
            return creatorTime;
        }

        public void setCreatorTime(Object creatorTime) {
            this.creatorTime = creatorTime;
        }

        public Object getCreatorId() {
            return creatorId;
        }

        public void setCreatorId(Object creatorId) {
            this.creatorId = creatorId;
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

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Last of the four identical item classes; its list is held in JTCCList and read back
     * unchanged by getJTCCList.
     */
    public static class JTCCListBean {
        private int id;
        private Object customerId;
        private Object groupStatisticalId;
        private Object statisticalId;
        private Object baseTagCode;
        private String name;
        private float scope;
        private Object creatorTime;
        private Object creatorId;
        private Object creatorName;
        private Object modifyName;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Object getCustomerId() {
            return customerId;
        }

        public void setCustomerId(Object customerId) {
            this.customerId = customerId;
        }

        public Object getGroupStatisticalId() {
            return groupStatisticalId;
        }

        public void setGroupStatisticalId(Object groupStatisticalId) {
            this.groupStatisticalId = groupStatisticalId;
        }

        public Object getStatisticalId() {
            return statisticalId;
        }

        public void setStatisticalId(Object statisticalId) {
            this.statisticalId = statisticalId;
        }

        public Object getBaseTagCode() {
            return baseTagCode;
        }

        public void setBaseTagCode(Object baseTagCode) {
            this.baseTagCode = baseTagCode;
        }

        public float getScope() {
            return scope;
        }

        public void setScope(float scope) {
            this.scope = scope;
        }

        public Object getCreatorTime() {
            return creatorTime;
        }

        public void setCreatorTime(Object creatorTime) {
            this.creatorTime = creatorTime;
        }

        public Object getCreatorId() {
            return creatorId;
        }

        public void setCreatorId(Object creatorId) {
            this.creatorId = creatorId;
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

        /**
         * name is the only String field in the item classes. Every other non-numeric field is
         * Object, so only this one can be read as text without a cast.
         */
        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
