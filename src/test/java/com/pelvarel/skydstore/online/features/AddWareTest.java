/*
 * Tests OnlineAddWareActivity, whose mode comes from the "TAG" extra: odd tags edit an OnlineWare
 * passed as "onlineWare", even tags add a ware chosen through OnlineWareDisplayHelpActivity.
 * Helpers open the screen, pick the base ware, feed photos as the photo chooser returns them
 * (result 300, "URL") and seed stored pictures. After a submit the tests read waredisplay,
 * waredisplaycode and warepicture from the StubServer that Shop.open() returns. The pictures and
 * match lists are RecyclerViews whose last item is an add tile.
 */
package com.pelvarel.skydstore.online.features;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.TestSupport;
import com.pelvarel.skydstore.online.model.OnlineWare;
import com.pelvarel.skydstore.online.onlineaddware.OnlineAddWareActivity;
import com.pelvarel.skydstore.online.onlineaddware.OnlineWareDisplayHelpActivity;
import com.pelvarel.skydstore.online.ui.OnlineChoosePhotosActivity;
import com.pelvarel.skydstore.online.ui.PhotoViewPagerActivity;
import com.pelvarel.skydstore.online.ui.OnlineWareHelpActivity;
import com.pelvarel.skydstore.online.util.MyItemTouchHelperCallback;
import com.pelvarel.skydstore.server.StubServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/** Adding and editing a ware of the online shop (OnlineAddWareActivity). */
@RunWith(RobolectricTestRunner.class)
public class AddWareTest {

    /**
     * The ware extra is put only for a non-null ware, as the add modes run without one.
     */
    private static OnlineAddWareActivity open(int tag, OnlineWare ware) {
        Intent intent = new Intent().putExtra("TAG", tag);
        if (ware != null) {
            intent.putExtra("onlineWare", ware);
        }
        return Shop.start(OnlineAddWareActivity.class, intent);
    }

    /**
     * Returns null when the view or its parent is not VISIBLE, so a null in the expected table
     * means the button is hidden in that mode.
     */
    private static String text(OnlineAddWareActivity a, int id) {
        Shop.texts(a);
        View v = a.findViewById(id);
        return v.getVisibility() == View.VISIBLE && ((View) v.getParent()).getVisibility() == View.VISIBLE
                ? ((TextView) v).getText().toString() : null;
    }

    /** Picks the base ware in OnlineWareDisplayHelpActivity, through the row. */
    private static void pick(OnlineAddWareActivity add, String name) throws Exception {
        // The ware-number row starts the display-help screen for a result; clicking the name ends
        // it, back() delivers the choice, and the filled price marks the ware as loaded.
        Shop.tap(add, R.id.rl_wareno);
        ShadowActivity.IntentForResult request = shadowOf(add).getNextStartedActivityForResult();
        OnlineWareDisplayHelpActivity help = Shop.start(OnlineWareDisplayHelpActivity.class, request.intent);
        Shop.click(help, name);
        TestSupport.waitFor(help::isFinishing);
        Shop.back(add, request, help);
        TestSupport.waitFor(() -> ((TextView) add.findViewById(R.id.edt_add_ware_price)).getText().length() > 0);
        Shop.texts(add);
    }

    /** A photo as OnlineChoosePhotosActivity returns it (result 300, "URL"). */
    private static void photo(OnlineAddWareActivity add, String path) {
        // The add tile is always the last adapter item, so it is clicked at itemCount - 1.
        RecyclerView rv = pictures(add);
        rv.findViewHolderForAdapterPosition(rv.getAdapter().getItemCount() - 1).itemView
                .findViewById(R.id.rl_add_item).performClick();
        ShadowActivity.IntentForResult request = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(OnlineChoosePhotosActivity.class.getName(), request.intent.getComponent().getClassName());
        shadowOf(add).receiveResult(request.intent, 300, new Intent().putExtra("URL", path));
        Shop.texts(add);
    }

    /** A stored picture of a ware, as addwarepicture keeps it. */
    private static void picture(StubServer server, String imageId, String wareId, String name) throws Exception {
        // ORDERID 0 makes this the first picture of that ware.
        server.insert("warepicture", new JSONObject().put("IMAGEID", imageId).put("WAREID", wareId)
                .put("IMAGENAME", name).put("ORDERID", 0));
    }

    /** Ware 503 on sale, as the ware list hands it to the editor. */
    private static OnlineWare dress() {
        // Only WAREID and UPTAG 1 are set; the editor loads the rest of the ware from the server.
        OnlineWare dress = new OnlineWare();
        dress.setWAREID("503");
        dress.setUPTAG(1);
        return dress;
    }

    private static RecyclerView pictures(OnlineAddWareActivity add) {
        Shop.texts(add);
        return add.findViewById(R.id.rv_wareimg);
    }

    @Test
    public void eachModeHasItsTitleAndButtons() throws Exception {
        Shop.open();
        Shop.show("501", "纯棉T恤", "99", "");
        OnlineWare ware = new OnlineWare();
        ware.setWAREID("501");
        // Tags 2, 16 and 18 add, and 1, 17 and 19 edit; each row of expected holds the title and
        // the labels of the submit, issue and warehouse buttons. For example tag 18 shows "放入仓库"
        // on submit, and tag 19 shows "保存" on issue and "上架" on the warehouse button.
        int[] tags = {2, 16, 18, 1, 17, 19};
        String[][] expected = {
                {"添加商品", "上架", null, null}, {"添加商品", "上架", null, null}, {"添加商品", "放入仓库", null, null},
                {"编辑商品", null, "放入仓库", "保存"}, {"编辑商品", null, "放入仓库", "保存"}, {"编辑商品", null, "保存", "上架"}};
        for (int i = 0; i < tags.length; i++) {
            // Odd tags get the ware and even tags none, matching the edit and add modes.
            OnlineAddWareActivity add = open(tags[i], tags[i] % 2 == 1 ? ware : null);
            assertEquals(expected[i][0], text(add, R.id.tv_common_title_other));
            assertEquals(expected[i][1], text(add, R.id.add_ware_btn_submit));
            assertEquals(expected[i][2], text(add, R.id.add_ware_btn_issue));
            assertEquals(expected[i][3], text(add, R.id.save_ware_btn_warehouse));
        }
        // the edit modes load the ware
        OnlineAddWareActivity edit = open(1, ware);
        // Waits for "A1001" before reading the name field, which is filled only after the ware has
        // loaded.
        Shop.waitText(edit, "A1001");
        assertEquals("纯棉T恤", ((EditText) edit.findViewById(R.id.edt_add_ware_wareName)).getText().toString());
    }

    @Test
    public void picksTheWareAndShowsItsColoursSizesAndChannels() throws Exception {
        Shop.open();
        Shop.channel("新品");
        OnlineAddWareActivity add = open(2, null);
        // without a ware the picture tile opens the ware picker too
        Shop.texts(add);
        // Position 0 is the add tile; with no ware chosen yet it starts the ware picker rather
        // than the photo chooser.
        pictures(add).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_add_item).performClick();
        assertEquals(OnlineWareDisplayHelpActivity.class.getName(),
                shadowOf(add).getNextStartedActivityForResult().intent.getComponent().getClassName());
        pick(add, "牛仔裤");
        List<String> texts = Shop.texts(add);
        // After picking 牛仔裤 the screen shows its number, its price 199, its colours and sizes, the
        // channel "新品" and the select-all colour box.
        assertTrue(texts.contains("A1002"));
        assertEquals("199", ((EditText) add.findViewById(R.id.edt_add_ware_price)).getText().toString());
        assertTrue(texts.contains("蓝色"));
        assertTrue(texts.contains("XL"));
        assertTrue(texts.contains("新品"));
        assertTrue(texts.contains("颜色全选"));
    }

    @Test
    public void refusesAMissingWarePriceOrPicture() throws Exception {
        Shop.open();
        OnlineAddWareActivity add = open(2, null);
        // The checks run in order: a ware first, then a price, then at least one picture, each
        // with its own toast.
        Shop.tap(add, R.id.add_ware_btn_submit);
        assertEquals("请先选择商品", TestSupport.lastToast());
        pick(add, "纯棉T恤");
        ((EditText) add.findViewById(R.id.edt_add_ware_price)).setText("");
        Shop.tap(add, R.id.add_ware_btn_submit);
        assertEquals("价格不能为空", TestSupport.lastToast());
        ((EditText) add.findViewById(R.id.edt_add_ware_price)).setText("89");
        Shop.tap(add, R.id.add_ware_btn_submit);
        assertEquals("请添加商品图片", TestSupport.lastToast());
    }

    @Test
    public void publishesWithColoursSizesChannelsFlagsMatchesAndPhotosInTheirOrder() throws Exception {
        StubServer server = Shop.open();
        String news = Shop.channel("新品");
        // "DSPID" preselects the channel created just above; it is later found in waredisplaycode.
        OnlineAddWareActivity add = Shop.start(OnlineAddWareActivity.class,
                new Intent().putExtra("TAG", 2).putExtra("DSPID", news));
        pick(add, "纯棉T恤");
        Shop.click(add, "白色");
        Shop.tap(add, R.id.cbx_allsize);
        Shop.tap(add, R.id.cbx_remai);
        photo(add, "/storage/emulated/0/DCIM/a.jpg");
        photo(add, "/storage/emulated/0/DCIM/b.jpg");
        photo(add, "/storage/emulated/0/DCIM/c.jpg");
        // drag the third photo to the front, then delete the second (long-press shows its delete icon)
        RecyclerView rv = pictures(add);
        // Photos a, b, c sit at 0, 1 and 2. Moving 2 onto 0 swaps them into c, b, a; the
        // long-press shows the delete icon of position 1 and deleting it leaves c, a plus the add
        // tile.
        new MyItemTouchHelperCallback((com.pelvarel.skydstore.online.adapter.ItemTouchHelperAdapter) rv.getAdapter())
                .onMove(rv, rv.findViewHolderForAdapterPosition(2), rv.findViewHolderForAdapterPosition(0));
        rv = pictures(add);
        rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img_item).performLongClick();
        rv = pictures(add);
        rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img_del).performClick();
        rv = pictures(add);
        assertEquals(3, rv.getAdapter().getItemCount()); // two photos and the add tile
        rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img_item).performClick();
        Intent view = shadowOf(add).getNextStartedActivity();
        assertEquals(PhotoViewPagerActivity.class.getName(), view.getComponent().getClassName());
        // The viewer opens at the tapped index 1, and its list holds a.jpg at that index.
        assertEquals(1, view.getIntExtra("EXTRA_INI", -1));
        assertEquals("/storage/emulated/0/DCIM/a.jpg", ((List<?>) view.getSerializableExtra("EXTRA_LIST")).get(1));
        // a match ware from OnlineWareHelpActivity (result 230), and the same one again is refused
        OnlineWare jeans = new OnlineWare();
        jeans.setWAREID("502");
        jeans.setWARENAME("牛仔裤");
        // Both rounds return the same ware 502 with result 230; the picker is given "501", the id
        // of the ware being added, and the second 502 is refused, so wareids holds it once.
        for (int i = 0; i < 2; i++) {
            RecyclerView matches = add.findViewById(R.id.rv_match);
            Shop.texts(add);
            matches.findViewHolderForAdapterPosition(matches.getAdapter().getItemCount() - 1).itemView
                    .findViewById(R.id.rl_add_item).performClick();
            ShadowActivity.IntentForResult request = shadowOf(add).getNextStartedActivityForResult();
            assertEquals("501", request.intent.getStringExtra("WAREID"));
            shadowOf(add).receiveResult(request.intent, 230, new Intent().putExtra("extra_ware", jeans));
        }
        assertEquals("搭配商品不能添加自身", TestSupport.lastToast());

        Shop.tap(add, R.id.add_ware_btn_submit);
        Shop.confirm(); // fewer than three matches
        TestSupport.waitFor(add::isFinishing);
        // Result 200 tells the ware list to reload.
        assertEquals(200, shadowOf(add).getResultCode());
        JSONObject shown = server.first("waredisplay", "WAREID", "501");
        assertEquals(1, shown.getInt("UPTAG"));
        // INFOCS is the flag string stored after ticking cbx_remai.
        assertEquals("1000000000", shown.getString("INFOCS"));
        // Only 白色 was clicked, giving colour id "1"; cbx_allsize selected all three sizes.
        assertEquals("[\"1\"]", shown.getJSONArray("colorids").toString());
        assertEquals(3, shown.getJSONArray("sizeids").length());
        assertEquals("[\"502\"]", shown.getJSONArray("wareids").toString());
        assertEquals(news, server.first("waredisplaycode", "WAREID", "501").getString("DSPID"));
        // uploaded in the order on screen (c, a); each photo got its own id, so both are sorted
        List<JSONObject> photos = server.find("warepicture", "WAREID", "501");
        assertEquals(2, photos.size());
        assertEquals(0, photos.get(0).getInt("ORDERID"));
        assertEquals(1, photos.get(1).getInt("ORDERID"));
    }

    @Test
    public void editsASoldWareDeletesAStoredPhotoAndPutsItInTheWarehouse() throws Exception {
        StubServer server = Shop.open();
        Shop.show("503", "连衣裙", "299", "");
        picture(server, "77", "503", "1001/dress.jpg");
        OnlineWare dress = dress();
        // Tag 17 edits a ware that is on sale; stored picture 77 loads as its only photo.
        OnlineAddWareActivity edit = open(17, dress);
        Shop.waitText(edit, "A1003");
        RecyclerView rv = pictures(edit);
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_item).performLongClick();
        pictures(edit).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_del).performClick();
        TestSupport.waitFor(() -> pictures(edit).getAdapter().getItemCount() == 1);
        // Deleting a stored photo removes its warepicture row at once, before any save.
        assertTrue(server.find("warepicture", "WAREID", "503").isEmpty());

        ((EditText) edit.findViewById(R.id.edt_add_ware_price)).setText("259");
        // In this mode the issue button, after the confirm dialog, saves the new price and moves
        // the ware to the warehouse (UPTAG 0).
        Shop.tap(edit, R.id.add_ware_btn_issue);
        Shop.confirm();
        TestSupport.waitFor(edit::isFinishing);
        JSONObject shown = server.first("waredisplay", "WAREID", "503");
        assertEquals(0, shown.getInt("UPTAG"));
        assertEquals("259", shown.getString("SALEPRICE"));
        // from the warehouse (TAG 19) its save button puts it on sale again
        dress.setUPTAG(0);
        OnlineAddWareActivity stored = open(19, dress);
        Shop.waitText(stored, "A1003");
        Shop.tap(stored, R.id.save_ware_btn_warehouse);
        Shop.confirm();
        TestSupport.waitFor(stored::isFinishing);
        assertEquals(1, server.first("waredisplay", "WAREID", "503").getInt("UPTAG"));
    }

    @Test
    public void storedPicturesNamedWithoutAFolderAreShown() throws Exception {
        StubServer server = Shop.open();
        Shop.show("502", "牛仔裤", "199", "");
        Shop.show("503", "连衣裙", "299", "");
        // Links 502 as the match of 503, so the editor loads one match besides 503's own picture.
        server.first("waredisplay", "WAREID", "503").put("wareids", new JSONArray().put("502"));
        picture(server, "77", "503", "dress.jpg");
        picture(server, "78", "502", "jeans.jpg");
        OnlineAddWareActivity edit = open(17, dress());
        Shop.waitText(edit, "A1003");
        // Both counts are one loaded item plus the add tile, so pictures named without a folder
        // still load.
        assertEquals(2, pictures(edit).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) edit.findViewById(R.id.rv_match)).getAdapter().getItemCount());
    }

    @Test
    public void aMatchWareOpensAndIsRemovedByLongPress() throws Exception {
        StubServer server = Shop.open();
        Shop.show("502", "牛仔裤", "199", "");
        picture(server, "78", "502", "1001/jeans.jpg");
        OnlineAddWareActivity add = open(2, null);
        pick(add, "纯棉T恤");
        RecyclerView matches = add.findViewById(R.id.rv_match);
        // With no match yet, position 0 is the add tile, which starts OnlineWareHelpActivity for a
        // result.
        matches.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_add_item).performClick();
        ShadowActivity.IntentForResult request = shadowOf(add).getNextStartedActivityForResult();
        OnlineWareHelpActivity help = Shop.start(OnlineWareHelpActivity.class, request.intent);
        Shop.click(help, "牛仔裤");
        Shop.back(add, request, help);
        Shop.texts(add);
        // After 牛仔裤 is returned it takes position 0, and tapping its image opens the viewer on its
        // stored picture.
        matches.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_item).performClick();
        Intent view = shadowOf(add).getNextStartedActivity();
        assertEquals(PhotoViewPagerActivity.class.getName(), view.getComponent().getClassName());
        assertEquals("1001/jeans.jpg", ((List<?>) view.getSerializableExtra("EXTRA_LIST")).get(0));
        // Long-press shows the delete icon; deleting the only match leaves just the add tile.
        matches.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_item).performLongClick();
        Shop.texts(add);
        matches.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_del).performClick();
        Shop.texts(add);
        assertEquals(1, matches.getAdapter().getItemCount()); // only the add tile
    }
}
