package com.pelvarel.skydstore.online.adapter;

import android.content.Context;

import com.pelvarel.skydstore.online.onlineaddware.Size;

/**
 * The ware's sizes: one tick box per entry; a tick marks it chosen (getSELBJ == 1).
 */
public class OnlineGridViewSizeAdapter extends OnlineGridViewCheckAdapter<Size> {

    public OnlineGridViewSizeAdapter(Context context) {
        super(context);
    }

    @Override
    protected String name(Size item) {
        return item.getSIZENAME();
    }

    @Override
    protected int selected(Size item) {
        return item.getSELBJ();
    }

    @Override
    protected void setSelected(Size item, int selected) {
        item.setSELBJ(selected);
    }
}
