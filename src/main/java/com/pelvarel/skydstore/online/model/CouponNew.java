/*
 * Serializable record for one coupon, with name, id, limit, remark and last-date strings and an
 * int state tag. Each field has a plain getter and setter. The fixed serialVersionUID keeps
 * serialized instances readable as long as the fields stay the same.
 */
package com.pelvarel.skydstore.online.model;

import java.io.Serializable;

public class CouponNew  implements Serializable{

	private static final long serialVersionUID = -1498111593834883898L;

	private String VIPNAME;// 卡券名称
	private String VCPID;// 卡券ID
	private String CURR;// 限额
	private int STATETAG;// 状态
	private String REMARK;// 备注
	private String LASTDATE;// 有效期

	public String getVIPNAME() {
		return VIPNAME;
	}
	public void setVIPNAME(String vIPNAME) {
		VIPNAME = vIPNAME;
	}
	public String getVCPID() {
		return VCPID;
	}
	public void setVCPID(String vCPID) {
		VCPID = vCPID;
	}
	public int getSTATETAG() {
		return STATETAG;
	}
	public void setSTATETAG(int sTATETAG) {
		STATETAG = sTATETAG;
	}
	public String getREMARK() {
		return REMARK;
	}
	public String getCURR() {
		return CURR;
	}
	public void setCURR(String cURR) {
		CURR = cURR;
	}
	public void setREMARK(String rEMARK) {
		REMARK = rEMARK;
	}
	public String getLASTDATE() {
		return LASTDATE;
	}
	public void setLASTDATE(String lASTDATE) {
		LASTDATE = lASTDATE;
	}

	

}
