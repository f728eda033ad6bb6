package com.syderen.hl.jsProcess.entity;

/**
 * 功能: 页面消息里的自定义标签(JsCustomBeanMyTag 的 myTag)
 */
public class JsMyTagInfo {
}
