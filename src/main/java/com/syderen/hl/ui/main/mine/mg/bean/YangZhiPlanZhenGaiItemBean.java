/*
 * A getter-only holder shared by two uses, so which fields are filled depends on the source;
 * unfilled int fields read as 0 and strings as null.
 */
package com.syderen.hl.ui.main.mine.mg.bean;

/**
 * 整改项（方案的 infoList：id 为整改项 id，带方案 rectifyId、项目 projectId/projectName、建议 content），
 * 也是整改记录列表的一行（id 为记录 id，整改日期、期限、状态）
 */
public class YangZhiPlanZhenGaiItemBean {

    private int id;
    /**
     * rectifyId and projectId are passed on, together with id, by PlanTypeShowView's history
     * callback.
     */
    private int rectifyId;
    private int projectId;
    private String projectName;
    private String content;
    private int status;
    private String rectifyDate;
    private String rectifyLastDate;

    public int getId() {
        return id;
    }

    public int getRectifyId() {
        return rectifyId;
    }

    public int getProjectId() {
        return projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getContent() {
        return content;
    }

    public int getStatus() {
        return status;
    }

    public String getRectifyDate() {
        return rectifyDate;
    }

    public String getRectifyLastDate() {
        return rectifyLastDate;
    }
}
