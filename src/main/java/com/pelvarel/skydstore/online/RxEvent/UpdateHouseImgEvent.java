package com.pelvarel.skydstore.online.RxEvent;

/**
 * A shop image changed; read like UpdateHouseInfoEvent.
 */
public class UpdateHouseImgEvent extends UpdateHouseInfoEvent {

    public UpdateHouseImgEvent(int state, String info) {
        super(state, info);
    }
}
