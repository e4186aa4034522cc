/*
 * Serializable record for one order line with its picture, holding every value as a String behind
 * a plain getter and setter. Nothing here checks, parses or converts a value, so any field never
 * set reads back as null and callers must turn quantity, price and subtotal into numbers
 * themselves.
 */
package com.pelvarel.skydstore.online.onlineordermanager;

import java.io.Serializable;

public class OrderImageList implements Serializable {
	/**
	 * A fixed id keeps serialized instances readable across builds while the field set stays
	 * compatible; changing it makes earlier serialized objects fail to deserialize.
	 */
	private static final long serialVersionUID = -8148932709680810512L;
	private String  IMGID;// 商品IMGID
	private String  WAREID;// 商品ID
	private String  WARENAME;// 商品名称
	private String  UNITS;// 单位
	private String  WARENO;// 商品条码
	private String  COLORNAME;// 色系名称
	private String  SIZENAME;// 尺码
	/**
	 * Quantity, price and subtotal are text, and nothing here keeps CURR equal to AMOUNT times
	 * PRICE, so a changed AMOUNT leaves CURR stale.
	 */
	private String  AMOUNT;// 数量
	private String  PRICE;// 价格
	private String  CURR;// 小计
	private String  IMAGENAME0;// 图片路径
	private String  RETAILSALE;// 零售标识
	private String  REMARK0;// 备注
	public void setIMGID(String IMGID) {
		this.IMGID = IMGID;
	}
	public String getIMGID() {
		return IMGID;
	}
	public void setWAREID(String WAREID) {
		this.WAREID = WAREID;
	}
	public String getWAREID() {
		return WAREID;
	}
	public void setWARENAME(String WARENAME) {
		this.WARENAME = WARENAME;
	}
	public String getWARENAME() {
		return WARENAME;
	}
	public void setUNITS(String UNITS) {
		this.UNITS = UNITS;
	}
	public String getUNITS() {
		return UNITS;
	}
	public void setWARENO(String WARENO) {
		this.WARENO = WARENO;
	}
	public String getWARENO() {
		return WARENO;
	}
	public void setCOLORNAME(String COLORNAME) {
		this.COLORNAME = COLORNAME;
	}
	public String getCOLORNAME() {
		return COLORNAME;
	}
	public void setSIZENAME(String SIZENAME) {
		this.SIZENAME = SIZENAME;
	}
	public String getSIZENAME() {
		return SIZENAME;
	}
	public void setAMOUNT(String AMOUNT) {
		this.AMOUNT = AMOUNT;
	}
	public String getAMOUNT() {
		return AMOUNT;
	}
	public void setPRICE(String PRICE) {
		this.PRICE = PRICE;
	}
	public String getPRICE() {
		return PRICE;
	}
	public void setCURR(String CURR) {
		this.CURR = CURR;
	}
	public String getCURR() {
		return CURR;
	}
	public void setIMAGENAME0(String IMAGENAME0) {
		this.IMAGENAME0 = IMAGENAME0;
	}
	public String getIMAGENAME0() {
		return IMAGENAME0;
	}
	public void setRETAILSALE(String RETAILSALE) {
		this.RETAILSALE = RETAILSALE;
	}
	public String getRETAILSALE() {
		return RETAILSALE;
	}
	public void setREMARK0(String REMARK0) {
		this.REMARK0 = REMARK0;
	}
	public String getREMARK0() {
		return REMARK0;
	}


}
