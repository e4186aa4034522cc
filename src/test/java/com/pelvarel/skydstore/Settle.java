package com.pelvarel.skydstore;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowPausedLooper;

import java.util.regex.Pattern;

/**
 * Before each test's set-up: lets the app's calls that an earlier test left running finish, then
 * drops what they posted to the main looper after that test's reset, so it never runs against the
 * next test's application.
 */
public class Settle implements TestEnvironmentLifecyclePlugin {

    private static final Pattern WORKER = Pattern.compile("(AsyncTask #|Thread-|pool-|fifo-pool-|Rx|OkHttp ).*");

    @Override
    public void onSetupApplicationState() {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end && Thread.getAllStackTraces().keySet().stream().anyMatch(thread ->
                (thread.getState() == Thread.State.RUNNABLE || thread.getState() == Thread.State.BLOCKED)
                        && WORKER.matcher(thread.getName()).matches())) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                break;
            }
        }
        ShadowPausedLooper.resetLoopers();
    }
}
