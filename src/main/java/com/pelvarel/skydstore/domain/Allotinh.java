package com.pelvarel.skydstore.domain;

import java.io.Serializable;

/** A 调拨进货单 header, as the print screen is given it. */
public class Allotinh implements Serializable {
    private String noteno;

    public String getNoteno() {
        return noteno;
    }

    public void setNoteno(String noteno) {
        this.noteno = noteno;
    }
}
