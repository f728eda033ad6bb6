/*
 * Generic page wrapper read as getData().getRs().getRecords(). A subclass that extends it with a
 * concrete T keeps that type argument in its generic superclass, where reflection can read it.
 */
package com.syderen.hl.bean;

import java.util.List;

/**
 * 一页记录的整条回复 {code, message, data:{rs:{total, records}}}；T 为一条记录
 */
public class RecordPageBean<T> {

    private Data<T> data;

    public Data<T> getData() {
        return data;
    }

    public static class Data<T> {
        private Rs<T> rs;

        public Rs<T> getRs() {
            return rs;
        }
    }

    public static class Rs<T> {
        private List<T> records;

        public List<T> getRecords() {
            return records;
        }
    }
}
