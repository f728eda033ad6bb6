/*
 * Mutable row with a setter for each field, so callers can copy values into it from any record
 * type; time and content are plain strings.
 */
package com.syderen.hl.bean;

/**
 * 记录列表的一行（各类记录统一成：耳标、日期、内容）；id 为记录的 id
 */
public class RecordList {

    /**
     * Stays 0 until setId is called.
     */
    private int id;
    private String earTag;
    private String time;
    private String content;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getEarTag() {
        return earTag;
    }

    public void setEarTag(String earTag) {
        this.earTag = earTag;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
