package com.pelvarel.skydstore;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvarel.skydstore.activity.LoginActivity;
import com.pelvarel.skydstore.activity.MainActivity;
import com.pelvarel.skydstore.server.ErpActions;
import com.pelvarel.skydstore.server.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** What the tests share: the server, waiting for the app's background work, and the screen's texts. */
public class TestSupport {

    public static StubServer server() throws Exception {
        clicksOn();
        freshBuses();
        StubServer server = StubServer.start();
        server.reset();
        return server;
    }

    /**
     * ButterKnife turns clicks off until a posted runnable turns them on again; a test that ends
     * before the looper runs it would leave them off for the next test.
     */
    public static void clicksOn() throws Exception {
        Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** New EventBus and RxBus: screens of earlier tests are never destroyed and stay subscribed. */
    public static void freshBuses() throws Exception {
        for (Field bus : new Field[]{org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance"),
                com.pelvarel.skydstore.online.RxBus.class.getDeclaredField("instance")}) {
            bus.setAccessible(true);
            bus.set(null, null);
        }
    }

    /** Runs the main looper until the condition holds (the app's calls run on other threads). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }

    /** Logs the seeded account in through LoginActivity and returns the MainActivity it opens. */
    public static MainActivity login() throws Exception {
        server();
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_accname)).setText(ErpActions.ACCNAME);
        ((EditText) login.findViewById(R.id.et_login_user)).setText(ErpActions.EPNO);
        ((EditText) login.findViewById(R.id.et_login_password)).setText(ErpActions.PASSWORD);
        login.findViewById(R.id.btn_login).performClick();
        waitFor(() -> shadowOf(login).getNextStartedActivity() != null || login.isFinishing());
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Starts the screen an activity's last startActivity asked for. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " but got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits until the screen named is the last one started (the started list is last in, first out). */
    public static void waitStarted(Activity from, Class<? extends Activity> type) throws Exception {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null
                && type.getName().equals(shadowOf(from).peekNextStartedActivity().getComponent().getClassName()));
    }

    /** Waits until the screen named has been started, then starts it. */
    public static <T extends Activity> T started(Activity from, Class<T> type) throws Exception {
        waitStarted(from, type);
        return next(from, type);
    }

    /**
     * Destroys a screen that finished itself, as the system would; its onDestroy stops what it
     * started (the SMS countdown's timer would post into later tests).
     */
    public static void destroy(Activity screen) {
        new Instrumentation().callActivityOnDestroy(screen);
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** All texts shown under the view. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<String>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
