/*
 * Filter option that pairs a display name, shown on the option's TextView, with a code for the
 * caller; both are fixed at construction.
 */
package com.syderen.eastbasemodule.utils.display.filter.search_filter.bean;

/**
 * 筛选框的一个选项：显示的名字和它的编码
 */
public class SelectCustomItemBean {
    private String name;
    private String code;

    public SelectCustomItemBean(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
