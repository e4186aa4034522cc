/*
 * Holds one VIP message record as nine string fields. Each has a plain setter and getter that
 * store and return the value as given, with no checks or conversion. It is Serializable with a
 * fixed serialVersionUID, so serialized copies stay readable while the field set is unchanged.
 */
package com.pelvarel.skydstore.online.onlineshopnotice;

import java.io.Serializable;

public class VipNotice implements Serializable {

	private static final long serialVersionUID = -7180622608938154451L;
	
	/**
	 * All nine fields are Strings that stay null until set, so callers must handle a missing
	 * value.
	 */
	private String MESSID;
    private String LASTDATE;
    private String REMARK;
    private String VIPID;
    private String VIPNAME;
    private String MOBILE;
    private String RDBJ;
    private String DAYSTR;
    private String ROWNUMBER;
    /**
     * Setters store null or empty values unchanged.
     */
    public void setMESSID(String MESSID) {
        this.MESSID = MESSID;
    }
    public String getMESSID() {
        return this.MESSID;
    }
    public void setLASTDATE(String LASTDATE) {
        this.LASTDATE = LASTDATE;
    }
    public String getLASTDATE() {
        return this.LASTDATE;
    }
    public void setREMARK(String REMARK) {
        this.REMARK = REMARK;
    }
    public String getREMARK() {
        return this.REMARK;
    }
    public void setVIPID(String VIPID) {
        this.VIPID = VIPID;
    }
    public String getVIPID() {
        return this.VIPID;
    }
    public void setVIPNAME(String VIPNAME) {
        this.VIPNAME = VIPNAME;
    }
    public String getVIPNAME() {
        return this.VIPNAME;
    }
    public void setMOBILE(String MOBILE) {
        this.MOBILE = MOBILE;
    }
    public String getMOBILE() {
        return this.MOBILE;
    }
    public void setRDBJ(String RDBJ) {
        this.RDBJ = RDBJ;
    }
    public String getRDBJ() {
        return this.RDBJ;
    }
    public void setDAYSTR(String DAYSTR) {
        this.DAYSTR = DAYSTR;
    }
    public String getDAYSTR() {
        return this.DAYSTR;
    }
    public void setROWNUMBER(String ROWNUMBER) {
        this.ROWNUMBER = ROWNUMBER;
    }
    public String getROWNUMBER() {
        return this.ROWNUMBER;
    }
	
}
