package com.pelvarel.skydstore.domain;

import java.io.Serializable;

/** A 采购订单 header, as the print screen is given it. */
public class Provorderh implements Serializable {
    private String noteno;

    public String getNoteno() {
        return noteno;
    }

    public void setNoteno(String noteno) {
        this.noteno = noteno;
    }
}
