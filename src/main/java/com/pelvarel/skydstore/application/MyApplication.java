package com.pelvarel.skydstore.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The application: every screen adds itself to listActivity; quit and switch-user finish them all. */
public class MyApplication extends Application {
    public static List<Activity> listActivity = new CopyOnWriteArrayList<Activity>();
    private static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public Context getContext() {
        return getApplicationContext();
    }
}
