/*
 * Writes four fields of the chosen OnlineShop into the private preferences file "OnlineShop", each
 * under a key named after its field. apply saves to disk in the background, and shop must not be
 * null.
 */
package com.pelvarel.skydstore.online.util;

import android.content.Context;

import com.pelvarel.skydstore.online.model.OnlineShop;

/**
 * Keeps the chosen online shop in the preferences file "OnlineShop".
 */
public class SharePreferenshHelper {

    public static void saveOnlineShop(Context context, OnlineShop shop) {
        context.getSharedPreferences("OnlineShop", 0).edit()
                .putString("ONHOUSEID", shop.getONHOUSEID())
                .putString("ONHOUSENAME", shop.getONHOUSENAME())
                .putString("IMAGENAME", shop.getIMAGENAME())
                .putString("XXX", shop.getXXX())
                .apply();
    }
}
