/*
 * Reads and writes strings in the private preferences file "skydstore", opened through
 * MyApplication's context on every call, so it works only once that instance exists. put saves
 * with apply, in the background.
 */
package com.pelvarel.skydstore.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelvarel.skydstore.application.MyApplication;

/** Small saved settings (key to text) in the app's preferences. */
public class PrefUtility {
    private static final String NAME = "skydstore";

    private static SharedPreferences prefs() {
        return MyApplication.getInstance().getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String get(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static void put(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
