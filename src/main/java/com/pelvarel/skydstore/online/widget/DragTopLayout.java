package com.pelvarel.skydstore.online.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A header above a list; the header may be dragged only while the list is at its top
 * (setTouchMode).
 */
public class DragTopLayout extends LinearLayout {
    private boolean touchMode = true;

    public DragTopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setTouchMode(boolean touchMode) {
        this.touchMode = touchMode;
    }
}
