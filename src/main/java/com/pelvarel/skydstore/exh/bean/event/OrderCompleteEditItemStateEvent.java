/*
 * Bundles a snapshot of an order list's selection: the cbAll flag, selectNum, itemTotle and the
 * list of order beans. The fields are stored exactly as given, and nothing ties them together, so
 * a sender must keep selectNum, itemTotle and cbAll consistent with the list.
 */
package com.pelvarel.skydstore.exh.bean.event;

import com.pelvarel.skydstore.exh.bean.OrderListBean;

import java.util.List;

public class OrderCompleteEditItemStateEvent {

    private boolean cbAll;
    private int selectNum;
    private int itemTotle;

    private List<OrderListBean.DataBean.ListBean> data;

    public List<OrderListBean.DataBean.ListBean> getData() {
        return data;
    }

    public void setData(List<OrderListBean.DataBean.ListBean> data) {
        this.data = data;
    }

    /**
     * The list is kept by reference, so later changes to the sender's list show through getData.
     */
    public OrderCompleteEditItemStateEvent(boolean cbAll, int selectNum, int itemTotle, List<OrderListBean.DataBean.ListBean> data) {
        this.cbAll = cbAll;
        this.selectNum = selectNum;
        this.itemTotle = itemTotle;
        this.data = data;
    }

    public int getItemTotle() {
        return itemTotle;
    }

    public void setItemTotle(int itemTotle) {
        this.itemTotle = itemTotle;
    }

    public boolean isCbAll() {
        return cbAll;
    }

    public void setCbAll(boolean cbAll) {
        this.cbAll = cbAll;
    }

    public int getSelectNum() {
        return selectNum;
    }

    public void setSelectNum(int selectNum) {
        this.selectNum = selectNum;
    }
}
