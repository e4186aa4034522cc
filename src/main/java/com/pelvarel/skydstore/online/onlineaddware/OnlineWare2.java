/*
 * Holds a ware record as a plain Serializable bean: a status int, result and error strings, ware
 * id, code, units, remark, sale price and two int tags, plus lists of Picture, Color, Size,
 * OnlineWare and ChannelItem objects. Nothing is computed; every field is only written and read
 * through its matching accessor, so the object can be put into an Intent or Bundle or written to a
 * stream as a whole.
 */
package com.pelvarel.skydstore.online.onlineaddware;

import com.pelvarel.skydstore.online.model.ChannelItem;
import com.pelvarel.skydstore.online.model.OnlineWare;

import java.io.Serializable;
import java.util.List;

public class OnlineWare2 implements Serializable {

    /**
     * Fixed version id, so serialized forms stay readable only while this value is kept unchanged.
     */
    private static final long serialVersionUID = -6807695217458583144L;

    /**
     * Separate from STATETAG and UPTAG; all three int fields read 0 until a setter is called.
     */
    private int state;

    /**
     * All list fields are null until set, and the getters hand back the stored reference itself,
     * so changes made through a returned list show up in this object.
     */
    private List<Picture> picturelist;

    private List<Color> colorlist;

    private List<Size> sizelist;

    private List<OnlineWare> warelist;

    private String result;

    /**
     * The upper-case field names are kept verbatim in the accessor names, so getWAREID and
     * setWAREID match this field exactly.
     */
    private String WAREID;

    private String REMARK;

    private String UNITS;

    private String WARENO;

    private String INFOCS;

    /**
     * The price is held as a String, so any arithmetic on it needs parsing first, and that parsing
     * can fail on a malformed value.
     */
    private String SALEPRICE;

    private String syserror;

    private List<ChannelItem> dsplist;

    private int STATETAG;

    private int UPTAG;

    /**
     * The empty constructor leaves every field at its default (null or 0), so callers fill the
     * object through the setters.
     */
    public OnlineWare2() {

    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public List<Picture> getPicturelist() {
        return picturelist;
    }

    public void setPicturelist(List<Picture> picturelist) {
        this.picturelist = picturelist;
    }

    public List<Color> getColorlist() {
        return colorlist;
    }

    public void setColorlist(List<Color> colorlist) {
        this.colorlist = colorlist;
    }

    public List<Size> getSizelist() {
        return sizelist;
    }

    public void setSizelist(List<Size> sizelist) {
        this.sizelist = sizelist;
    }

    public List<OnlineWare> getWarelist() {
        return warelist;
    }

    public void setWarelist(List<OnlineWare> warelist) {
        this.warelist = warelist;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getResult() {
        return result;
    }

    public void setWAREID(String WAREID) {
        this.WAREID = WAREID;
    }

    public String getWAREID() {
        return WAREID;
    }

    public void setREMARK(String REMARK) {
        this.REMARK = REMARK;
    }

    public String getREMARK() {
        return REMARK;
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

    public void setINFOCS(String INFOCS) {
        this.INFOCS = INFOCS;
    }

    public String getINFOCS() {
        return INFOCS;
    }

    public void setSALEPRICE(String SALEPRICE) {
        this.SALEPRICE = SALEPRICE;
    }

    public String getSALEPRICE() {
        return SALEPRICE;
    }

    public List<ChannelItem> getDsplist() {
        return dsplist;
    }

    public void setDsplist(List<ChannelItem> dsplist) {
        this.dsplist = dsplist;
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

    public String getSyserror() {
        return syserror;
    }

    public void setSyserror(String syserror) {
        this.syserror = syserror;
    }

}
