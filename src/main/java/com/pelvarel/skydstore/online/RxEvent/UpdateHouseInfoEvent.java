package com.pelvarel.skydstore.online.RxEvent;

/**
 * A shop field changed: state 1 name, 2 remark, 4 notice, 5 attention; info is the new text.
 */
public class UpdateHouseInfoEvent {
    private int state;
    private String info;

    public UpdateHouseInfoEvent(int state, String info) {
        this.state = state;
        this.info = info;
    }

    public int getState() {
        return state;
    }

    public String getInfo() {
        return info;
    }
}
