/*
 * Holds only the account name that a phone lookup returns, read-only.
 */
package com.syderen.hl.bean;

/**
 * 按手机号查到的账号
 */
public class UserByPhoneBean {
    private String customerName;

    public String getCustomerName() {
        return customerName;
    }
}
