/*
 * Event holding an int state plus either an int count or a String value. The int constructor sets
 * unreadNunber, and the String constructor sets unreadhelpNunber. The field a constructor does not
 * set keeps its default of 0 or null.
 */
package com.pelvarel.skydstore.online.RxEvent;

public class UnreadMsgEvent {

    private int state;

    private int unreadNunber; //传递的数据

    private String unreadhelpNunber; //传递的数据

    public UnreadMsgEvent(int state, int info) {
        this.state = state;

        unreadNunber = info;
    }

    /**
     * Overload chosen by the argument type: passing a String, even a numeric one such as "3",
     * lands here and leaves unreadNunber at 0.
     */
    public UnreadMsgEvent(int state, String info) {
        this.state = state;
        unreadhelpNunber = info;
    }

    public int getUnreadNunber() {
        return unreadNunber;
    }

    public String getUnreadhelpNunber() {
        return unreadhelpNunber;
    }

    public void setUnreadhelpNunber(String unreadhelpNunber) {
        this.unreadhelpNunber = unreadhelpNunber;
    }

    public void setUnreadNunber(int unreadNunber) {
        this.unreadNunber = unreadNunber;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
