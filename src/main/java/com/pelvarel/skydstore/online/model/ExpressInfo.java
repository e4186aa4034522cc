/*
 * A serializable bean with two string fields, each with a plain getter and setter; nothing checks
 * or converts the values, so either may stay null.
 */
package com.pelvarel.skydstore.online.model;

import java.io.Serializable;

/**
 * One step of a parcel's track: time and status.
 */
public class ExpressInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String time;
    private String status;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
