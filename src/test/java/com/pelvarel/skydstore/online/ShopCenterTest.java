/*
 * Drives the shop-centre tab of the online main screen through Robolectric against a StubServer,
 * checking both the on-screen text and the stored onlinehouse row after each change. Every test
 * enters through center(), which waits for the shop to load, then clicks a centre row. Screens
 * started for a result go through open(), which keeps their request in the static field request so
 * OnlineUi.back can hand the result back to the main screen. Pictures for the logo and banner
 * flows are real PNG files written by picture(), answering the photo picker with result 300 and
 * then the UCrop step.
 */
package com.pelvarel.skydstore.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.TestSupport;
import com.pelvarel.skydstore.online.ui.GuesttypelistActivity;
import com.pelvarel.skydstore.online.ui.OnlineCheckShopActivity;
import com.pelvarel.skydstore.online.ui.OnlineChoosePhotosActivity;
import com.pelvarel.skydstore.online.ui.OnlineCreateShopActivity;
import com.pelvarel.skydstore.online.ui.OnlineHouseBannerActivity;
import com.pelvarel.skydstore.online.ui.OnlineMainActivity;
import com.pelvarel.skydstore.online.ui.OnlineShopDescribeActivty;
import com.pelvarel.skydstore.online.ui.OnlineShopHelpActivity;
import com.pelvarel.skydstore.online.ui.OnlineShopManageActivity;
import com.pelvarel.skydstore.online.ui.OnlineShopNoticeActivity;
import com.pelvarel.skydstore.server.StubServer;
import com.yalantis.ucrop.UCrop;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

/** The shop centre tab: the shop's settings. */
@RunWith(RobolectricTestRunner.class)
public class ShopCenterTest {
    /**
     * Applies OnlineUi.FRESH around every test in this class.
     */
    @org.junit.Rule
    public org.junit.rules.TestRule fresh = OnlineUi.FRESH;

    /**
     * Enters the online main screen, switches to the centre tab and waits until the stored phone
     * "0571-1234" is shown, which marks the shop as loaded before any row is clicked.
     */
    private OnlineMainActivity center() throws Exception {
        OnlineMainActivity main = OnlineUi.enter("1111111111");
        main.findViewById(R.id.rbtn_pcenter).performClick();
        TestSupport.waitFor(() -> OnlineUi.texts(main).contains("0571-1234"));
        return main;
    }

    /**
     * Re-reads the onlinehouse row for the current OnlineMainActivity.onHouseId on each call, so
     * assertions see what the server holds after the last submit rather than an earlier copy.
     */
    private static JSONObject shop() throws Exception {
        return StubServer.start().first("onlinehouse", "ONHOUSEID", OnlineMainActivity.onHouseId);
    }

    /** Opens a screen from the centre, lets the test work it, and hands its result back. */
    private static <T extends Activity> T open(OnlineMainActivity main, int id, Class<T> type) {
        // Layout runs after the click so the started activity is recorded before it is fetched.
        main.findViewById(id).performClick();
        OnlineUi.layout(main);
        // Stored in the shared field so the caller can later pass it to OnlineUi.back; a second
        // open() overwrites it, so each screen must be sent back before the next is opened.
        request = shadowOf(main).getNextStartedActivityForResult();
        return OnlineUi.start(type, request.intent);
    }

    /**
     * Request of the screen most recently opened through open(); set there and read by the tests
     * when returning a result.
     */
    private static ShadowActivity.IntentForResult request;

    @Test
    public void editsNameRemarkPhoneAndAttentionWithinTheirLimits() throws Exception {
        OnlineMainActivity main = center();
        // Each row holds the view clicked in the centre, the text typed, the onlinehouse column
        // written and the value expected there and on screen; all four rows open the same describe
        // screen.
        Object[][] edits = {{R.id.edt_shopcenter_shopname, "Pelvarel 2", "ONHOUSENAME", "Pelvarel 2"},
                {R.id.rl_editdescribe, "春季新品上市", "REMARK", "春季新品上市"},
                {R.id.edt_shopcenter_phone, "0571-9999", "TEL", "0571-9999"},
                {R.id.txt_shopcenter_notice5, "满百包邮", "ATTENTION", "满百包邮"}};
        for (Object[] edit : edits) {
            // The Integer cast unboxes the view id stored in the Object row.
            OnlineShopDescribeActivty describe = open(main, (Integer) edit[0], OnlineShopDescribeActivty.class);
            ((EditText) describe.findViewById(R.id.edt_shop_describe)).setText((String) edit[1]);
            describe.findViewById(R.id.btn_shop_descrbe_submit).performClick();
            TestSupport.waitFor(describe::isFinishing);
            // The result must reach the main screen before the check, since the main screen shows
            // the new value only once it receives it.
            OnlineUi.back(main, request, describe);
            assertEquals(edit[3], shop().getString((String) edit[2]));
            assertTrue(OnlineUi.texts(main).contains(edit[3]));
        }
        // Only the toast of the last edit is checked, because each edit replaces the previous
        // toast.
        assertEquals("修改成功", TestSupport.lastToast());
    }

    @Test
    public void theNameIsCutAtTenCharacters() throws Exception {
        OnlineMainActivity main = center();
        OnlineShopDescribeActivty describe = open(main, R.id.edt_shopcenter_shopname, OnlineShopDescribeActivty.class);
        ((EditText) describe.findViewById(R.id.edt_shop_describe)).setText("Pelvarel Outlet Store");
        assertEquals("最多输入10个字符", TestSupport.lastToast());
        assertEquals("10/10", ((TextView) describe.findViewById(R.id.tv_number)).getText().toString());
        assertEquals("Pelvarel O", ((EditText) describe.findViewById(R.id.edt_shop_describe)).getText().toString());
    }

    @Test
    public void setsTheNoticeAndTheGuestType() throws Exception {
        OnlineMainActivity main = center();
        OnlineShopNoticeActivity notice = open(main, R.id.rl_shopcenter_notice, OnlineShopNoticeActivity.class);
        ((EditText) notice.findViewById(R.id.edt_shop_notice_info)).setText("周末 八折");
        notice.findViewById(R.id.btn_shop_notice_submit).performClick();
        TestSupport.waitFor(notice::isFinishing);
        // The main screen already shows the notice before the result is handed back, and still
        // shows it afterwards.
        assertTrue(OnlineUi.texts(main).contains("周末 八折"));
        OnlineUi.back(main, request, notice);
        // The stored notice has its space removed ("周末 八折" becomes "周末八折"), while the screen keeps
        // the text as typed.
        assertEquals("周末八折", shop().getString("NOTICE"));
        assertTrue(OnlineUi.texts(main).contains("周末 八折"));

        // Clicking the "金卡会员" row ends the guest-type list; that choice is stored as VTID "2".
        GuesttypelistActivity types = open(main, R.id.rl_shopcenter_noticen, GuesttypelistActivity.class);
        OnlineUi.click(types, "金卡会员");
        TestSupport.waitFor(types::isFinishing);
        OnlineUi.back(main, request, types);
        assertEquals("2", shop().getString("VTID"));
        assertTrue(OnlineUi.texts(main).contains("金卡会员"));
    }

    @Test
    public void anEditedLongNoticeIsCutToTwentyCharacters() throws Exception {
        // center() runs only so the shop is loaded and onHouseId is set; its screen is not used
        // here.
        center();
        // Starts the notice screen directly with a 25-character notice. Appending "!" makes 26,
        // the screen keeps the first 20 and shows the limit toast, and the submit stores those 20
        // characters.
        OnlineShopNoticeActivity notice = OnlineUi.start(OnlineShopNoticeActivity.class,
                new Intent().putExtra("NOTICE", "春季新品上市满百包邮周末八折欢迎光临本店铺春装上新"));
        ((EditText) notice.findViewById(R.id.edt_shop_notice_info)).append("!");
        assertEquals("最多输入20个字符", TestSupport.lastToast());
        notice.findViewById(R.id.btn_shop_notice_submit).performClick();
        TestSupport.waitFor(notice::isFinishing);
        assertEquals("春季新品上市满百包邮周末八折欢迎光临本店", shop().getString("NOTICE"));
    }

    /**
     * The logo goes through two screens started for a result: the photo chooser answers 300 with a
     * "URL" path, then the main screen starts the crop step, whose output Uri is answered with
     * RESULT_OK.
     */
    @Test
    public void changesTheLogoThroughPickAndCrop() throws Exception {
        OnlineMainActivity main = center();
        main.findViewById(R.id.img_house_logo).performClick();
        OnlineUi.layout(main);
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(OnlineChoosePhotosActivity.class.getName(), pick.intent.getComponent().getClassName());
        File photo = picture(main, "photo.png");
        shadowOf(main).receiveResult(pick.intent, 300, new Intent().putExtra("URL", photo.getPath()));
        ShadowActivity.IntentForResult crop = shadowOf(main).getNextStartedActivityForResult();
        Uri output = crop.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // A PNG with the crop output's file name is written to the cache directory before the crop
        // result is delivered.
        picture(main, new File(output.getPath()).getName());
        shadowOf(main).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        // Waits until the stored IMAGENAME is non-empty and equals the image name the main screen
        // keeps in OnlineMainActivity.onHouseImage.
        TestSupport.waitFor(() -> !shop().getString("IMAGENAME").isEmpty()
                && shop().getString("IMAGENAME").equals(OnlineMainActivity.onHouseImage));
    }

    @Test
    public void managesTheShopsLinksAndTheVipView() throws Exception {
        OnlineMainActivity main = center();
        StubServer server = StubServer.start();
        // Adds a second house, "分店", and links the shop to house 1, so the manage screen starts
        // with one linked house and has another to pick.
        server.insert("house", new JSONObject().put("HOUSEID", "2").put("ACCID", "1001").put("HOUSENAME", "分店"));
        server.insert("online2house", new JSONObject().put("ONHOUSEID", OnlineMainActivity.onHouseId).put("HOUSEID", "1"));
        OnlineShopManageActivity manage = open(main, R.id.rl_shopcenter_manageshop, OnlineShopManageActivity.class);
        TestSupport.waitFor(() -> OnlineUi.texts(manage).contains("总店"));
        manage.findViewById(R.id.rl_shopmanager_type10).performClick();
        // Clicking the type-10 row ticks the VIP box and stores VIEWTAG 1.
        TestSupport.waitFor(() -> ((CheckBox) manage.findViewById(R.id.cbx_check_shop_isvip)).isChecked());
        assertEquals(1, shop().getInt("VIEWTAG"));
        OnlineUi.layout(manage);
        // Picking "分店" in the help screen joins it to the shown list as "总店,分店" and adds a second
        // online2house row.
        OnlineUi.pick(manage, R.id.rl_shopmanager_entityshop, OnlineShopHelpActivity.class, "分店");
        assertTrue(OnlineUi.texts(manage).contains("总店,分店"));
        assertEquals(2, server.find("online2house", "ONHOUSEID", OnlineMainActivity.onHouseId).size());
    }

    @Test
    public void theViewSettingAndAddingAnotherShop() throws Exception {
        OnlineMainActivity main = center();
        // These two rows start plain activities rather than ones for a result, so TestSupport.next
        // is used instead of open().
        main.findViewById(R.id.rl_shopcenter_root).performClick();
        OnlineCheckShopActivity check = TestSupport.next(main, OnlineCheckShopActivity.class);
        check.findViewById(R.id.llom).performClick();
        // Clicking llom ticks the "all" box.
        TestSupport.waitFor(() -> ((CheckBox) check.findViewById(R.id.cbx_check_shop_all)).isChecked());

        OnlineUi.layout(main);
        main.findViewById(R.id.rl_shopcenter_addshop).performClick();
        OnlineCreateShopActivity create = TestSupport.next(main, OnlineCreateShopActivity.class);
        // The create screen opened from the centre shows its back button.
        assertEquals(View.VISIBLE, create.findViewById(R.id.txt_back).getVisibility());
    }

    /**
     * A banner's delete button changes with its state: after publishing it reads "撤销" and
     * withdraws the banner to STATETAG 0; then it reads "删除" and removes the row.
     */
    @Test
    public void bannersAreAddedSavedPublishedWithdrawnAndDeleted() throws Exception {
        OnlineMainActivity main = center();
        main.findViewById(R.id.rl_shopcenter_banner).performClick();
        OnlineHouseBannerActivity banners = TestSupport.next(main, OnlineHouseBannerActivity.class);
        banners.findViewById(R.id.img_common_add_other).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(banners).getNextStartedActivityForResult();
        // Same pick-then-crop pair as the logo test, started from the banner screen instead of the
        // main screen.
        shadowOf(banners).receiveResult(pick.intent, 300, new Intent().putExtra("URL", picture(banners, "ad.png").getPath()));
        ShadowActivity.IntentForResult crop = shadowOf(banners).getNextStartedActivityForResult();
        Uri output = crop.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        picture(banners, new File(output.getPath()).getName());
        shadowOf(banners).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        OnlineUi.layout(banners);
        ((EditText) banners.findViewById(R.id.edt_banner_name)).setText("春装");
        banners.findViewById(R.id.btn_save).performClick();
        StubServer server = StubServer.start();
        TestSupport.waitFor(() -> "添加成功".equals(TestSupport.lastToast())); // the screen holds the new id
        // The same JSONObject is read again by the later waits for its STATETAG.
        JSONObject banner = server.table("housebanner").get(0);
        assertEquals("春装", banner.getString("BANNERNAME"));

        banners.findViewById(R.id.txt_issue).performClick();
        TestSupport.waitFor(() -> banner.getInt("STATETAG") == 1 && label(banners).equals("撤销"));
        banners.findViewById(R.id.txt_delete).performClick();
        TestSupport.waitFor(() -> banner.getInt("STATETAG") == 0 && label(banners).equals("删除"));
        banners.findViewById(R.id.txt_delete).performClick();
        TestSupport.waitFor(() -> server.table("housebanner").isEmpty());
    }

    /**
     * Lays the screen out before reading the delete button, whose label changes with the banner's
     * state.
     */
    private static String label(Activity activity) {
        OnlineUi.layout(activity);
        return ((TextView) activity.findViewById(R.id.txt_delete)).getText().toString();
    }

    /**
     * Writes a 40×40 ARGB_8888 bitmap as PNG into the activity's cache directory; the quality of
     * 100 has no effect on PNG output.
     */
    private static File picture(Activity activity, String name) throws Exception {
        File file = new File(activity.getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }
}
