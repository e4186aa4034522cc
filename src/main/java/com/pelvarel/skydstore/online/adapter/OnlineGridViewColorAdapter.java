package com.pelvarel.skydstore.online.adapter;

import android.content.Context;

import com.pelvarel.skydstore.online.onlineaddware.Color;

/**
 * The ware's colours: one tick box per entry; a tick marks it chosen (getSELBJ == 1).
 */
public class OnlineGridViewColorAdapter extends OnlineGridViewCheckAdapter<Color> {

    public OnlineGridViewColorAdapter(Context context) {
        super(context);
    }

    @Override
    protected String name(Color item) {
        return item.getCOLORNAME();
    }

    @Override
    protected int selected(Color item) {
        return item.getSELBJ();
    }

    @Override
    protected void setSelected(Color item, int selected) {
        item.setSELBJ(selected);
    }
}
