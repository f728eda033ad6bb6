/*
 * One page of weighing records, with paging from RecordPageBean and rows of the nested
 * RecordsBean.
 */
package com.syderen.hl.bean;

/**
 * 育肥记录列表的一页
 */
public class FattenRecordListBean extends RecordPageBean<FattenRecordListBean.RecordsBean> {

    public static class RecordsBean {
        private int id;
        private String earTag;
        /**
         * Weight and unit are separate strings; show them together, because the number alone gives
         * no unit.
         */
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
