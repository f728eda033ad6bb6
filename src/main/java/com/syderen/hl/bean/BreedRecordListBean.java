/*
 * One page of breeding records. The paging fields come from RecordPageBean, which is typed by the
 * nested RecordsBean.
 */
package com.syderen.hl.bean;

/**
 * 繁育记录列表的一页
 */
public class BreedRecordListBean extends RecordPageBean<BreedRecordListBean.RecordsBean> {

    /**
     * Summary row with one numeric id and three display strings; none of them are parsed here.
     */
    public static class RecordsBean {
        private int id;
        private String earTag;
        private String expectedDate;
        private String reproductionStatus;

        public int getId() {
            return id;
        }

        public String getEarTag() {
            return earTag;
        }

        public String getExpectedDate() {
            return expectedDate;
        }

        public String getReproductionStatus() {
            return reproductionStatus;
        }
    }
}
