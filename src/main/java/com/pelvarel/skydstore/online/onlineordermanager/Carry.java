/*
 * Serializable holder for one carrier's details: name, id, contact person, phone, address,
 * postcode, mobile, bank name and account number. Every field is a String with a plain getter and
 * setter and no checks. Unset fields stay null, and each setter stores its value exactly as given.
 * Being Serializable, an instance can be put into a Bundle or an Intent extra as a whole.
 */
package com.pelvarel.skydstore.online.onlineordermanager;

import java.io.Serializable;

/**
 * Function: 物流信息
 */
public class Carry implements Serializable {


    /**
     * A fixed id keeps serialized instances readable after compatible changes to the class;
     * changing it makes previously serialized data fail to deserialize.
     */
    private static final long serialVersionUID = 3548977821645286696L;
    /**
     * 物流名称
     */
    private String CARRYNAME;
    /**
     * 物流ID
     */
    private String CARRYID;
    /**
     * 联系人
     */
    private String LINKMAN;
    /**
     * 电话号码
     */
    private String TEL;
    /**
     * 地址
     */
    private String ADDRESS;
    /**
     * 邮编
     */
    private String POSTCODE;
    /**
     * 手机
     */
    private String MOBILE;
    /**
     * 银行名称
     */
    private String BANKNAME;
    /**
     * 银行账号
     */
    private String ACCOUNTNO;

    public void setCARRYNAME(String CARRYNAME) {
        this.CARRYNAME = CARRYNAME;
    }

    public String getCARRYNAME() {
        return CARRYNAME;
    }

    public void setCARRYID(String CARRYID) {
        this.CARRYID = CARRYID;
    }

    public String getCARRYID() {
        return CARRYID;
    }

    public void setLINKMAN(String LINKMAN) {
        this.LINKMAN = LINKMAN;
    }

    public String getLINKMAN() {
        return LINKMAN;
    }

    public void setTEL(String TEL) {
        this.TEL = TEL;
    }

    public String getTEL() {
        return TEL;
    }

    public void setADDRESS(String ADDRESS) {
        this.ADDRESS = ADDRESS;
    }

    public String getADDRESS() {
        return ADDRESS;
    }

    /**
     * Kept as a String, so a code such as "010020" keeps its leading zero.
     */
    public void setPOSTCODE(String POSTCODE) {
        this.POSTCODE = POSTCODE;
    }

    public String getPOSTCODE() {
        return POSTCODE;
    }

    public void setMOBILE(String MOBILE) {
        this.MOBILE = MOBILE;
    }

    public String getMOBILE() {
        return MOBILE;
    }

    public void setBANKNAME(String BANKNAME) {
        this.BANKNAME = BANKNAME;
    }

    public String getBANKNAME() {
        return BANKNAME;
    }

    /**
     * Stored as given, with no masking or format check.
     */
    public void setACCOUNTNO(String ACCOUNTNO) {
        this.ACCOUNTNO = ACCOUNTNO;
    }

    public String getACCOUNTNO() {
        return ACCOUNTNO;
    }
}
