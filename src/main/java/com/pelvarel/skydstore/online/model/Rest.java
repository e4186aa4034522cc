/*
 * Holds the fields of one status or login response as eighteen String properties, each with a
 * getter and setter that pass the value through unchanged. Nothing is parsed or checked, so result
 * and every other field may be null when the source left it out.
 */
package com.pelvarel.skydstore.online.model;

/**
 * 接收储存Update_Status_Http的实体类
 */
public class Rest {
    /**
     * Being a String, success is decided by comparing its text, and a null result must be handled
     * before calling methods on it.
     */
    private String result; // 登录结果
    private String GLEVELID ;
    private String SIZENUM ;
    private String WORKDAY ;
    private String ACCDATE ;
    private String ACCESSKEY0 ;
    /**
     * ACCESSKEY0 and ACCESSKEY are separate fields with separate accessors; setting one never
     * changes the other.
     */
    private String ACCESSKEY ;
    private String QXPUBLIC ;
    private String IMAGENAME ;
	private String ADDRESS ;
	/**
	 * BALCURR is text here as in OnlineCustomer2, so amounts need parsing before arithmetic.
	 */
	private String BALCURR ;
	private String EPID ;
	private String EPNAME ;
	private String HOUSEID ;
	private String HOUSENAME ;
	private String LEVELID ;
	private String LEVELNAME ;
	private String LOCKED ;


	public String getADDRESS() {
		return ADDRESS;
	}

	public void setADDRESS(String ADDRESS) {
		this.ADDRESS = ADDRESS;
	}

	public String getBALCURR() {
		return BALCURR;
	}

	public void setBALCURR(String BALCURR) {
		this.BALCURR = BALCURR;
	}

	public String getEPID() {
		return EPID;
	}

	public void setEPID(String EPID) {
		this.EPID = EPID;
	}

	public String getEPNAME() {
		return EPNAME;
	}

	public void setEPNAME(String EPNAME) {
		this.EPNAME = EPNAME;
	}

	public String getGLEVELID() {
		return GLEVELID;
	}

	public void setGLEVELID(String GLEVELID) {
		this.GLEVELID = GLEVELID;
	}

	public String getHOUSEID() {
		return HOUSEID;
	}

	public void setHOUSEID(String HOUSEID) {
		this.HOUSEID = HOUSEID;
	}

	public String getHOUSENAME() {
		return HOUSENAME;
	}

	public void setHOUSENAME(String HOUSENAME) {
		this.HOUSENAME = HOUSENAME;
	}

	public String getLEVELID() {
		return LEVELID;
	}

	public void setLEVELID(String LEVELID) {
		this.LEVELID = LEVELID;
	}

	public String getLEVELNAME() {
		return LEVELNAME;
	}

	public void setLEVELNAME(String LEVELNAME) {
		this.LEVELNAME = LEVELNAME;
	}

	public String getLOCKED() {
		return LOCKED;
	}

	public void setLOCKED(String LOCKED) {
		this.LOCKED = LOCKED;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getSIZENUM() {
		return SIZENUM;
	}

	public void setSIZENUM(String SIZENUM) {
		this.SIZENUM = SIZENUM;
	}

	public String getWORKDAY() {
		return WORKDAY;
	}

	public void setWORKDAY(String WORKDAY) {
		this.WORKDAY = WORKDAY;
	}

	public String getACCDATE() {
		return ACCDATE;
	}

	public void setACCDATE(String ACCDATE) {
		this.ACCDATE = ACCDATE;
	}

	public String getACCESSKEY0() {
		return ACCESSKEY0;
	}

	public void setACCESSKEY0(String ACCESSKEY0) {
		this.ACCESSKEY0 = ACCESSKEY0;
	}

	public String getACCESSKEY() {
		return ACCESSKEY;
	}

	public void setACCESSKEY(String ACCESSKEY) {
		this.ACCESSKEY = ACCESSKEY;
	}

	public String getQXPUBLIC() {
		return QXPUBLIC;
	}

	public void setQXPUBLIC(String QXPUBLIC) {
		this.QXPUBLIC = QXPUBLIC;
	}

	public String getIMAGENAME() {
		return IMAGENAME;
	}

	public void setIMAGENAME(String IMAGENAME) {
		this.IMAGENAME = IMAGENAME;
	}
}
