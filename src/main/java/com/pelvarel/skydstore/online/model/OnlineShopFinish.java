/*
 * Holds the outcome of one shop request: a result string and syserror text alongside shop fields,
 * a STATETAG flag and two lists, one of Coupon and one of ChannelItem. Each getter and setter
 * moves the value or list reference unchanged. No defaults are created, so both lists stay null
 * until set.
 */
package com.pelvarel.skydstore.online.model;

import java.io.Serializable;
import java.util.List;

/**
 * 接收储存OnlineShopFinish_Http的实体类
 */
public class OnlineShopFinish implements Serializable{
	private static final long serialVersionUID = 3610358819547468068L;
	private String result;  //是否成功
	private String NOTICE;
	private String PAGEVIEW;
	private String IMAGENAME;
	private String ONHOUSEID;
	private String ONHOUSENAME;
	private String ACCID;
	private String REMARK;
	/**
	 * The getter returns this same List object, so changes a caller makes to it are visible
	 * through every later getCouponlist call; displaylist behaves the same way.
	 */
	private List<Coupon> couponlist; //优惠券列表
	/**
	 * Serializing an instance also serializes both lists and their elements, so Coupon and
	 * ChannelItem must be serializable whenever a list holds any.
	 */
	private List<ChannelItem> displaylist; //分区列表
	private int STATETAG ;	//0非刚显示，1刚显示（新店）
	private String syserror;
		
	public void setResult(String result) {
		this.result = result;
	}
	public String getResult() {
		return result;
	}
	public void setONHOUSEID(String ONHOUSEID) {
		this.ONHOUSEID = ONHOUSEID;
	}
	public String getONHOUSEID() {
		return ONHOUSEID;
	}
	public void setONHOUSENAME(String ONHOUSENAME) {
		this.ONHOUSENAME = ONHOUSENAME;
	}
	public String getONHOUSENAME() {
		return ONHOUSENAME;
	}
	public void setACCID(String ACCID) {
		this.ACCID = ACCID;
	}
	public String getACCID() {
		return ACCID;
	}
	public void setREMARK(String REMARK) {
		this.REMARK = REMARK;
	}
	public String getREMARK() {
		return REMARK;
	}
	public void setNOTICE(String NOTICE) {
		this.NOTICE = NOTICE;
	}
	public String getNOTICE() {
		return NOTICE;
	}
	public void setPAGEVIEW(String PAGEVIEW) {
		this.PAGEVIEW = PAGEVIEW;
	}
	public String getPAGEVIEW() {
		return PAGEVIEW;
	}
	public void setIMAGENAME(String IMAGENAME) {
		this.IMAGENAME = IMAGENAME;
	}
	public String getIMAGENAME() {
		return IMAGENAME;
	}
	public List<Coupon> getCouponlist() {
		return couponlist;
	}
	public void setCouponlist(List<Coupon> couponlist) {
		this.couponlist = couponlist;
	}


	public List<ChannelItem> getDisplaylist() {
		return displaylist;
	}
	public void setDisplaylist(List<ChannelItem> displaylist) {
		this.displaylist = displaylist;
	}
	public int getSTATETAG() {
		return STATETAG;
	}
	public void setSTATETAG(int STATETAG) {
		this.STATETAG = STATETAG;
	}
	public String getSyserror() {
		return syserror;
	}
	public void setSyserror(String syserror) {
		this.syserror = syserror;
	}
}
