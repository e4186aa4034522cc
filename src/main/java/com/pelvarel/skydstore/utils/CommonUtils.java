package com.pelvarel.skydstore.utils;

import android.app.Activity;
import android.widget.Toast;

import com.pelvarel.skydstore.activity.MainActivity;

/** Session checks shared by the ERP screens. */
public class CommonUtils {

    /** Whether the user may change prices, discounts and credit (qxpublic[0] '1'). */
    public static boolean judgePermission() {
        return MainActivity.qxpublic != null && MainActivity.qxpublic.startsWith("1");
    }

    /** Shows the server's warning that the query's dates were limited. */
    public static void toastDateLimit(Activity activity, String warning) {
        Toast.makeText(activity, warning, Toast.LENGTH_LONG).show();
    }
}
