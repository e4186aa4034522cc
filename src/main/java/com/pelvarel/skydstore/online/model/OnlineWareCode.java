/*
 * Carries one ware code record as String fields, prices and dates included, with plain getters and
 * setters. The empty constructor leaves every field null, and the five-argument one fills only
 * WAREID, WARENAME, WARENO, BRANDNAME and TYPENAME, leaving the other thirteen for the setters. It
 * overrides neither equals nor hashCode, so two instances with the same WAREID are still different
 * objects to collections.
 */
package com.pelvarel.skydstore.online.model;

import java.io.Serializable;

public class OnlineWareCode implements Serializable {
    private static final long serialVersionUID = -7061169632588775176L;
    
    private String WAREID; // 商品ID
    private String WARENO; // 条码
    private String WARENAME;
    private String UNITS; // 单位
    /**
     * RETAILSALE and ENTERSALE are text, so a margin such as "120" minus "80" needs both parsed
     * first; null or non-numeric text only surfaces at that point.
     */
    private String RETAILSALE; // 售价
    private String ENTERSALE; // 进价
    private String PRODYEAR; // 年款
    private String SEASONNAME; // 季节
    private String TYPENAME;
    private String BRANDNAME;
    private String SALE1 ; // 规格
    private String SALE2 ; // 颜色
    private String SALE3 ; // 尺寸
    private String SALE4 ;
    private String SALE5 ;
    private String IMAGENAME0 ; // 头图
    /**
     * LASTDATE is a plain String, so ordering by it depends on the text format the caller
     * supplies.
     */
    private String LASTDATE ; // 上次更新时间
    private String ROWNUMBER ; // 序号

    public OnlineWareCode(){}
    /**
     * The name comes before the number in the parameter list, opposite to the field order, so new
     * OnlineWareCode("3", "Coat", "A01", b, t) stores "Coat" as WARENAME and "A01" as WARENO;
     * swapping them still compiles because both are String.
     */
    public OnlineWareCode(String wareId, String wareName, String wareno, String brandName, String typeName){
        this.WAREID = wareId;
        this.WARENAME = wareName;
        this.WARENO = wareno;
        this.BRANDNAME = brandName;
        this.TYPENAME = typeName;
    }

	public void setWAREID(String WAREID) {
		this.WAREID = WAREID;
	}
	public String getWAREID() {
		return WAREID;
	}
	public void setWARENO(String WARENO) {
		this.WARENO = WARENO;
	}
	public String getWARENO() {
		return WARENO;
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
	public void setRETAILSALE(String RETAILSALE) {
		this.RETAILSALE = RETAILSALE;
	}
	public String getRETAILSALE() {
		return RETAILSALE;
	}
	public void setENTERSALE(String ENTERSALE) {
		this.ENTERSALE = ENTERSALE;
	}
	public String getENTERSALE() {
		return ENTERSALE;
	}
	public void setPRODYEAR(String PRODYEAR) {
		this.PRODYEAR = PRODYEAR;
	}
	public String getPRODYEAR() {
		return PRODYEAR;
	}
	public void setSEASONNAME(String SEASONNAME) {
		this.SEASONNAME = SEASONNAME;
	}
	public String getSEASONNAME() {
		return SEASONNAME;
	}
	public void setTYPENAME(String TYPENAME) {
		this.TYPENAME = TYPENAME;
	}
	public String getTYPENAME() {
		return TYPENAME;
	}
	public void setBRANDNAME(String BRANDNAME) {
		this.BRANDNAME = BRANDNAME;
	}
	public String getBRANDNAME() {
		return BRANDNAME;
	}
	public void setSALE1(String SALE1) {
		this.SALE1 = SALE1;
	}
	public String getSALE1() {
		return SALE1;
	}
	public void setSALE2(String SALE2) {
		this.SALE2 = SALE2;
	}
	public String getSALE2() {
		return SALE2;
	}
	public void setSALE3(String SALE3) {
		this.SALE3 = SALE3;
	}
	public String getSALE3() {
		return SALE3;
	}
	public void setSALE4(String SALE4) {
		this.SALE4 = SALE4;
	}
	public String getSALE4() {
		return SALE4;
	}
	public void setSALE5(String SALE5) {
		this.SALE5 = SALE5;
	}
	public String getSALE5() {
		return SALE5;
	}
	public void setIMAGENAME0(String IMAGENAME0) {
		this.IMAGENAME0 = IMAGENAME0;
	}
	public String getIMAGENAME0() {
		return IMAGENAME0;
	}
	public void setLASTDATE(String LASTDATE) {
		this.LASTDATE = LASTDATE;
	}
	public String getLASTDATE() {
		return LASTDATE;
	}
	public void setROWNUMBER(String ROWNUMBER) {
		this.ROWNUMBER = ROWNUMBER;
	}
	public String getROWNUMBER() {
		return ROWNUMBER;
	}
}
