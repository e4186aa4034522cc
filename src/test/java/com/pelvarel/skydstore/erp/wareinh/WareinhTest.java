/*
 * Drives the purchase-receipt (采购入库) screens end to end under Robolectric against a stub server.
 * Each test logs in, seeds notes into the server's wareinh and wareinm tables and opens the list
 * from the main grid. It then works the list, filter, add and detail screens. The helpers share
 * the server handle s, the list activity and its RecyclerView, so open() must run before any of
 * them. Where a child screen's result has to reach the list, backToList delivers it by hand.
 * shown(n) then waits until the list and its record counter agree on n notes.
 */
package com.pelvarel.skydstore.erp.wareinh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.TestSupport;
import com.pelvarel.skydstore.activity.MainActivity;
import com.pelvarel.skydstore.activity.ScanBluetoothActivity2;
import com.pelvarel.skydstore.dialog.CommonDialog;
import com.pelvarel.skydstore.activity.Buy.WareinhActivity;
import com.pelvarel.skydstore.activity.Buy.WareinhAddActivity;
import com.pelvarel.skydstore.activity.Buy.WareinhFilterActivity;
import com.pelvarel.skydstore.activity.Buy.WareinhModiActivity;
import com.pelvarel.skydstore.adapter.WareInListAdapter;
import com.pelvarel.skydstore.domain.Wareinh;
import com.pelvarel.skydstore.server.StubServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WareinhTest {
    /**
     * Stub backend started in open(). Tests read and edit its rows directly, both to set up and to
     * check server state.
     */
    private StubServer s;
    /**
     * Set by open(): the list screen under test and its rows, which every helper below reads.
     */
    private WareinhActivity list;
    private RecyclerView rows;

    /** A stored note with one line (amount x 10.00). */
    private void note(String id, String statetag, String operant, int amount) throws Exception {
        // The note number joins a fixed prefix and the id, so note("702", ...) gives
        // CG20261215-702, the number the row text and the print extra are checked against.
        String noteno = "CG20261215-" + id;
        // STATETAG "1" is what confirming sets and "0" what revoking sets, as the confirm test
        // checks.
        s.insert("wareinh", new JSONObject().put("ID", id).put("ACCID", "1001").put("NOTENO", noteno)
                .put("NOTEDATE", "2026-12-15").put("HOUSEID", "1").put("PROVID", "11").put("HANDNO", "")
                .put("OPERANT", operant).put("STATETAG", statetag).put("CLEARTAG", 0));
        // The single line's money is amount × 10 with two decimals; amount 3 gives CURR "30.00".
        // The list totals add these up.
        s.insert("wareinm", new JSONObject().put("ACCID", "1001").put("NOTENO", noteno).put("WARENO", "W" + id)
                .put("WARENAME", "衬衫").put("COLORNAME", "白色").put("SIZENAME", "M").put("AMOUNT", "" + amount)
                .put("PRICE", "10").put("PRICE0", "10").put("DISCOUNT", "1").put("CURR", amount * 10 + ".00"));
    }

    /** Logs in, stores three notes (Bob's unconfirmed one is not listed) and opens 采购入库 from the main page. */
    private void open() throws Exception {
        open(null);
    }

    /**
     * A non-null rolepublic replaces the logged-in role string before the list opens. null keeps
     * the login's own.
     */
    private void open(String rolepublic) throws Exception {
        MainActivity main = TestSupport.login();
        if (rolepublic != null) {
            MainActivity.rolepublic = rolepublic;
        }
        s = StubServer.start();
        // Seeds 701 confirmed with 10 pieces, 702 unconfirmed with 3, and 703 unconfirmed by
        // another operator with 7. Only the first two are expected on the list, which gives the 2
        // rows, 13 pieces and 130.00 asserted later.
        note("701", "1", "Admin", 10);
        note("702", "0", "Admin", 3);
        note("703", "0", "Bob", 7);
        final GridView grid = main.findViewById(R.id.gv_main_functions);
        // The grid fills asynchronously. The test expects a single function tile for this login
        // and clicks it at position 0.
        TestSupport.waitFor(() -> grid.getAdapter().getCount() == 1);
        grid.performItemClick(null, 0, 0);
        list = TestSupport.next(main, WareinhActivity.class);
        rows = list.findViewById(R.id.lv_wareinh);
        // Blocks until the two notes the list should show are loaded.
        shown(2);
    }

    /**
     * Passes only once the adapter's data size and the displayed record count both equal count, so
     * a following totals() reads the same load.
     */
    private void shown(int count) throws Exception {
        TestSupport.waitFor(() -> ((WareInListAdapter) rows.getAdapter()).getData().size() == count
                && text(R.id.tv_common_showRecord).equals(String.valueOf(count)));
    }

    /**
     * Formats as shown/total pieces money; the two listed seeded notes give "2/2 13 130.00".
     */
    private String totals() {
        return text(R.id.tv_common_showRecord) + "/" + text(R.id.tv_common_totalRecord) + " "
                + text(R.id.tv_totalSum) + " " + text(R.id.tv_totalMoney);
    }

    private String text(int id) {
        return ((TextView) list.findViewById(id)).getText().toString();
    }

    /**
     * RecyclerView only creates item views during layout, so the list is measured and laid out at
     * a fixed 480×800 first. Without that, findViewByPosition returns null.
     */
    private View row(int position) {
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 800);
        return rows.getLayoutManager().findViewByPosition(position);
    }

    /**
     * Waits until the screen has attached an adapter, so the position indexes loaded choices.
     */
    private static void pick(Activity screen, int spinnerId, int position) throws Exception {
        Spinner spinner = screen.findViewById(spinnerId);
        TestSupport.waitFor(() -> spinner.getAdapter() != null);
        spinner.setSelection(position);
    }

    /** Filters the list by the start date alone (all states). */
    private void filter(String start) {
        // Only the start date is set. The filter's OK finishes with code 3, which backToList
        // passes on to the list.
        list.findViewById(R.id.img_common_filter).performClick();
        WareinhFilterActivity filter = TestSupport.next(list, WareinhFilterActivity.class);
        ((EditText) filter.findViewById(R.id.et_filter_startdate)).setText(start);
        filter.findViewById(R.id.btn_filter_ok).performClick();
        backToList(filter, 3);
    }

    private void backToList(Activity screen, int resultCode) {
        // Takes the intent the list last started for a result and feeds the child's result intent
        // back to the list with the given code, as Android would on return.
        Intent sent = shadowOf(list).getNextStartedActivityForResult().intent;
        shadowOf(list).receiveResult(sent, resultCode, shadowOf(screen).getResultIntent());
    }

    @Test
    public void listsTheNotesWithTheirTotals() throws Exception {
        open();
        assertEquals("采购入库", text(R.id.tv_common_title));
        // 2 listed notes of 2; 10 + 3 pieces and 100.00 + 30.00 money.
        assertEquals("2/2 13 130.00", totals());
        // Row 0 is note 702, so the list is expected to put it before 701.
        assertEquals("CG20261215-702  2026-12-15", ((TextView) row(0).findViewById(R.id.tv_wareinh_item_noteno)).getText());
    }

    @Test
    public void moneyIsHiddenWithoutTheRole() throws Exception {
        // With this role string the money total is masked as ***, while counts and pieces still
        // show.
        open("0111111111");
        assertEquals("2/2 13 ***", totals());
    }

    @Test
    public void quickSearchFindsANoteAndClearShowsAll() throws Exception {
        open();
        ((EditText) list.findViewById(R.id.et_quick_search)).setText("701");
        list.findViewById(R.id.img_common_find).performClick();
        shown(1);
        assertEquals("1/1 10 100.00", totals());
        // Clearing the search reloads all listed notes.
        list.findViewById(R.id.img_common_delete).performClick();
        shown(2);
    }

    @Test
    public void theFilterListsTheNotesNotConfirmed() throws Exception {
        open();
        list.findViewById(R.id.img_common_filter).performClick();
        WareinhFilterActivity filter = TestSupport.next(list, WareinhFilterActivity.class);
        // Supplier position 1 plus the unconfirmed state. Of the listed notes only 702 (3 pieces,
        // 30.00) remains.
        pick(filter, R.id.sp_filter_prov, 1);
        filter.findViewById(R.id.rb_filter_unconfirmed).performClick();
        filter.findViewById(R.id.btn_filter_ok).performClick();
        assertEquals(3, shadowOf(filter).getResultCode());
        backToList(filter, 3);
        shown(1);
        assertEquals("1/1 3 30.00", totals());
    }

    @Test
    public void aFilterWithoutDatesDropsTheDateAnEarlierQuickSearchTook() throws Exception {
        open();
        // Moving 701 to November puts it before the December start date, so the date filter alone
        // leaves 702.
        s.first("wareinh", "ID", "701").put("NOTEDATE", "2026-11-15");
        filter("2026-12-01");
        shown(1);
        ((EditText) list.findViewById(R.id.et_quick_search)).setText("CG");
        list.findViewById(R.id.img_common_find).performClick();
        shown(1);
        // Filtering again with an empty start date must drop that date and bring 701 back: 2
        // notes, 13 pieces, 130.00.
        filter("");
        shown(2);
        assertEquals("2/2 13 130.00", totals());
    }

    @Test
    public void aNewNoteIsStoredWithItsSumsAndCountedOnce() throws Exception {
        open();
        list.findViewById(R.id.btn_common_searchadd).performClick();
        WareinhAddActivity add = TestSupport.next(list, WareinhAddActivity.class);
        // Supplier position 1 is the one stored as PROVID 12, which is how the new header is found
        // below.
        pick(add, R.id.sp_wareinh_prov, 1);
        pick(add, R.id.sp_wareinh_house, 0);
        // Two lines: 4 × 12.5 = 50.00 and 2 × 30 = 60.00, so the note holds 6 pieces and 110.00.
        for (String[] line : new String[][]{{"K1", "4", "12.5"}, {"K2", "2", "30"}}) {
            ((EditText) add.findViewById(R.id.et_ware_no)).setText(line[0]);
            ((EditText) add.findViewById(R.id.et_ware_amount)).setText(line[1]);
            ((EditText) add.findViewById(R.id.et_ware_price)).setText(line[2]);
            add.findViewById(R.id.btn_ware_add).performClick();
        }
        add.findViewById(R.id.btn_wareinh_save).performClick();
        TestSupport.waitFor(add::isFinishing);
        JSONObject stored = s.first("wareinh", "PROVID", "12");
        shown(3);
        // The new note adds to the seeded totals exactly once: 13 + 6 = 19 pieces and 130.00 +
        // 110.00 = 240.00.
        assertEquals("3/3 19 240.00", totals());
        assertEquals(2, s.find("wareinm", "NOTENO", stored.getString("NOTENO")).size());
    }

    @Test
    public void anAmountThatIsNoNumberIsRefusedAndLaterLinesShow() throws Exception {
        open();
        list.findViewById(R.id.btn_common_searchadd).performClick();
        WareinhAddActivity add = TestSupport.next(list, WareinhAddActivity.class);
        // The first pass enters "." and is refused with a toast. The second enters 2 and is added,
        // so a refused line does not block later ones.
        for (String amount : new String[]{".", "2"}) {
            ((EditText) add.findViewById(R.id.et_ware_no)).setText("K1");
            ((EditText) add.findViewById(R.id.et_ware_amount)).setText(amount);
            ((EditText) add.findViewById(R.id.et_ware_price)).setText("30");
            add.findViewById(R.id.btn_ware_add).performClick();
        }
        assertEquals("数量和单价须为数字", TestSupport.lastToast());
        assertEquals(1, ((ListView) add.findViewById(R.id.lv_wareinh_lines)).getCount());
        // Only the accepted line counts: 2 × 30 = 60.00.
        assertEquals("合计数量 2  合计金额 60.00", ((TextView) add.findViewById(R.id.tv_wareinh_total)).getText().toString());
    }

    @Test
    public void aNoteWithoutWaresIsRefused() throws Exception {
        open();
        list.findViewById(R.id.btn_common_searchadd).performClick();
        WareinhAddActivity add = TestSupport.next(list, WareinhAddActivity.class);
        pick(add, R.id.sp_wareinh_prov, 0);
        pick(add, R.id.sp_wareinh_house, 0);
        // Saving with no lines only toasts, and the wareinh table keeps its three seeded headers.
        add.findViewById(R.id.btn_wareinh_save).performClick();
        TestSupport.waitFor(() -> "请添加商品".equals(TestSupport.lastToast()));
        assertEquals(3, s.table("wareinh").size());
    }

    @Test
    public void aNoteIsConfirmedRevokedAndDeletedFromItsScreen() throws Exception {
        open();
        // Row 0 is note 702, the unconfirmed one.
        row(0).performClick();
        WareinhModiActivity modi = TestSupport.next(list, WareinhModiActivity.class);
        modi.findViewById(R.id.btn_wareinh_commit).performClick();
        // The print button appears only once the commit has gone through, and the server row then
        // has STATETAG 1.
        TestSupport.waitFor(() -> modi.findViewById(R.id.btn_wareinh_print).getVisibility() == View.VISIBLE);
        assertEquals("1", s.first("wareinh", "ID", "702").getString("STATETAG"));

        modi.findViewById(R.id.btn_wareinh_print).performClick();
        // Print hands the note to the Bluetooth printing screen, with TAG 1102 and the note itself
        // as the WAREINH extra.
        Intent print = shadowOf(modi).getNextStartedActivity();
        assertEquals(ScanBluetoothActivity2.class.getName(), print.getComponent().getClassName());
        assertEquals(1102, print.getIntExtra("TAG", 0));
        assertEquals("CG20261215-702", ((Wareinh) print.getSerializableExtra("WAREINH")).getNoteno());

        modi.findViewById(R.id.btn_wareinh_revoke).performClick();
        // Revoking puts STATETAG back to 0 before the note is deleted.
        TestSupport.waitFor(() -> "0".equals(s.first("wareinh", "ID", "702").getString("STATETAG")));
        modi.findViewById(R.id.btn_wareinh_delete).performClick();
        // Deleting from the detail screen leaves 701 alone on the list and removes 702 from the
        // server.
        shown(1);
        assertEquals("1/1 10 100.00", totals());
        assertNull(s.first("wareinh", "ID", "702"));
    }

    @Test
    public void aLongPressDeletesANoteNotConfirmedAndRefusesAConfirmedOne() throws Exception {
        open();
        // Row 1 is the confirmed note 701, and its long press must not open the confirm dialog.
        row(1).performLongClick();
        assertTrue(!(ShadowDialog.getLatestDialog() instanceof CommonDialog));
        // Row 0, the unconfirmed 702, opens the CommonDialog; OK deletes it while 701 stays
        // confirmed.
        row(0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_common_dialog_ok).performClick();
        shown(1);
        assertEquals("1/1 10 100.00", totals());
        assertNull(s.first("wareinh", "ID", "702"));
        assertEquals("1", s.first("wareinh", "ID", "701").getString("STATETAG"));
    }

    @Test
    public void aSupplierDeliveryNoteIsLoadedIntoANewNote() throws Exception {
        open();
        // The badge counts the supplier delivery notes on the server: one.
        TextView badge = list.findViewById(R.id.tv_unread_msg);
        assertEquals("1", badge.getText().toString());
        badge.performClick();
        Dialog notes = ShadowDialog.getLatestDialog();
        ListView seller = notes.findViewById(R.id.lv_dialog);
        TestSupport.waitFor(() -> seller.getAdapter() != null && seller.getAdapter().getCount() == 1);
        // Choosing the delivery note and accepting the alert opens an add screen filled with its
        // two lines.
        seller.performItemClick(null, 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(() -> true);
        WareinhAddActivity add = TestSupport.next(list, WareinhAddActivity.class);
        ListView lines = add.findViewById(R.id.lv_wareinh_lines);
        TestSupport.waitFor(() -> lines.getAdapter().getCount() == 2);
        Spinner supplier = add.findViewById(R.id.sp_wareinh_prov);
        TestSupport.waitFor(() -> supplier.getAdapter() != null);
        pick(add, R.id.sp_wareinh_house, 0);
        // Commits the loaded note. backToList then passes result code 6 to the list.
        add.findViewById(R.id.btn_wareinh_commit).performClick();
        TestSupport.waitFor(add::isFinishing);
        backToList(add, 6);
        shown(3);
        // The delivery note adds 28 − 13 = 15 pieces and 505.00 − 130.00 = 375.00 to the seeded
        // totals.
        assertEquals("3/3 28 505.00", totals());
        // Once loaded, the delivery note is marked LOADED "1" on the server and the badge is
        // hidden.
        assertEquals(View.GONE, badge.getVisibility());
        assertEquals("1", s.first("sellerwareouth", "ID", "501").getString("LOADED"));
    }

    @Test
    public void theDeliveryNotesAreAllListedWhateverShopTheLastNoteIsIn() throws Exception {
        open();
        // Adds a second store and moves note 701 into it, then clears the search so the list
        // reloads.
        s.insert("house", new JSONObject().put("HOUSEID", "2").put("ACCID", "1001").put("HOUSENAME", "分店"));
        s.first("wareinh", "ID", "701").put("HOUSEID", "2");
        list.findViewById(R.id.img_common_delete).performClick();
        shown(2);
        // The delivery-note dialog still lists the one note.
        list.findViewById(R.id.tv_unread_msg).performClick();
        ListView seller = ShadowDialog.getLatestDialog().findViewById(R.id.lv_dialog);
        TestSupport.waitFor(() -> seller.getAdapter() != null);
        assertEquals(1, seller.getAdapter().getCount());
    }
}
