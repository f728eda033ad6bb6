/*
 * Read-only row for one question sent to an adviser. It carries both name1 and telephone because
 * problemType decides which one is shown.
 */
package com.syderen.hl.bean;

/**
 * 畜牧师收到的问题：isAnswer 1 未回答，0 已回答（content 为回答内容）；problemType 0 显示提问人姓名，1 显示打码手机号
 */
public class AnswerListBean {
    private int id;
    private int isAnswer;
    private int problemType;
    private String title;
    private String content;
    private String name1;
    private String telephone;
    /**
     * creatorTime is kept as the received text and is not parsed into a date.
     */
    private String creatorTime;

    public int getId() {
        return id;
    }

    public int getIsAnswer() {
        return isAnswer;
    }

    public int getProblemType() {
        return problemType;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getName1() {
        return name1;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getCreatorTime() {
        return creatorTime;
    }
}
