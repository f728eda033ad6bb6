/*
 * Read-only row for one answered question: id, title, problemType, asker name and phone, time, and
 * the replies as ListBean items holding only text.
 */
package com.syderen.hl.bean;

import java.util.List;

/**
 * 畜牧师已回答的问题：problemType 0 公开（显示提问人姓名 name1），1 匿名（显示打码手机号）；list 为回复，最后一条最新
 */
public class VetAnsListBean {
    private int id;
    private String title;
    private int problemType;
    private String name1;
    private String telephone;
    private String creatorTime;
    /**
     * The newest reply is list.get(list.size() - 1); an empty list makes that index -1 and throws,
     * and a null list throws too.
     */
    private List<ListBean> list;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getProblemType() {
        return problemType;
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

    public static class ListBean {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
