package com.syderen.hl.bean;

import java.util.List;

/**
 * 繁育记录列表：整条回复 {code, message, data:{rs:{total, records}}}
 */
public class BreedRecordListBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private Rs rs;

        public Rs getRs() {
            return rs;
        }
    }

    public static class Rs {
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }
    }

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
