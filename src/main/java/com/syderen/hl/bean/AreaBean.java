/*
 * Id and name pair reused for region levels; AreaCityBean subclasses it without adding fields.
 */
package com.syderen.hl.bean;

/**
 * 行政区域（省、市、县、乡镇、村）
 */
public class AreaBean {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
