package com.pelvarel.skydstore.domain;

import java.io.Serializable;

/** A 期初入库单 header, as the print screen is given it. */
public class Firsthouseh implements Serializable {
    private String noteno;

    public String getNoteno() {
        return noteno;
    }

    public void setNoteno(String noteno) {
        this.noteno = noteno;
    }
}
