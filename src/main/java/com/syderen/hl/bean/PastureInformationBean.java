/*
 * Read-only profile of one pasture keyed by id: main product type, factory manager, phone,
 * technician and a free-text location description, with every field except the id held as text.
 */
package com.syderen.hl.bean;

/**
 * 牧场信息：主营产品、厂长、联系电话、技术员、地址描述
 */
public class PastureInformationBean {

    private int id;
    private String farmType;
    private String factoryManager;
    private String telephone;
    private String technologyManager;
    private String positionDes;

    public int getId() {
        return id;
    }

    public String getFarmType() {
        return farmType;
    }

    public String getFactoryManager() {
        return factoryManager;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getTechnologyManager() {
        return technologyManager;
    }

    public String getPositionDes() {
        return positionDes;
    }
}
