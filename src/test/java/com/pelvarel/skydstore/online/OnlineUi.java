package com.pelvarel.skydstore.online;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.TestSupport;
import com.pelvarel.skydstore.online.ui.OnlineMainActivity;
import com.pelvarel.skydstore.server.ErpActions;
import com.pelvarel.skydstore.server.StubServer;
import com.pelvarel.skydstore.utils.HttpUtils;

import org.json.JSONObject;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.time.Duration;
import java.util.List;

/** The online tests' small helpers: lay the screen out, find a text, click it, pick from a helper. */
class OnlineUi {

    /** The phone's picture store (MediaStore), which the host lacks: keeps inserted pictures as files. */
    static void mediaStore() {
        Robolectric.setupContentProvider(Pictures.class, "media");
    }

    public static class Pictures extends ContentProvider {
        private int count;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return Uri.parse("content://media/external/images/media/" + (++count));
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            File file = new File(getContext().getCacheDir(), "media" + uri.getLastPathSegment());
            try {
                file.createNewFile();
            } catch (IOException e) {
                throw new FileNotFoundException(e.toString());
            }
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 1;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }
    }

    /** A shop of the seeded account that the seeded user manages with the rights xxx. */
    static JSONObject shop(StubServer server, String name, String xxx) throws Exception {
        String id = server.newId();
        JSONObject shop = server.insert("onlinehouse", new JSONObject().put("ONHOUSEID", id).put("ACCID", ErpActions.ACCID)
                .put("ONHOUSENAME", name).put("REMARK", "好店").put("TEL", "0571-1234").put("NOTICE", "")
                .put("ATTENTION", "").put("IMAGENAME", "").put("STATETAG", 1).put("VIEWTAG", 0)
                .put("VTID", "").put("VTNAME", "").put("PAGEVIEW", 7));
        server.insert("online2user", new JSONObject().put("ONHOUSEID", id).put("EPID", "1").put("XXX", xxx));
        return shop;
    }

    /**
     * Logs in, gives the account the shop "Pelvarel Online" (rights xxx), then does what the
     * drawer's online-store entry does (getonlinehouse, result 1) and opens the online store.
     */
    static OnlineMainActivity enter(String xxx) throws Exception {
        clicksOn();
        TestSupport.login();
        shop(StubServer.start(), "Pelvarel Online", xxx);
        JSONObject json = new JSONObject(HttpUtils.doPostBuy("getonlinehouse", new JSONObject().put("pelvarel", "20150107"), 0));
        if (json.getInt("result") != 1) {
            throw new AssertionError(json.toString());
        }
        OnlineMainActivity.onHouseName = json.getString("ONHOUSENAME");
        OnlineMainActivity.onHouseState = "onhouseid2";
        OnlineMainActivity.glevelid = json.getString("GLEVELID");
        OnlineMainActivity.qxpublic = json.getString("XXX").trim().replace(" ", "");
        OnlineMainActivity.onHouseId = json.getString("ONHOUSEID");
        return start(OnlineMainActivity.class, new Intent());
    }

    /** Starts the screen the activity last asked for (for a result or not). */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        return TestSupport.next(from, type);
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        clicksOn();
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Each test gets a fresh RxBus and working clicks, and leaves a fresh bus behind: screens of a
     * test stay subscribed to the (static) bus and would take the next test's events.
     */
    static final org.junit.rules.TestRule FRESH = new org.junit.rules.ExternalResource() {
        @Override
        protected void before() {
            freshBus();
            clicksOn();
        }

        @Override
        protected void after() {
            freshBus();
        }
    };

    static void freshBus() {
        try {
            TestSupport.freshBuses();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static void clicksOn() {
        try {
            TestSupport.clicksOn();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets frames and posted work run, and lays the window out so lists make their rows. */
    static View layout(Activity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 2400);
        return root;
    }

    static List<String> texts(Activity activity) {
        return TestSupport.texts(layout(activity));
    }

    /** Clicks the shown view with the text (or its nearest clickable parent). */
    static void click(Activity activity, final String text) throws Exception {
        TestSupport.waitFor(() -> find(layout(activity), text) != null);
        View view = find(layout(activity), text);
        while (!view.isClickable() && view.getParent() instanceof View) {
            View parent = (View) view.getParent();
            if (parent instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                layout(activity);
                return;
            }
            view = parent;
        }
        view.performClick();
        layout(activity);
    }

    /** The view with the id in the list row that shows the text. */
    static View inRow(Activity activity, String text, int id) throws Exception {
        TestSupport.waitFor(() -> find(layout(activity), text) != null);
        View view = find(layout(activity), text);
        while (view.getParent() instanceof View && !(view.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            view = (View) view.getParent();
        }
        return view.findViewById(id);
    }

    static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        String shown = view instanceof TextView ? ((TextView) view).getText().toString() : null;
        // a row's name may be followed by its count, e.g. "春装 ( 0件 )"
        if (shown != null && (shown.equals(text) || shown.startsWith(text + " ("))) {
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

    /** Opens the helper through the row, ticks the entry, confirms, and hands the result back. */
    static void pick(Activity host, int rowId, Class<? extends Activity> helperType, String... entries) throws Exception {
        host.findViewById(rowId).performClick();
        ShadowActivity.IntentForResult request = shadowOf(host).getNextStartedActivityForResult();
        Activity helper = start(helperType, request.intent);
        for (String entry : entries) {
            click(helper, entry);
        }
        helper.findViewById(R.id.btn_submit).performClick();
        TestSupport.waitFor(helper::isFinishing);
        back(host, request, helper);
    }

    /** Presses the positive button of the last dialog shown. */
    static void confirm(Activity activity) {
        android.app.Dialog dialog = null;
        for (android.app.Dialog shown : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (shown instanceof android.app.AlertDialog || shown instanceof android.support.v7.app.AlertDialog) {
                dialog = shown;
            }
        }
        if (dialog instanceof android.support.v7.app.AlertDialog) {
            ((android.support.v7.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            ((android.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        }
        layout(activity);
    }

    /** Hands a finished screen's result back to the screen that started it. */
    static void back(Activity host, ShadowActivity.IntentForResult request, Activity finished) {
        shadowOf(host).receiveResult(request.intent, shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        layout(host);
    }
}
