/*
 * Robolectric tests for the shop's message screen, OnlineShopMessageActivity. One test posts an
 * announcement, copies it and deletes it. The other sends a message to members picked in
 * OnlineSelectGuestVipActivity and deletes it. Sending finishes the form and opens a new message
 * screen, which the tests take with TestSupport.next. Deletions are checked in the stub server's
 * tables and then on screen.
 */
package com.pelvarel.skydstore.online.features;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.TestSupport;
import com.pelvarel.skydstore.online.onlineshopnotice.MessageFragment;
import com.pelvarel.skydstore.online.onlineshopnotice.OnlineAddShopMessageActivity;
import com.pelvarel.skydstore.online.onlineshopnotice.OnlineAddVipMessageActivity;
import com.pelvarel.skydstore.online.onlineshopnotice.OnlineSelectGuestVipActivity;
import com.pelvarel.skydstore.online.onlineshopnotice.OnlineShopMessageActivity;
import com.pelvarel.skydstore.online.ui.OnlineMainActivity;
import com.pelvarel.skydstore.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The shop's announcements and its members' messages (OnlineShopMessageActivity). */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest {

    /**
     * Reads the text of the clipboard's first item. It fails if nothing has been copied, since
     * getPrimaryClip would then give no clip.
     */
    private static String clipboard() {
        return String.valueOf(((ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText());
    }

    @Test
    public void postsCopiesAndDeletesAnAnnouncement() throws Exception {
        StubServer server = Shop.open();
        OnlineMainActivity main = Shop.start(OnlineMainActivity.class, new Intent());
        Shop.tap(main, R.id.txt_home_notice);
        OnlineShopMessageActivity messages = TestSupport.next(main, OnlineShopMessageActivity.class);
        Shop.tap(messages, R.id.img_btn_add);
        OnlineAddShopMessageActivity add = TestSupport.next(messages, OnlineAddShopMessageActivity.class);
        Shop.tap(add, R.id.btn_submit);
        // An empty title is refused with a toast, and nothing is posted.
        assertEquals("标题不能为空", TestSupport.lastToast());
        ((EditText) add.findViewById(R.id.edt_title)).setText("元旦放假");
        ((EditText) add.findViewById(R.id.edt_info)).setText("1月1日休息一天");
        Shop.tap(add, R.id.btn_submit);
        TestSupport.waitFor(add::isFinishing);
        // Posting also finishes the list that opened the form. A new list is then started from the
        // form.
        assertTrue(messages.isFinishing());
        OnlineShopMessageActivity shown = TestSupport.next(add, OnlineShopMessageActivity.class);
        // Tapping the announcement expands it to show its body text.
        Shop.click(shown, "元旦放假");
        Shop.waitText(shown, "1月1日休息一天");

        AdapterView<?> list = shown.findViewById(R.id.lv_guestvip);
        View row = Shop.row(shown, "元旦放假");
        // The list's long-click listener is called directly, with the row's position, to open the
        // action dialog for that announcement.
        list.getOnItemLongClickListener().onItemLongClick(list, row, list.getPositionForView(row), 0);
        // The dialog reuses photo-picker view ids. The camera button copies the body text, and the
        // location button, used further down, deletes the announcement.
        Shop.tap(Shop.dialog(), R.id.get_pic_from_camera);
        assertEquals("1月1日休息一天", clipboard());
        list.getOnItemLongClickListener().onItemLongClick(list, row, list.getPositionForView(row), 0);
        Shop.tap(Shop.dialog(), R.id.get_pic_from_location);
        TestSupport.waitFor(() -> server.table("housenotice").isEmpty());
        Shop.waitGone(shown, "元旦放假");
    }

    @Test
    public void sendsAMessageToPickedMembersAndDeletesOne() throws Exception {
        StubServer server = Shop.open();
        OnlineShopMessageActivity messages = Shop.start(OnlineShopMessageActivity.class, new Intent());
        // Switches the screen from announcements to members' messages, so the add button opens the
        // member message form.
        Shop.tap(messages, R.id.cbx_gonggao);
        Shop.tap(messages, R.id.img_btn_add);
        OnlineAddVipMessageActivity add = TestSupport.next(messages, OnlineAddVipMessageActivity.class);
        ((EditText) add.findViewById(R.id.edt_info)).setText("新品到店");
        Shop.tap(add, R.id.btn_submit);
        // A message with text but no recipient is refused with a toast.
        assertEquals("请选择要发送的会员", TestSupport.lastToast());

        Shop.tap(add, R.id.img_btn_add);
        OnlineSelectGuestVipActivity pick = TestSupport.next(add, OnlineSelectGuestVipActivity.class);
        Shop.waitText(pick, "陈女士");
        ((EditText) pick.findViewById(R.id.et_quick_search)).setText("林");
        Shop.tap(pick, R.id.img_common_find);
        Shop.waitGone(pick, "陈女士");
        Shop.tapInRow(pick, "林小姐", R.id.cbx_vip);
        // Clearing the search brings back the full list, so another member can be ticked.
        Shop.tap(pick, R.id.img_common_delete);
        Shop.waitText(pick, "陈女士");
        Shop.tapInRow(pick, "陈女士", R.id.cbx_vip);
        Shop.tap(pick, R.id.img_common_back_other);
        // the picked members come back to the message (the picker read a flag nothing set)
        Shop.waitText(add, "陈女士");
        assertTrue(Shop.texts(add).contains("普通会员"));

        Shop.tap(add, R.id.btn_submit);
        TestSupport.waitFor(add::isFinishing);
        assertEquals(1, server.table("vipmessage").size());
        assertEquals("803", server.table("vipmessage").get(0).getString("VIPID"));
        OnlineShopMessageActivity shown = TestSupport.next(add, OnlineShopMessageActivity.class);
        Shop.click(shown, "陈女士");
        Shop.waitText(shown, "新品到店");
        // On this tab the long click is performed on the row's inner view, not through the list's
        // listener.
        Shop.row(shown, "陈女士").findViewById(R.id.rl).performLongClick();
        Shop.tap(Shop.dialog(), R.id.get_pic_from_location);
        TestSupport.waitFor(() -> server.table("vipmessage").isEmpty());
        // deleting the last message reloads the list; the test ends when the reload has shown
        View page = shown.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof MessageFragment).findFirst().get().getView();
        // A count of "0" means the reload after the last deletion has finished and been shown.
        TestSupport.waitFor(() -> "0".equals(((TextView) page.findViewById(R.id.tv_common_showRecord)).getText().toString()));
    }
}
