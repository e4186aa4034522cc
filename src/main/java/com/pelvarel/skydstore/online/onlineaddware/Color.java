/*
 * Serializable holder for one color choice: an id, a name and an int selection mark, each read and
 * written by a plain getter and setter.
 */
package com.pelvarel.skydstore.online.onlineaddware;

import java.io.Serializable;

public class Color  implements Serializable{
	private static final long serialVersionUID = -6097428135057127948L;
	
	private String COLORID;//颜色ID
	private String COLORNAME;//颜色名称
	/**
	 * Defaults to 0 until setSELBJ runs.
	 */
	private int SELBJ;//选中标记
	
	public void setCOLORID(String COLORID){
		this.COLORID=COLORID;
	}
	public String getCOLORID(){
		return this.COLORID;
	}
	public void setCOLORNAME(String COLORNAME){
		this.COLORNAME=COLORNAME;
	}
	public String getCOLORNAME(){
		return this.COLORNAME;
	}
	public void setSELBJ(int SELBJ){
		this.SELBJ=SELBJ;
	}
	public int getSELBJ(){
		return this.SELBJ;
	}

}
