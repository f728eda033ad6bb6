package com.syderen.hl.bean;

import java.util.List;

/**
 * 巡检记录列表：整条回复 {code, message, data:{rs:{total, records}}}
 */
public class InspectionRecordListBean {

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
