package com.pelvarel.skydstore.utils;

import android.content.Context;

import com.pelvarel.skydstore.application.MyApplication;

/** Keeps small strings in the app's shared preferences. */
public class PrefUtility {
    private static final String NAME = "pref_utility";

    public static void put(String key, String value) {
        MyApplication.getInstance().getSharedPreferences(NAME, Context.MODE_PRIVATE).edit()
                .putString(key, value).apply();
    }

    public static String get(String key, String def) {
        return MyApplication.getInstance().getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, def);
    }
}
