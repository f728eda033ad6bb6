/*
 * Wraps one search keyword: the no-arg constructor leaves key null, the other constructor sets it,
 * and nothing changes it afterwards.
 */
package com.syderen.hl.bean;

/**
 * 商品搜索的历史关键字（本地数据库 DBUtils 保存）
 */
public class SProductHistoryBean {
    private String key;

    public SProductHistoryBean() {
    }

    public SProductHistoryBean(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
