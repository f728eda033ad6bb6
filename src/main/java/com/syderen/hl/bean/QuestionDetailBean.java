/*
 * Read-only view of one question with its replies: ids for the asker and the vet, title, text,
 * image list, names, phone and time, plus a nested ListBean for each reply, reached through
 * getList().
 */
package com.syderen.hl.bean;

import java.util.List;

/**
 * 问题详情：提问人 creatorId（姓名 creatorName / name1，手机号 telephone），所问畜牧师 customerId（姓名 customerName），
 * isAnswer 1 未回答，0 已回答；streamUrl 为逗号分隔的图片地址；list 为回复
 */
public class QuestionDetailBean {
    private int id;
    /**
     * problemType is kept as an int here; VetAnsListBean documents 0 as public and 1 as anonymous
     * for a field of the same name.
     */
    private int problemType;
    /**
     * An unset int reads 0, the answered value, so a missing flag shows as answered.
     */
    private int isAnswer;
    private int creatorId;
    private int customerId;
    private String title;
    private String content;
    /**
     * Split on "," to get the images, e.g. "a.jpg,b.jpg" gives two; "".split(",") yields one empty
     * string, not an empty array.
     */
    private String streamUrl;
    private String creatorName;
    private String customerName;
    private String name1;
    private String telephone;
    private String creatorTime;
    /**
     * Stays null if never filled, so check it before iterating.
     */
    private List<ListBean> list;

    public int getId() {
        return id;
    }

    public int getProblemType() {
        return problemType;
    }

    public int getIsAnswer() {
        return isAnswer;
    }

    public int getCreatorId() {
        return creatorId;
    }

    public int getCustomerId() {
        return customerId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getStreamUrl() {
        return streamUrl;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public String getCustomerName() {
        return customerName;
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

    public List<ListBean> getList() {
        return list;
    }

    /**
     * 一条回复：回复人 customerId，fabulous 为点赞数
     */
    public static class ListBean {
        private int customerId;
        private String content;
        private String streamUrl;
        private String creatorTime;
        /**
         * Like count for this reply; an unset field reads 0.
         */
        private int fabulous;

        public int getCustomerId() {
            return customerId;
        }

        public String getContent() {
            return content;
        }

        public String getStreamUrl() {
            return streamUrl;
        }

        public String getCreatorTime() {
            return creatorTime;
        }

        public int getFabulous() {
            return fabulous;
        }
    }
}
