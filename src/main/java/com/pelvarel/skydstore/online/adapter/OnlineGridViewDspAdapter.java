package com.pelvarel.skydstore.online.adapter;

import android.content.Context;

import com.pelvarel.skydstore.online.model.ChannelItem;

/**
 * The display groups a ware is shown in: one tick box per entry; a tick marks it chosen (getSelected == 1).
 */
public class OnlineGridViewDspAdapter extends OnlineGridViewCheckAdapter<ChannelItem> {

    public OnlineGridViewDspAdapter(Context context) {
        super(context);
    }

    @Override
    protected String name(ChannelItem item) {
        return item.getName();
    }

    @Override
    protected int selected(ChannelItem item) {
        return item.getSelected();
    }

    @Override
    protected void setSelected(ChannelItem item, int selected) {
        item.setSelected(selected);
    }
}
