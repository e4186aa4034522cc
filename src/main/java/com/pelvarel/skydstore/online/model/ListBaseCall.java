package com.pelvarel.skydstore.online.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The answer of a list call: total and rows (read as getData()), or result, msg and syserror.
 */
public class ListBaseCall<T> {
    private int result;
    private String msg;
    private String syserror;
    private int total;
    @SerializedName(value = "rows", alternate = {"data"})
    private List<T> data;

    public List<T> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }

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
