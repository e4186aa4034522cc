/*
 * Robolectric tests of the online shop's ware groups: renaming and deleting groups, assigning
 * checked wares to a group, adding a group and saving the order of groups, and opening the
 * arranging screen when no group is in use. wares() enters the online shop, seeds three groups and
 * one ware on the stub server, then opens ware management. option() opens the options popup and
 * returns one of its entries. Results are checked on the stub server's displaycode and
 * waredisplaycode rows, through the server field that wares() sets. The FRESH rule is applied
 * around every test.
 */
package com.pelvarel.skydstore.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.TestSupport;
import com.pelvarel.skydstore.online.ui.OnChannelActivity;
import com.pelvarel.skydstore.online.ui.OnlineGroupManageActivity;
import com.pelvarel.skydstore.online.ui.OnlineMainActivity;
import com.pelvarel.skydstore.online.ui.OnlineWareManageActivity;
import com.pelvarel.skydstore.online.ui.fragment.WareHouseFragment;
import com.pelvarel.skydstore.server.StubServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The ware groups: the group list (rename, delete, assign wares) and their arrangement. */
@RunWith(RobolectricTestRunner.class)
public class GroupTest {
    /**
     * JUnit requires a rule field to be public; FRESH is shared through OnlineUi.
     */
    @org.junit.Rule
    public org.junit.rules.TestRule fresh = OnlineUi.FRESH;
    /**
     * Set by wares() and read inside the wait lambdas; the last test leaves it unset.
     */
    private StubServer server;

    private OnlineWareManageActivity wares() throws Exception {
        OnlineMainActivity main = OnlineUi.enter("1111111111");
        // Rows are inserted after entering, keyed by the OnlineMainActivity.onHouseId then held,
        // so the screens find them.
        server = StubServer.start();
        // Each row is DSPID, name and USETAG; 31 and 32 are in use, 33 is not, and ORDERID starts
        // equal to DSPID.
        String[][] groups = {{"31", "春装", "1"}, {"32", "夏装", "1"}, {"33", "冬装", "0"}};
        for (String[] g : groups) {
            server.insert("displaycode", new JSONObject().put("ONHOUSEID", OnlineMainActivity.onHouseId)
                    .put("DSPID", g[0]).put("DSPNAME", g[1]).put("USETAG", g[2]).put("ORDERID", g[0]));
        }
        // A ware with UPTAG "0", which the warehouse tab lists.
        server.insert("waredisplay", new JSONObject().put("ONHOUSEID", OnlineMainActivity.onHouseId)
                .put("WAREID", "13").put("WARENO", "W13").put("WARENAME", "黑鞋").put("SALEPRICE", "99").put("UPTAG", "0"));
        main.findViewById(R.id.rl_home_ware_manager).performClick();
        return TestSupport.next(main, OnlineWareManageActivity.class);
    }

    private static View option(OnlineWareManageActivity manage, int id) {
        manage.findViewById(R.id.img_ware_manage_options).performClick();
        // The screen is laid out before the popup's content is read.
        OnlineUi.layout(manage);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    @Test
    public void groupsAreRenamedAndDeleted() throws Exception {
        OnlineWareManageActivity manage = wares();
        option(manage, R.id.txt_pop_manager_class).performClick();
        OnlineGroupManageActivity groups = TestSupport.next(manage, OnlineGroupManageActivity.class);
        OnlineUi.inRow(groups, "春装", R.id.img_online_group_edit).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.edit_dialog)).setText("春季");
        edit.findViewById(R.id.btn_dialog_submit).performClick();
        // The rename reaches the server asynchronously, so the wait polls group 31's stored name.
        TestSupport.waitFor(() -> "春季".equals(server.first("displaycode", "DSPID", "31").optString("DSPNAME")));

        OnlineUi.inRow(groups, "夏装", R.id.img_online_group_del).performClick();
        // Deleting asks for confirmation first; only then is the row removed.
        OnlineUi.confirm(groups);
        TestSupport.waitFor(() -> server.first("displaycode", "DSPID", "32") == null);
    }

    @Test
    public void checkedWaresAreAssignedToAGroup() throws Exception {
        OnlineWareManageActivity manage = wares();
        manage.findViewById(R.id.rbtn_ware_manager_warehouse).performClick();
        TestSupport.waitFor(() -> OnlineUi.texts(manage).contains("黑鞋"));
        option(manage, R.id.txt_pop_manager_batch).performClick();
        View house = null;
        // The loop keeps the view of the last WareHouseFragment it finds. If none is present,
        // house stays null and the next line throws.
        for (android.support.v4.app.Fragment f : manage.getSupportFragmentManager().getFragments()) {
            house = f instanceof WareHouseFragment ? f.getView() : house;
        }
        house.findViewById(R.id.cbx_online_ware_allcheck).performClick();
        OnlineUi.layout(manage);
        house.findViewById(R.id.btn_online_ware_group2).performClick();
        // The group button starts the group screen for a result, and the test launches that screen
        // itself with the same intent.
        ShadowActivity.IntentForResult request = shadowOf(manage).getNextStartedActivityForResult();
        OnlineGroupManageActivity groups = OnlineUi.start(OnlineGroupManageActivity.class, request.intent);
        // Choosing a group in this mode stores a waredisplaycode row that links ware 13 to group
        // 31.
        OnlineUi.click(groups, "春装");
        TestSupport.waitFor(() -> server.first("waredisplaycode", "WAREID", "13") != null);
        assertEquals("31", server.first("waredisplaycode", "WAREID", "13").getString("DSPID"));
    }

    @Test
    public void groupsAreAddedAndTheirOrderSaved() throws Exception {
        OnlineWareManageActivity manage = wares();
        option(manage, R.id.txt_pop_manager_class).performClick();
        OnlineGroupManageActivity groups = TestSupport.next(manage, OnlineGroupManageActivity.class);
        groups.findViewById(R.id.tv_common_tvbtn).performClick();
        OnChannelActivity channels = TestSupport.next(groups, OnChannelActivity.class);
        // Both the groups in use and the unused group 33 are listed.
        TestSupport.waitFor(() -> OnlineUi.texts(channels).contains("冬装"));
        assertTrue(OnlineUi.texts(channels).contains("夏装"));
        channels.findViewById(R.id.tv_common_tvbtn).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        // The add dialog's field is found by searching its views, the first EditText in the tree.
        editText(add.getWindow().getDecorView()).setText("新款");
        OnlineUi.confirm(channels);
        TestSupport.waitFor(() -> OnlineUi.texts(channels).contains("新款"));
        JSONObject created = server.first("displaycode", "DSPNAME", "新款");
        channels.findViewById(R.id.btn_channel_commit).performClick();
        // After commit, the new group is stored as in use and group 31 has ORDERID "1", first in
        // the order.
        TestSupport.waitFor(() -> "1".equals(created.optString("USETAG")) && "1".equals(server.first("displaycode", "DSPID", "31").optString("ORDERID")));
    }

    @Test
    public void groupsNoneOfWhichIsChosenShowAndCanBeEdited() throws Exception {
        // Only the unused group 33 exists here, and the arranging screen is started with an empty
        // intent.
        OnlineUi.enter("1111111111");
        StubServer.start().insert("displaycode", new JSONObject().put("ONHOUSEID", OnlineMainActivity.onHouseId)
                .put("DSPID", "33").put("DSPNAME", "冬装").put("USETAG", "0").put("ORDERID", "33"));
        OnChannelActivity channels = OnlineUi.start(OnChannelActivity.class, new Intent());
        TestSupport.waitFor(() -> OnlineUi.texts(channels).contains("冬装"));
        CheckBox editor = channels.findViewById(R.id.more_category_editor);
        editor.performClick();
        // In editing mode, the editor box's label changes to the text asserted here.
        assertEquals("完成", editor.getText().toString());
    }

    /**
     * Depth-first, in child order: returns the view itself if it is an EditText, otherwise the
     * first one found among its descendants, or null if there is none.
     */
    private static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
