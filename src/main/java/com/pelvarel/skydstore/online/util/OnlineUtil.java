package com.pelvarel.skydstore.online.util;

import android.app.Activity;
import android.util.DisplayMetrics;

import java.text.DecimalFormat;

/**
 * Screen sizes and number formatting for the online screens.
 */
public class OnlineUtil {

    public static int getScreenWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    /** A number as text with at most two decimals ("0.85" stays, "1.00" becomes "1"). */
    public static String getformat(String number) {
        try {
            return new DecimalFormat("0.##").format(Double.parseDouble(number));
        } catch (Exception e) {
            return number;
        }
    }
}
