/*
 * Price-trend reply read as getData().getRs(); the two lists pair by index, so dateArrX.get(i)
 * labels trendArrX.get(i).
 */
package com.syderen.hl.bean;

import java.util.List;

/**
 * 价格走势：整个回复 {code, data:{rs:{dateArrX, trendArrX}}}，日期与价格一一对应
 */
public class TrendListBean {
    private int code;
    private Data data;

    public int getCode() {
        return code;
    }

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
        private List<String> dateArrX;
        /**
         * Prices arrive as strings, e.g. "12.5", and need Double.parseDouble before plotting; a
         * non-numeric entry throws NumberFormatException.
         */
        private List<String> trendArrX;

        public List<String> getDateArrX() {
            return dateArrX;
        }

        public List<String> getTrendArrX() {
            return trendArrX;
        }
    }
}
