/*
 * Event holding an int state and an int unread count. The constructor stores its second argument,
 * info, into unreadNunber. Both values can be changed later through the setters.
 */
package com.pelvarel.skydstore.online.RxEvent;

public class UnreadHelpMsgEvent {

    private int state;

    private int unreadNunber; //传递的数据

    public UnreadHelpMsgEvent(int state, int info) {
        this.state = state;

        unreadNunber = info;
    }

    public int getUnreadNunber() {
        return unreadNunber;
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
