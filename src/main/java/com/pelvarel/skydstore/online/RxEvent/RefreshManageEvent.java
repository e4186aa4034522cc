package com.pelvarel.skydstore.online.RxEvent;

/**
 * The order lists should reload: state 0 reloads; tag tells which list.
 */
public class RefreshManageEvent {
    private int state;
    private int tag;

    public RefreshManageEvent(int state, int tag) {
        this.state = state;
        this.tag = tag;
    }

    public int getState() {
        return state;
    }

    public int getTag() {
        return tag;
    }
}
