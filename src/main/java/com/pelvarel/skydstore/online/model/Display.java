package com.pelvarel.skydstore.online.model;

import java.util.List;

/**
 * The answer of the ware-display lists: total and rows of wares, or syserror.
 */
public class Display {
    private int total;
    private List<OnlineWare> rows;
    private String syserror;

    public int getTotal() {
        return total;
    }

    public List<OnlineWare> getRows() {
        return rows;
    }

    public String getSyserror() {
        return syserror;
    }
}
