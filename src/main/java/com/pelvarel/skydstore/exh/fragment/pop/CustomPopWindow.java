/*
 * Wraps a PopupWindow sized to its content: the builder stores the view, create() builds the
 * window, and showAsDropDown places it below an anchor with the given offsets, returning this for
 * chaining.
 */
package com.pelvarel.skydstore.exh.fragment.pop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A popup around a view the caller gives, shown under an anchor; a touch outside closes it.
 */
public class CustomPopWindow {
    private final PopupWindow popupWindow;

    private CustomPopWindow(View view) {
        // The final true makes the popup focusable, so it takes key events and the back key closes
        // it.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The transparent background is set together with setOutsideTouchable so that a tap
        // outside dismisses it; some Android versions ignore outside touches when there is no
        // background.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
    }

    public CustomPopWindow showAsDropDown(View anchor, int xOff, int yOff) {
        popupWindow.showAsDropDown(anchor, xOff, yOff);
        return this;
    }

    public void dissmiss() {
        popupWindow.dismiss();
    }

    public static class PopupWindowBuilder {
        private View view;

        public PopupWindowBuilder(Context context) {
        }

        public PopupWindowBuilder setView(View view) {
            this.view = view;
            return this;
        }

        public CustomPopWindow create() {
            // setView must be called first, or the popup is built with no content view.
            return new CustomPopWindow(view);
        }
    }
}
