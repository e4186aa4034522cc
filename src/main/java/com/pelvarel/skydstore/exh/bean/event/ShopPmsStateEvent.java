/*
 * Pairs an int pmsState with a String pms; both are set in the constructor, and either can be
 * replaced later by its setter.
 */
package com.pelvarel.skydstore.exh.bean.event;

public class ShopPmsStateEvent {
    int pmsState;
    String pms;

    public ShopPmsStateEvent(int pmsState, String pms) {
        this.pmsState = pmsState;
        this.pms = pms;
    }

    public String getPms() {
        return pms;
    }

    public void setPms(String pms) {
        this.pms = pms;
    }

    public int getPmsState() {
        return pmsState;
    }

    public void setPmsState(int pmsState) {
        this.pmsState = pmsState;
    }
}
