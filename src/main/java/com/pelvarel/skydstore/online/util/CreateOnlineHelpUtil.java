/*
 * Persists one picker's list of BaseHelpBean rows as Gson JSON in its own preferences file, named
 * by spName, and reads it back. cacheList writes the list and clears the "isFirst" flag in one
 * edit. getCache reads the list back. getCheckedBean filters either a cached list or a live one
 * and keeps the rows' order.
 */
package com.pelvarel.skydstore.online.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelvarel.skydstore.online.model.BaseHelpBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The create-shop pickers' memory: the last list kept in the preferences file spName (and
 * "isFirst" false once kept), and the checked rows of a list.
 */
public class CreateOnlineHelpUtil {

    public static void cacheList(Context context, List<BaseHelpBean> list, String spName) {
        context.getSharedPreferences(spName, 0).edit()
                .putString("list", new Gson().toJson(list))
                .putBoolean("isFirst", false)
                .apply();
    }

    public static List<BaseHelpBean> getCache(Context context, String spName) {
        SharedPreferences preferences = context.getSharedPreferences(spName, 0);
        // A missing key parses "[]" into an empty list. Stored text that Gson reads as null still
        // ends in the new empty list below.
        List<BaseHelpBean> list = new Gson().fromJson(preferences.getString("list", "[]"),
                new TypeToken<List<BaseHelpBean>>() {
                }.getType());
        return list == null ? new ArrayList<BaseHelpBean>() : list;
    }

    public static List<BaseHelpBean> getCheckedBean(List<BaseHelpBean> list) {
        List<BaseHelpBean> checked = new ArrayList<BaseHelpBean>();
        if (list != null) {
            for (BaseHelpBean bean : list) {
                if (bean.isChecked()) {
                    checked.add(bean);
                }
            }
        }
        return checked;
    }
}
