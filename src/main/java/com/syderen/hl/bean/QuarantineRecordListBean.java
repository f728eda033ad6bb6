/*
 * Fixes RecordPageBean's element type to the nested RecordsBean, so a quarantine page reads as
 * getData().getRs().getRecords().
 */
package com.syderen.hl.bean;

/**
 * 免疫与检疫记录列表的一页
 */
public class QuarantineRecordListBean extends RecordPageBean<QuarantineRecordListBean.RecordsBean> {

    /**
     * Summary row holding id, ear tag, date and name; the date and name fields also appear in
     * QuarantineRecordDetailBean.
     */
    public static class RecordsBean {
        private int id;
        private String earTag;
        private String quarantineDate;
        private String name;

        public int getId() {
            return id;
        }

        public String getEarTag() {
            return earTag;
        }

        public String getQuarantineDate() {
            return quarantineDate;
        }

        public String getName() {
            return name;
        }
    }
}
