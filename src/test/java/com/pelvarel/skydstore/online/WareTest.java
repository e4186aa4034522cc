/*
 * Exercises the ware manager screen of the online shop against a StubServer: listing, search,
 * putting wares on sale, taking them off sale, batch changes and deletion. wares() seeds three
 * waredisplay rows, two with UPTAG "1" (on sale) and one with "0" (warehouse), and opens the
 * manager. The checks read UPTAG back from the server or wait until a name appears in or leaves
 * the list.
 */
package com.pelvarel.skydstore.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.TestSupport;
import com.pelvarel.skydstore.online.onlineaddware.OnlineAddWareActivity;
import com.pelvarel.skydstore.online.ui.OnlineMainActivity;
import com.pelvarel.skydstore.online.ui.OnlineWareManageActivity;
import com.pelvarel.skydstore.online.ui.fragment.WareHouseFragment;
import com.pelvarel.skydstore.server.StubServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import android.content.Intent;

/** The shop's wares: on sale and in the warehouse. */
@RunWith(RobolectricTestRunner.class)
public class WareTest {
    @org.junit.Rule
    public org.junit.rules.TestRule fresh = OnlineUi.FRESH;
    /**
     * Set by wares(); ware() and the assertions use it, so ware() works only after wares() has
     * run.
     */
    private StubServer server;

    /**
     * 红裙 and 蓝裤 are on sale and 黑鞋 is in the warehouse; they are seeded before the manager opens,
     * so its first load shows them.
     */
    private OnlineWareManageActivity wares() throws Exception {
        OnlineMainActivity main = OnlineUi.enter("1111111111");
        server = StubServer.start();
        String[][] wares = {{"11", "W11", "红裙", "1"}, {"12", "W12", "蓝裤", "1"}, {"13", "W13", "黑鞋", "0"}};
        for (String[] w : wares) {
            ware(w[0], w[1], w[2], w[3]);
        }
        main.findViewById(R.id.rl_home_ware_manager).performClick();
        return TestSupport.next(main, OnlineWareManageActivity.class);
    }

    /**
     * Every seeded ware has price "99", unit "件" and an empty first image name; only id, number,
     * name and UPTAG vary.
     */
    private JSONObject ware(String id, String no, String name, String uptag) throws Exception {
        return server.insert("waredisplay", new JSONObject().put("ONHOUSEID", OnlineMainActivity.onHouseId)
                .put("WAREID", id).put("WARENO", no).put("WARENAME", name).put("SALEPRICE", "99")
                .put("UNITS", "件").put("IMAGENAME0", "").put("UPTAG", uptag));
    }

    @Test
    public void waresAreSearchedTakenOffSalePutOnSaleAndDeleted() throws Exception {
        OnlineWareManageActivity manage = wares();
        TestSupport.waitFor(() -> OnlineUi.texts(manage).contains("蓝裤"));
        assertTrue(OnlineUi.texts(manage).contains("红裙"));
        // The on-sale list shows only wares whose UPTAG is "1".
        assertFalse(OnlineUi.texts(manage).contains("黑鞋"));
        EditText search = manage.findViewById(R.id.et_quick_search2);
        // Searching "红" narrows the list to 红裙; the clear button then brings 蓝裤 back.
        search.setText("红");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestSupport.waitFor(() -> !OnlineUi.texts(manage).contains("蓝裤") && OnlineUi.texts(manage).contains("红裙"));
        manage.findViewById(R.id.img_common_delete).performClick();
        TestSupport.waitFor(() -> OnlineUi.texts(manage).contains("蓝裤"));

        // The del button in the on-sale list takes the ware off sale, setting its UPTAG to "0"
        // while keeping the row.
        OnlineUi.inRow(manage, "蓝裤", R.id.tv_online_ware_manager_del).performClick();
        TestSupport.waitFor(() -> "0".equals(server.first("waredisplay", "WAREID", "12").optString("UPTAG")));

        manage.findViewById(R.id.rbtn_ware_manager_warehouse).performClick();
        TestSupport.waitFor(() -> OnlineUi.texts(manage).contains("黑鞋"));
        // In the warehouse list the sold_out button puts the ware on sale, setting UPTAG to "1".
        OnlineUi.inRow(manage, "黑鞋", R.id.tv_online_ware_manager_sold_out).performClick();
        TestSupport.waitFor(() -> "1".equals(server.first("waredisplay", "WAREID", "13").optString("UPTAG")));
        OnlineUi.layout(manage);
        // 蓝裤 went to the warehouse earlier; there the del button deletes the row outright.
        OnlineUi.inRow(manage, "蓝裤", R.id.tv_online_ware_manager_del).performClick();
        TestSupport.waitFor(() -> server.first("waredisplay", "WAREID", "12") == null);
    }

    @Test
    public void theWarehouseIsPutOnSaleInABatch() throws Exception {
        OnlineWareManageActivity manage = wares();
        // Ware 14 is inserted after the manager opened and is still listed once the warehouse tab
        // is opened.
        ware("14", "W14", "灰帽", "0");
        manage.findViewById(R.id.rbtn_ware_manager_warehouse).performClick();
        TestSupport.waitFor(() -> OnlineUi.texts(manage).contains("灰帽"));
        manage.findViewById(R.id.img_ware_manage_options).performClick();
        // The options button opens a popup; its batch entry switches the warehouse list into
        // check-box mode.
        android.widget.PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.txt_pop_manager_batch).performClick();
        OnlineUi.layout(manage);
        android.view.View house = null;
        // Takes the view of the WareHouseFragment among the manager's fragments; `house` stays
        // null if none is found.
        for (android.support.v4.app.Fragment f : manage.getSupportFragmentManager().getFragments()) {
            house = f instanceof WareHouseFragment ? f.getView() : house;
        }
        house.findViewById(R.id.cbx_online_ware_allcheck).performClick();
        OnlineUi.layout(manage);
        // With all boxes ticked, the saleout button puts both warehouse wares, 13 and 14, on sale
        // at once.
        house.findViewById(R.id.btn_online_ware_saleout).performClick();
        TestSupport.waitFor(() -> "1".equals(server.first("waredisplay", "WAREID", "14").optString("UPTAG"))
                && "1".equals(server.first("waredisplay", "WAREID", "13").optString("UPTAG")));
    }

    @Test
    public void anAddedWareShowsInTheList() throws Exception {
        OnlineWareManageActivity manage = wares();
        TestSupport.waitFor(() -> OnlineUi.texts(manage).contains("蓝裤"));
        manage.findViewById(R.id.img_ware_manager_add).performClick();
        // The add button starts OnlineAddWareActivity for a result.
        ShadowActivity.IntentForResult add = shadowOf(manage).getNextStartedActivityForResult();
        assertEquals(OnlineAddWareActivity.class.getName(), add.intent.getComponent().getClassName());
        // the add screen saved the ware (writewaredisplay) and answers 200
        ware("15", "W15", "白袜", "1");
        // Returning OnlineAddWareActivity.EXTRA_UPDATE_WARE_CODE makes the manager reload its
        // list, which then shows 白袜.
        shadowOf(manage).receiveResult(add.intent, OnlineAddWareActivity.EXTRA_UPDATE_WARE_CODE, new Intent());
        TestSupport.waitFor(() -> OnlineUi.texts(manage).contains("白袜"));
    }

    @Test
    public void twoWaresAreTakenOffSaleInTurn() throws Exception {
        OnlineWareManageActivity manage = wares();
        TestSupport.waitFor(() -> OnlineUi.texts(manage).contains("蓝裤") && OnlineUi.texts(manage).contains("红裙"));
        // Each pair is a name in the list and its WAREID; the loop waits until a ware has left the
        // list before taking off the next.
        for (String[] w : new String[][]{{"红裙", "11"}, {"蓝裤", "12"}}) {
            OnlineUi.inRow(manage, w[0], R.id.tv_online_ware_manager_del).performClick();
            TestSupport.waitFor(() -> !OnlineUi.texts(manage).contains(w[0]));
            assertEquals("0", server.first("waredisplay", "WAREID", w[1]).optString("UPTAG"));
        }
    }

    @Test
    public void aWarePutOnSaleLeavesTheOthersToBeDeleted() throws Exception {
        OnlineWareManageActivity manage = wares();
        ware("14", "W14", "灰帽", "0");
        manage.findViewById(R.id.rbtn_ware_manager_warehouse).performClick();
        TestSupport.waitFor(() -> OnlineUi.texts(manage).contains("灰帽") && OnlineUi.texts(manage).contains("黑鞋"));
        OnlineUi.inRow(manage, "黑鞋", R.id.tv_online_ware_manager_sold_out).performClick();
        TestSupport.waitFor(() -> "1".equals(server.first("waredisplay", "WAREID", "13").optString("UPTAG")));
        // Laid out again so the warehouse list's rows reflect the removal of 黑鞋 before the next
        // row is looked up.
        OnlineUi.layout(manage);
        OnlineUi.inRow(manage, "灰帽", R.id.tv_online_ware_manager_del).performClick();
        TestSupport.waitFor(() -> server.first("waredisplay", "WAREID", "14") == null);
        assertEquals("1", server.first("waredisplay", "WAREID", "13").optString("UPTAG"));
    }
}
