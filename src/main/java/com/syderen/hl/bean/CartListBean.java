/*
 * Two-level cart model: one CartListBean per seller, holding its InfoListBean items, and each
 * level has its own check flag. Unlike most beans here, both levels have setters, so a cart can be
 * built or edited locally.
 */
package com.syderen.hl.bean;

import java.util.List;

/**
 * 购物车条目：一个卖家一组，组内是该卖家的商品
 */
public class CartListBean {

    private String customerName;//卖家名称
    /**
     * The seller-level flag is stored apart from the items' flags, and nothing here keeps them in
     * step, so callers must update both.
     */
    private boolean check;
    /**
     * The same list object is stored and returned, so edits made through the getter change this
     * group.
     */
    private List<InfoListBean> infoList;

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public List<InfoListBean> getInfoList() {
        return infoList;
    }

    public void setInfoList(List<InfoListBean> infoList) {
        this.infoList = infoList;
    }

    /**
     * 购物车里的一件商品；立即购买时 id 为商品 id
     */
    public static class InfoListBean {
        /**
         * Cart entry id, distinct from productId.
         */
        private int id;
        private int productId;
        private String productName;
        private String imageUrl;
        /**
         * Multiply by productNumber in long arithmetic: 3 units at 1999 fen give 5997 fen, which
         * is 59.97 yuan.
         */
        private long singlePrice;//单价（分）
        private String unitName;
        /**
         * productNumber, leastNumber and supplyNumber are plain ints with no checks here, so
         * setProductNumber accepts any value. Callers must keep leastNumber ≤ productNumber ≤
         * supplyNumber.
         */
        private int productNumber;
        private int leastNumber;//起批数量
        private int supplyNumber;//供应数量
        /**
         * povertyRelief has a getter only, so it stays 0 on entries built locally.
         */
        private int povertyRelief;
        private String tagCode;
        /**
         * customerId and buyerId can be set, but no getter in this class reads them back.
         */
        private int customerId;//卖家
        private int buyerId;
        /**
         * Item-level selection flag, independent of the seller group's check.
         */
        private boolean check;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public long getSinglePrice() {
            return singlePrice;
        }

        public void setSinglePrice(long singlePrice) {
            this.singlePrice = singlePrice;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public int getProductNumber() {
            return productNumber;
        }

        public void setProductNumber(int productNumber) {
            this.productNumber = productNumber;
        }

        public int getLeastNumber() {
            return leastNumber;
        }

        public void setLeastNumber(int leastNumber) {
            this.leastNumber = leastNumber;
        }

        public int getSupplyNumber() {
            return supplyNumber;
        }

        public void setSupplyNumber(int supplyNumber) {
            this.supplyNumber = supplyNumber;
        }

        public int getPovertyRelief() {
            return povertyRelief;
        }

        public String getTagCode() {
            return tagCode;
        }

        public void setTagCode(String tagCode) {
            this.tagCode = tagCode;
        }

        public void setCustomerId(int customerId) {
            this.customerId = customerId;
        }

        public void setBuyerId(int buyerId) {
            this.buyerId = buyerId;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
