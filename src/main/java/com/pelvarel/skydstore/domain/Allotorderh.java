package com.pelvarel.skydstore.domain;

import java.io.Serializable;

/** A 调拨申请单 header, as the print screen is given it. */
public class Allotorderh implements Serializable {
    private String noteno;

    public String getNoteno() {
        return noteno;
    }

    public void setNoteno(String noteno) {
        this.noteno = noteno;
    }
}
