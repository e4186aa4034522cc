/*
 * Checks the online-shop creation screen the way the drawer reaches it. The stub's getonlinehouse
 * answers 2 when the account has no shop. The static OnlineMainActivity fields are then set as the
 * drawer would set them before the create screen is built directly. Fields are typed in, entries
 * are picked through the helper screens, and the test checks the stub's tables, the statics the
 * create screen sets, and the main screen it opens.
 */
package com.pelvarel.skydstore.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.TestSupport;
import com.pelvarel.skydstore.online.ui.OnlineCreateShopActivity;
import com.pelvarel.skydstore.online.ui.OnlineMainActivity;
import com.pelvarel.skydstore.online.ui.OnlineRootHelpActivity;
import com.pelvarel.skydstore.online.ui.OnlineShopHelpActivity;
import com.pelvarel.skydstore.online.ui.OnlineTypeHelpActivity;
import com.pelvarel.skydstore.server.StubServer;
import com.pelvarel.skydstore.utils.HttpUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Creating the online shop, from the drawer's entry when the account has none. */
@RunWith(RobolectricTestRunner.class)
public class OnlineCreateShopTest {
    /**
     * Resets the static buses and enables clicks before each test, and resets the buses again
     * afterwards.
     */
    @org.junit.Rule
    public org.junit.rules.TestRule fresh = OnlineUi.FRESH;

    @Test
    public void createsTheShopWithItsShopsCategoriesManagersAndVipBoxThenOpensIt() throws Exception {
        TestSupport.login();
        StubServer server = StubServer.start();
        // the drawer's entry: getonlinehouse answers 2 (no shop yet), the create screen opens
        JSONObject answer = new JSONObject(HttpUtils.doPostBuy("getonlinehouse", new JSONObject().put("pelvarel", "20150107"), 0));
        // Result 2 is the answer for an account without an online shop, which is the case that
        // leads to the create screen.
        assertEquals(2, answer.getInt("result"));
        OnlineMainActivity.onHouseState = "onhouseid";
        // qxpublic and glevelid are cleared so that the later asserts show that the create screen
        // itself sets them.
        OnlineMainActivity.qxpublic = null;
        OnlineMainActivity.glevelid = null;
        OnlineCreateShopActivity create = OnlineUi.start(OnlineCreateShopActivity.class, new Intent());

        ((EditText) create.findViewById(R.id.edt_online_housename)).setText("Pelvarel Online");
        // OnlineUi.pick opens the helper through its row, clicks each entry, submits, and hands
        // the helper's result back to the create screen.
        OnlineUi.pick(create, R.id.rl_entityshop, OnlineShopHelpActivity.class, "总店");
        OnlineUi.pick(create, R.id.rl_type, OnlineTypeHelpActivity.class, "裤子");
        OnlineUi.pick(create, R.id.rl_root, OnlineRootHelpActivity.class, "Admin", "商品管理", "客户聊天");
        assertTrue(OnlineUi.texts(create).contains("总店"));
        assertTrue(OnlineUi.texts(create).contains("裤子"));
        ((CheckBox) create.findViewById(R.id.cbx_check_shop_isvip)).setChecked(true);
        create.findViewById(R.id.btn_online_create).performClick();
        // A successful create finishes the screen; the waiting covers the server round trip.
        TestSupport.waitFor(create::isFinishing);

        JSONObject shop = server.table("onlinehouse").get(0);
        assertEquals("Pelvarel Online", shop.getString("ONHOUSENAME"));
        // The ticked VIP box is expected to be stored as VIEWTAG 1.
        assertEquals(1, shop.getInt("VIEWTAG"));
        // Each link table is keyed by the new ONHOUSEID; the ids are those of the entries picked
        // from the stub's seeded data.
        assertEquals("1", server.first("online2house", "ONHOUSEID", shop.getString("ONHOUSEID")).getString("HOUSEID"));
        assertEquals("2", server.first("online2type", "ONHOUSEID", shop.getString("ONHOUSEID")).getString("TYPEID"));
        JSONObject manager = server.first("online2user", "ONHOUSEID", shop.getString("ONHOUSEID"));
        assertEquals("1", manager.getString("EPID"));
        assertEquals("1000001000", manager.getString("XXX"));
        // the rights and the admin level are known before the main screen reads them
        assertEquals("1000001000", OnlineMainActivity.qxpublic);
        assertEquals("0", OnlineMainActivity.glevelid);
        // After creating the shop, the create screen starts the main screen, which must show the
        // new shop's name.
        OnlineMainActivity main = TestSupport.next(create, OnlineMainActivity.class);
        TestSupport.waitFor(() -> OnlineUi.texts(main).contains("Pelvarel Online"));
        // and the drawer's entry now answers 1 with this shop
        answer = new JSONObject(HttpUtils.doPostBuy("getonlinehouse", new JSONObject().put("pelvarel", "20150107"), 0));
        assertEquals(shop.getString("ONHOUSEID"), answer.getString("ONHOUSEID"));
    }

    @Test
    public void aMissingNameIsRefused() throws Exception {
        TestSupport.login();
        OnlineMainActivity.onHouseState = "onhouseid";
        OnlineCreateShopActivity create = OnlineUi.start(OnlineCreateShopActivity.class, new Intent());
        create.findViewById(R.id.btn_online_create).performClick();
        assertEquals("线上店铺名称不能为空", TestSupport.lastToast());
        assertFalse(create.isFinishing());
        assertTrue(StubServer.start().table("onlinehouse").isEmpty());
    }
}
