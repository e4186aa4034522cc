/*
 * Holds one shop coupon, mapped by Gson. Five fields accept either the server's upper-case key or
 * the field's own name. The rest map by their field names alone. The amounts and the count are
 * kept as strings exactly as they arrive, and the state is an integer tag.
 */
package com.pelvarel.skydstore.online.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A shop coupon: value, spending threshold, count, remark, scope, dates and state.
 */
public class Coupon implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * On reading, Gson accepts either CPID or id; on writing, it uses CPID.
     */
    @SerializedName(value = "CPID", alternate = {"id"})
    private int id;
    /**
     * Kept as text, so no number parsing or rounding happens on reading.
     */
    @SerializedName(value = "CURR", alternate = {"money"})
    private String money;
    @SerializedName(value = "XFCURR", alternate = {"limitMoney"})
    private String limitMoney;
    @SerializedName(value = "TOTALNUM", alternate = {"number"})
    private String number;
    @SerializedName(value = "REMARK", alternate = {"remark"})
    private String remark;
    /**
     * With no annotation, Gson maps this by its field name "range", as it does validTime.
     */
    private String range;
    private String validTime;
    /**
     * The upper-case field names here are themselves the JSON keys, so renaming them changes the
     * mapping.
     */
    private String BEGINDATE;
    private String OVERDATE;
    private int STATETAG;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getLimitMoney() {
        return limitMoney;
    }

    public void setLimitMoney(String limitMoney) {
        this.limitMoney = limitMoney;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRange() {
        return range;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public String getValidTime() {
        return validTime;
    }

    public void setValidTime(String validTime) {
        this.validTime = validTime;
    }

    public String getBEGINDATE() {
        return BEGINDATE;
    }

    public void setBEGINDATE(String BEGINDATE) {
        this.BEGINDATE = BEGINDATE;
    }

    public String getOVERDATE() {
        return OVERDATE;
    }

    public void setOVERDATE(String OVERDATE) {
        this.OVERDATE = OVERDATE;
    }

    public int getSTATETAG() {
        return STATETAG;
    }

    public void setSTATETAG(int STATETAG) {
        this.STATETAG = STATETAG;
    }
}
