package com.pelvarel.skydstore.online.model;

/**
 * An answer read only for its message.
 */
public class CommonBaseCall {
    private String msg;

    public String getMsg() {
        return msg;
    }
}
