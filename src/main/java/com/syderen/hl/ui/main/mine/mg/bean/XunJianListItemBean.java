/*
 * Adds the int id that XunJianServerAdapter sends as the "id" extra.
 */
package com.syderen.hl.ui.main.mine.mg.bean;

/**
 * 巡检列表的一行：同一条巡检记录，带 id
 */
public class XunJianListItemBean extends XunJianDetailBean {

    private int id;

    public int getId() {
        return id;
    }
}
