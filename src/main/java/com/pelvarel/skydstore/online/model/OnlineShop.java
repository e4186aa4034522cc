/*
 * Describes one shop as a Serializable bean: mostly String fields plus three int flags, each
 * reached through a getter and setter that copy the value straight in or out. Nothing here
 * interprets the flags or the strings; callers read NOUSED, STATETAG and VIEWTAG as numbers and
 * everything else as text.
 */
package com.pelvarel.skydstore.online.model;

import java.io.Serializable;

/**
 * OnlineShop
 */
public class OnlineShop implements Serializable{
	private static final long serialVersionUID = 5313431233544546604L;
	private String LASTDATE ;	//上次修改日期和时间
	private String LASTOP ;	//上次更新网店人员
	/**
	 * An int, so a shop whose NOUSED was never set reads as 0, the enabled case described beside
	 * it; the same zero default applies to STATETAG and VIEWTAG.
	 */
	private int NOUSED ;	//0启用，1停用（店铺关闭）
	private int STATETAG ;	//0非刚显示，1刚显示（新店）
	/**
	 * Stored as text even though it is a count, so adding to it requires parsing and a null check.
	 */
	private String ATTENTION ;	//收藏数量
	/**
	 * Only stored and returned here; any per-image interpretation happens outside this class.
	 */
	private String XXX ;	//用来标识那些图片显示了，哪些没显示 显示位图隐式
	private String ACCID ;
	private String ADDRESS ;
	private String IMAGENAME ;
	private String NOTICE ;
	private String ONHOUSEID ;
	private String ONHOUSENAME ;
	private String REMARK ;
	private String TEL ;
	private String VTNAME ;   //会员等级
	private String VTID ;     //会员id
	/**
	 * Here VIEWTAG is an int, while ShopManager keeps a VIEWTAG as a String, so values moved
	 * between the two need converting.
	 */
	private int VIEWTAG ;   //可否停业查看
	public int getVIEWTAG() {
		return VIEWTAG;
	}
	public void setVIEWTAG(int VIEWTAG) {
		this.VIEWTAG = VIEWTAG;
	}
	public String getACCID() {
		return ACCID;
	}
	public void setACCID(String ACCID) {
		this.ACCID = ACCID;
	}
	public String getADDRESS() {
		return ADDRESS;
	}
	public void setADDRESS(String ADDRESS) {
		this.ADDRESS = ADDRESS;
	}
	public String getIMAGENAME() {
		return IMAGENAME;
	}
	public void setIMAGENAME(String IMAGENAME) {
		this.IMAGENAME = IMAGENAME;
	}
	public String getNOTICE() {
		return NOTICE;
	}
	public void setNOTICE(String NOTICE) {
		this.NOTICE = NOTICE;
	}
	public String getONHOUSEID() {
		return ONHOUSEID;
	}
	public void setONHOUSEID(String ONHOUSEID) {
		this.ONHOUSEID = ONHOUSEID;
	}
	public String getONHOUSENAME() {
		return ONHOUSENAME;
	}
	public void setONHOUSENAME(String ONHOUSENAME) {
		this.ONHOUSENAME = ONHOUSENAME;
	}
	public String getREMARK() {
		return REMARK;
	}
	public void setREMARK(String REMARK) {
		this.REMARK = REMARK;
	}
	public String getTEL() {
		return TEL;
	}
	public void setTEL(String TEL) {
		this.TEL = TEL;
	}
	public String getLASTDATE() {
		return LASTDATE;
	}
	public void setLASTDATE(String LASTDATE) {
		this.LASTDATE = LASTDATE;
	}
	public String getLASTOP() {
		return LASTOP;
	}
	public void setLASTOP(String LASTOP) {
		this.LASTOP = LASTOP;
	}
	public int getNOUSED() {
		return NOUSED;
	}
	public void setNOUSED(int NOUSED) {
		this.NOUSED = NOUSED;
	}
	public int getSTATETAG() {
		return STATETAG;
	}
	public void setSTATETAG(int STATETAG) {
		this.STATETAG = STATETAG;
	}
	public String getATTENTION() {
		return ATTENTION;
	}
	public void setATTENTION(String ATTENTION) {
		this.ATTENTION = ATTENTION;
	}
	public String getXXX() {
		return XXX;
	}
	public void setXXX(String XXX) {
		this.XXX = XXX;
	}
	public String getVTNAME() {
		return VTNAME;
	}
	public void setVTNAME(String VTNAME) {
		this.VTNAME = VTNAME;
	}
	public String getVTID() {
		return VTID;
	}
	public void setVTID(String VTID) {
		this.VTID = VTID;
	}
}
