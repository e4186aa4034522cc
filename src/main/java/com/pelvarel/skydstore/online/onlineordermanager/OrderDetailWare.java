/*
 * A plain bean for one ware row, with a getter and setter for each field, so it can be filled by
 * hand as well as by deserialization. Every value, AMOUNT and PRICE included, is a string, so
 * totals need parsing first. It is Serializable like OrderDetail, so a ware list can be passed
 * whole between screens.
 */
package com.pelvarel.skydstore.online.onlineordermanager;

import java.io.Serializable;

/**
 * One ware of a VIP order: image, name, size, colour, amount and price.
 */
public class OrderDetailWare implements Serializable {
    private static final long serialVersionUID = 1L;
    private String IMAGENAME0;
    private String WARENAME;
    private String SIZENAME;
    private String COLORNAME;
    private String AMOUNT;
    private String PRICE;

    public String getIMAGENAME0() {
        return IMAGENAME0;
    }

    public void setIMAGENAME0(String IMAGENAME0) {
        this.IMAGENAME0 = IMAGENAME0;
    }

    public String getWARENAME() {
        return WARENAME;
    }

    public void setWARENAME(String WARENAME) {
        this.WARENAME = WARENAME;
    }

    public String getSIZENAME() {
        return SIZENAME;
    }

    public void setSIZENAME(String SIZENAME) {
        this.SIZENAME = SIZENAME;
    }

    public String getCOLORNAME() {
        return COLORNAME;
    }

    public void setCOLORNAME(String COLORNAME) {
        this.COLORNAME = COLORNAME;
    }

    public String getAMOUNT() {
        return AMOUNT;
    }

    public void setAMOUNT(String AMOUNT) {
        this.AMOUNT = AMOUNT;
    }

    public String getPRICE() {
        return PRICE;
    }

    public void setPRICE(String PRICE) {
        this.PRICE = PRICE;
    }
}
