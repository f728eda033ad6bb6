/*
 * Read-only favourite-product row whose only mutable field is check. singlePrice is a long in fen,
 * so 1999 shows as 19.99 yuan after dividing by 100.
 */
package com.syderen.hl.bean;

/**
 * 商品收藏：id 为取消收藏用的编号，productId 打开商品详情；价格单位为分；check 为列表里的勾选状态（只在本地）
 */
public class CollectionProductListBean {
    private int id;
    private int productId;
    private String productName;
    private String imageUrl;
    private long singlePrice;
    /**
     * Starts false by Java default.
     */
    private boolean check;

    public int getId() {
        return id;
    }

    public int getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public long getSinglePrice() {
        return singlePrice;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
