/*
 * Robolectric tests of the drawer's buyer screens against the stub server's mybuyer and
 * buyerpricemode tables. They cover showing a buyer's details, linking a customer, picking brands,
 * disabling sync, saving the sale price dialog and deleting. Each test starts from openFirstBuyer
 * and seeds customers with CustomerTest's helpers.
 */
package com.pelvarel.skydstore.erp;

import static com.pelvarel.skydstore.TestSupport.waitFor;
import static com.pelvarel.skydstore.erp.CustomerTest.ok;
import static com.pelvarel.skydstore.erp.CustomerTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.TestSupport;
import com.pelvarel.skydstore.activity.CustomerHelpActivity;
import com.pelvarel.skydstore.activity.MainActivity;
import com.pelvarel.skydstore.activity.MybuyActivity;
import com.pelvarel.skydstore.activity.MybuyInfoActivity;
import com.pelvarel.skydstore.activity.MybuyerBrandListActivity;
import com.pelvarel.skydstore.dialog.QxJxsglDialog;
import com.pelvarel.skydstore.server.StubServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BuyerTest {

    /** Logs in, links the first buyer to a customer if asked, and opens it from the drawer's buyer list. */
    static MybuyInfoActivity openFirstBuyer(MybuyActivity[] listOut, boolean linked) throws Exception {
        MainActivity main = TestSupport.login();
        if (linked) {
            JSONObject c = CustomerTest.customer("Alpha", "0");
            // The link is written straight into the stored row with BUYACCID 1002, the first
            // buyer. SELLCUSTID is set to the new customer's id, cAlpha.
            StubServer.start().first("mybuyer", "BUYACCID", "1002").put("SELLCUSTID", c.getString("CUSTID"));
        }
        main.findViewById(R.id.linear11).performClick();
        MybuyActivity list = TestSupport.next(main, MybuyActivity.class);
        // The list screen is handed out through the array so that a caller can check it after the
        // info screen closes, as the delete test does.
        listOut[0] = list;
        // The two seeded buyers load in the background before a row can be clicked.
        waitFor(() -> rows(list).getCount() == 2);
        rows(list).performItemClick(null, 0, 0);
        // The row click starts the info screen for a result, so its intent is read from the
        // for-result queue and the screen is built from it.
        Intent intent = shadowOf(list).getNextStartedActivityForResult().intent;
        MybuyInfoActivity info = Robolectric.buildActivity(MybuyInfoActivity.class, intent).setup().get();
        TextView brands = info.findViewById(R.id.tv_mybuy_info_Agency_brand);
        // The brand text comes from a server call; waiting for it keeps the assertions from
        // reading a screen that has not loaded.
        waitFor(() -> brands.length() > 0);
        return info;
    }

    static String text(MybuyInfoActivity info, int id) {
        return ((TextView) info.findViewById(id)).getText().toString();
    }

    @Test
    public void theBuyerShowsItsAccountAndAgencyBrands() throws Exception {
        MybuyInfoActivity info = openFirstBuyer(new MybuyActivity[1], false);
        // The four fields are joined with spaces so that one assertion shows all of them when it
        // fails.
        assertEquals("HUAYI 华艺服饰 王芳 花语,简爱", text(info, R.id.tv_mybuy_info_account) + " "
                + text(info, R.id.tv_mybuy_info_company) + " " + text(info, R.id.tv_mybuy_info_linkman) + " "
                + text(info, R.id.tv_mybuy_info_Agency_brand));
        assertFalse(((CheckBox) info.findViewById(R.id.cb_jinyong)).isChecked());
    }

    @Test
    public void linkingACustomerSavesItAndPickingBrandsShowsThem() throws Exception {
        MybuyInfoActivity info = openFirstBuyer(new MybuyActivity[1], false);
        // The customer is seeded after login, which resets the server, so the customer picker
        // lists exactly this one.
        CustomerTest.customer("Alpha", "0");
        info.findViewById(R.id.re_mybuy_info_cust).performClick();
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        CustomerHelpActivity help = Robolectric.buildActivity(CustomerHelpActivity.class, pick).setup().get();
        waitFor(() -> rows(help).getCount() == 1);
        rows(help).performItemClick(null, 0, 0);
        // The picker's result is handed back by hand, because Robolectric does not route it to the
        // info screen.
        shadowOf(info).receiveResult(pick, shadowOf(help).getResultCode(), shadowOf(help).getResultIntent());
        // The link is saved asynchronously, so the stored SELLCUSTID is polled until it becomes
        // cAlpha.
        waitFor(() -> "cAlpha".equals(StubServer.start().first("mybuyer", "BUYACCID", "1002").optString("SELLCUSTID")));
        assertEquals("Alpha", text(info, R.id.tv_mybuy_info_cust));

        info.findViewById(R.id.re_mybuy_info_Agency_brand).performClick();
        pick = shadowOf(info).getNextStartedActivityForResult().intent;
        MybuyerBrandListActivity brands = Robolectric.buildActivity(MybuyerBrandListActivity.class, pick).setup().get();
        waitFor(() -> rows(brands).getCount() == 2);
        // Picks the second of the two brands; the confirm button then returns result code 3 with
        // the picked brands.
        rows(brands).performItemClick(null, 1, 0);
        brands.findViewById(R.id.btn_erp_list_right).performClick();
        assertEquals(3, shadowOf(brands).getResultCode());
        shadowOf(info).receiveResult(pick, 3, shadowOf(brands).getResultIntent());
        assertEquals("简爱", text(info, R.id.tv_mybuy_info_Agency_brand));
    }

    @Test
    public void disablingSyncIsKeptAndThenRefusesTheSync() throws Exception {
        MybuyInfoActivity info = openFirstBuyer(new MybuyActivity[1], true);
        CheckBox disable = info.findViewById(R.id.cb_jinyong);
        // Marked as pressed before the click, as a real touch would leave it.
        disable.setPressed(true);
        disable.performClick();
        waitFor(() -> "修改成功".equals(TestSupport.lastToast()));
        // stateTag 0 is the value stored for the linked customer cAlpha once sync is disabled.
        assertEquals(0, StubServer.start().first("buyerpricemode", "custId", "cAlpha").getInt("stateTag"));
        info.findViewById(R.id.btn_sjtb).performClick();
        // No wait is needed, because the refusal toast appears on the click itself.
        assertEquals("数据同步功能已被禁用", TestSupport.lastToast());
    }

    @Test
    public void theSalePriceTypeDialogSavesTheChoice() throws Exception {
        MybuyInfoActivity info = openFirstBuyer(new MybuyActivity[1], true);
        info.findViewById(R.id.btn_sjtb).performClick();
        // With sync enabled, the button opens the price dialog, which is the latest dialog shown.
        QxJxsglDialog dialog = (QxJxsglDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.rb_pf).performClick();
        CheckBox discount = dialog.findViewById(R.id.cb_zheko);
        discount.setPressed(true);
        discount.performClick();
        dialog.findViewById(R.id.btn_custom).performClick();
        waitFor(() -> "修改成功".equals(TestSupport.lastToast()));
        JSONObject mode = StubServer.start().first("buyerpricemode", "custId", "cAlpha");
        // Choosing rb_pf and ticking the discount box are expected to store saleType 4 and
        // discountStatus 1.
        assertEquals("4 1", mode.getInt("saleType") + " " + mode.getInt("discountStatus"));
    }

    @Test
    public void deletingTheBuyerRemovesItFromServerAndList() throws Exception {
        MybuyActivity[] list = new MybuyActivity[1];
        MybuyInfoActivity info = openFirstBuyer(list, false);
        info.findViewById(R.id.btn_mybuy_info_delete).performClick();
        // ok confirms the delete alert and runs the main looper so that its listener fires.
        ok();
        waitFor(info::isFinishing);
        assertTrue(StubServer.start().find("mybuyer", "BUYACCID", "1002").isEmpty());
        // The list screen reloads after the info screen closes and drops from two buyers to one.
        waitFor(() -> rows(list[0]).getCount() == 1);
    }
}
