/*
 * Read-only pair of an int id and a display name for one category tab.
 */
package com.syderen.hl.bean;

/**
 * 资讯类别：资讯中心的一个页签
 */
public class InformationTypeBean {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
