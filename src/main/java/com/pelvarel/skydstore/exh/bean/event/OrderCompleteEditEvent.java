package com.pelvarel.skydstore.exh.bean.event;

/**
 * 订单列表编辑状态事件: edit mode on or off.
 */
public class OrderCompleteEditEvent {
    private boolean isEdit;

    public OrderCompleteEditEvent(boolean isEdit) {
        this.isEdit = isEdit;
    }

    public boolean isEdit() {
        return isEdit;
    }
}
