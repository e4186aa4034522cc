package com.pelvarel.skydstore.exh.bean.event;

/**
 * Turns the order lists' edit (selection) mode on or off.
 */
public class OrderCompleteEditEvent {
    private boolean edit;

    public OrderCompleteEditEvent(boolean edit) {
        this.edit = edit;
    }

    public boolean isEdit() {
        return edit;
    }
}
