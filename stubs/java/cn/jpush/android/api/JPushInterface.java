// Stand-in for JPush (Jiguang's push service): no pushes arrive here, so stopping them only records it.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    private static boolean sStopped;

    public static void stopPush(Context context) {
        sStopped = true;
    }
}
