/*
 * Receives the tapped option on confirm, but only if an option was tapped while the dialog was
 * open.
 */
package com.syderen.eastbasemodule.utils.display.filter.search_filter.listener;

import com.syderen.eastbasemodule.utils.display.filter.search_filter.bean.SelectCustomItemBean;

/**
 * 选项组的结果：所选项；选了第一项（"全部"）时为 null
 */
public interface SearchFilterSelectCustomItemListener {
    void callback(SelectCustomItemBean selectCustomItemBean);
}
