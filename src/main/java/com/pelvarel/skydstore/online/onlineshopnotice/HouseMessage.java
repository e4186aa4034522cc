/*
 * Serializable holder for one warehouse notice: id, date, topic, content, warehouse id, operator
 * and row number as strings, plus an int tag. Each field has a plain getter and setter with no
 * checks, so null passes through unchanged. The field names match the JSON keys that
 * NoticeFragment reads for each row.
 */
package com.pelvarel.skydstore.online.onlineshopnotice;

import java.io.Serializable;

public class HouseMessage implements Serializable {
	/**
	 * Serialized instances carry this number, and a stream written under a different value fails
	 * to deserialize.
	 */
	private static final long serialVersionUID = 2038838028006550276L;
	private String HNID;  //消息ID
	private String LASTDATE; //消息日期
	private String TOPICAL; // 消息主题
	private String CONTENT; // 消息内容
	private String ONHOUSEID; //仓库ID

	private String LASTOP; // 操作人
	private String ROWNUMBER; // 行号
	/**
	 * Starts at 0 on every new instance until setENTERTAG is called.
	 */
	private int ENTERTAG = 0;

	public void setHNID(String hNID) {
		this.HNID = hNID;
	}

	public String getHNID() {
		return HNID;
	}

	public void setLASTDATE(String lASTDATE) {
		this.LASTDATE = lASTDATE;
	}

	public String getLASTDATE() {
		return LASTDATE;
	}

	public void setTOPICAL(String tOPICAL) {
		this.TOPICAL = tOPICAL;
	}

	public String getTOPICAL() {
		return TOPICAL;
	}

	public void setCONTENT(String cONTENT) {
		this.CONTENT = cONTENT;
	}

	public String getCONTENT() {
		return CONTENT;
	}

	public void setONHOUSEID(String oNHOUSEID) {
		this.ONHOUSEID = oNHOUSEID;
	}

	public String getONHOUSEID() {
		return ONHOUSEID;
	}

	public void setLASTOP(String lASTOP) {
		this.LASTOP = lASTOP;
	}

	public String getLASTOP() {
		return LASTOP;
	}

	public void setROWNUMBER(String rOWNUMBER) {
		this.ROWNUMBER = rOWNUMBER;
	}

	public String getROWNUMBER() {
		return ROWNUMBER;
	}

	public  int getENTERTAG(){
		return  ENTERTAG;
	}
	public  void  setENTERTAG(int TAG){
		this.ENTERTAG = TAG;
	}

}
