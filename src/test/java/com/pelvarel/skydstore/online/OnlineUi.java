package com.pelvarel.skydstore.online;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.TestSupport;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.List;

/** The online tests' small helpers: lay the screen out, find a text, click it, pick from a helper. */
class OnlineUi {

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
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

    /** Hands a finished screen's result back to the screen that started it. */
    static void back(Activity host, ShadowActivity.IntentForResult request, Activity finished) {
        shadowOf(host).receiveResult(request.intent, shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        layout(host);
    }
}
