/*
 * One page of treatment records. Paging comes from RecordPageBean, which is typed by the nested
 * RecordsBean.
 */
package com.syderen.hl.bean;

/**
 * 疾病治疗记录列表的一页
 */
public class DiseaseRecordListBean extends RecordPageBean<DiseaseRecordListBean.RecordsBean> {

    /**
     * Only id is numeric; the other three fields are display text.
     */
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
