/*
 * Plain holder for one image entry, with IMGID, WAREID, IMAGENAME0, RETAILSALE and IMGREMARK as
 * strings. It has no logic beyond getters and setters; Match keeps a list of these in its
 * imagelist field.
 */
package com.pelvarel.skydstore.online.model;

public class Imagelist {
	private String IMGID;
	private String WAREID;
	private String IMAGENAME0;
	private String RETAILSALE;
	private String IMGREMARK;
	public void setIMGID(String IMGID){
		this.IMGID = IMGID;
	}
	public String getIMGID(){
		return this.IMGID;
	}
	public void setWAREID(String WAREID){
		this.WAREID = WAREID;
	}
	public String getWAREID(){
		return this.WAREID;
	}
	public void setIMAGENAME0(String IMAGENAME0){
		this.IMAGENAME0 = IMAGENAME0;
	}
	public String getIMAGENAME0(){
		return this.IMAGENAME0;
	}
	public void setRETAILSALE(String RETAILSALE){
		this.RETAILSALE = RETAILSALE;
	}
	public String getRETAILSALE(){
		return this.RETAILSALE;
	}
	public void setIMGREMARK(String IMGREMARK){
		this.IMGREMARK = IMGREMARK;
	}
	public String getIMGREMARK(){
		return this.IMGREMARK;
	}

}
