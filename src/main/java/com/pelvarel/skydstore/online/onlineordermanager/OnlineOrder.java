/*
 * Serializable record of one online order, holding the serial number, order number, member id,
 * order date, amounts and remark as strings, an int state tag and a list of OrderImageList
 * entries. The accessors only pass values through, with no checks, conversion or copying.
 */
package com.pelvarel.skydstore.online.onlineordermanager;

import java.io.Serializable;
import java.util.List;

public class OnlineOrder implements Serializable {

    /**
     * Kept fixed so serialized orders stay readable; changing it makes earlier serialized
     * instances fail to deserialize.
     */
    private static final long serialVersionUID = -3447238427879062577L;

    private String DAYSTR;                            //流水号
    private String NOTENO;                            //订单号
    private String VIPID;                             //会员ID
    private String NOTEDATE;                          //订单日期
    /**
     * The only numeric field; both amounts below are strings, so no arithmetic is done on them
     * here.
     */
    private int STATETAG;                             //订单状态
    private String TOTALAMT;                          //总金额
    private String TOTALCURR;                         //付款金额
    private String REMARK;                            //备注
    /**
     * Null until setImagelist is called; the getter returns the same list instance that was set.
     */
    private List<OrderImageList> imagelist;

    public String getDAYSTR() {
        return DAYSTR;
    }

    public void setDAYSTR(String DAYSTR) {
        this.DAYSTR = DAYSTR;
    }

    public void setNOTENO(String noteno) {
        NOTENO = noteno;
    }

    public String getNOTENO() {
        return NOTENO;
    }

    public void setVIPID(String vipid) {
        VIPID = vipid;
    }

    public String getVIPID() {
        return VIPID;
    }

    public void setNOTEDATE(String notedate) {
        NOTEDATE = notedate;
    }

    public String getNOTEDATE() {
        return NOTEDATE;
    }

    public void setSTATETAG(int statetag) {
        STATETAG = statetag;
    }

    public int getSTATETAG() {
        return STATETAG;
    }

    public void setTOTALAMT(String totalamt) {
        TOTALAMT = totalamt;
    }

    public String getTOTALAMT() {
        return TOTALAMT;
    }

    public void setTOTALCURR(String totalcurr) {
        TOTALCURR = totalcurr;
    }

    public String getTOTALCURR() {
        return TOTALCURR;
    }

    public void setREMARK(String remark) {
        REMARK = remark;
    }

    public String getREMARK() {
        return REMARK;
    }

    public void setImagelist(List<OrderImageList> imagelist) {
        this.imagelist = imagelist;
    }

    public List<OrderImageList> getImagelist() {
        return imagelist;
    }
}
