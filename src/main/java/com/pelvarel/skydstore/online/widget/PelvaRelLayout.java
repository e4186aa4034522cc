package com.pelvarel.skydstore.online.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The shop-decoration page: a header above a pager; it keeps the header's height
 * (setDistanceFromViewPagerToX).
 */
public class PelvaRelLayout extends RelativeLayout {
    private int distance;

    public PelvaRelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDistanceFromViewPagerToX(int distance) {
        this.distance = distance;
    }
}
