/*
 * Event that carries either a list of OnlineWare or a single OnlineWare, together with an int
 * state. Each constructor sets only one of the two payloads and leaves the other null. A receiver
 * picks the list or the single item according to the state value. The state is public and also has
 * a getter and setter.
 */
package com.pelvarel.skydstore.online.RxEvent;

import com.pelvarel.skydstore.online.model.OnlineWare;

import java.util.List;

public class WareHouseEvent {


    private List<OnlineWare> list; //数据

    private OnlineWare onlineWare;

    public int state;  //状态

    /**
     * Leaves onlineWare null.
     */
    public WareHouseEvent(List<OnlineWare> list, int state) {
        this.list = list;
        this.state = state;
    }

    /**
     * Leaves list null.
     */
    public WareHouseEvent(OnlineWare onlineWare, int state) {
        this.onlineWare = onlineWare;
        this.state = state;
    }

    public OnlineWare getOnlineWare() {
        return onlineWare;
    }

    public void setOnlineWare(OnlineWare onlineWare) {
        this.onlineWare = onlineWare;
    }

    public List<OnlineWare> getList() {
        return list;
    }

    public void setList(List<OnlineWare> list) {
        this.list = list;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
