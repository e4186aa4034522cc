package com.pelvarel.skydstore.domain;

import java.io.Serializable;

/** A shop or warehouse of the account: its id and name. */
public class WareHouse implements Serializable {
    private String houseid;
    private String housename;

    public WareHouse(String houseid, String housename) {
        this.houseid = houseid;
        this.housename = housename;
    }

    public String getHouseid() {
        return houseid;
    }

    public String getHousename() {
        return housename;
    }
}
