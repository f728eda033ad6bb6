package com.syderen.hl.bean;

import java.util.List;

/**
 * 免疫与检疫记录列表：整条回复 {code, message, data:{rs:{total, records}}}
 */
public class QuarantineRecordListBean {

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
