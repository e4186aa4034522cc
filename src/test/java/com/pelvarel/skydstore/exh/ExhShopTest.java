/*
 * Checks the first-time shop setup: the opening agreement, filling every field, the
 * view-permission screen and the rows saved in the stub server's exh_shop table. The first test
 * takes the full path from the agreement screen to home. The other two start the info screen
 * directly with whereInto 0 and check that a missing bound shop is refused and that skipping the
 * permission screen stores permission 2. fill() performs the picker steps that all of them share.
 */
package com.pelvarel.skydstore.exh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.TestSupport;
import com.pelvarel.skydstore.activity.MainActivity;
import com.pelvarel.skydstore.exh.activity.EFistUpdateInfoPmsActivity;
import com.pelvarel.skydstore.exh.activity.EHomeActivity;
import com.pelvarel.skydstore.exh.activity.EMainActivity;
import com.pelvarel.skydstore.exh.activity.EShopInfoUpdateActivity;
import com.pelvarel.skydstore.exh.activity.EShopListActivity;
import com.pelvarel.skydstore.exh.activity.EShopPriceListActivity;
import com.pelvarel.skydstore.exh.activity.WebViewActivity;
import com.pelvarel.skydstore.server.StubServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ExhShopTest {

    @Test
    public void firstEntryNeedsTheAgreementThenSavesEveryFieldAndOpensHome() throws Exception {
        StubServer s = Exh.login();
        EMainActivity main = Exh.start(EMainActivity.class);
        // The agreement link opens a web view titled with the agreement, and the main screen stays
        // open underneath it.
        Exh.click(main, R.id.tv_ktxy);
        WebViewActivity terms = TestSupport.next(main, WebViewActivity.class);
        assertEquals("开通协议", Exh.text(terms, R.id.tv_title));
        // Committing before the checkbox is ticked only shows a toast and starts no screen.
        Exh.click(main, R.id.btn_commit);
        assertEquals("请勾选开通协议", TestSupport.lastToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        Exh.click(main, R.id.cb);
        Exh.click(main, R.id.btn_commit);
        EShopInfoUpdateActivity info = TestSupport.next(main, EShopInfoUpdateActivity.class);

        fill(info);

        Exh.click(info, R.id.rl_shop_process);
        EFistUpdateInfoPmsActivity pms = TestSupport.next(info, EFistUpdateInfoPmsActivity.class);
        // Choosing the rl_me option and confirming is what stores shopViewPermission 0, as
        // asserted at the end.
        Exh.click(pms, R.id.rl_me);
        Exh.click(pms, R.id.tv_set);

        // Each of these switches is clicked once, so showSales and orderConvert are stored as 1
        // while showInventory and reduceInventory remain 0.
        Exh.click(info, R.id.sw_open_sales_num);
        Exh.click(info, R.id.sw_open_order_convert);
        Exh.click(info, R.id.tv_set);
        TestSupport.waitFor(info::isFinishing);
        // A successful first save finishes the info screen and goes on to home.
        TestSupport.next(info, EHomeActivity.class);

        JSONObject shop = s.first("exh_shop", "accId", MainActivity.accid);
        // The texts, the chosen date with a midnight time, the price type, the bound shop and its
        // id are checked as one space-joined string. The price row at index 4 is expected to be
        // stored as mailPriceType 5.
        assertEquals("Pelvarel小店 王经理 13900000000 杭州 2026-12-01 00:00:00 5 总店 1", shop.getString("shopName") + " "
                + shop.getString("linkMan") + " " + shop.getString("linkPhone") + " " + shop.getString("shopAddress") + " "
                + shop.getString("createTime") + " " + shop.getInt("mailPriceType") + " " + shop.getString("bindingShopName")
                + " " + shop.getInt("bindHouseId"));
        assertEquals("1 0 0 1", shop.getInt("showSales") + " " + shop.getInt("showInventory") + " "
                + shop.getInt("reduceInventory") + " " + shop.getInt("orderConvert"));
        assertEquals(0, shop.getInt("shopViewPermission"));
    }

    @Test
    public void firstSetupWithoutABoundShopIsRefused() throws Exception {
        StubServer s = Exh.login();
        // The text fields are filled, but no date, bound shop or price is picked.
        EShopInfoUpdateActivity info = Exh.start(EShopInfoUpdateActivity.class, "whereInto", 0);
        ((EditText) info.findViewById(R.id.et_shop_name)).setText("Pelvarel小店");
        ((EditText) info.findViewById(R.id.et_phone_name)).setText("王经理");
        ((EditText) info.findViewById(R.id.et_phone)).setText("13900000000");
        ((EditText) info.findViewById(R.id.et_place)).setText("杭州");
        Exh.click(info, R.id.tv_set);
        assertEquals("请完善店铺信息", TestSupport.lastToast());
        // The refused save writes nothing to exh_shop.
        assertTrue(s.table("exh_shop").isEmpty());
    }

    @Test
    public void firstSetupSavedWithoutOpeningPermissionsKeepsTheShopVisibleToAll() throws Exception {
        StubServer s = Exh.login();
        EShopInfoUpdateActivity info = Exh.start(EShopInfoUpdateActivity.class, "whereInto", 0);
        fill(info);
        Exh.click(info, R.id.tv_set);
        TestSupport.waitFor(info::isFinishing);
        // Without a visit to the permission screen, the saved shop gets the default
        // shopViewPermission 2.
        assertEquals(2, s.first("exh_shop", "accId", MainActivity.accid).getInt("shopViewPermission"));
    }

    /** Fills the first setup's texts, date, bound shop and mall price as a user does. */
    private static void fill(EShopInfoUpdateActivity info) throws Exception {
        ((EditText) info.findViewById(R.id.et_shop_name)).setText("Pelvarel小店");
        ((EditText) info.findViewById(R.id.et_phone_name)).setText("王经理");
        ((EditText) info.findViewById(R.id.et_phone)).setText("13900000000");
        ((EditText) info.findViewById(R.id.et_place)).setText("杭州");
        // Opens the date picker by clicking the date text and confirms it with the positive
        // button.
        Exh.click(info, R.id.tv_creat_time);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at zero, so index 11 is the twelfth month.
        date.updateDate(2026, 11, 1);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The main looper is idled so the date callback has updated the text before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("2026-12-01", Exh.text(info, R.id.tv_creat_time));

        Exh.click(info, R.id.rl_shop_bind);
        EShopListActivity shops = TestSupport.next(info, EShopListActivity.class);
        RecyclerView shopList = shops.findViewById(R.id.rlv_shop);
        // Waits for the lists to load before clicking a row, since a row index is only valid once
        // rows exist.
        Exh.waitRows(shopList, 1);
        Exh.row(shopList, 0).performClick();
        Exh.click(shops, R.id.tv_set);
        assertEquals("总店", Exh.text(info, R.id.tv_shop_bind));

        Exh.click(info, R.id.rl_shop_price);
        EShopPriceListActivity prices = TestSupport.next(info, EShopPriceListActivity.class);
        RecyclerView priceList = prices.findViewById(R.id.rlv_shop);
        Exh.waitRows(priceList, 6);
        // Picks the fifth of the six price rows, the one whose label the next assertion expects.
        Exh.row(priceList, 4).performClick();
        Exh.click(prices, R.id.tv_set);
        assertEquals("批发价", Exh.text(info, R.id.tv_shop_price));
    }
}
