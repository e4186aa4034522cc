// Stand-in for ShareSDK (Mob's share service): initialisation only; OnekeyShare hands shares to the system.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

    private static Context sContext;

    public static void initSDK(Context context) {
        sContext = context.getApplicationContext();
    }
}
