package com.syderen.hl.bean;

/**
 * 市（行政区域，同 AreaBean）
 */
public class AreaCityBean extends AreaBean {
}
