package com.pelvarel.skydstore.online.model;

/**
 * The answer of a simple ERP call: result (>0 success), msg, and syserror when the server refuses.
 */
public class BaseCall {
    private int result;
    private String msg;
    private String syserror;

    public int getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public String getSyserror() {
        return syserror;
    }
}
