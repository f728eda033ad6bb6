/*
 * Read-only row for one vet in a list: id, avatar link, name, position, unit, and two counts. Both
 * counts are ints, so an unset one reads 0 and looks like no activity.
 */
package com.syderen.hl.bean;

/**
 * 畜牧师列表的一行：头像、姓名、职位、单位、回答数、点赞数
 */
public class VetListBean {
    private int id;
    private String headImage;
    private String name;
    private String positionDes;
    private String unitName;
    private int answerNum;
    private int praiseNum;

    public int getId() {
        return id;
    }

    public String getHeadImage() {
        return headImage;
    }

    public String getName() {
        return name;
    }

    public String getPositionDes() {
        return positionDes;
    }

    public String getUnitName() {
        return unitName;
    }

    public int getAnswerNum() {
        return answerNum;
    }

    public int getPraiseNum() {
        return praiseNum;
    }
}
