/*
 * Serializable record for one order note, holding its number, day, date, remark, type and list of
 * line items. OnlineVipManagerNewAdapter groups these records by DAYSTR, and
 * OnlineVipManagerAdapter shows each one as a group with its items as children.
 */
package com.pelvarel.skydstore.online.huanxin;

import com.pelvarel.skydstore.online.onlineordermanager.OrderImageList;

import java.io.Serializable;
import java.util.List;

public class OnlineCuster implements Serializable{

	private static final long serialVersionUID = -3447238427879062577L;
	private String NOTENO;
	private String DAYSTR;
	private String NOTEDATE;
	private String REMARK;
	private String NOTETYPE;

	/**
	 * Line items shown as child rows. The expandable adapter reads the size of this list, so it
	 * must be non-null for any record that adapter displays.
	 */
	private List<OrderImageList> wareoutlist;

	public String getNOTETYPE() {
		return NOTETYPE;
	}

	public void setNOTETYPE(String NOTETYPE) {
		this.NOTETYPE = NOTETYPE;
	}

	public List<OrderImageList> getWareoutlist() {
		return wareoutlist;
	}
	public void setWareoutlist(List<OrderImageList> wareoutlist) {
		this.wareoutlist = wareoutlist;
	}

	
	public String getDAYSTR() {
		return DAYSTR;
	}
	public void setDAYSTR(String dAYSTR) {
		DAYSTR = dAYSTR;
	}
	public String getREMARK() {
		return REMARK;
	}
	public void setREMARK(String rEMARK) {
		REMARK = rEMARK;
	}
	public String getNOTEDATE() {
		return NOTEDATE;
	}
	public void setNOTEDATE(String nOTEDATE) {
		NOTEDATE = nOTEDATE;
	}
	public String getNOTENO() {
		return NOTENO;
	}
	public void setNOTENO(String nOTENO) {
		NOTENO = nOTENO;
	}


}
