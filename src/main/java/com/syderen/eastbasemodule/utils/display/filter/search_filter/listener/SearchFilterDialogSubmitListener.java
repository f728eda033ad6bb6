/*
 * Called on confirm, after the section results and after dismiss.
 */
package com.syderen.eastbasemodule.utils.display.filter.search_filter.listener;

/**
 * 点"确定"：各项的结果都已回调之后
 */
public interface SearchFilterDialogSubmitListener {
    void callback();
}
