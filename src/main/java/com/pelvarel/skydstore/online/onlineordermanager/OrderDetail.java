/*
 * A flat, read-only bean for one order answer: result and syserror sit beside the order's own
 * fields. Only getters exist, so the values can be filled only by reflection, as a JSON converter
 * does. The amounts and the pay tag are held as text. Because it is Serializable, the whole order,
 * wares included, can be put into an Intent.
 */
package com.pelvarel.skydstore.online.onlineordermanager;

import java.io.Serializable;
import java.util.List;

/**
 * The answer of getviporder: one VIP order with its address, amounts, payment and wares.
 */
public class OrderDetail implements Serializable {
    private static final long serialVersionUID = 1L;
    private int result;
    private String syserror;
    private String NOTENO;
    private String NOTEDATE;
    private String LINKMAN;
    private String TEL;
    private String ADDRESS;
    private String CHECKCURR;
    private String CURRYF;
    private String PAYTAG;
    private String YDNOTENO;
    /**
     * Stays null when the answer carries no ware list.
     */
    private List<OrderDetailWare> warelist;

    public int getResult() {
        return result;
    }

    public String getSyserror() {
        return syserror;
    }

    public String getNOTENO() {
        return NOTENO;
    }

    public String getNOTEDATE() {
        return NOTEDATE;
    }

    public String getLINKMAN() {
        return LINKMAN;
    }

    public String getTEL() {
        return TEL;
    }

    public String getADDRESS() {
        return ADDRESS;
    }

    public String getCHECKCURR() {
        return CHECKCURR;
    }

    public String getCURRYF() {
        return CURRYF;
    }

    public String getPAYTAG() {
        return PAYTAG;
    }

    public String getYDNOTENO() {
        return YDNOTENO;
    }

    public List<OrderDetailWare> getWarelist() {
        return warelist;
    }
}
