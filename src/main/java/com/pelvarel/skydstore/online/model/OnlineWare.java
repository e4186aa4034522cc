/*
 * Represents one ware in a list: String fields for its data, plus isChecked, isExpan, STATETAG and
 * UPTAG, which start at 0 or false until set. Identity is the WAREID alone, through equals and
 * hashCode, so collections treat two instances with the same WAREID as one item whatever their
 * other fields.
 */
package com.pelvarel.skydstore.online.model;

import java.io.Serializable;

/**
 * Ware
 */
public class OnlineWare implements Serializable{
	private static final long serialVersionUID = 5250075111368444695L;

    private String WAREID ; // ID
    private String WARENAME ; // 商品名字
    private String SALEPRICE ; // 商品价格
    private String WARENO ; // 条码
    private String UNITS ; // 单位
    private String LASTDATE ; // 时间
    private String IMAGENAME0 ; // 头图
    private String ROWNUMBER ; // 顺序
    private int isChecked = 0;//商品是否被选中
    private boolean isExpan = false;


    private int STATETAG = 0;//刚上=1 否则=0
    private int UPTAG = 0;//0没有，1有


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
	public void setSALEPRICE(String SALEPRICE) {
		this.SALEPRICE = SALEPRICE;
	}
	public String getSALEPRICE() {
		return SALEPRICE;
	}
	public void setWARENO(String WARENO) {
		this.WARENO = WARENO;
	}
	public String getWARENO() {
		return WARENO;
	}
	public void setUNITS(String UNITS) {
		this.UNITS = UNITS;
	}
	public String getUNITS() {
		return UNITS;
	}
	public void setLASTDATE(String LASTDATE) {
		this.LASTDATE = LASTDATE;
	}
	public String getLASTDATE() {
		return LASTDATE;
	}
	public void setIMAGENAME0(String IMAGENAME0) {
		this.IMAGENAME0 = IMAGENAME0;
	}
	public String getIMAGENAME0() {
		return IMAGENAME0;
	}
	public void setROWNUMBER(String ROWNUMBER) {
		this.ROWNUMBER = ROWNUMBER;
	}
	public String getROWNUMBER() {
		return ROWNUMBER;
	}
	public int getIsChecked() {
		return isChecked;
	}
	public void setIsChecked(int isChecked) {
		this.isChecked = isChecked;
	}
	/**
	 * The boolean getter is named isExpan and the setter setExpan, so bean tools see the property
	 * as expan.
	 */
	public boolean isExpan() {
		return isExpan;
	}
	public void setExpan(boolean expan) {
		isExpan = expan;
	}
	public int getSTATETAG() {
		return STATETAG;
	}
	public void setSTATETAG(int STATETAG) {
		this.STATETAG = STATETAG;
	}
	public int getUPTAG() {
		return UPTAG;
	}
	public void setUPTAG(int UPTAG) {
		this.UPTAG = UPTAG;
	}

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        OnlineWare that = (OnlineWare) o;

        // Requires this object's WAREID to be non-null, or a NullPointerException is thrown; a
        // null WAREID on the other object just gives false. Example: two wares with WAREID "7" but
        // prices "5" and "6" are equal.
        return WAREID.equals(that.WAREID);

    }

    @Override
    public int hashCode() {
        // Matches equals by hashing only WAREID, so a HashSet keeps just one of those two "7"
        // wares; changing WAREID after insertion leaves the entry in the wrong bucket.
        return WAREID.hashCode();
    }
}
