/*
 * Single text field that holds the agreement body as received.
 */
package com.syderen.hl.bean;

/**
 * 用户协议
 */
public class CommonProtocolBean {

    private String agreementContent;

    public String getAgreementContent() {
        return agreementContent;
    }
}
