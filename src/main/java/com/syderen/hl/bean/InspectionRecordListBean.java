/*
 * Fixes RecordPageBean's element type to the nested RecordsBean, so one inspection page reads as
 * getData().getRs().getRecords(), a list of these rows.
 */
package com.syderen.hl.bean;

/**
 * 巡检记录列表的一页
 */
public class InspectionRecordListBean extends RecordPageBean<InspectionRecordListBean.RecordsBean> {

    /**
     * Row type; status and content are kept as raw text.
     */
    public static class RecordsBean {
        private int id;
        private String earTag;
        private String status;
        private String content;

        public int getId() {
            return id;
        }

        public String getEarTag() {
            return earTag;
        }

        public String getStatus() {
            return status;
        }

        public String getContent() {
            return content;
        }
    }
}
