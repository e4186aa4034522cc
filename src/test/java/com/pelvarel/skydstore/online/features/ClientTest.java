/*
 * Robolectric tests for the clients tab of OnlineMainActivity. They cover logging in to the chat
 * service, listing the clients, opening one client's purchase notes, sending one client a message,
 * starting a chat, and loading the list again after a pull-to-refresh whose call fails. Most tests
 * take the stub server that Shop.open returns and read its tables afterwards. They then call
 * clients(), so the list is already on screen before any row is tapped.
 */
package com.pelvarel.skydstore.online.features;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.TestSupport;
import com.pelvarel.skydstore.activity.MainActivity;
import com.pelvarel.skydstore.online.huanxin.ChatActivity;
import com.pelvarel.skydstore.online.huanxin.VipsalenoteActivity;
import com.pelvarel.skydstore.online.onlineshopnotice.OnlineAddVipMessageActivity;
import com.pelvarel.skydstore.online.onlineshopnotice.OnlineShopMessageActivity;
import com.pelvarel.skydstore.online.ui.OnlineMainActivity;
import com.pelvarel.skydstore.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/** The clients tab (ComFragment's ClientListFragment), a client's purchases, a message and the chat. */
@RunWith(RobolectricTestRunner.class)
public class ClientTest {

    /**
     * Starts the online main screen and switches to the clients tab. It returns only once the
     * first seeded client's name is shown, so callers can tap rows without waiting again.
     */
    private static OnlineMainActivity clients() throws Exception {
        OnlineMainActivity main = Shop.start(OnlineMainActivity.class, new Intent());
        Shop.tap(main, R.id.rbtn_com);
        Shop.waitText(main, "林小姐(小林)");
        return main;
    }

    @Test
    public void theLoginMakesTheChatAccount() throws Exception {
        TestSupport.login();
        // The success callback sets this flag from the chat SDK's side, and the polling lambda
        // reads it. An AtomicBoolean keeps that hand-over visible across threads.
        final AtomicBoolean in = new AtomicBoolean();
        TestSupport.waitFor(() -> {
            // Each time the condition is evaluated it starts a login, with the account name and
            // the password both built as "erp" plus the enterprise id. The wait ends only after
            // one of these logins reports success.
            EMClient.getInstance().login("erp" + MainActivity.epid, "erp" + MainActivity.epid, new EMCallBack() {
                public void onSuccess() {
                    in.set(true);
                }

                public void onProgress(int progress, String status) {
                }

                public void onError(int code, String message) {
                }
            });
            return in.get();
        });
    }

    @Test
    public void listsTheClientsOnceAndOpensAClientsPurchases() throws Exception {
        Shop.open();
        OnlineMainActivity main = clients();
        List<String> texts = Shop.texts(main);
        // The name is counted, not just looked up. A list shown twice after loading would make the
        // count 2 and fail here.
        assertEquals(1, Collections.frequency(texts, "林小姐(小林)"));
        assertTrue(texts.contains("陈女士"));
        // The purchase-notes button sits inside the client's row, so the tap is aimed at that
        // row's view and not at the first match on screen.
        Shop.tapInRow(main, "林小姐(小林)", R.id.img_item_ware_manager);
        VipsalenoteActivity notes = TestSupport.next(main, VipsalenoteActivity.class);
        Shop.waitText(notes, "尊敬的林小姐");
        texts = Shop.texts(notes);
        // Membership card, card number, balance and points of the seeded client all appear on the
        // notes screen once it has loaded.
        assertTrue(texts.containsAll(java.util.Arrays.asList("消费明细", "金卡", "V0001", "500.00", "120")));
        Shop.waitText(notes, "WD2026120303"); // her paid order
        assertTrue(Shop.texts(notes).contains("连衣裙"));
    }

    @Test
    public void messagesOneClientAndOpensTheChat() throws Exception {
        StubServer server = Shop.open();
        OnlineMainActivity main = clients();
        // The message button in the second client's row opens a confirmation dialog. Only after
        // Shop.confirm does the message form start.
        Shop.tapInRow(main, "王先生(老王)", R.id.btn_tongzhi);
        Shop.confirm();
        OnlineAddVipMessageActivity add = TestSupport.next(main, OnlineAddVipMessageActivity.class);
        // A message opened from a client row already has its recipient, so the form's
        // add-recipient button is hidden.
        assertEquals(View.GONE, add.findViewById(R.id.img_btn_add).getVisibility());
        ((EditText) add.findViewById(R.id.edt_info)).setText("您的订单已发货");
        Shop.tap(add, R.id.btn_submit);
        TestSupport.waitFor(add::isFinishing);
        // The stored message names the tapped client, whose id is 802, not the first client in the
        // list.
        assertEquals("802", server.table("vipmessage").get(0).getString("VIPID"));
        // After sending, the message list opens on pagevalue 1. The default of 0 here means a
        // missing extra fails the assertion.
        assertEquals(1, TestSupport.next(add, OnlineShopMessageActivity.class).getIntent().getIntExtra("pagevalue", 0));

        Shop.tapInRow(main, "林小姐(小林)", R.id.btn_liaotian);
        // Under Robolectric the chat tap only records the intent. The test reads it and starts
        // ChatActivity itself on the next lines.
        Intent chat = shadowOf(main).getNextStartedActivity();
        // The chat peer id is "vip" followed by the client's id, so the first client (801) becomes
        // vip801.
        assertEquals("vip801", chat.getStringExtra("userId"));
        ChatActivity screen = Shop.start(ChatActivity.class, chat);
        assertTrue(Shop.texts(screen).contains("小林"));
    }

    /** A pull-to-refresh whose call fails ends the refresh, so the next pull loads the clients again. */
    @Test
    public void aFailedRefreshLetsTheNextPullLoadTheClients() throws Exception {
        StubServer server = Shop.open();
        OnlineMainActivity main = clients();
        // The row's parent is the list view, which receives the synthetic drag below.
        View list = (View) Shop.row(main, "林小姐(小林)").getParent();
        // Reads the stub server's private handler map, so the working listvipgroup handler can be
        // put back after the failing one has run.
        java.lang.reflect.Field actions = StubServer.class.getDeclaredField("actions");
        actions.setAccessible(true);
        @SuppressWarnings("unchecked")
        StubServer.Action clients = ((Map<String, StubServer.Action>) actions.get(server)).get("listvipgroup");
        // Every list load now throws, so the first pull fails.
        server.action("listvipgroup", q -> {
            throw new IllegalStateException("down");
        });
        pull(list);
        // The failed load empties the list. Seeing the name disappear shows the refresh really
        // ran.
        Shop.waitGone(main, "林小姐(小林)");
        // The refresh must be finished, with its dialog closed, before the second pull. Otherwise
        // the pull could land while the first refresh is still running and be ignored.
        TestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        server.action("listvipgroup", clients);
        pull(list);
        Shop.waitText(main, "林小姐(小林)");
    }

    /**
     * Simulates a downward drag: a press at y 100, then a release 50 ms later at y 400, which is a
     * 300-pixel pull. Idling the main looper then runs whatever the refresh posted.
     */
    private static void pull(View list) {
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 100, 400, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
