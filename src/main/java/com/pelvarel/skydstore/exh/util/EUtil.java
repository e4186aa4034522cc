package com.pelvarel.skydstore.exh.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * The e-shop's session (account, employee, shop) and small helpers its screens share.
 */
public class EUtil {
    /** The account and employee, set at login. */
    public static String ACCID = "";
    public static String EPID = "";
    /** The shop, set when the e-shop home page loads. */
    public static String SHOPID = "";
    public static String SHOPNO = "";
    public static String EXH_SHOP_PHONE = "";
    /** The shop's code image address. */
    public static String EXH_WX_CODE = "";
    public static int PAGESIZE = 20;

    /** Writes the bitmap as a PNG named fileName to the app's pictures folder. */
    public static void saveFile(Bitmap bitmap, String fileName, Context context) throws IOException {
        File dir = context.getExternalFilesDir("Pictures");
        if (dir == null) {
            dir = context.getFilesDir();
        }
        dir.mkdirs();
        FileOutputStream out = new FileOutputStream(new File(dir, fileName));
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } finally {
            out.close();
        }
    }

    /** True for a Chinese character (CJK ideographs). */
    public static boolean isChinese(char c) {
        Character.UnicodeBlock block = Character.UnicodeBlock.of(c);
        return block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS;
    }

    /** True for an 11-digit mainland mobile number. */
    public static boolean isMobileNO(String mobile) {
        return mobile != null && Pattern.matches("^1[3-9]\\d{9}$", mobile);
    }

    public static int dip2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Gives the view a rounded background of the colour. */
    public static void shapeSolid(Context context, View view, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(dip2px(context, 6));
        drawable.setColor(color);
        view.setBackground(drawable);
    }

    /** Today as yyyy-MM-dd. */
    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }
}
