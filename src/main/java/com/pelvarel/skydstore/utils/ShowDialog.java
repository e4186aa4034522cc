/*
 * Shows a server error text in a one-button alert whose button only closes it; nothing is shown
 * once the activity is already finishing.
 */
package com.pelvarel.skydstore.utils;

import android.app.Activity;
import android.app.AlertDialog;

/** Shows the server's "syserror" message. */
public class ShowDialog {

    public static void showPromptDialog(Activity activity, String accid, String accname, String syserror) {
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity).setTitle("提示").setMessage(syserror)
                .setPositiveButton("确定", null).show();
    }
}
