/*
 * Read-only list row for one of the user's questions: id, answered flag, title, vet name and time.
 */
package com.syderen.hl.bean;

/**
 * 我的提问：isAnswer 1 未回答，0 已回答；customerName 为所问畜牧师的姓名
 */
public class QuestionListBean {
    private int id;
    /**
     * An unset int reads 0, which means answered.
     */
    private int isAnswer;
    private String title;
    private String customerName;
    private String creatorTime;

    public int getId() {
        return id;
    }

    public int getIsAnswer() {
        return isAnswer;
    }

    public String getTitle() {
        return title;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getCreatorTime() {
        return creatorTime;
    }
}
