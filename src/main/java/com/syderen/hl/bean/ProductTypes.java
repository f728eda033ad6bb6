/*
 * One category with an id and a name; tagCode is a String, so compare it with "1", not with the
 * int 1.
 */
package com.syderen.hl.bean;

/**
 * 商品类别（一级或二级）；tagCode：1 肉品，2 农资，3 活畜，4 服务
 */
public class ProductTypes {
    private int id;
    private String name;
    private String tagCode;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTagCode() {
        return tagCode;
    }
}
