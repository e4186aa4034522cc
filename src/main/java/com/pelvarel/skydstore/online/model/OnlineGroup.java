/*
 * Holds one group entry as five String fields with pass-through getters and setters, and no checks
 * on the values.
 */
package com.pelvarel.skydstore.online.model;

import java.io.Serializable;

/**
 * 分组
 */
public class OnlineGroup implements Serializable{
	private static final long serialVersionUID = -1328053179168988128L;
	private String DSPNAME;
    /**
     * NUM and ORDERID are text too, so sorting by ORDERID as stored compares strings: "10" sorts
     * before "9" unless the caller parses them.
     */
    private String NUM;
	private String DSPID;
	private String ORDERID;
	private String USETAG;
	public void setDSPID(String DSPID) {
		this.DSPID = DSPID;
	}
	public String getDSPID() {
		return DSPID;
	}
	public void setDSPNAME(String DSPNAME) {
		this.DSPNAME = DSPNAME;
	}
	public String getDSPNAME() {
		return DSPNAME;
	}
	public void setORDERID(String ORDERID) {
		this.ORDERID = ORDERID;
	}
	public String getORDERID() {
		return ORDERID;
	}
	public void setUSETAG(String USETAG) {
		this.USETAG = USETAG;
	}
	public String getUSETAG() {
		return USETAG;
	}

	public String getNUM() {
		return NUM;
	}

	public void setNUM(String NUM) {
		this.NUM = NUM;
	}

}
