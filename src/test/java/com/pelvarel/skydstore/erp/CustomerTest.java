/*
 * Robolectric tests of the customer screens, opened from the main page and backed by the stub
 * server's customer table. They cover listing customers in use and adding a customer with area,
 * handler, price type, credit mode and discount. They also cover refusing empty or duplicate
 * names, modifying, keeping disabled customers disabled, deleting, opening brand prices, the
 * discount field's filter, and confirming the price type without a choice. The static helpers here
 * also serve BuyerTest: customer seeds a row, rows finds a screen's list, and ok presses an
 * alert's OK.
 */
package com.pelvarel.skydstore.erp;

import static com.pelvarel.skydstore.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.TestSupport;
import com.pelvarel.skydstore.activity.BrandPriceAndDiscHelpActivity;
import com.pelvarel.skydstore.activity.CustomerActivity;
import com.pelvarel.skydstore.activity.CustomerAddActivity;
import com.pelvarel.skydstore.activity.CustomerModiActivity;
import com.pelvarel.skydstore.activity.EmplhelpActivity;
import com.pelvarel.skydstore.activity.MainActivity;
import com.pelvarel.skydstore.server.StubServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CustomerTest {

    /** A customer as addcustomer keeps it. */
    static JSONObject customer(String name, String noused) throws Exception {
        // CUSTID is the name with a "c" in front, so Alpha gets cAlpha, the id other tests look
        // up. DISCOUNT 0.9 and PRICETYPE 2 are the values the price tests read back.
        JSONObject c = new JSONObject().put("CUSTID", "c" + name).put("ACCID", "1001").put("CUSTNAME", name)
                .put("NOUSED", noused).put("DISCOUNT", "0.9").put("PRICETYPE", "2").put("CREDITCURR", "0")
                .put("CREDITOK", "0").put("CREDITCURRTYPE", 0).put("HANDMANID", "").put("HANDMANNAME", "");
        for (String f : new String[]{"ADDRESS", "POSTCODE", "TEL", "LINKMAN", "MOBILE", "BANKNAME", "TAXNO",
                "ACCOUNTNO", "REMARK", "CURRBZJ", "AREANAME"}) {
            c.put(f, "");
        }
        // The tests call StubServer.start() again and again and read back the same data, so it
        // hands back the running server.
        StubServer.start().insert("customer", c);
        return c;
    }

    /** Logs in, keeps the customers (name, noused pairs) and opens the list by the main page's customer function. */
    static CustomerActivity openList(String... customers) throws Exception {
        MainActivity main = TestSupport.login();
        // Arguments must come in name, noused pairs. Seeding happens after login because login
        // resets the server.
        for (int i = 0; i < customers.length; i += 2) {
            customer(customers[i], customers[i + 1]);
        }
        GridView grid = main.findViewById(R.id.gv_main_functions);
        // The fourth page holds a single function. Waiting for that entry makes sure the grid has
        // reloaded before it is clicked.
        main.findViewById(R.id.btn_main_page4).performClick();
        waitFor(() -> grid.getAdapter().getCount() == 1 && "客户档案".equals(grid.getAdapter().getItem(0)));
        grid.performItemClick(null, 0, 0);
        CustomerActivity list = TestSupport.next(main, CustomerActivity.class);
        // A condition that is already true makes waitFor idle the main looper just once, which
        // lets the list screen start its load.
        waitFor(() -> true);
        return list;
    }

    static ListView rows(Activity list) {
        return list.findViewById(R.id.lv_erp_list);
    }

    static AlertDialog dialog() {
        // Robolectric records the last alert that was shown.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Presses the latest alert's OK (its listener runs from the main looper). */
    static void ok() {
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void choose(int item) {
        // Selects the list item, then confirms it with the positive button.
        dialog().getListView().performItemClick(null, item, 0);
        ok();
    }

    static CustomerModiActivity openModi(CustomerActivity list, int row) throws Exception {
        rows(list).performItemClick(null, row, 0);
        CustomerModiActivity modi = TestSupport.next(list, CustomerModiActivity.class);
        EditText name = modi.findViewById(R.id.et_custname1);
        // The modify screen loads the customer in the background, so a filled name field marks it
        // as loaded.
        waitFor(() -> name.length() > 0);
        return modi;
    }

    @Test
    public void theCustomerFunctionListsTheAccountsCustomersInUse() throws Exception {
        CustomerActivity list = openList("Alpha", "0", "Beta", "1");
        // Beta is stored with NOUSED 1 and is filtered out, which leaves only Alpha.
        waitFor(() -> rows(list).getCount() == 1);
        assertEquals("Alpha", rows(list).getItemAtPosition(0));
    }

    @Test
    public void addingACustomerWithAreaHandlerPriceCreditAndDiscountKeepsItAndListsIt() throws Exception {
        CustomerActivity list = openList();
        list.findViewById(R.id.btn_erp_list_right).performClick();
        CustomerAddActivity add = TestSupport.next(list, CustomerAddActivity.class);
        ((EditText) add.findViewById(R.id.et_custname)).setText("Gamma");
        // The area list loads from the server, so the picker is reopened until it shows three
        // areas. Each failed try dismisses the dialog that was not yet filled.
        waitFor(() -> {
            add.findViewById(R.id.img_cust_add_area).performClick();
            if (dialog().getListView().getCount() == 3) {
                return true;
            }
            dialog().dismiss();
            return false;
        });
        // Area item 1 is the one that the assertion below reads back as AREANAME.
        choose(1);
        add.findViewById(R.id.tv_handman).performClick();
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        EmplhelpActivity empl = Robolectric.buildActivity(EmplhelpActivity.class, pick).setup().get();
        waitFor(() -> rows(empl).getCount() == 1);
        rows(empl).performItemClick(null, 0, 0);
        // The employee picker returns result code 3 on a row tap, and the test forwards that
        // result to the add screen.
        assertEquals(3, shadowOf(empl).getResultCode());
        shadowOf(add).receiveResult(pick, 3, shadowOf(empl).getResultIntent());
        add.findViewById(R.id.img_cust_add_pricetype).performClick();
        // Price type item 4 is stored as PRICETYPE 4 and makes rl_qxjxsgl visible.
        choose(4);
        assertEquals("批发价", ((TextView) add.findViewById(R.id.tv_cust_add_pricetype)).getText().toString());
        assertEquals(View.VISIBLE, add.findViewById(R.id.rl_qxjxsgl).getVisibility());
        add.findViewById(R.id.rl_qxjxsgl).performClick();
        // The assertion below expects CREDITCURRTYPE 1 from this choice.
        choose(1);
        EditText discount = add.findViewById(R.id.et_custdiscount);
        // Typed key by key so that the field's input filters see each edit.
        type(discount, "0", ".", "8", "5", "5");
        assertEquals("0.85", discount.getText().toString());
        add.findViewById(R.id.btn_cust_saveAgoon).performClick();
        waitFor(() -> "添加成功".equals(TestSupport.lastToast()));

        JSONObject kept = StubServer.start().first("customer", "CUSTNAME", "Gamma");
        // Fields are joined with spaces so that one assertion covers area, handler name, price
        // type, discount and credit type.
        assertEquals("华南 Admin 4 0.85 1", kept.getString("AREANAME") + " " + kept.getString("HANDMANNAME") + " "
                + kept.getString("PRICETYPE") + " " + kept.getString("DISCOUNT") + " " + kept.getInt("CREDITCURRTYPE"));
        // The list screen refreshes after the add, and Gamma must be its only row.
        waitFor(() -> rows(list).getCount() == 1 && "Gamma".equals(rows(list).getItemAtPosition(0)));
    }

    @Test
    public void addingRefusesAnEmptyNameAndATakenName() throws Exception {
        CustomerActivity list = openList("Alpha", "0");
        list.findViewById(R.id.btn_erp_list_right).performClick();
        CustomerAddActivity add = TestSupport.next(list, CustomerAddActivity.class);
        // An empty name is refused on the click itself, so the toast is checked without waiting.
        add.findViewById(R.id.btn_cust_saveAgoon).performClick();
        assertEquals("客户名称不能为空", TestSupport.lastToast());

        EditText name = add.findViewById(R.id.et_custname);
        name.setText("Alpha");
        // Focus loss is fired directly, because Robolectric gives no real focus change; the name
        // check then runs against the server.
        name.getOnFocusChangeListener().onFocusChange(name, false);
        waitFor(() -> dialog() != null && dialog().isShowing());
        ok();
        // Confirming the duplicate alert clears the name field.
        assertEquals("", name.getText().toString());
    }

    @Test
    public void modifyingLoadsEditsAndSavesTheCustomer() throws Exception {
        CustomerActivity list = openList("Alpha", "0");
        waitFor(() -> rows(list).getCount() == 1);
        CustomerModiActivity modi = openModi(list, 0);
        // The seeded PRICETYPE 2 is shown by its label.
        assertEquals("售价二", ((TextView) modi.findViewById(R.id.tv_cust_modi_pricetype)).getText().toString());
        ((EditText) modi.findViewById(R.id.et_custname1)).setText("Alpha2");
        ((EditText) modi.findViewById(R.id.et_custlinkman1)).setText("Li");
        modi.findViewById(R.id.btn_cust_save).performClick();
        waitFor(modi::isFinishing);

        JSONObject kept = StubServer.start().first("customer", "CUSTID", "cAlpha");
        // NOUSED stays 0, because editing leaves the in-use flag alone.
        assertEquals("Alpha2 Li 0", kept.getString("CUSTNAME") + " " + kept.getString("LINKMAN") + " " + kept.getString("NOUSED"));
        waitFor(() -> "Alpha2".equals(rows(list).getItemAtPosition(0)));
    }

    @Test
    public void savingADisabledCustomerKeepsItDisabled() throws Exception {
        CustomerActivity list = openList("Beta", "1");
        ((android.widget.CheckBox) list.findViewById(R.id.cb_erp_list_filter)).setChecked(true);
        // The filter box ticked just above makes disabled customers listed, and Beta is the only
        // row.
        waitFor(() -> rows(list).getCount() == 1);
        CustomerModiActivity modi = openModi(list, 0);
        ((EditText) modi.findViewById(R.id.et_custmobile1)).setText("13900000000");
        modi.findViewById(R.id.btn_cust_save).performClick();
        waitFor(modi::isFinishing);
        // NOUSED stays 1, and the list marks the row with a suffix after the name.
        assertEquals("1", StubServer.start().first("customer", "CUSTID", "cBeta").getString("NOUSED"));
        assertEquals("Beta（停用）", rows(list).getItemAtPosition(0));
    }

    @Test
    public void modifyingChecksTheNewNameWhenTheFieldLosesFocus() throws Exception {
        CustomerActivity list = openList("Alpha", "0", "Beta", "0");
        waitFor(() -> rows(list).getCount() == 2);
        // Row 1 is Beta; renaming it to Alpha must raise an alert whose message reports the name
        // as taken.
        CustomerModiActivity modi = openModi(list, 1);
        EditText name = modi.findViewById(R.id.et_custname1);
        name.setText("Alpha");
        name.getOnFocusChangeListener().onFocusChange(name, false);
        waitFor(() -> dialog() != null && dialog().isShowing());
        assertTrue(shadowOf(dialog()).getMessage().toString().contains("已存在"));
    }

    @Test
    public void deletingRemovesTheCustomerFromServerAndList() throws Exception {
        CustomerActivity list = openList("Alpha", "0");
        waitFor(() -> rows(list).getCount() == 1);
        CustomerModiActivity modi = openModi(list, 0);
        modi.findViewById(R.id.btn_cust_delete).performClick();
        // Confirms the delete alert; the screen closes once the server delete has succeeded.
        ok();
        waitFor(modi::isFinishing);
        assertTrue(StubServer.start().find("customer", "CUSTID", "cAlpha").isEmpty());
        waitFor(() -> rows(list).getCount() == 0);
    }

    @Test
    public void brandPricesOpenWithTheCustomersPriceTypeAndDiscount() throws Exception {
        CustomerActivity list = openList("Alpha", "0");
        waitFor(() -> rows(list).getCount() == 1);
        CustomerModiActivity modi = openModi(list, 0);
        modi.findViewById(R.id.ibtn_cust_modi_options).performClick();
        BrandPriceAndDiscHelpActivity brand = TestSupport.next(modi, BrandPriceAndDiscHelpActivity.class);
        // The title shows the customer's price type label and its 0.9 discount on two lines.
        assertEquals("价格方式：售价二\n折扣：0.9",
                ((TextView) brand.findViewById(R.id.tv_title_back_text)).getText().toString());
    }

    @Test
    public void aSecondPointInTheDiscountIsRefusedAndTheCustomerSaved() throws Exception {
        CustomerActivity list = openList();
        list.findViewById(R.id.btn_erp_list_right).performClick();
        CustomerAddActivity add = TestSupport.next(list, CustomerAddActivity.class);
        ((EditText) add.findViewById(R.id.et_custname)).setText("Gamma");
        EditText discount = add.findViewById(R.id.et_custdiscount);
        // The field's filter drops the second point, so the keys 0 . 8 . 5 type as 0.85.
        type(discount, "0", ".", "8", ".", "5");
        assertEquals("0.85", discount.getText().toString());
        add.findViewById(R.id.btn_cust_saveAgoon).performClick();
        waitFor(() -> "添加成功".equals(TestSupport.lastToast()));
        assertEquals("0.85", StubServer.start().first("customer", "CUSTNAME", "Gamma").getString("DISCOUNT"));
    }

    @Test
    public void confirmingThePriceTypeWithoutATapKeepsTheCustomersOne() throws Exception {
        CustomerActivity list = openList("Alpha", "0");
        waitFor(() -> rows(list).getCount() == 1);
        CustomerModiActivity modi = openModi(list, 0);
        modi.findViewById(R.id.img_cust_modi_pricetype).performClick();
        // Pressing ok with no item tapped must leave the seeded type unchanged, both on screen and
        // as PRICETYPE 2 after saving.
        ok();
        assertEquals("售价二", ((TextView) modi.findViewById(R.id.tv_cust_modi_pricetype)).getText().toString());
        modi.findViewById(R.id.btn_cust_save).performClick();
        waitFor(modi::isFinishing);
        assertEquals("2", StubServer.start().first("customer", "CUSTID", "cAlpha").getString("PRICETYPE"));
    }

    /** Types the keys one by one into an emptied field, as the keyboard does, through its filters. */
    private static void type(EditText field, String... keys) {
        // Cleared first so that the keys build on an empty text.
        field.setText("");
        for (String key : keys) {
            // Appending to the Editable passes each key through the field's InputFilters, as
            // typing would.
            field.getText().append(key);
        }
    }
}
