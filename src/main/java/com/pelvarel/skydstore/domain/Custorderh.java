package com.pelvarel.skydstore.domain;

import java.io.Serializable;

/** A 客户订单 / 申请退货单 header, as the print screen is given it. */
public class Custorderh implements Serializable {
    private String noteno;

    public String getNoteno() {
        return noteno;
    }

    public void setNoteno(String noteno) {
        this.noteno = noteno;
    }
}
