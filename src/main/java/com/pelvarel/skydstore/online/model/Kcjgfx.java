/*
 * Serializable row of string values: a sort name, number and ratio, retail value and ratio, skc,
 * time, order amount, image URL, ware id and lock tag. It also carries an int selection flag. Two
 * constructors fill the core columns, and the remaining fields are set later through setters.
 */
package com.pelvarel.skydstore.online.model;

import java.io.Serializable;

public class Kcjgfx implements Serializable {

	private static final long serialVersionUID = 5457990021960066988L;
	private String time;
	private String sortName;
	private String number;
	private String numberRatio;
	private String retail;
	private String retailRadio;
	private String skc;
	private String ordAmount;
	private String imageurl;
	private String wareid;

	private String lockedTag;
	/**
	 * Every new instance starts at 0 until setIsSelect changes it; the flag is stored as an int,
	 * not a boolean.
	 */
	private int isSelect = 0;

	/**
	 * Fills only the five core columns; time, skc, ordAmount, imageurl, wareid and lockedTag stay
	 * null until their setters are called.
	 */
	public Kcjgfx(String sortName, String number, String numberRatio, String retail, String retailRadio) {

		this.sortName = sortName;
		this.number = number;
		this.numberRatio = numberRatio;
		this.retail = retail;
		this.retailRadio = retailRadio;
	}

	/**
	 * Same as the five-argument form but also sets skc and time; ordAmount, imageurl, wareid and
	 * lockedTag still start null.
	 */
	public Kcjgfx(String sortName, String number, String numberRatio, String retail, String retailRadio, String skc,
			String time) {

		this.sortName = sortName;
		this.number = number;
		this.numberRatio = numberRatio;
		this.retail = retail;
		this.retailRadio = retailRadio;
		this.skc = skc;
		this.time = time;
	}

	public String getSortName() {
		return sortName;
	}

	public void setSortName(String sortName) {
		this.sortName = sortName;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getNumberRatio() {
		return numberRatio;
	}

	public void setNumberRatio(String numberRatio) {
		this.numberRatio = numberRatio;
	}

	public String getRetail() {
		return retail;
	}

	public void setRetail(String retail) {
		this.retail = retail;
	}

	public String getRetailRadio() {
		return retailRadio;
	}

	public void setRetailRadio(String retailRadio) {
		this.retailRadio = retailRadio;
	}

	public String getSkc() {
		return skc;
	}

	public void setSkc(String skc) {
		this.skc = skc;
	}

	public String getOrdAmount() {
		return ordAmount;
	}

	public void setOrdAmount(String ordAmount) {
		this.ordAmount = ordAmount;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getImageurl() {
		return imageurl;
	}

	public void setImageurl(String imageurl) {
		this.imageurl = imageurl;
	}

	public String getWareid() {
		return wareid;
	}

	public void setWareid(String wareid) {
		this.wareid = wareid;
	}

	public String getLockedTag() {
		return lockedTag;
	}

	public void setLockedTag(String lockedTag) {
		this.lockedTag = lockedTag;
	}

	public int getIsSelect() {
		return isSelect;
	}

	public void setIsSelect(int isSelect) {
		this.isSelect = isSelect;
	}

}
