// Stand-in for the outside network library: a page reply read as {code, message, data:{rs:{total}}}.
package com.yang.library.netutils.third;

public class EResponsePage {

    private int code;
    private String message;
    private Data data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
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
        private int total;

        public int getTotal() {
            return total;
        }
    }
}
