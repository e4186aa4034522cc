/*
 * Robolectric tests for the shop decoration tab of OnlineMainActivity, run against the stub
 * server. Each test first calls Shop.open, which logs in, creates the shop, fills
 * OnlineMainActivity's static shop fields and starts the server, so all of these exist before the
 * activity is built. Channels and shown wares are seeded the way other screens would write them,
 * through Shop.channel and Shop.show. Screens that the tab starts for a result are built from the
 * recorded intent and driven, and their result is handed back with Shop.back. The tests then check
 * the tab's texts, the pager or the server's tables.
 */
package com.pelvarel.skydstore.online.features;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.TestSupport;
import com.pelvarel.skydstore.online.onlineaddware.OnlineAddWareActivity;
import com.pelvarel.skydstore.online.ui.OnChannelActivity;
import com.pelvarel.skydstore.online.ui.OnlineAddCouponActivity;
import com.pelvarel.skydstore.online.ui.OnlineMainActivity;
import com.pelvarel.skydstore.online.ui.OnlineShopNoticeActivity;
import com.pelvarel.skydstore.server.StubServer;
import com.pelvarel.skydstore.view.FlipImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The shop decoration page, tab 2 of OnlineMainActivity. */
@RunWith(RobolectricTestRunner.class)
public class ShopFinishTest {

    /**
     * Starts the activity with an empty intent and taps the decoration radio button, then waits
     * until the shop name shows. Callers therefore get a tab that has already drawn the shop the
     * server returned.
     */
    private OnlineMainActivity openTab() throws Exception {
        OnlineMainActivity main = Shop.start(OnlineMainActivity.class, new Intent());
        Shop.tap(main, R.id.rbtn_shopfinish);
        Shop.waitText(main, Shop.NAME);
        return main;
    }

    @Test
    public void showsTheShopItsChannelsAndTheirWaresWithPreviewAndCancel() throws Exception {
        Shop.open();
        // Shop.channel answers the new channel's id, which is kept so the ware can be put into 新品.
        // The id of 特价 is never needed.
        String news = Shop.channel("新品");
        Shop.channel("特价");
        Shop.show("501", "纯棉T恤", "99", news);
        OnlineMainActivity main = openTab();
        Shop.waitText(main, "纯棉T恤");
        // 特价 holds no ware but must still appear among the channels.
        assertTrue(Shop.texts(main).contains("特价"));

        // Preview switches the title to 预览店铺装修, and cancel must bring back 店铺装修.
        Shop.tap(main, R.id.img_btn_preview);
        assertTrue(Shop.texts(main).contains("预览店铺装修"));
        Shop.tap(main, R.id.txt_cancel_preview);
        assertTrue(Shop.texts(main).contains("店铺装修"));
    }

    @Test
    public void closesAndOpensTheShop() throws Exception {
        StubServer server = Shop.open();
        OnlineMainActivity main = openTab();
        // The view is fetched before the taps so that the wait below can read its flip state.
        FlipImageView state = main.findViewById(R.id.img_state_check2);
        Shop.tap(main, R.id.img_state_check2);
        // Each tap asks for confirmation first. Confirm presses the positive button of that
        // dialog.
        Shop.confirm();
        // The first round must set STATETAG of the only onlinehouse row to 0 and flip the icon.
        // The second round must set STATETAG back to 1.
        TestSupport.waitFor(() -> server.table("onlinehouse").get(0).optInt("STATETAG") == 0 && state.isFlipped());
        Shop.tap(main, R.id.img_state_check2);
        Shop.confirm();
        TestSupport.waitFor(() -> server.table("onlinehouse").get(0).optInt("STATETAG") == 1);
    }

    @Test
    public void editsTheNoticeAndAddsACoupon() throws Exception {
        StubServer server = Shop.open();
        OnlineMainActivity main = openTab();
        Shop.tap(main, R.id.rl_shop_finish_notice);
        // Robolectric records the started intent instead of launching the screen, so the notice
        // screen is built from that intent here.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        OnlineShopNoticeActivity notice = Shop.start(OnlineShopNoticeActivity.class, request.intent);
        ((EditText) notice.findViewById(R.id.edt_shop_notice_info)).setText("全场包邮");
        Shop.tap(notice, R.id.btn_shop_notice_submit);
        // The screen finishes only after its submit goes through, so the test polls until it is
        // finishing.
        TestSupport.waitFor(notice::isFinishing);
        // Delivers the notice screen's result code and intent to the tab. The new notice text must
        // then be shown.
        Shop.back(main, request, notice);
        assertTrue(Shop.texts(main).contains("全场包邮"));

        Shop.tap(main, R.id.tv_shop_finish_add_coupon);
        request = shadowOf(main).getNextStartedActivityForResult();
        // The coupon screen must be asked for with pagetag 555.
        assertEquals(555, request.intent.getIntExtra("pagetag", 0));
        OnlineAddCouponActivity coupon = Shop.start(OnlineAddCouponActivity.class, request.intent);
        ((EditText) coupon.findViewById(R.id.edt_coupon_add_number)).setText("100");
        ((EditText) coupon.findViewById(R.id.edt_coupon_add_money)).setText("20");
        ((EditText) coupon.findViewById(R.id.edt_coupon_add_limit)).setText("200");
        Shop.tap(coupon, R.id.btn_coupon_add_submit);
        TestSupport.waitFor(coupon::isFinishing);
        Shop.back(main, request, coupon);
        // A coupon of 20 with a limit of 200 must show as 满200使用. The server keeps the amount with
        // two decimals, as "20.00".
        assertTrue(Shop.texts(main).contains("满200使用"));
        assertEquals("20.00", server.table("housecoupon").get(0).getString("CURR"));
    }

    @Test
    public void channelsComeBackFromTheChannelScreenAndTheirBoxesTurnThePages() throws Exception {
        Shop.open();
        Shop.channel("新品");
        Shop.channel("特价");
        OnlineMainActivity main = openTab();
        Shop.waitText(main, "特价");
        // The channel boxes drive this pager, so tapping the second box, 特价, must move it to page
        // 1.
        ViewPager pages = main.findViewById(R.id.viewpager_info);
        Shop.click(main, "特价");
        assertEquals(1, pages.getCurrentItem());

        // The third channel is written straight to the server. The tab can therefore only learn of
        // it when the channel screen returns.
        Shop.channel("清仓");
        Shop.tap(main, R.id.tv_add);
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        OnChannelActivity channels = Shop.start(OnChannelActivity.class, request.intent);
        Shop.waitText(channels, "清仓");
        // The back arrow finishes the channel screen, and the result it passes on makes the tab
        // rebuild its channel boxes.
        Shop.tap(channels, R.id.img_common_back_other);
        Shop.back(main, request, channels);
        Shop.waitText(main, "清仓");
        // After the rebuild the pager is back on page 0.
        assertEquals(0, pages.getCurrentItem());
        // the rebuilt boxes start from the first page again (stale boxes were kept before)
        Shop.click(main, "特价");
        assertEquals(1, pages.getCurrentItem());
    }

    @Test
    public void theAddTileAndAWareOpenTheWareScreen() throws Exception {
        Shop.open();
        String news = Shop.channel("新品");
        Shop.show("501", "纯棉T恤", "99", news);
        OnlineMainActivity main = openTab();
        Shop.waitText(main, "纯棉T恤");
        // The click climbs from the ware's text to its clickable tile or list row. This must start
        // OnlineAddWareActivity with TAG 1, the channel id and the ware itself.
        Shop.click(main, "纯棉T恤");
        Intent edit = shadowOf(main).getNextStartedActivity();
        assertEquals(OnlineAddWareActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(1, edit.getIntExtra("TAG", 0));
        assertEquals(news, edit.getStringExtra("DSPID"));
        assertFalse(edit.getSerializableExtra("onlineWare") == null);
        // The add tile starts the same screen, but with TAG 2 and the same channel id.
        Shop.tap(main, R.id.fl_addware);
        Intent add = shadowOf(main).getNextStartedActivity();
        assertEquals(2, add.getIntExtra("TAG", 0));
        assertEquals(news, add.getStringExtra("DSPID"));
    }
}
