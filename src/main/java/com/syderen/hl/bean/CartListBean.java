package com.syderen.hl.bean;

/**
 * 购物车条目
 */
public class CartListBean {
}
