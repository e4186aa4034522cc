/*
 * Serializable record for one customer, holding balance, guest id, VIP number, sex, nickname,
 * name, VIP id, mobile, image name and card type name as strings. An int TAG is stored alongside
 * them. Every field has a plain getter and setter with no checks.
 */
package com.pelvarel.skydstore.online.model;

import java.io.Serializable;

public class OnlineCustomer implements Serializable {
	private static final long serialVersionUID = 7066656049117609370L;
	private String BALCENT;
	private String BALCURR;// 积分
	private String GUESTID;
	private String VIPNO;
	private String SEX;
	private String NICKNAME;

	private String VIPNAME;
	private String VIPID;
	private String MOBILE;
	private String IMAGENAME;
	private String VTNAME;

	/**
	 * Every new instance starts at 0 until setTAG assigns another value.
	 */
	private int TAG = 0;// tagscolor

	public String getVTNAME() {
		return VTNAME;
	}

	public void setVTNAME(String vTNAME) {
		VTNAME = vTNAME;
	}

	public String getBALCURR() {
		return BALCURR;
	}

	public void setBALCURR(String bALCURR) {
		BALCURR = bALCURR;
	}

	public String getBALCENT() {
		return BALCENT;
	}

	public void setBALCENT(String bALCENT) {
		BALCENT = bALCENT;
	}

	public String getVIPNO() {
		return VIPNO;
	}

	public void setVIPNO(String vIPNO) {
		VIPNO = vIPNO;
	}

	public String getGUESTID() {
		return GUESTID;
	}

	public void setGUESTID(String gUESTID) {
		GUESTID = gUESTID;
	}

	public String getSEX() {
		return SEX;
	}

	public void setSEX(String sEX) {
		SEX = sEX;
	}

	public String getNICKNAME() {
		return NICKNAME;
	}

	public void setNICKNAME(String nICKNAME) {
		NICKNAME = nICKNAME;
	}

	public String getVIPNAME() {
		return VIPNAME;
	}

	public void setVIPNAME(String vIPNAME) {
		VIPNAME = vIPNAME;
	}

	public String getVIPID() {
		return VIPID;
	}

	public void setVIPID(String vIPID) {
		VIPID = vIPID;
	}

	public String getMOBILE() {
		return MOBILE;
	}

	public void setMOBILE(String mOBILE) {
		MOBILE = mOBILE;
	}

	public String getIMAGENAME() {
		return IMAGENAME;
	}

	public void setIMAGENAME(String iMAGENAME) {
		IMAGENAME = iMAGENAME;
	}

	public int getTAG() {
		return TAG;
	}

	public void setTAG(int tAG) {
		TAG = tAG;
	}

}
