package com.syderen.hl.bean;

import java.util.List;

/**
 * 疾病治疗记录列表：整条回复 {code, message, data:{rs:{total, records}}}
 */
public class DiseaseRecordListBean {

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
        private String outbreakDate;
        private String symptom;

        public int getId() {
            return id;
        }

        public String getEarTag() {
            return earTag;
        }

        public String getOutbreakDate() {
            return outbreakDate;
        }

        public String getSymptom() {
            return symptom;
        }
    }
}
