/*
 * Exercises the online store's main screen against StubServer: its four tabs, the home tab's
 * figures, the QR code screen, sharing, switching shops, and the home rows that check the rights.
 * Each test enters through OnlineUi.enter with a rights string for the seeded shop. Screens and
 * fragments are checked through the laid-out texts, the fragment manager, and the intents recorded
 * by Robolectric. Pages are counted per fragment type so that duplicates left after clearing or
 * recreation show up.
 */
package com.pelvarel.skydstore.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.TestSupport;
import com.pelvarel.skydstore.online.huanxin.ComFragment;
import com.pelvarel.skydstore.online.onlineshopfinish.ShopFinishFragment;
import com.pelvarel.skydstore.online.ui.OnlineErWeiMaActivity;
import com.pelvarel.skydstore.online.ui.OnlineMainActivity;
import com.pelvarel.skydstore.online.ui.fragment.HomeFragment;
import com.pelvarel.skydstore.online.ui.fragment.ShopesCenterFragment;
import com.pelvarel.skydstore.online.onlinecouponmanager.OnlineCouponManagerActivity;
import com.pelvarel.skydstore.online.onlineordermanager.OnlineOrderManagerActivity;
import com.pelvarel.skydstore.online.onlineshopnotice.OnlineShopMessageActivity;
import com.pelvarel.skydstore.online.ui.OnlineIncomeManagerActivity;
import com.pelvarel.skydstore.online.ui.OnlineShopManagerMatchActivity;
import com.pelvarel.skydstore.online.ui.OnlineSwitchShopActivity;
import com.pelvarel.skydstore.online.ui.OnlineWareManageActivity;
import com.pelvarel.skydstore.server.StubServer;
import com.pelvarel.skydstore.utils.HttpUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/** The online store's main screen: its four tabs and the home tab. */
@RunWith(RobolectricTestRunner.class)
public class OnlineMainTest {
    @org.junit.Rule
    public org.junit.rules.TestRule fresh = OnlineUi.FRESH;

    /**
     * Counts the fragments in the support fragment manager that are instances of the given type; a
     * tab shown once should count 1.
     */
    private static int count(OnlineMainActivity main, Class<?> type) {
        int n = 0;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            n += type.isInstance(f) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void theFourTabsShowTheirPagesAndClearedPagesLeaveTheScreen() throws Exception {
        OnlineMainActivity main = OnlineUi.enter("1111111111");
        // A VIP member of this shop, which the chat tab is expected to show as "name(nickname)".
        StubServer.start().insert("vipmember", new JSONObject().put("ACCID", "1001").put("ONHOUSEID", OnlineMainActivity.onHouseId)
                .put("VIPID", "9").put("VIPNAME", "张三").put("NICKNAME", "小张").put("VTNAME", "金卡会员")
                .put("VIPNO", "V009").put("MOBILE", "13800000000").put("IMAGENAME", "").put("GUESTID", "9"));
        TestSupport.waitFor(() -> OnlineUi.texts(main).contains("Pelvarel Online"));

        main.findViewById(R.id.rbtn_com).performClick();
        TestSupport.waitFor(() -> OnlineUi.texts(main).contains("张三(小张)"));
        assertEquals(1, count(main, ComFragment.class));
        main.findViewById(R.id.rbtn_shopfinish).performClick();
        TestSupport.waitFor(() -> count(main, ShopFinishFragment.class) == 1
                && "Pelvarel Online".equals(((TextView) main.findViewById(R.id.tv_shop_finish_housename)).getText().toString()));
        main.findViewById(R.id.rbtn_pcenter).performClick();
        // "0571-1234" is the TEL that OnlineUi.shop stores, so it shows that the centre tab has
        // loaded the shop.
        TestSupport.waitFor(() -> OnlineUi.texts(main).contains("0571-1234"));
        assertEquals(1, count(main, ShopesCenterFragment.class));

        // cleared pages are taken off the screen; their tabs build new ones
        main.ClearImage();
        OnlineUi.layout(main);
        assertEquals(0, count(main, HomeFragment.class));
        assertEquals(0, count(main, ShopFinishFragment.class));
        main.findViewById(R.id.rbtn_home).performClick();
        TestSupport.waitFor(() -> count(main, HomeFragment.class) == 1 && OnlineUi.texts(main).contains("好店"));
    }

    @Test
    public void theMainScreenComesBackWithOnePagePerTabAfterItsProcessWasKilled() throws Exception {
        OnlineUi.enter("1111111111");
        ActivityController<OnlineMainActivity> before = Robolectric.buildActivity(OnlineMainActivity.class).setup();
        Bundle saved = new Bundle();
        before.saveInstanceState(saved).pause().stop().destroy();
        OnlineMainActivity.qxpublic = null; // a new process starts with the static fields empty
        OnlineMainActivity main = Robolectric.buildActivity(OnlineMainActivity.class).setup(saved).get();
        OnlineUi.layout(main);
        assertEquals(1, count(main, HomeFragment.class));
    }

    @Test
    public void homeShowsTheShopAndItsSalesOfTodayYesterdayAndTheWeek() throws Exception {
        OnlineMainActivity main = OnlineUi.enter("1111111111");
        // Waits for the first load, which has no orders, to finish before orders are inserted, so
        // the figures below come from a reload.
        TestSupport.waitFor(() -> "0.00".equals(text(main, R.id.txt_home_sellmoney)));
        StubServer server = StubServer.start();
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        Calendar longAgo = Calendar.getInstance();
        longAgo.add(Calendar.DAY_OF_MONTH, -40);
        // Today has two orders: 3+2 = 5 items, 100+50.5 = 150.50 and 2 bills. Yesterday has one
        // order of 20.00. The order 40 days ago falls outside every range checked here.
        Object[][] orders = {{Calendar.getInstance(), 3, 100.0}, {Calendar.getInstance(), 2, 50.5},
                {yesterday, 1, 20.0}, {longAgo, 9, 900.0}};
        for (Object[] o : orders) {
            server.insert("viporder", new JSONObject().put("ACCID", "1001").put("ONHOUSEID", OnlineMainActivity.onHouseId)
                    .put("STATETAG", 2).put("NOTEDATE", day.format(((Calendar) o[0]).getTime())).put("TOTALAMT", o[1]).put("TOTALCURR", o[2]));
        }
        main.findViewById(R.id.rbtn_home_today).performClick();
        TestSupport.waitFor(() -> "150.50".equals(text(main, R.id.txt_home_sellmoney)));
        assertEquals("5", text(main, R.id.txt_home_sellnum));
        assertEquals("2", text(main, R.id.txt_home_sellbills));
        // 7 is the PAGEVIEW and "好店" is the REMARK that OnlineUi.shop stores for the shop.
        assertEquals("7", text(main, R.id.txt_home_browsenum));
        assertEquals("好店", text(main, R.id.tv_home_describe));

        main.findViewById(R.id.rbtn_home_yestarday).performClick();
        TestSupport.waitFor(() -> "20.00".equals(text(main, R.id.txt_home_sellmoney)));
        assertEquals("1", text(main, R.id.txt_home_sellbills));

        // On a Monday, yesterday's 20.00 falls in the previous week, so the week shows only
        // 150.50; on any other day it shows 150.50+20.00 = 170.50.
        boolean sameWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY;
        main.findViewById(R.id.rbtn_home_weak).performClick();
        TestSupport.waitFor(() -> (sameWeek ? "170.50" : "150.50").equals(text(main, R.id.txt_home_sellmoney)));
    }

    @Test
    public void theQrCodeScreenShowsTheShopsCodeSavesAndSharesIt() throws Exception {
        OnlineUi.mediaStore();
        OnlineMainActivity main = OnlineUi.enter("1111111111");
        TestSupport.waitFor(() -> OnlineUi.texts(main).contains("Pelvarel Online"));
        main.findViewById(R.id.img_home_erweima).performClick();
        OnlineErWeiMaActivity qr = TestSupport.next(main, OnlineErWeiMaActivity.class);
        assertTrue(OnlineUi.texts(qr).contains("Pelvarel Online"));
        // the code image comes from the server; it is saved on a tap, and sharing to WeChat sends it
        java.lang.reflect.Field bitmap = OnlineErWeiMaActivity.class.getDeclaredField("bitmap");
        bitmap.setAccessible(true);
        TestSupport.waitFor(() -> bitmap.get(qr) != null);
        qr.findViewById(R.id.img_ewm).performClick();
        ((android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        OnlineUi.layout(qr);
        String[] saved = new java.io.File(OnlineErWeiMaActivity.SAVE_REAL_PATH).list();
        // Exactly one file is expected in SAVE_REAL_PATH after the single save.
        assertEquals(1, saved.length);
        qr.findViewById(R.id.txt_wx).performClick();
        Intent share = shadowOf(qr).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Sharing to WeChat starts an ACTION_SEND aimed at the com.tencent.mm package.
        assertEquals("com.tencent.mm", share.getComponent().getPackageName());
    }

    @Test
    public void theQrCodeReadsAsTheShopsLink() throws Exception {
        OnlineMainActivity main = OnlineUi.enter("1111111111");
        TestSupport.waitFor(() -> OnlineUi.texts(main).contains("Pelvarel Online"));
        main.findViewById(R.id.img_home_erweima).performClick();
        OnlineErWeiMaActivity qr = TestSupport.next(main, OnlineErWeiMaActivity.class);
        // the picture at the address the screen loads, read as a phone's scanner reads it
        java.lang.reflect.Field url = OnlineErWeiMaActivity.class.getDeclaredField("imageurl");
        url.setAccessible(true);
        TestSupport.waitFor(() -> url.get(qr) != null);
        java.awt.image.BufferedImage image = javax.imageio.ImageIO.read(new java.net.URL((String) url.get(qr)));
        // getRGB returns packed ARGB ints row by row with a scan size equal to the width, which is
        // the layout RGBLuminanceSource expects.
        int[] pixels = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
        // ZXing binarises the luminance with HybridBinarizer and decodes the QR code; getText
        // returns the encoded string.
        String link = new com.google.zxing.qrcode.QRCodeReader().decode(new com.google.zxing.BinaryBitmap(
                new com.google.zxing.common.HybridBinarizer(new com.google.zxing.RGBLuminanceSource(
                        image.getWidth(), image.getHeight(), pixels)))).getText();
        assertEquals("http://www.shop.example/shop?onhouseid=" + OnlineMainActivity.onHouseId, link);
    }

    @Test
    public void homeSharesTheShopThroughTheShareService() throws Exception {
        OnlineMainActivity main = OnlineUi.enter("1111111111");
        TestSupport.waitFor(() -> OnlineUi.texts(main).contains("Pelvarel Online"));
        main.findViewById(R.id.img_home_share2).performClick();
        // The share button starts a chooser, and the actual ACTION_SEND intent is carried inside
        // it under EXTRA_INTENT.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("http://www.shop.example/"));
    }

    @Test
    public void switchingTheShopGoesOnWithTheChosenOne() throws Exception {
        OnlineMainActivity main = OnlineUi.enter("1111111111");
        StubServer server = StubServer.start();
        // A second shop with different rights, so that the switch can be seen in both onHouseId
        // and qxpublic.
        JSONObject second = OnlineUi.shop(server, "Second Shop", "1000000000");
        TestSupport.waitFor(() -> OnlineUi.texts(main).contains("Pelvarel Online"));
        // Opens the shop chooser for a result; clicking a shop finishes the chooser, and
        // OnlineUi.back hands its result to the main screen.
        main.findViewById(R.id.tv_common_tvbtn).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        OnlineSwitchShopActivity chooser = OnlineUi.start(OnlineSwitchShopActivity.class, request.intent);
        OnlineUi.click(chooser, "Second Shop");
        TestSupport.waitFor(chooser::isFinishing);
        OnlineUi.back(main, request, chooser);
        assertEquals(second.getString("ONHOUSEID"), OnlineMainActivity.onHouseId);
        assertEquals("1000000000", OnlineMainActivity.qxpublic);
        TestSupport.waitFor(() -> OnlineUi.texts(main).contains("Second Shop"));
        // the drawer's entry now opens the chosen shop
        JSONObject answer = new JSONObject(HttpUtils.doPostBuy("getonlinehouse", new JSONObject(), 0));
        assertEquals("Second Shop", answer.getString("ONHOUSENAME"));
    }

    @Test
    public void homeRowsOpenTheirScreensWhenTheRightsAllow() throws Exception {
        // With rights of all ones, each home row must start its own screen. getNextStartedActivity
        // removes the intent it returns, so each pass of the loop checks only what its own click
        // started.
        OnlineMainActivity main = OnlineUi.enter("1111111111");
        Object[][] rows = {{R.id.txt_home_youhuiquan, OnlineCouponManagerActivity.class},
                {R.id.txt_home_dapei, OnlineShopManagerMatchActivity.class},
                {R.id.txt_home_notice, OnlineShopMessageActivity.class},
                {R.id.rl_home_order_manager, OnlineOrderManagerActivity.class},
                {R.id.rl_home_ware_manager, OnlineWareManageActivity.class},
                {R.id.rl_home_income_manager, OnlineIncomeManagerActivity.class}};
        for (Object[] row : rows) {
            main.findViewById((Integer) row[0]).performClick();
            OnlineUi.layout(main);
            assertEquals(((Class<?>) row[1]).getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void homeRowsRefuseWithoutTheRights() throws Exception {
        // With rights of all zeros, both rows refuse with a toast naming the missing right.
        OnlineMainActivity main = OnlineUi.enter("0000000000");
        main.findViewById(R.id.txt_home_youhuiquan).performClick();
        OnlineUi.layout(main);
        assertEquals("您没有发放优惠券的权限，请管理员开通！", TestSupport.lastToast());
        main.findViewById(R.id.rl_home_ware_manager).performClick();
        OnlineUi.layout(main);
        assertEquals("您没有商品管理的权限，请管理员开通！", TestSupport.lastToast());
    }

    /**
     * Returns the text currently shown by the TextView with the given id.
     */
    static String text(OnlineMainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }
}
