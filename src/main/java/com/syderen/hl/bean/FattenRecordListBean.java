package com.syderen.hl.bean;

import java.util.List;

/**
 * 育肥记录列表：整条回复 {code, message, data:{rs:{total, records}}}
 */
public class FattenRecordListBean {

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
        private String weighingTime;
        private String weighingWeight;
        private String weightingUnit;

        public int getId() {
            return id;
        }

        public String getEarTag() {
            return earTag;
        }

        public String getWeighingTime() {
            return weighingTime;
        }

        public String getWeighingWeight() {
            return weighingWeight;
        }

        public String getWeightingUnit() {
            return weightingUnit;
        }
    }
}
