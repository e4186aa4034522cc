/*
 * Drives the shop owner's home screen under Robolectric against a stub server and checks what it
 * shows and where each control leads. Most tests first log in with a shop, then call home(), which
 * waits for the loading view to disappear before any assertion. The shop JSONObject from the login
 * is read again after actions, so assertions on it rely on it tracking what the stub stores. The
 * tests cover the counters, the open-shop switch, logo upload from gallery and camera, saving and
 * sharing the code image, row navigation and editing the shop info.
 */
package com.pelvarel.skydstore.exh;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.TestSupport;
import com.pelvarel.skydstore.exh.activity.EClientMangeActivity;
import com.pelvarel.skydstore.exh.activity.EGoodsMangeActivity;
import com.pelvarel.skydstore.exh.activity.EHomeActivity;
import com.pelvarel.skydstore.exh.activity.EMyWalletActivity;
import com.pelvarel.skydstore.exh.activity.EOrderMangeActivity;
import com.pelvarel.skydstore.exh.activity.EPaySetActivity;
import com.pelvarel.skydstore.exh.activity.ERunMangeActivity;
import com.pelvarel.skydstore.exh.activity.EShopInfoUpdateActivity;
import com.pelvarel.skydstore.exh.util.EUtil;
import com.pelvarel.skydstore.exh.view.SwitchButton;
import com.pelvarel.skydstore.server.StubServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

@RunWith(RobolectricTestRunner.class)
public class ExhHomeTest {

    /**
     * Starts the home screen and waits until stateView is GONE, which is the signal that loading
     * has finished. It then checks the shop name so that every caller begins from a loaded
     * dashboard.
     */
    private EHomeActivity home() throws Exception {
        EHomeActivity home = Exh.start(EHomeActivity.class);
        TestSupport.waitFor(() -> home.findViewById(R.id.stateView).getVisibility() == View.GONE);
        assertEquals("Pelvarel小店", Exh.text(home, R.id.tv_shop_name));
        return home;
    }

    @Test
    public void dashboardShowsTheShopItsCountsAndCode() throws Exception {
        JSONObject shop = Exh.loginWithShop();
        StubServer s = StubServer.start();
        // Counts the orders already stored for the account before inserting one more, so the
        // expected total is orders + 1 whatever the seed data holds. For example, 3 seeded orders
        // must show as 4.
        int orders = s.find("exh_order", "accId", shop.getString("accId")).size();
        s.insert("exh_order", new JSONObject().put("accId", shop.getString("accId")));
        s.insert("exh_customer", new JSONObject().put("shopId", shop.getString("shopId")).put("customerId", "1"));
        EHomeActivity home = home();
        assertEquals("绑定店铺：总店", Exh.text(home, R.id.tv_shop_bind));
        assertEquals(String.valueOf(orders + 1), Exh.text(home, R.id.tv_order_num));
        // The single customer inserted above for this shopId is the one the guest counter is
        // expected to show.
        assertEquals("1", Exh.text(home, R.id.tv_guest_num));
        assertTrue(((SwitchButton) home.findViewById(R.id.sw_open_shop)).isChecked());
        assertEquals(shop.getString("no"), EUtil.SHOPNO);
        // This is a wait rather than an assert because the code image path may be filled in after
        // the screen has loaded; it must end with the shop's own "no".
        TestSupport.waitFor(() -> EUtil.EXH_WX_CODE.endsWith("wxcard_" + shop.getString("no") + ".png"));
    }

    @Test
    public void theSwitchClosesTheShopAndARefusalLeavesItOff() throws Exception {
        JSONObject shop = Exh.loginWithShop();
        EHomeActivity home = home();
        SwitchButton open = home.findViewById(R.id.sw_open_shop);
        open.performClick();
        TestSupport.waitFor(() -> "店铺状态修改成功".equals(TestSupport.lastToast()));
        // The first click turns the open switch off, and the stored shopState becomes 0.
        assertEquals(0, shop.getInt("shopState"));

        // Renaming "no" makes the next switch request refer to a shop the stub cannot find, which
        // forces the refusal path.
        shop.put("no", "gone");
        open.performClick();
        // The switch flips on at once when clicked, and only the refusal toast turns it back off;
        // shopState stays 0 throughout.
        assertTrue(open.isChecked());
        TestSupport.waitFor(() -> "店铺不存在".equals(TestSupport.lastToast()));
        assertFalse(open.isChecked());
        assertEquals(0, shop.getInt("shopState"));
    }

    @Test
    public void aLogoFromTheGalleryIsUploaded() throws Exception {
        JSONObject shop = Exh.loginWithShop();
        EHomeActivity home = home();
        Exh.click(home, R.id.iv_shop_head);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_photos).performClick();
        // The gallery pick is answered by hand with a file URI to a small file written into the
        // cache directory.
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        File picture = picture(home, "logo.jpg");
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertUploaded(shop, Files.readAllBytes(picture.toPath()));
    }

    @Test
    public void aLogoFromTheCameraIsCroppedAndUploaded() throws Exception {
        JSONObject shop = Exh.loginWithShop();
        EHomeActivity home = home();
        Exh.click(home, R.id.iv_shop_head);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_camera).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(home).getNextStartedActivityForResult();
        // 111 is the camera request code; after the camera result the screen must launch the crop
        // with 112.
        assertEquals(111, camera.requestCode);
        // The screen chose where the camera should write, so the test writes the photo bytes under
        // that URI's last path segment in the external Pictures directory.
        Uri photo = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.write(new File(home.getExternalFilesDir("Pictures"), photo.getLastPathSegment()).toPath(), "photo".getBytes());
        // Camera data is null because the photo is read from the EXTRA_OUTPUT file, not from the
        // result intent.
        shadowOf(home).receiveResult(camera.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult crop = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(112, crop.requestCode);
        shadowOf(home).receiveResult(crop.intent, Activity.RESULT_OK, null);
        // The bytes expected on the server are the ones written for the camera, so cropping passes
        // them through unchanged here.
        assertUploaded(shop, "photo".getBytes());
    }

    private static File picture(Activity a, String name) throws Exception {
        File file = new File(a.getCacheDir(), name);
        Files.write(file.toPath(), "picture".getBytes());
        return file;
    }

    /**
     * Finds the upload through the "name" query parameter of the shop's new logo URL,
     * Base64-decodes that file's stored data and compares it byte for byte with what was picked.
     */
    private static void assertUploaded(JSONObject shop, byte[] picture) throws Exception {
        TestSupport.waitFor(() -> "图片上传成功".equals(TestSupport.lastToast()));
        String name = Uri.parse(shop.getString("logo")).getQueryParameter("name");
        byte[] stored = Base64.getDecoder().decode(StubServer.start().first("exh_file", "name", name).getString("data"));
        assertArrayEquals(picture, stored);
    }

    @Test
    public void theCodeImageIsSavedAndShared() throws Exception {
        JSONObject shop = Exh.loginWithShop();
        EHomeActivity home = home();
        Exh.click(home, R.id.iv_save_img);
        // Saving writes WxCode.png into the external Pictures directory; the test polls until that
        // file exists.
        File saved = new File(home.getExternalFilesDir("Pictures"), "WxCode.png");
        TestSupport.waitFor(saved::exists);
        Exh.click(home, R.id.btn_share);
        // Sharing starts a chooser, so the real send intent sits in its EXTRA_INTENT; its text
        // must end with the shop's code image name.
        Intent send = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("wxcard_" + shop.getString("no") + ".png"));
    }

    @Test
    public void everyRowOpensItsScreen() throws Exception {
        Exh.loginWithShop();
        EHomeActivity home = home();
        // rows and screens are parallel arrays: index i in one must line up with index i in the
        // other. Three entries lead to the info screen and two to the wallet.
        int[] rows = {R.id.rl_shop_info, R.id.tv_shop_name, R.id.iv_shop_name_update, R.id.ll_money, R.id.rl_my_wallet,
                R.id.rl_goods_manage, R.id.rl_order_manage, R.id.rl_pay_set, R.id.rl_client_manage, R.id.rl_run_manage};
        Class<?>[] screens = {EShopInfoUpdateActivity.class, EShopInfoUpdateActivity.class, EShopInfoUpdateActivity.class,
                EMyWalletActivity.class, EMyWalletActivity.class, EGoodsMangeActivity.class, EOrderMangeActivity.class,
                EPaySetActivity.class, EClientMangeActivity.class, ERunMangeActivity.class};
        for (int i = 0; i < rows.length; i++) {
            Exh.click(home, rows[i]);
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
        }
        // Passes only when no further activity was started, which means each click launched
        // exactly one screen.
        assertEquals(1, shadowOf(home).peekNextStartedActivity() == null ? 1 : 0);
    }

    @Test
    public void editingTheShopInfoSavesItAndRefreshesHome() throws Exception {
        JSONObject shop = Exh.loginWithShop();
        EHomeActivity home = home();
        Exh.click(home, R.id.rl_shop_info);
        EShopInfoUpdateActivity info = TestSupport.next(home, EShopInfoUpdateActivity.class);
        EditText name = info.findViewById(R.id.et_shop_name);
        TestSupport.waitFor(() -> name.getText().toString().equals("Pelvarel小店"));
        // Price type, bound shop and creation date are joined with spaces so that one assertion
        // checks all three.
        assertEquals("批发价 总店 2026-12-01", Exh.text(info, R.id.tv_shop_price) + " " + Exh.text(info, R.id.tv_shop_bind)
                + " " + Exh.text(info, R.id.tv_creat_time));
        // Once the first setup is done, the bound shop row is disabled and can no longer be
        // changed here.
        assertFalse(info.findViewById(R.id.rl_shop_bind).isEnabled());
        name.setText("Pelvarel新店");
        Exh.click(info, R.id.tv_set);
        TestSupport.waitFor(info::isFinishing);
        assertEquals("Pelvarel新店", shop.getString("shopName"));
        // Home picks up the new name after the info screen finishes, so the test waits for the
        // refresh.
        TestSupport.waitFor(() -> Exh.text(home, R.id.tv_shop_name).equals("Pelvarel新店"));
    }
}
