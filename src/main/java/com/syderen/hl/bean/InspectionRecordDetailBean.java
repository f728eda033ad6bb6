/*
 * Read-only detail of one inspection. Every field is a String, status and opTime included, and
 * shows as received.
 */
package com.syderen.hl.bean;

/**
 * 巡检记录详情
 */
public class InspectionRecordDetailBean {

    private String title;
    /**
     * status is text here, unlike the int status codes of other beans, so compare it as a string.
     */
    private String status;
    private String content;
    private String description;
    private String opName;
    private String opTime;

    public String getTitle() {
        return title;
    }

    public String getStatus() {
        return status;
    }

    public String getContent() {
        return content;
    }

    public String getDescription() {
        return description;
    }

    public String getOpName() {
        return opName;
    }

    public String getOpTime() {
        return opTime;
    }
}
