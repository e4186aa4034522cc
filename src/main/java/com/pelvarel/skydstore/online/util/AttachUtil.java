package com.pelvarel.skydstore.online.util;

import android.widget.AbsListView;

/**
 * Whether a list is scrolled to its top (its first row fully shown), so a pull-down can take over.
 */
public class AttachUtil {

    public static boolean isAdapterViewAttach(AbsListView listView) {
        if (listView != null && listView.getChildCount() > 0) {
            return listView.getFirstVisiblePosition() == 0 && listView.getChildAt(0).getTop() >= listView.getPaddingTop();
        }
        return true;
    }
}
