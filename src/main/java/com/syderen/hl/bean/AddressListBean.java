/*
 * Holds one delivery address: receiver, phone, street text, postcode and three region levels, each
 * an id with its display name. Only status has a setter, so the default flag is the one field
 * callers can change in place.
 */
package com.syderen.hl.bean;

/**
 * 收货地址；status 1 为默认地址
 */
public class AddressListBean {

    private int id;
    private String receiver;
    private String telephone;
    private String address;
    private String zipCode;
    /**
     * grade1 matches the province level listed in AreaProvinceBean; grade1Name to grade3Name hold
     * the names for these three ids.
     */
    private int grade1;
    private int grade2;
    private int grade3;
    private String grade1Name;
    private String grade2Name;
    private String grade3Name;
    private int status;

    public int getId() {
        return id;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getAddress() {
        return address;
    }

    public String getZipCode() {
        return zipCode;
    }

    public int getGrade1() {
        return grade1;
    }

    public int getGrade2() {
        return grade2;
    }

    public int getGrade3() {
        return grade3;
    }

    public String getGrade1Name() {
        return grade1Name;
    }

    public String getGrade2Name() {
        return grade2Name;
    }

    public String getGrade3Name() {
        return grade3Name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
