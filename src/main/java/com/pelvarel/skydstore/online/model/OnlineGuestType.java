/*
 * Holds one guest-type entry as four String fields exposed through plain getters and setters, with
 * no checks on the values.
 */
package com.pelvarel.skydstore.online.model;

import java.io.Serializable;

public class OnlineGuestType implements Serializable {
    private static final long serialVersionUID = 5313431233544546604L;

    private String VTNAME;   //会员等级
    private String VTID;   //会员id
    /**
     * Kept as text, so applying it to a price means parsing it first; a null or non-numeric value
     * reaches the caller unchanged.
     */
    private String DISCOUNT;   //折扣
    private String DEFBJ;   //默认等级

    public String getDISCOUNT() {
        return DISCOUNT;
    }

    public void setDISCOUNT(String DISCOUNT) {
        this.DISCOUNT = DISCOUNT;
    }

    public String getDEFBJ() {
        return DEFBJ;
    }

    public void setDEFBJ(String DEFBJ) {
        this.DEFBJ = DEFBJ;
    }

    public String getVTNAME() {
        return VTNAME;
    }

    public void setVTNAME(String VTNAME) {
        this.VTNAME = VTNAME;
    }

    public String getVTID() {
        return VTID;
    }

    public void setVTID(String VTID) {
        this.VTID = VTID;
    }
}
