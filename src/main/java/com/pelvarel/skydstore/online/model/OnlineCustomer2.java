/*
 * Carries one customer's record as ten String fields, each with a plain getter and setter that
 * stores or returns the value unchanged, with no validation or conversion. Amounts, points and
 * identifiers all stay as text, so any arithmetic or comparison needs the caller to parse them
 * first and to handle null for any field never set.
 */
package com.pelvarel.skydstore.online.model;

import java.io.Serializable;

public class OnlineCustomer2 implements Serializable {
    /**
     * Kept fixed so instances serialized earlier can still be read; changing it makes Java
     * serialization reject those stored forms with an InvalidClassException.
     */
    private static final long serialVersionUID = -925846855714916532L;
    /**
     * Java's default serialization records fields by name, so renaming any of these fields changes
     * the serialized form as well as the accessor names.
     */
    private String VTNAME;  //会员等级名字
    private String VIPNO;   //会员编号
    private String BALCURR; //余额
    private String BALCENT; //积分
    private String VIPNAME; //名字
    private String VIPID;   //ID
    private String GUESTID; //ID
    private String MOBILE;  //手机
    private String SEX;     //性别
    private String NICKNAME;//昵称

    public String getVTNAME() {
        return VTNAME;
    }

    public void setVTNAME(String VTNAME) {
        this.VTNAME = VTNAME;
    }

    public String getBALCURR() {
        return BALCURR;
    }

    public void setBALCURR(String BALCURR) {
        this.BALCURR = BALCURR;
    }

    public String getBALCENT() {
        return BALCENT;
    }

    public void setBALCENT(String BALCENT) {
        this.BALCENT = BALCENT;
    }

    public String getVIPNO() {
        return VIPNO;
    }

    public void setVIPNO(String VIPNO) {
        this.VIPNO = VIPNO;
    }

    public String getGUESTID() {
        return GUESTID;
    }

    public void setGUESTID(String GUESTID) {
        this.GUESTID = GUESTID;
    }

    public String getMOBILE() {
        return MOBILE;
    }

    public void setMOBILE(String MOBILE) {
        this.MOBILE = MOBILE;
    }

    public String getSEX() {
        return SEX;
    }

    public void setSEX(String SEX) {
        this.SEX = SEX;
    }

    public String getNICKNAME() {
        return NICKNAME;
    }

    public void setNICKNAME(String NICKNAME) {
        this.NICKNAME = NICKNAME;
    }

    public String getVIPNAME() {
        return VIPNAME;
    }

    public void setVIPNAME(String VIPNAME) {
        this.VIPNAME = VIPNAME;
    }

    public String getVIPID() {
        return VIPID;
    }

    public void setVIPID(String VIPID) {
        this.VIPID = VIPID;
    }
}
