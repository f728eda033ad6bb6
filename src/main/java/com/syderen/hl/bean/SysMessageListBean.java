/*
 * One system-message row with read-only server fields and a single mutable flag for list
 * selection.
 */
package com.syderen.hl.bean;

/**
 * 系统消息：status 2 为已读；check 为列表里的勾选状态（只在本地）
 */
public class SysMessageListBean {
    private int id;
    private String title;
    private String content;
    private String creatorTime;
    private int status;
    /**
     * Starts false and changes only through setCheck; a status of 0 from an unset field means not
     * read.
     */
    private boolean check;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreatorTime() {
        return creatorTime;
    }

    public int getStatus() {
        return status;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
