/*
 * Single text field; the whole FAQ arrives as one description string.
 */
package com.syderen.hl.bean;

/**
 * 常见问题
 */
public class CommonQuestionBean {

    private String description;

    public String getDescription() {
        return description;
    }
}
