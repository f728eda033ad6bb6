/*
 * Read-only view of one member account, identified by its int id, with name, phone and ID-card
 * number all held as text.
 */
package com.syderen.hl.bean;

/**
 * 成员：企业的一个登录账号（姓名、手机号、身份证号）
 */
public class MemberListbean {
    private int id;
    private String memberName;
    private String memberTelephone;
    private String memberIdcard;

    public int getId() {
        return id;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getMemberTelephone() {
        return memberTelephone;
    }

    public String getMemberIdcard() {
        return memberIdcard;
    }
}
