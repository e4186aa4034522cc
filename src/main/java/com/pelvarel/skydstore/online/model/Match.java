/*
 * Serializable record for one item with a PAID key, title, content, remark, style and state tags,
 * a house id and name, two image names, a last date, a height value and a list of Imagelist
 * entries. Identity rests on PAID alone: equals and hashCode both use only that field. As a
 * result, two instances with the same PAID count as one in hash-based collections.
 */
package com.pelvarel.skydstore.online.model;

import java.io.Serializable;
import java.util.List;

public class Match implements Serializable {
	private static final long serialVersionUID = -6853986469227591977L;
	private String syserror;
	private List<Imagelist> imagelist;
	private String PAID;
	private String PATITLE;
	private String CONTENT;
	private String REMARK;
	private String STYLETAG;
	private String STATETAG;
	private String ONHOUSEID;
	private String ONHOUSENAME;
	private String IMAGENAME;
	private String PAIRIMAGENAME;
	private String LASTDATE;

	/**
	 * Primitive int, so it reads 0 until setIMGHEIGHT is called.
	 */
	private int IMGHEIGHT;// 长图高度
	
	public void setPAID(String PAID) {
		this.PAID = PAID;
	}

	public String getPAID() {
		return this.PAID;
	}

	public void setPATITLE(String PATITLE) {
		this.PATITLE = PATITLE;
	}

	public String getPATITLE() {
		return this.PATITLE;
	}

	public void setCONTENT(String CONTENT) {
		this.CONTENT = CONTENT;
	}

	public String getCONTENT() {
		return this.CONTENT;
	}

	public void setREMARK(String REMARK) {
		this.REMARK = REMARK;
	}

	public String getREMARK() {
		return this.REMARK;
	}

	public void setSTYLETAG(String STYLETAG) {
		this.STYLETAG = STYLETAG;
	}

	public String getSTYLETAG() {
		return this.STYLETAG;
	}

	public void setSTATETAG(String STATETAG) {
		this.STATETAG = STATETAG;
	}

	public String getSTATETAG() {
		return this.STATETAG;
	}

	public void setONHOUSEID(String ONHOUSEID) {
		this.ONHOUSEID = ONHOUSEID;
	}

	public String getONHOUSEID() {
		return this.ONHOUSEID;
	}

	public void setONHOUSENAME(String ONHOUSENAME) {
		this.ONHOUSENAME = ONHOUSENAME;
	}

	public String getONHOUSENAME() {
		return this.ONHOUSENAME;
	}

	public void setIMAGENAME(String IMAGENAME) {
		this.IMAGENAME = IMAGENAME;
	}

	public String getIMAGENAME() {
		return this.IMAGENAME;
	}

	public void setPAIRIMAGENAME(String PAIRIMAGENAME) {
		this.PAIRIMAGENAME = PAIRIMAGENAME;
	}

	public String getPAIRIMAGENAME() {
		return this.PAIRIMAGENAME;
	}

	public void setLASTDATE(String LASTDATE) {
		this.LASTDATE = LASTDATE;
	}

	public String getLASTDATE() {
		return this.LASTDATE;
	}

	public void setImagelist(List<Imagelist> imagelist) {
		this.imagelist = imagelist;
	}

	public List<Imagelist> getImagelist() {
		return this.imagelist;
	}

	public int getIMGHEIGHT() {
		return IMGHEIGHT;
	}

	public void setIMGHEIGHT(int iMGHEIGHT) {
		IMGHEIGHT = iMGHEIGHT;
	}

	

	/**
	 * Returns false for null or for any other runtime class, so a subclass instance never equals a
	 * plain Match.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		Match match = (Match) o;

		// Calls equals on this object's PAID, so PAID must be non-null here; if only the other
		// object's PAID is null, the result is false.
		if (!PAID.equals(match.PAID))
			return false;

		return true;
	}

	/**
	 * Consistent with equals because it hashes the same single field, and it likewise needs PAID
	 * to be non-null.
	 */
	@Override
	public int hashCode() {
		return PAID.hashCode();
	}

	public String getSyserror() {
		return syserror;
	}

	public void setSyserror(String syserror) {
		this.syserror = syserror;
	}
}
