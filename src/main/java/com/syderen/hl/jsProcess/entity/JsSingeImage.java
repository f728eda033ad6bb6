/*
 * Holds two private seller strings and declares nothing else.
 */
package com.syderen.hl.jsProcess.entity;

/**
 * 功能: 单图
 */
public class JsSingeImage {
    private String sellerPhone;
    private String sellerName;
}
