/*
 * Mutable option bean for pop-up lists, carrying an id, display text, an optional code and other
 * value, and a check flag that selection code reads through isCheck.
 */
package com.syderen.hl.base;

/**
 * 弹窗选项：id、显示文字、是否选中，另可带一个编码（code）和附加值（other）
 */
public class PopTempletBean {
    private int id;
    private String content;
    private String code;
    private String other;
    private boolean check;

    public PopTempletBean() {
    }

    public PopTempletBean(int id, String content, boolean check) {
        this.id = id;
        this.content = content;
        this.check = check;
    }

    /**
     * Delegates to the three-argument constructor and then adds code. other is set only through
     * setOther and has no getter in this class.
     */
    public PopTempletBean(int id, String content, String code, boolean check) {
        this(id, content, check);
        this.code = code;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCode() {
        return code;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setOther(String other) {
        this.other = other;
    }
}
