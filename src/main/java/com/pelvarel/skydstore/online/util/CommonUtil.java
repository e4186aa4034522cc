package com.pelvarel.skydstore.online.util;

import android.app.Dialog;
import android.content.Context;

import com.pelvarel.skydstore.utils.LoadingDialog;

/**
 * Small helpers of the online screens' base classes.
 */
public class CommonUtil {

    /** The "please wait" dialog (the same one utils.LoadingDialog builds). */
    public static Dialog getLoadingDialog(Context context) {
        return LoadingDialog.getLoadingDialog(context);
    }
}
