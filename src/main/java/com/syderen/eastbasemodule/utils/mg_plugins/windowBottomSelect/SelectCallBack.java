/*
 * Receives the beans whose check flag is set, which may be an empty list.
 */
package com.syderen.eastbasemodule.utils.mg_plugins.windowBottomSelect;

import com.syderen.hl.base.PopTempletBean;

import java.util.List;

/**
 * 底部选择的结果：单选时只有所选的一项，多选时为勾选的各项
 */
public interface SelectCallBack {
    void select(List<PopTempletBean> data);
}
