/*
 * Wraps the province list held in cbBaseGrade1List; the getter returns that list object itself.
 */
package com.syderen.hl.bean;

import java.util.List;

/**
 * 省列表（行政区域，同 AreaBean）
 */
public class AreaProvinceBean {
    private List<AreaBean> cbBaseGrade1List;

    public List<AreaBean> getCbBaseGrade1List() {
        return cbBaseGrade1List;
    }
}
