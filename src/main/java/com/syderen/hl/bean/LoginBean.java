/*
 * Carries what a login returns: the session token, the isPrimary flag as an int, the company id
 * and the nested CustomerBean account record.
 */
package com.syderen.hl.bean;

/**
 * 登录结果：token、是否主账号、所属公司 id 与账号信息
 */
public class LoginBean {

    private String token;
    private int isPrimary;
    private int customerId;
    private CustomerBean cbCustomer;

    public String getToken() {
        return token;
    }

    public int getIsPrimary() {
        return isPrimary;
    }

    public int getCustomerId() {
        return customerId;
    }

    public CustomerBean getCbCustomer() {
        return cbCustomer;
    }
}
