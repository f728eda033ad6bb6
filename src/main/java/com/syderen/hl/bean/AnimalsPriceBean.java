/*
 * Read-only price quote. price is a double in yuan, unlike the long fen amounts on the product
 * beans, and priceDate stays text.
 */
package com.syderen.hl.bean;

/**
 * 一个品种的最新价格：品种名、单价（元）、单位、报价日期
 */
public class AnimalsPriceBean {
    private String typeName;
    private double price;
    private String unitName;
    private String priceDate;

    public String getTypeName() {
        return typeName;
    }

    public double getPrice() {
        return price;
    }

    public String getUnitName() {
        return unitName;
    }

    public String getPriceDate() {
        return priceDate;
    }
}
