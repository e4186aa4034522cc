/*
 * Robolectric tests for the shop's order manager and the screens reached from an order's detail.
 * They cover tabs, sub-tabs and search; changing the price of an unpaid order and closing it;
 * refund; shipping with a carrier added in the picker, followed by tracking; editing and deleting
 * carriers; a detail for an order missing on the server; and searching after recreation. Order
 * state is checked through STATETAG and other fields of the stub server's viporder table.
 */
package com.pelvarel.skydstore.online.features;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.TestSupport;
import com.pelvarel.skydstore.online.onlineordermanager.ChangeOrderMoneyActivity;
import com.pelvarel.skydstore.online.onlineordermanager.OnlineOrderDetailActivity;
import com.pelvarel.skydstore.online.onlineordermanager.OnlineOrderManagerActivity;
import com.pelvarel.skydstore.online.onlineordermanager.RefundActivity;
import com.pelvarel.skydstore.online.onlineordermanager.SendOutActivity;
import com.pelvarel.skydstore.server.StubServer;
import com.pelvarel.skydstore.online.ui.OnlineMainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

/** The shop's orders (OnlineOrderManagerActivity), its detail and what it leads to. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {

    /**
     * Opens the order manager from the home page's order entry. Package-private, so other tests in
     * this package can reuse it.
     */
    static OnlineOrderManagerActivity orders() throws Exception {
        OnlineMainActivity main = Shop.start(OnlineMainActivity.class, new Intent());
        Shop.tap(main, R.id.rl_home_order_manager);
        return TestSupport.next(main, OnlineOrderManagerActivity.class);
    }

    @Test
    public void tabsSubTabsAndSearch() throws Exception {
        Shop.open();
        OnlineOrderManagerActivity orders = orders();
        // The first tab lists unpaid orders, including the one placed by the client searched for
        // below, but not the paid order.
        Shop.waitText(orders, "WD2026120101");
        assertTrue(Shop.texts(orders).contains("WD2026120404"));
        assertTrue(Shop.texts(orders).contains("待付款"));
        assertFalse(Shop.texts(orders).contains("WD2026120202"));
        ((EditText) orders.findViewById(R.id.et_quick_search2)).setText("王先生");
        Shop.tap(orders, R.id.img_common_find);
        Shop.waitGone(orders, "WD2026120101");
        Shop.waitText(orders, "WD2026120404");
        // Clearing the search lists every order of the tab again.
        Shop.tap(orders, R.id.img_common_delete);
        Shop.waitText(orders, "WD2026120101");

        Shop.tap(orders, R.id.rbtn_daifahuo);
        Shop.waitText(orders, "WD2026120202");
        assertTrue(Shop.texts(orders).contains("已付款"));
        Shop.tap(orders, R.id.rbtn_finished);
        Shop.waitText(orders, "WD2026120303");
        List<String> texts = Shop.texts(orders);
        assertTrue(texts.contains("已签收"));
        assertFalse(texts.contains("WD2026120202"));
        Shop.tap(orders, R.id.rbtn_closed);
        Shop.waitGone(orders, "WD2026120303");
    }

    /**
     * Opens an order by tapping its row, and returns once the detail shows the order number, so
     * callers can read it at once.
     */
    private static OnlineOrderDetailActivity detail(OnlineOrderManagerActivity orders, String noteno) throws Exception {
        Shop.tapInRow(orders, noteno, R.id.rl_item);
        OnlineOrderDetailActivity detail = TestSupport.next(orders, OnlineOrderDetailActivity.class);
        Shop.waitText(detail, noteno);
        return detail;
    }

    @Test
    public void anUnpaidOrderChangesItsPriceAndCloses() throws Exception {
        StubServer server = Shop.open();
        OnlineOrderManagerActivity orders = orders();
        OnlineOrderDetailActivity detail = detail(orders, "WD2026120101");
        Intent extras = detail.getIntent();
        // The detail is started with the client's id, the order state and a sub-tab marker, each 0
        // for an unpaid order. Defaults of -1 make a missing extra fail.
        assertEquals("801", extras.getStringExtra("vipid"));
        assertEquals(0, extras.getIntExtra("state", -1));
        assertEquals(0, extras.getIntExtra("enerStat", -1));
        List<String> texts = Shop.texts(detail);
        assertTrue(texts.containsAll(Arrays.asList("林小姐", "待付款", "纯棉T恤", "共2件商品", "+10.00", "-0.00", "￥198.00")));

        Shop.tap(detail, R.id.btn_edit_price);
        ChangeOrderMoneyActivity change = TestSupport.next(detail, ChangeOrderMoneyActivity.class);
        // Both amount fields are empty at first, so submitting is refused with a toast.
        Shop.tap(change, R.id.btn_submit);
        assertEquals("不能为空", TestSupport.lastToast());
        ((EditText) change.findViewById(R.id.edt_huokuan)).setText("180");
        ((EditText) change.findViewById(R.id.edt_yunfei)).setText("0");
        Shop.tap(change, R.id.btn_submit);
        TestSupport.waitFor(change::isFinishing);
        // A goods price of 180 with 0 freight is stored as "180.00" in CHECKCURR, with two
        // decimals.
        assertEquals("180.00", server.first("viporder", "NOTENO", "WD2026120101").getString("CHECKCURR"));

        Shop.tap(detail, R.id.btn_close_order);
        TestSupport.waitFor(detail::isFinishing);
        // Closing sets the order's STATETAG to 6 and finishes the detail. The manager's list then
        // drops the order and shows it under the closed tab.
        assertEquals(6, server.first("viporder", "NOTENO", "WD2026120101").getInt("STATETAG"));
        Shop.waitGone(orders, "WD2026120101"); // the list reloads
        Shop.tap(orders, R.id.rbtn_closed);
        Shop.waitText(orders, "WD2026120101");
    }

    @Test
    public void shipsWithANewCarrierAndTheTrackingFollowsIt() throws Exception {
        StubServer server = Shop.open();
        OnlineOrderManagerActivity orders = orders();
        Shop.tap(orders, R.id.rbtn_daifahuo);
        OnlineOrderDetailActivity detail = detail(orders, "WD2026120202");
        Shop.tap(detail, R.id.btn_refund);
        RefundActivity refund = TestSupport.next(detail, RefundActivity.class);
        assertTrue(Shop.texts(refund).contains("退款金额"));
        Shop.tap(refund, R.id.btn_submit);
        // The refund screen opens and shows its amount field, but submitting only answers with
        // this toast.
        assertEquals("等待接口", TestSupport.lastToast());

        Shop.tap(detail, R.id.btn_send_out);
        // Shipping starts SendOutActivity. The test takes the recorded intent and checks that the
        // order's delivery address is passed on.
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals("福建省厦门市思明区湖滨南路802号", intent.getStringExtra("address"));
        // Built through a controller so the screen is destroyed in the finally block even when an
        // assertion fails.
        ActivityController<SendOutActivity> controller = Robolectric.buildActivity(SendOutActivity.class, intent).setup();
        try {
            SendOutActivity send = controller.get();
            Shop.tap(send, R.id.btn_submit);
            assertEquals("快递单号不能为空", TestSupport.lastToast());
            Shop.tap(send, R.id.txt_kuaidi);
            // Two dialogs stack here: the carrier picker, then the new-carrier form that opens
            // over it. Each is taken from Shop.dialog right after it opens.
            View picker = Shop.dialog();
            Shop.tap(picker, R.id.img_btn_add);
            View form = Shop.dialog();
            ((EditText) form.findViewById(R.id.edt_name)).setText("顺丰速运");
            ((EditText) form.findViewById(R.id.edt_lian)).setText("张三");
            ((EditText) form.findViewById(R.id.edt_phone)).setText("95338");
            ((EditText) form.findViewById(R.id.edt_bank)).setText("招商银行");
            Shop.tap(form, R.id.btn_submit);
            // Picking the new carrier in the list fills the screen's carrier field with its name.
            Shop.tapInRow(picker, "顺丰速运", R.id.txt_name);
            assertEquals("顺丰速运", ((TextView) send.findViewById(R.id.txt_kuaidi)).getText().toString());
            // the bank name is sent with the carrier (it was left out)
            assertEquals("招商银行", server.first("carryline", "CARRYNAME", "顺丰速运").getString("BANKNAME"));
            ((EditText) send.findViewById(R.id.edt_no)).setText("SF1001");
            Shop.tap(send, R.id.btn_submit);
            // Submitting a tracking number ships the order, and its STATETAG becomes 3.
            TestSupport.waitFor(() -> server.first("viporder", "NOTENO", "WD2026120202").getInt("STATETAG") == 3);
            assertEquals("SF1001", server.first("viporder", "NOTENO", "WD2026120202").getString("YDNOTENO"));
        } finally {
            controller.destroy();
        }

        // the shipped order, from the 已发货 sub-tab: its tracking
        Shop.tap(orders, R.id.rbtn_yifahuo);
        OnlineOrderDetailActivity shipped = detail(orders, "WD2026120202");
        // The status line of the tracking look-up shows that the tracking has loaded. The
        // carrier's name and phone, the tracking number and the address line come with it.
        Shop.waitText(shipped, "在途中");
        List<String> texts = Shop.texts(shipped);
        assertTrue(texts.contains("顺丰速运"));
        assertTrue(texts.contains("95338"));
        assertTrue(texts.contains("SF1001"));
        assertTrue(texts.contains("已发货，寄往 福建省厦门市思明区湖滨南路802号"));
    }

    @Test
    public void carriersAreEditedAndDeletedInThePicker() throws Exception {
        StubServer server = Shop.open();
        // Seeds one carrier, so the picker has a row to edit and later delete.
        Shop.call("addcarryline", new JSONObject().put("carryname", "圆通").put("linkman", "李四").put("tel", "95554"));
        Intent intent = new Intent().putExtra("vipid", "802").putExtra("noteno", "WD2026120202").putExtra("address", "厦门");
        ActivityController<SendOutActivity> controller = Robolectric.buildActivity(SendOutActivity.class, intent).setup();
        try {
            SendOutActivity send = controller.get();
            Shop.tap(send, R.id.img_btn_go);
            View picker = Shop.dialog();
            Shop.tapInRow(picker, "圆通", R.id.txt_edit);
            // Editing opens the form in a second dialog whose submit button reads "修改". The test
            // waits for that label before reading the form, because until then Shop.dialog may
            // still return the picker.
            TestSupport.waitFor(() -> ((TextView) Shop.dialog().findViewById(R.id.btn_submit)) != null
                    && "修改".contentEquals(((TextView) Shop.dialog().findViewById(R.id.btn_submit)).getText()));
            View form = Shop.dialog();
            assertEquals("李四", ((EditText) form.findViewById(R.id.edt_lian)).getText().toString());
            ((EditText) form.findViewById(R.id.edt_name)).setText("圆通速递");
            Shop.tap(form, R.id.btn_submit);
            Shop.waitText(picker, "圆通速递");
            // The rename updates the carrier's row in place, and the table still has only that one
            // row.
            assertEquals("圆通速递", server.table("carryline").get(0).getString("CARRYNAME"));
            Shop.tapInRow(picker, "圆通速递", R.id.txt_del);
            TestSupport.waitFor(() -> server.table("carryline").isEmpty());
            TestSupport.waitFor(() -> !Shop.texts(picker).contains("圆通速递"));
        } finally {
            controller.destroy();
        }
    }

    @Test
    public void aShippedOrderGoneFromTheServerOpensWithoutACrash() throws Exception {
        Shop.open();
        // Any uncaught exception, on any thread, is caught in this array instead of ending the
        // run. The earlier handler is put back in the finally block.
        final Throwable[] crash = new Throwable[1];
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        try {
            // An order number with no order on the server, opened as a shipped order through
            // enerStat 2, so the detail looks up its tracking.
            Intent intent = new Intent().putExtra("vipid", "802").putExtra("noteno", "WD2026129999").putExtra("enerStat", 2);
            OnlineOrderDetailActivity detail = Shop.start(OnlineOrderDetailActivity.class, intent);
            TestSupport.waitFor(() -> !detail.dialog.isShowing());
            // the express look-up read the order that never came, on OkHttp's thread
            for (long end = System.currentTimeMillis() + 1500; System.currentTimeMillis() < end; Thread.sleep(50)) {
                Shop.texts(detail);
                assertNull(crash[0]);
            }
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    @Test
    public void aRotatedOrderListStillFiltersWhatItShows() throws Exception {
        Shop.open();
        ActivityController<OnlineOrderManagerActivity> controller =
                Robolectric.buildActivity(OnlineOrderManagerActivity.class, new Intent()).setup();
        Shop.waitText(controller.get(), "WD2026120101");
        // Recreating the activity rebuilds it as a rotation would, restoring its fragments from
        // saved state.
        controller.recreate();
        OnlineOrderManagerActivity orders = controller.get();
        Shop.waitText(orders, "WD2026120101");
        ((EditText) orders.findViewById(R.id.et_quick_search2)).setText("王先生");
        Shop.tap(orders, R.id.img_common_find);
        // the restored tab stayed under a new one and kept showing every order
        Shop.waitGone(orders, "WD2026120101");
        Shop.waitText(orders, "WD2026120404");
    }
}
