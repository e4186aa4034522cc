/*
 * Wraps a single cbAll flag, set at construction and replaceable through its setter before the
 * event is handled.
 */
package com.pelvarel.skydstore.exh.bean.event;

public class OrderCompleteEditCbAllStateEvent {
    boolean cbAll;

    public boolean isCbAll() {
        return cbAll;
    }

    public void setCbAll(boolean cbAll) {
        this.cbAll = cbAll;
    }

    public OrderCompleteEditCbAllStateEvent(boolean cbAll) {
        this.cbAll = cbAll;
    }
}
