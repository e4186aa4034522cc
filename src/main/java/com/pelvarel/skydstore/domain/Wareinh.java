/*
 * Carries one stock-in note header as fifteen strings plus an int cleartag. It can be built empty
 * and filled through setters, or built in one call from the fifteen strings; either way, every
 * field stays readable and writable. Amounts, totals, the date, price type and discount are held
 * as text, so the class does no arithmetic or date handling.
 */
package com.pelvarel.skydstore.domain;

import java.io.Serializable;

/** A purchase stock-in note (采购入库单): its header as the list and the print screen read it; statetag "0" not confirmed, "1" confirmed. */
public class Wareinh implements Serializable {
    /**
     * noteid and noteno are separate fields and nothing here keeps them in step, so a caller that
     * sets one must set the other itself.
     */
    private String noteid;
    private String noteno;
    private String accid;
    private String notedate;
    private String provid;
    private String houseid;
    /**
     * statetag is a string, so any comparison of the state must use string equality and not a
     * number.
     */
    private String statetag;
    private String handno;
    /**
     * totalamt and totalcurr are stored as given and are never recomputed from any lines. After
     * lines change, a caller must set them again.
     */
    private String totalamt;
    private String totalcurr;
    /**
     * provname and housename are kept apart from provid and houseid. Setting an id leaves the
     * matching name untouched, so a caller must change both together.
     */
    private String provname;
    private String housename;
    private String operant;
    private String pricetype;
    private String discount;
    /**
     * cleartag is the only non-string field. As an int it starts at 0 and can never be null.
     */
    private int cleartag;

    /**
     * Leaves every string null and cleartag 0, for filling through setters one field at a time.
     */
    public Wareinh() {
    }

    /**
     * Takes the fifteen string fields in declaration order, noteid first and discount last.
     * cleartag is not a parameter and stays 0 until setCleartag is called. With this many
     * same-typed arguments, the compiler cannot catch a swapped pair (for example provid and
     * houseid), so check the order at each call.
     */
    public Wareinh(String noteid, String noteno, String accid, String notedate, String provid, String houseid, String statetag, String handno, String totalamt, String totalcurr, String provname, String housename, String operant, String pricetype, String discount) {
        this.noteid = noteid;
        this.noteno = noteno;
        this.accid = accid;
        this.notedate = notedate;
        this.provid = provid;
        this.houseid = houseid;
        this.statetag = statetag;
        this.handno = handno;
        this.totalamt = totalamt;
        this.totalcurr = totalcurr;
        this.provname = provname;
        this.housename = housename;
        this.operant = operant;
        this.pricetype = pricetype;
        this.discount = discount;
    }

    public String getNoteid() {
        return noteid;
    }

    public void setNoteid(String noteid) {
        this.noteid = noteid;
    }

    public String getNoteno() {
        return noteno;
    }

    public void setNoteno(String noteno) {
        this.noteno = noteno;
    }

    public String getAccid() {
        return accid;
    }

    public void setAccid(String accid) {
        this.accid = accid;
    }

    public String getNotedate() {
        return notedate;
    }

    public void setNotedate(String notedate) {
        this.notedate = notedate;
    }

    public String getProvid() {
        return provid;
    }

    public void setProvid(String provid) {
        this.provid = provid;
    }

    public String getHouseid() {
        return houseid;
    }

    public void setHouseid(String houseid) {
        this.houseid = houseid;
    }

    public String getStatetag() {
        return statetag;
    }

    public void setStatetag(String statetag) {
        this.statetag = statetag;
    }

    public String getHandno() {
        return handno;
    }

    public void setHandno(String handno) {
        this.handno = handno;
    }

    public String getTotalamt() {
        return totalamt;
    }

    public void setTotalamt(String totalamt) {
        this.totalamt = totalamt;
    }

    public String getTotalcurr() {
        return totalcurr;
    }

    public void setTotalcurr(String totalcurr) {
        this.totalcurr = totalcurr;
    }

    public String getProvname() {
        return provname;
    }

    public void setProvname(String provname) {
        this.provname = provname;
    }

    public String getHousename() {
        return housename;
    }

    public void setHousename(String housename) {
        this.housename = housename;
    }

    public String getOperant() {
        return operant;
    }

    public void setOperant(String operant) {
        this.operant = operant;
    }

    public String getPricetype() {
        return pricetype;
    }

    public void setPricetype(String pricetype) {
        this.pricetype = pricetype;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public int getCleartag() {
        return cleartag;
    }

    public void setCleartag(int cleartag) {
        this.cleartag = cleartag;
    }
}
