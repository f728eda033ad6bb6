/*
 * Extends com.syderen.hl.base.XActivity with forms generated from annotated beans.
 * getFieldEntityInfo and getFieldEntityAdd turn a bean into EConfig rows, createInfoCTEV and
 * createAddCTEV append one CustomTextView per row to a LinearLayout, and rows are found again by
 * their field-name tag. getFieldEntityAdd stores its list in mEConfigs, which isStringNull checks,
 * so it must run before that check. getSubmitMap reads the rows of whatever list it is given.
 */
package com.syderen.eastbasemodule.base.ui;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.syderen.hl.views.CustomTextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 另一版界面基类：即 hl 的 XActivity（同样的钩子和顺序），另带按 bean 生成表单的方法
 */
public abstract class XActivity extends com.syderen.hl.base.XActivity {

    /** 可填写的行，getFieldEntityAdd 时记下，提交时按它取值 */
    protected List<EConfig> mEConfigs = new ArrayList<>();

    /** bean 中只显示的字段 */
    protected List<EConfig> getFieldEntityInfo(Object bean) {
        return EConfig.of(bean, false);
    }

    /** bean 中可填写的字段 */
    protected List<EConfig> getFieldEntityAdd(Object bean) {
        // This replaces the previous list, so when a page builds two add forms only the last one
        // is checked by isStringNull.
        mEConfigs = EConfig.of(bean, true);
        return mEConfigs;
    }

    /** 只显示的行，加在 root 末尾 */
    protected void createInfoCTEV(List<EConfig> configs, LinearLayout root) {
        createCTEV(configs, root, false);
    }

    /** 可填写的行（必填），加在 root 末尾 */
    protected void createAddCTEV(List<EConfig> configs, LinearLayout root) {
        createCTEV(configs, root, true);
    }

    private void createCTEV(List<EConfig> configs, LinearLayout root, boolean add) {
        for (EConfig config : configs) {
            CustomTextView row = new CustomTextView(this);
            // The tag is the field name, which getCTEVByTag and getSubmitMap later search for
            // inside root.
            row.setTag(config.getTag());
            row.setLeftText(config.getName());
            row.setLeftRequired(add);
            row.setRightEditable(add);
            row.setRigntText(config.getValue());
            root.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /** 字段名为 tag 的行 */
    protected CustomTextView getCTEVByTag(LinearLayout root, String tag) {
        return (CustomTextView) root.findViewWithTag(tag);
    }

    /**
     * true：有可填写的行为空（提示该行）
     */
    protected boolean isStringNull(LinearLayout root) {
        // Returns true at the first empty row, the opposite sense of the varargs isStringNull in
        // the superclass, which returns false in that case.
        for (EConfig config : mEConfigs) {
            if ("".equals(getCTEVByTag(root, config.getTag()).getRightText())) {
                return true;
            }
        }
        return false;
    }

    /** 提交的参数：字段名 -> 该行的文字 */
    protected Map<String, Object> getSubmitMap(List<EConfig> configs, LinearLayout root) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (EConfig config : configs) {
            // LinkedHashMap keeps the keys in the order of configs, and a repeated tag overwrites
            // the earlier entry.
            map.put(config.getTag(), getCTEVByTag(root, config.getTag()).getRightText(false));
        }
        return map;
    }
}
