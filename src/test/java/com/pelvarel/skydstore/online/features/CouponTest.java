/*
 * Robolectric tests for the coupon manager, which is reached from the home page's coupon entry.
 * Coupons are seeded through the addhousecoupon call. The tests then publish, withdraw and delete
 * coupons, check the record and overdue tabs, add a coupon from the manager and from the
 * decoration page, and reopen the manager after it has been destroyed. A @Before step clears the
 * tab fragments, so each test builds its pages afresh.
 */
package com.pelvarel.skydstore.online.features;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.TestSupport;
import com.pelvarel.skydstore.online.onlinecouponmanager.CouponCanGetFragment;
import com.pelvarel.skydstore.online.onlinecouponmanager.CouponOverReduFragment;
import com.pelvarel.skydstore.online.onlinecouponmanager.OnlineCouponManagerActivity;
import com.pelvarel.skydstore.online.ui.OnlineAddCouponActivity;
import com.pelvarel.skydstore.online.ui.OnlineMainActivity;
import com.pelvarel.skydstore.server.StubServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** The coupon manager (OnlineCouponManagerActivity), from the home page's coupon entry. */
@RunWith(RobolectricTestRunner.class)
public class CouponTest {

    /**
     * Runs before every test for the two tab fragments, named by class and by field name. Pages
     * built in one test are then not shown again in the next.
     */
    @Before
    public void freshPages() throws Exception {
        Shop.forget(CouponCanGetFragment.class, "couponCanGetFragment");
        Shop.forget(CouponOverReduFragment.class, "couponOverReduFragment");
    }

    /**
     * Creates one coupon of amount curr, usable from a spend of limit, with 100 issued, and
     * returns its id. A state of 0 leaves it unpublished and 1 publishes it. For example,
     * coupon("20.00", "200.00", ...) later reads as "满200元使用" in the list.
     */
    private static String coupon(String curr, String limit, String over, int state) throws Exception {
        return Shop.call("addhousecoupon", new JSONObject().put("onhouseid", OnlineMainActivity.onHouseId)
                .put("curr", curr).put("xfcurr", limit).put("totalnum", "100").put("remark", "全场")
                .put("begindate", "2026-01-01").put("overdate", over).put("statetag", state)).getString("id");
    }

    /**
     * The manager is started with the very intent the home page asked for, so its extras match a
     * real tap.
     */
    private static OnlineCouponManagerActivity open() throws Exception {
        return Shop.start(OnlineCouponManagerActivity.class, request(Shop.start(OnlineMainActivity.class, new Intent())));
    }

    /** Taps the home page's coupon entry; answers the start it asked for. */
    private static Intent request(OnlineMainActivity main) {
        Shop.tap(main, R.id.txt_home_youhuiquan);
        // The home page starts the manager for a result, so the intent is read from the for-result
        // queue.
        return shadowOf(main).getNextStartedActivityForResult().intent;
    }

    @Test
    public void listsPublishesWithdrawsAndDeletesAndShowsTheOtherTabs() throws Exception {
        StubServer server = Shop.open();
        // Three coupons are seeded: an unpublished one, a published one, and a published one with
        // an earlier end date. Only the last is missing from the first tab; it shows later on the
        // overdue tab.
        String twenty = coupon("20.00", "200.00", "2099-12-31", 0);
        String fifty = coupon("50.00", "500.00", "2099-12-31", 1);
        coupon("5.00", "50.00", "2026-02-01", 1);
        // A coupon already handed to a client. It is what the record tab lists further down.
        server.insert("vipcoupon", new JSONObject().put("ONHOUSEID", OnlineMainActivity.onHouseId).put("VCPID", "1")
                .put("VIPNAME", "林小姐").put("CURR", "20.00").put("STATETAG", 0).put("REMARK", "全场").put("LASTDATE", "2026-12-01"));
        OnlineCouponManagerActivity coupons = open();
        Shop.waitText(coupons, "满200元使用");
        assertTrue(Shop.texts(coupons).contains("发行总数:  100张每人限领1张"));
        assertFalse(Shop.texts(coupons).contains("￥5"));

        // The same button publishes a coupon in state 0 and withdraws one in state 1. Each tap is
        // checked by waiting for STATETAG to flip on the server.
        Shop.tapInRow(coupons, "￥20", R.id.txt_iss); // 发布
        Shop.confirm();
        TestSupport.waitFor(() -> server.first("housecoupon", "CPID", twenty).getInt("STATETAG") == 1);
        Shop.tapInRow(coupons, "￥50", R.id.txt_iss); // 取消
        Shop.confirm();
        TestSupport.waitFor(() -> server.first("housecoupon", "CPID", fifty).getInt("STATETAG") == 0);
        Shop.tapInRow(coupons, "￥20", R.id.txt_del);
        Shop.confirm();
        Shop.waitGone(coupons, "￥20");
        // Deleting removes the coupon from the server's table, not just from the screen.
        assertNull(server.first("housecoupon", "CPID", twenty));

        Shop.tap(coupons, R.id.rbtn_record);
        Shop.waitText(coupons, "林小姐");
        Shop.tap(coupons, R.id.rbtn_overdue);
        Shop.waitText(coupons, "￥5");
        Shop.tap(coupons, R.id.img_common_back_other);
        // Leaving the manager answers the home page with result code 21.
        assertEquals(21, shadowOf(coupons).getResultCode());
    }

    @Test
    public void aNewCouponShowsAtTheTop() throws Exception {
        Shop.open();
        coupon("20.00", "200.00", "2099-12-31", 1);
        OnlineCouponManagerActivity coupons = open();
        Shop.waitText(coupons, "￥20");
        Shop.tap(coupons, R.id.img_common_add_other);
        // The add button starts OnlineAddCouponActivity for a result. Its extra_coupon of 10 is
        // read here before the screen is built from that intent.
        ShadowActivity.IntentForResult request = shadowOf(coupons).getNextStartedActivityForResult();
        assertEquals(10, request.intent.getIntExtra("extra_coupon", 0));
        OnlineAddCouponActivity add = Shop.start(OnlineAddCouponActivity.class, request.intent);
        ((EditText) add.findViewById(R.id.edt_coupon_add_number)).setText("30");
        ((EditText) add.findViewById(R.id.edt_coupon_add_money)).setText("15");
        ((EditText) add.findViewById(R.id.edt_coupon_add_limit)).setText("99");
        Shop.tap(add, R.id.btn_coupon_add_submit);
        TestSupport.waitFor(add::isFinishing);
        // Shop.back passes the add screen's result to the manager under the original request,
        // which makes the manager reload.
        Shop.back(coupons, request, add);
        Shop.waitText(coupons, "满99元使用");
        // The new 99-limit coupon comes before the older 200-limit one in the screen's text order,
        // so new coupons sit at the top.
        assertTrue(Shop.texts(coupons).indexOf("满99元使用") < Shop.texts(coupons).indexOf("满200元使用"));
    }

    @Test
    public void theManagerOpensAgainAfterBack() throws Exception {
        Shop.open();
        coupon("20.00", "200.00", "2099-12-31", 1);
        OnlineMainActivity main = Shop.start(OnlineMainActivity.class, new Intent());
        // Built through a controller so the manager can be paused, stopped and destroyed
        // explicitly, as leaving it would do.
        ActivityController<OnlineCouponManagerActivity> first =
                Robolectric.buildActivity(OnlineCouponManagerActivity.class, request(main)).setup();
        Shop.waitText(first.get(), "满200元使用");
        Shop.tap(first.get(), R.id.img_common_back_other);
        first.pause().stop().destroy(); // back closes the screen
        // A second manager is started from the same home page after the first has been destroyed.
        // It must load its list again.
        OnlineCouponManagerActivity again = Shop.start(OnlineCouponManagerActivity.class, request(main));
        Shop.waitText(again, "满200元使用");
    }

    /** The pages of a closed manager are not handed to the next one: it lists what was added meanwhile. */
    @Test
    public void couponsAddedWhileTheManagerIsClosedShowWhenItOpensAgain() throws Exception {
        Shop.open();
        coupon("20.00", "200.00", "2099-12-31", 1);
        coupon("5.00", "50.00", "2026-02-01", 1);
        OnlineMainActivity main = Shop.start(OnlineMainActivity.class, new Intent());
        ActivityController<OnlineCouponManagerActivity> first =
                Robolectric.buildActivity(OnlineCouponManagerActivity.class, request(main)).setup();
        Shop.waitText(first.get(), "满200元使用");
        // The overdue tab is opened before closing, so the first manager has pages on both tabs.
        Shop.tap(first.get(), R.id.rbtn_overdue);
        Shop.waitText(first.get(), "￥5");
        Shop.tap(first.get(), R.id.img_common_back_other);
        first.pause().stop().destroy();
        // One current and one expired coupon are added while no manager is open. Each must appear
        // on its own tab in the new manager.
        coupon("30.00", "300.00", "2099-12-31", 1);
        coupon("8.00", "80.00", "2026-03-01", 1);
        OnlineCouponManagerActivity again = Shop.start(OnlineCouponManagerActivity.class, request(main));
        Shop.waitText(again, "满300元使用");
        Shop.tap(again, R.id.rbtn_overdue);
        Shop.waitText(again, "￥8");
    }

    @Test
    public void aCouponAddedOnTheDecorationPageReadsRightInTheManager() throws Exception {
        Shop.open();
        OnlineMainActivity main = Shop.start(OnlineMainActivity.class, new Intent());
        // The decoration tab has its own add-coupon entry. The shop name appearing shows that tab
        // has loaded.
        Shop.tap(main, R.id.rbtn_shopfinish);
        Shop.waitText(main, Shop.NAME);
        Shop.tap(main, R.id.tv_shop_finish_add_coupon);
        OnlineAddCouponActivity add = Shop.start(OnlineAddCouponActivity.class, shadowOf(main).getNextStartedActivityForResult().intent);
        ((EditText) add.findViewById(R.id.edt_coupon_add_number)).setText("100");
        ((EditText) add.findViewById(R.id.edt_coupon_add_money)).setText("20");
        ((EditText) add.findViewById(R.id.edt_coupon_add_limit)).setText("199");
        Shop.tap(add, R.id.btn_coupon_add_submit);
        TestSupport.waitFor(add::isFinishing);
        OnlineCouponManagerActivity coupons = open();
        Shop.waitText(coupons, "满199元使用");
        // The coupon added with limit 199 and amount 20 reads as "满199减20", so the manager reads
        // the fields as the decoration page stored them.
        assertTrue(Shop.texts(coupons).contains("满199减20"));
    }
}
