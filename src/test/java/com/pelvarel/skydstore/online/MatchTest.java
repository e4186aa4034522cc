/*
 * Drives the shop manager's match screens in Robolectric against the in-process StubServer. Each
 * test seeds "vippairs" rows, opens the list from the home row, presses the buttons in a row, and
 * confirms any dialog. It then polls the stub's stored JSON until the server-side change appears.
 * OnlineUi.enter must run first: it logs in, creates the shop and sets the static shop fields that
 * the screens read. Screens started for a result are built by hand from the recorded intent, and
 * their result is handed back with receiveResult or OnlineUi.back.
 */
package com.pelvarel.skydstore.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.online.model.Match;
import com.pelvarel.skydstore.TestSupport;
import com.pelvarel.skydstore.online.onlineaddware.OnlineWareDisplayHelpActivity;
import com.pelvarel.skydstore.online.ui.OnlineAddNewMatchActivity;
import com.pelvarel.skydstore.online.ui.OnlineMainActivity;
import com.pelvarel.skydstore.online.ui.OnlineShopManagerMatchActivity;
import com.pelvarel.skydstore.server.ErpActions;
import com.pelvarel.skydstore.server.StubServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/** The shop manager's matches (店长搭配): list, publish, unpublish, delete, add and edit. */
@RunWith(RobolectricTestRunner.class)
public class MatchTest {
    /**
     * Resets the static buses and enables clicks before each test, and resets the buses again
     * afterwards, so screens from an earlier test cannot take this test's events.
     */
    @org.junit.Rule
    public org.junit.rules.TestRule fresh = OnlineUi.FRESH;

    /**
     * Clicks the home screen's match row and returns the activity that this click started, built
     * by TestSupport.next.
     */
    private OnlineShopManagerMatchActivity matches(OnlineMainActivity main) throws Exception {
        main.findViewById(R.id.txt_home_dapei).performClick();
        return TestSupport.next(main, OnlineShopManagerMatchActivity.class);
    }

    /**
     * Publishing sets STATETAG from "0" to "1", cancelling sets it back after a dialog, and
     * deleting empties the table. The test polls `pair` after each step, so it relies on the
     * stub's updates showing in the object that insert returned.
     */
    @Test
    public void matchesArePublishedUnpublishedAndDeleted() throws Exception {
        OnlineMainActivity main = OnlineUi.enter("1111111111");
        JSONObject pair = StubServer.start().insert("vippairs", new JSONObject().put("PAID", "77")
                .put("ONHOUSEID", OnlineMainActivity.onHouseId).put("PATITLE", "通勤搭配").put("CONTENT", "衬衫配西裤")
                .put("STATETAG", "0"));
        OnlineShopManagerMatchActivity list = matches(main);
        // Waits for the list's first load; OnlineUi.texts lays the window out before it collects
        // the texts.
        TestSupport.waitFor(() -> OnlineUi.texts(list).contains("通勤搭配"));
        list.findViewById(R.id.txt_item_add_match_issue).performClick();
        TestSupport.waitFor(() -> "1".equals(pair.optString("STATETAG")));

        // Waits until the row has been rebound with its cancel text, so the cancel button clicked
        // next belongs to the published state.
        TestSupport.waitFor(() -> OnlineUi.find(OnlineUi.layout(list), "取消发布") != null);
        list.findViewById(R.id.cancel_submit_btn).performClick();
        OnlineUi.confirm(list);
        TestSupport.waitFor(() -> "0".equals(pair.optString("STATETAG")));

        // Runs posted work and lays the rows out again after unpublishing, so the delete button is
        // found in the refreshed row.
        OnlineUi.layout(list);
        list.findViewById(R.id.txt_item_add_match_del).performClick();
        OnlineUi.confirm(list);
        TestSupport.waitFor(() -> StubServer.start().table("vippairs").isEmpty());
    }

    /**
     * After the list takes an added match through the activity result, pressing delete on the row
     * that was already shown must remove its own match (PAID 77) and not the added one (PAID 78).
     */
    @Test
    public void aRowShownBeforeAnAddedMatchDeletesItsOwnMatch() throws Exception {
        OnlineMainActivity main = OnlineUi.enter("1111111111");
        StubServer server = StubServer.start();
        server.insert("vippairs", new JSONObject().put("PAID", "77").put("ONHOUSEID", OnlineMainActivity.onHouseId)
                .put("PATITLE", "通勤搭配").put("CONTENT", "衬衫配西裤").put("STATETAG", "0"));
        OnlineShopManagerMatchActivity list = matches(main);
        TestSupport.waitFor(() -> OnlineUi.texts(list).contains("通勤搭配"));
        // This second row exists only on the server once the list has loaded, so the list learns
        // of it only from the result below.
        server.insert("vippairs", new JSONObject().put("PAID", "78").put("ONHOUSEID", OnlineMainActivity.onHouseId)
                .put("PATITLE", "周末搭配").put("CONTENT", "白衬衫配牛仔").put("STATETAG", "0"));
        Match added = new Match();
        added.setPAID("78");
        added.setPATITLE("周末搭配");
        added.setSTATETAG("0");
        list.findViewById(R.id.img_common_addbtn).performClick();
        // Hands the add screen's result straight to the list, using __EXTRACODE with the Match
        // under __EXTRA, without building the add screen.
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivityForResult().intent,
                OnlineShopManagerMatchActivity.__EXTRACODE, new Intent().putExtra(OnlineShopManagerMatchActivity.__EXTRA, added));
        // Climbs from the title text to the view whose parent is the RecyclerView, so the delete
        // button is looked up inside that row and not in whichever row comes first.
        View row = OnlineUi.find(OnlineUi.layout(list), "通勤搭配");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.txt_item_add_match_del).performClick();
        OnlineUi.confirm(list);
        TestSupport.waitFor(() -> server.first("vippairs", "PAID", "77") == null);
        // A single row is left, which can only be the added PAID 78.
        assertEquals(1, server.table("vippairs").size());
    }

    @Test
    public void aMatchIsAddedWithItsPictureAndWareThenEdited() throws Exception {
        OnlineMainActivity main = OnlineUi.enter("1111111111");
        StubServer server = StubServer.start();
        // The ware is seeded under ErpActions.ACCID so that the ware picker lists "白衬衫" and its
        // WAREID 501 ends up in the match's imagelist.
        server.insert("warecode", new JSONObject().put("ACCID", ErpActions.ACCID).put("WAREID", "501").put("WARENO", "W501")
                .put("WARENAME", "白衬衫").put("RETAILSALE", "199").put("UNITS", "件").put("BRANDNAME", "").put("TYPENAME", "")
                .put("IMAGENAME0", "").put("ENTERSALE", "0").put("SALE1", "").put("SALE2", "").put("SALE3", "").put("SALE4", "").put("SALE5", ""));
        OnlineShopManagerMatchActivity list = matches(main);
        list.findViewById(R.id.img_common_addbtn).performClick();
        // Kept so that the add screen's result can later be handed back to this list.
        ShadowActivity.IntentForResult request = shadowOf(list).getNextStartedActivityForResult();
        OnlineAddNewMatchActivity add = OnlineUi.start(OnlineAddNewMatchActivity.class, request.intent);
        ((EditText) add.findViewById(R.id.edt_add_match_theme)).setText("周末搭配");
        ((EditText) add.findViewById(R.id.edt_add_match_info)).setText("白衬衫配牛仔");

        add.findViewById(R.id.img_add_group).performClick();
        ShadowActivity.IntentForResult image = shadowOf(add).getNextStartedActivityForResult();
        // Answers the picture request with result code 300 and a "URL" extra that holds the path
        // of a freshly written 60x40 PNG.
        shadowOf(add).receiveResult(image.intent, 300, new Intent().putExtra("URL", picture(add).getPath()));
        OnlineUi.layout(add);
        add.findViewById(R.id.img_add_one).performClick();
        ShadowActivity.IntentForResult pickWare = shadowOf(add).getNextStartedActivityForResult();
        // The ware picker is built from the intent the add screen recorded; clicking the ware and
        // calling OnlineUi.back passes the picker's result into the add screen.
        OnlineWareDisplayHelpActivity wares = OnlineUi.start(OnlineWareDisplayHelpActivity.class, pickWare.intent);
        OnlineUi.click(wares, "白衬衫");
        OnlineUi.back(add, pickWare, wares);

        add.findViewById(R.id.btn_add_match_submit).performClick();
        // Submitting stores the match on the server and finishes the add screen.
        TestSupport.waitFor(add::isFinishing);
        // The first stored row; the edit asserts further down read this same object.
        JSONObject pair = server.table("vippairs").get(0);
        assertEquals("周末搭配", pair.getString("PATITLE"));
        assertEquals("501", pair.getJSONArray("imagelist").getJSONObject(0).getString("WAREID"));
        // the list takes the new match at once
        assertEquals(OnlineShopManagerMatchActivity.__EXTRACODE, shadowOf(add).getResultCode());
        // Passes the add screen's result code and intent to the list, which must then show the new
        // theme without a reload.
        OnlineUi.back(list, request, add);
        assertTrue(OnlineUi.texts(list).contains("周末搭配"));

        // edit, from the list as the server holds it: the theme changes, the picture stays
        OnlineUi.layout(main);
        // A second list loads from the server, so the edit starts from server data and not from
        // the Match that was handed back.
        OnlineShopManagerMatchActivity list2 = matches(main);
        TestSupport.waitFor(() -> OnlineUi.texts(list2).contains("白衬衫配牛仔"));
        list2.findViewById(R.id.txt_item_add_match_edit).performClick();
        request = shadowOf(list2).getNextStartedActivityForResult();
        OnlineAddNewMatchActivity edit = OnlineUi.start(OnlineAddNewMatchActivity.class, request.intent);
        // Waits until the edit screen has filled the theme field from the server, so the new text
        // is typed over data that has already loaded.
        TestSupport.waitFor(() -> "周末搭配".equals(((EditText) edit.findViewById(R.id.edt_add_match_theme)).getText().toString()));
        ((EditText) edit.findViewById(R.id.edt_add_match_theme)).setText("假日搭配");
        edit.findViewById(R.id.btn_add_match_submit).performClick();
        TestSupport.waitFor(edit::isFinishing);
        // The same row now has the new theme, keeps its ware, and is still the only row, so the
        // edit updated the match and did not insert another.
        assertEquals("假日搭配", pair.getString("PATITLE"));
        assertEquals("501", pair.getJSONArray("imagelist").getJSONObject(0).getString("WAREID")); // its ware stays
        assertEquals(1, server.table("vippairs").size());
    }

    @Test
    public void anEditedRemarkOfAnItemIsSaved() throws Exception {
        OnlineUi.enter("1111111111");
        StubServer server = StubServer.start();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 60x40 PNG is served as pair79.png so that the match's picture has an image to load.
        Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        server.image("pair79.png", png.toByteArray());
        JSONObject pair = server.insert("vippairs", new JSONObject().put("PAID", "79").put("ONHOUSEID", OnlineMainActivity.onHouseId)
                .put("PATITLE", "通勤搭配").put("CONTENT", "衬衫配西裤").put("STATETAG", "0").put("PAIRIMAGENAME", "pair79.png")
                .put("imagelist", new JSONArray().put(new JSONObject().put("IMGID", "1").put("WAREID", "501")
                        .put("IMGREMARK", "百搭").put("IMAGENAME0", "").put("RETAILSALE", "199"))));
        Match match = new Match();
        match.setPAID("79");
        match.setPAIRIMAGENAME("pair79.png");
        OnlineAddNewMatchActivity edit = OnlineUi.start(OnlineAddNewMatchActivity.class, new Intent().putExtra("MATCH", match));
        TestSupport.waitFor(() -> "通勤搭配".equals(((EditText) edit.findViewById(R.id.edt_add_match_theme)).getText().toString()));
        ((EditText) edit.findViewById(R.id.edt_item_match_remark)).setText("显瘦");
        edit.findViewById(R.id.btn_add_match_submit).performClick();
        TestSupport.waitFor(edit::isFinishing);
        // The first imagelist entry's IMGREMARK is replaced by the text typed into the item's
        // remark field.
        assertEquals("显瘦", pair.getJSONArray("imagelist").getJSONObject(0).getString("IMGREMARK"));
    }

    /**
     * Writes a 60x40 ARGB PNG to the activity's cache as group.png and returns that file; each
     * call overwrites the previous one.
     */
    private static File picture(OnlineAddNewMatchActivity activity) throws Exception {
        File file = new File(activity.getCacheDir(), "group.png");
        FileOutputStream out = new FileOutputStream(file);
        Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }
}
