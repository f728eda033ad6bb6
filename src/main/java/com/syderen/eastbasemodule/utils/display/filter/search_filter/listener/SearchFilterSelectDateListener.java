/*
 * Called on confirm only when at least one date was chosen.
 */
package com.syderen.eastbasemodule.utils.display.filter.search_filter.listener;

/**
 * 日期段的结果："yyyy-MM-dd"，没选的一端为 ""
 */
public interface SearchFilterSelectDateListener {
    void callback(String startTime, String endTime);
}
