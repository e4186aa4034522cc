/*
 * Holds one VIP guest row from the list query, plus two boolean flags that are not among the
 * requested columns. It is Serializable with a fixed serialVersionUID, so serialized copies stay
 * readable while the fields are unchanged.
 */
package com.pelvarel.skydstore.online.onlineshopnotice;

import java.io.Serializable;

public class OnlineVip implements Serializable {

    private static final long serialVersionUID = -4999773276623309800L;
    /**
     * Field names match the upper-cased column names listed in the activity's fieldlist.
     */
    private String GUESTID;
    private String VIPNO;
    private String GUESTNAME;
    private String VTNAME;
    private String MOBILE;
    private String ROWNUMBER;
    private String VIPID;
    /**
     * Read by OnlineSelectGuestVipActivity.onBack, which returns every row where this is true; new
     * rows start false.
     */
    private boolean select = false;
    /**
     * Kept separate from select, so setting one does not change the other.
     */
    private boolean addselect = false;

    public void setGUESTID(String GUESTID) {
        this.GUESTID = GUESTID;
    }

    public String getGUESTID() {
        return this.GUESTID;
    }

    public void setVIPNO(String VIPNO) {
        this.VIPNO = VIPNO;
    }

    public String getVIPNO() {
        return this.VIPNO;
    }

    public void setGUESTNAME(String GUESTNAME) {
        this.GUESTNAME = GUESTNAME;
    }

    public String getGUESTNAME() {
        return this.GUESTNAME;
    }

    public void setVTNAME(String VTNAME) {
        this.VTNAME = VTNAME;
    }

    public String getVTNAME() {
        return this.VTNAME;
    }

    public void setMOBILE(String MOBILE) {
        this.MOBILE = MOBILE;
    }

    public String getMOBILE() {
        return this.MOBILE;
    }

    public void setROWNUMBER(String ROWNUMBER) {
        this.ROWNUMBER = ROWNUMBER;
    }

    public String getROWNUMBER() {
        return this.ROWNUMBER;
    }

    public String getVIPID() {
        return VIPID;
    }

    public void setVIPID(String VIPID) {
        this.VIPID = VIPID;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

	public boolean isAddselect() {
		return addselect;
	}

	public void setAddselect(boolean addselect) {
		this.addselect = addselect;
	}
}
