package com.pelvarel.skydstore.online.model;

/**
 * The answer of addhousecoupon: result, the new coupon's id and remark, msg, or syserror.
 */
public class AddCouponBaseCall {
    private int result;
    private String id;
    private String remark;
    private String msg;
    private String syserror;

    public int getResult() {
        return result;
    }

    public String getId() {
        return id;
    }

    public String getRemark() {
        return remark;
    }

    public String getMsg() {
        return msg;
    }

    public String getSyserror() {
        return syserror;
    }
}
