package com.pelvarel.skydstore.online.features;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.pelvarel.skydstore.TestSupport;
import com.pelvarel.skydstore.activity.MainActivity;
import com.pelvarel.skydstore.online.ui.OnlineMainActivity;
import com.pelvarel.skydstore.server.StubServer;
import com.pelvarel.skydstore.utils.HttpUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

/** The online-feature tests' session: an online shop, entered as the drawer enters it, and small helpers. */
class Shop {
    static final String NAME = "Pelvarel Online";

    /** Logs in, creates the online shop (createonlinehouse) and enters it as FragmentMainLeft does. */
    static StubServer open() throws Exception {
        TestSupport.login();
        call("createonlinehouse", new JSONObject().put("onhousename", NAME));
        JSONObject house = call("getonlinehouse", new JSONObject());
        OnlineMainActivity.onHouseName = house.getString("ONHOUSENAME");
        OnlineMainActivity.glevelid = house.getString("GLEVELID");
        OnlineMainActivity.qxpublic = house.getString("XXX");
        OnlineMainActivity.onHouseId = house.getString("ONHOUSEID");
        OnlineMainActivity.onHouseImage = "";
        OnlineMainActivity.epname = MainActivity.epname;
        return StubServer.start();
    }

    /** A server call as the app makes it (data and sign), for what other screens would have stored. */
    static JSONObject call(String action, JSONObject json) throws Exception {
        json.put("pelvarel", "20150107");
        return new JSONObject(HttpUtils.doPostBuy(action, json, 0));
    }

    /** A channel of the shop, as OnChannelActivity adds it; answers its id. */
    static String channel(String name) throws Exception {
        return call("adddisplaycode", new JSONObject().put("onhouseid", OnlineMainActivity.onHouseId)
                .put("dspname", name)).getString("msg");
    }

    /** A ware shown in the shop (on sale, in the channel), as OnlineAddWareActivity writes it. */
    static void show(String wareid, String name, String price, String dspid) throws Exception {
        call("writewaredisplay", new JSONObject().put("onhouseid", OnlineMainActivity.onHouseId).put("wareid", wareid)
                .put("remark", name).put("saleprice", price).put("uptag", "1").put("infocs", "0000000000")
                .put("dspidlist", new JSONArray().put(new JSONObject().put("dspid", dspid))));
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs posted work and lays the window out, so lists make their rows. */
    static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    static List<String> texts(View root) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 2400);
        return TestSupport.texts(root);
    }

    static void waitText(Activity activity, String text) throws Exception {
        waitText(activity.getWindow().getDecorView(), text);
    }

    static void waitText(final View root, final String text) throws Exception {
        TestSupport.waitFor(() -> texts(root).contains(text));
    }

    static void waitGone(final Activity activity, final String text) throws Exception {
        TestSupport.waitFor(() -> !texts(activity).contains(text));
    }

    /** The window of the last dialog shown. */
    static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Clicks the view (after running posted work: ButterKnife lets one click through per frame). */
    static void tap(Activity activity, int id) {
        tap(activity.getWindow().getDecorView(), id);
    }

    static void tap(View root, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the shown view with the text, or its nearest clickable parent, or its list row. */
    static void click(Activity activity, String text) throws Exception {
        click(activity.getWindow().getDecorView(), text);
    }

    static void click(View root, String text) throws Exception {
        waitText(root, text);
        shadowOf(Looper.getMainLooper()).idle();
        View view = find(root, text);
        while (!view.isClickable() && !(view.getParent() instanceof AdapterView) && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        if (view.isClickable()) {
            view.performClick();
        } else {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list row (a child of a RecyclerView or AdapterView) that shows the text. */
    static View row(Activity activity, String text) throws Exception {
        return row(activity.getWindow().getDecorView(), text);
    }

    static View row(View root, String text) throws Exception {
        waitText(root, text);
        View view = find(root, text);
        while (!(view.getParent() instanceof RecyclerView) && !(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Clicks a view of the list row that shows the text. */
    static void tapInRow(Activity activity, String text, int id) throws Exception {
        tapInRow(activity.getWindow().getDecorView(), text, id);
    }

    static void tapInRow(View root, String text, int id) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        row(root, text).findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sets a private static field (the screens' singletons) back to null between tests. */
    static void forget(Class<?> type, String field) throws Exception {
        java.lang.reflect.Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    /** Presses the positive button of the last dialog shown (a confirmation). */
    static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof android.support.v7.app.AlertDialog) {
            ((android.support.v7.app.AlertDialog) dialog).getButton(Dialog.BUTTON_POSITIVE).performClick();
        } else {
            ((android.app.AlertDialog) dialog).getButton(Dialog.BUTTON_POSITIVE).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Hands a finished screen's result back to the screen (or fragment host) that started it. */
    static void back(Activity host, ShadowActivity.IntentForResult request, Activity finished) {
        shadowOf(host).receiveResult(request.intent, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
