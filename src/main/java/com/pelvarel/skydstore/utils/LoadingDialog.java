/*
 * Builds a cancellable progress dialog, and dismisses it only when it is non-null and showing.
 * Dismissing twice, or before it was shown, does nothing.
 */
package com.pelvarel.skydstore.utils;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/** The "please wait" overlay. */
public class LoadingDialog {

    public static Dialog getLoadingDialog(Context context) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(new ProgressBar(context));
        dialog.setCancelable(true);
        return dialog;
    }

    public static void setLoadingDialogDismiss(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
