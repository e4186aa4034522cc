/*
 * Shows a caller-built view as a dialog as wide as the screen, pinned to the bottom. The
 * constructor only stores the view and two flags; onCreate, which runs when the dialog is first
 * created, applies them, so changing the fields later has no effect on a dialog already created.
 */
package com.pelvarel.skydstore.exh.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.pelvarel.skydstore.R;

/**
 * Bottom sheet around the share view the caller supplies; the caller sets its buttons' listeners.
 */
public class GoodsShareDialogView extends Dialog {
    private View view;
    private boolean iscancelable;
    private boolean isBackCancelable;

    public GoodsShareDialogView(Context context, View view, boolean isCancelable, boolean isBackCancelable) {
        super(context, R.style.MyEXHDialog);
        this.view = view;
        this.iscancelable = isCancelable;
        this.isBackCancelable = isBackCancelable;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(view);
        // setCancelable governs the back key, while isBackCancelable feeds
        // setCanceledOnTouchOutside and so governs taps outside; passing true there also turns
        // cancelable on, so the back key then cancels too.
        setCancelable(iscancelable);
        setCanceledOnTouchOutside(isBackCancelable);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        // MATCH_PARENT width with WRAP_CONTENT height makes the sheet as wide as the screen and as
        // tall as the view.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }
}
