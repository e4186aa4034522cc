/*
 * Plain holder for one banner record: id, name, image name, last date, refuse text and row number
 * as strings, plus an int state tag. It has no logic beyond getters and setters.
 */
package com.pelvarel.skydstore.online.model;

public class OnlineBanner {

	private String BANNERID;
	private String BANNERNAME;
	private String IMAGENAME;
	private String LASTDATE;
	private String REFUSE;
	private String ROWNUMBER;
	/**
	 * Primitive int, so it is 0 until setSTATETAG is called, whereas the string fields start null.
	 */
	private int STATETAG;
	public void setBANNERID(String BANNERID) {
		this.BANNERID = BANNERID;
	}

	public String getBANNERID() {
		return this.BANNERID;
	}

	public void setBANNERNAME(String BANNERNAME) {
		this.BANNERNAME = BANNERNAME;
	}

	public String getBANNERNAME() {
		return this.BANNERNAME;
	}

	public void setIMAGENAME(String IMAGENAME) {
		this.IMAGENAME = IMAGENAME;
	}

	public String getIMAGENAME() {
		return this.IMAGENAME;
	}

	public void setLASTDATE(String LASTDATE) {
		this.LASTDATE = LASTDATE;
	}

	public String getLASTDATE() {
		return this.LASTDATE;
	}

	public void setSTATETAG(int STATETAG) {
		this.STATETAG = STATETAG;
	}

	public int getSTATETAG() {
		return this.STATETAG;
	}

	public void setREFUSE(String REFUSE) {
		this.REFUSE = REFUSE;
	}

	public String getREFUSE() {
		return this.REFUSE;
	}

	public void setROWNUMBER(String ROWNUMBER) {
		this.ROWNUMBER = ROWNUMBER;
	}

	public String getROWNUMBER() {
		return this.ROWNUMBER;
	}
	
	
	
	
	
	
}
