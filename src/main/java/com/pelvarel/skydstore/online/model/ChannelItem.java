/*
 * Holds one display group read by Gson, in which each field accepts either the server's upper-case
 * key or its own field name. The selected flag is 1 when the group is chosen, as the adapters read
 * it.
 */
package com.pelvarel.skydstore.online.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A display group (channel) of the online shop: id, name, order and whether it is chosen (1).
 */
public class ChannelItem implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * On reading, Gson accepts either DSPID or id; on writing, it uses DSPID.
     */
    @SerializedName(value = "DSPID", alternate = {"id"})
    private int id;
    @SerializedName(value = "DSPNAME", alternate = {"name"})
    private String name;
    @SerializedName(value = "ORDERID", alternate = {"orderId"})
    private int orderId;
    @SerializedName(value = "USETAG", alternate = {"selected"})
    private int selected;

    public ChannelItem(int id, String name, int orderId, int selected) {
        this.id = id;
        this.name = name;
        this.orderId = orderId;
        this.selected = selected;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getOrderId() {
        return orderId;
    }

    public int getSelected() {
        return selected;
    }

    /**
     * Called by the grid adapter, which passes 1 for ticked and 0 for not.
     */
    public void setSelected(int selected) {
        this.selected = selected;
    }
}
