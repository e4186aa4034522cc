package com.pelvarel.skydstore.online.RxEvent;

/**
 * A row button was tapped in an adapter: what (state) and on which row (position).
 */
public class AdapterClickEvent {
    private int state;
    private int position;

    public AdapterClickEvent(int state, int position) {
        this.state = state;
        this.position = position;
    }

    public int getState() {
        return state;
    }

    public int getPosition() {
        return position;
    }
}
