/*
 * Drives the main screen's side drawer after a stubbed login, using Robolectric. Each test taps a
 * header element or a menu row, then checks what resulted: the Intent that was started, the last
 * toast, a dialog's text, the records kept by StubServer, or the static fields on MainActivity.
 * Static fields such as the unread counts, imageName and accid are set directly before a broadcast
 * or a fresh MainActivity is built, so the screen picks them up on its next read. Uploads and
 * saves finish asynchronously against the stub server, so those tests poll with waitFor instead of
 * asserting at once.
 */
package com.pelvarel.skydstore.erp;

import static com.pelvarel.skydstore.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.TestSupport;
import com.pelvarel.skydstore.activity.AboutActivity;
import com.pelvarel.skydstore.activity.AccountChargeActivity;
import com.pelvarel.skydstore.activity.Buy.returnBuy.RecommendActivity;
import com.pelvarel.skydstore.activity.CsoptionsActivity;
import com.pelvarel.skydstore.activity.FeedBackInfoActivity;
import com.pelvarel.skydstore.activity.LoginActivity;
import com.pelvarel.skydstore.activity.MainActivity;
import com.pelvarel.skydstore.activity.MemberManageActivity;
import com.pelvarel.skydstore.activity.MybuyActivity;
import com.pelvarel.skydstore.activity.MysellActivity;
import com.pelvarel.skydstore.activity.RelativeUnitActivity;
import com.pelvarel.skydstore.activity.SelectPicActivity;
import com.pelvarel.skydstore.activity.SysInfoActivity;
import com.pelvarel.skydstore.activity.SysNoticeActivity;
import com.pelvarel.skydstore.activity.UserInfoModiAcitivity;
import com.pelvarel.skydstore.activity.UserLoansActivity;
import com.pelvarel.skydstore.application.MyApplication;
import com.pelvarel.skydstore.bill.activity.AccountBookActivity;
import com.pelvarel.skydstore.server.StubServer;
import com.pelvarel.skydstore.shoppingmall.activity.BuyersMallActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.security.Permission;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    /**
     * Casts the found view to TextView, so an id naming another kind of view fails with a
     * ClassCastException rather than returning text.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps a drawer row and returns what it started. */
    static Intent tap(MainActivity main, int row) {
        main.findViewById(row).performClick();
        // getNextStartedActivity takes the Intent off the shadow's queue and returns null when the
        // click started nothing. Consecutive taps therefore each see only their own launch, and
        // the refusal test checks for null.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void theHeaderShowsUserLevelAndUnreadCounts() throws Exception {
        MainActivity main = TestSupport.login();
        // Both header fields are joined into one string so that a mismatch shows the name and the
        // level together.
        assertEquals("Admin (系统管理员)", text(main, R.id.tv_username) + " " + text(main, R.id.tv_levelname));
        // The counts are strings on static fields and are read only when the drawer refreshes,
        // which the broadcast on the next lines triggers.
        MainActivity.sysnoticeUnread = "2";
        MainActivity.mybuyUnread = "1";
        MainActivity.mysellUnread = "2";
        main.sendBroadcast(new Intent("action.leftmenu.notification"));
        // The badge becomes visible only once the broadcast has been handled, so the test polls
        // before it reads any badge text.
        waitFor(() -> main.findViewById(R.id.tv_wldw_unreadMsg).getVisibility() == View.VISIBLE);
        // The expected second badge is 3, the buy count 1 plus the sell count 2, while the notice
        // badge keeps its own 2.
        assertEquals("2 3", text(main, R.id.tv_sysnotice_unreadMsg) + " " + text(main, R.id.tv_wldw_unreadMsg));
    }

    @Test
    public void aNewLogoIsPickedAndItsNameKeptByTheServer() throws Exception {
        uploadLogo(TestSupport.login());
        // The picked file is logo.jpg, yet the stored name ends in .jpeg, so the server keeps a
        // name chosen by the upload and not the local file name.
        assertTrue(StubServer.start().first("account", "ACCID", "1001").getString("IMAGENAME").endsWith(".jpeg"));
    }

    @Test
    public void anUploadedLogoShowsInTheDrawerOfTheNextLogin() throws Exception {
        uploadLogo(TestSupport.login());
        // what the next login keeps (LoginActivity); the drawer loads the logo from its picture address
        MainActivity.imageName = StubServer.start().first("account", "ACCID", "1001").getString("IMAGENAME");
        // A fresh MainActivity is built so that the drawer reads the static imageName set just
        // above, as it would after a new login.
        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        ImageView logo = next.findViewById(R.id.iv_leftmenu_logo);
        // The logo counts as loaded only once Glide has replaced whatever the view showed with its
        // own GlideDrawable, which happens asynchronously.
        waitFor(() -> logo.getDrawable() instanceof GlideDrawable);
    }

    /** Picks an 8×8 picture as the drawer's logo and waits until its upload is done. */
    static void uploadLogo(MainActivity main) throws Exception {
        // Tapping the logo starts the picker for a result; the same Intent is later used to route
        // the picker's answer back to the main screen.
        main.findViewById(R.id.iv_leftmenu_logo).performClick();
        Intent toPicker = shadowOf(main).getNextStartedActivityForResult().intent;
        assertTrue(toPicker.getBooleanExtra("isHeadpic", false));
        SelectPicActivity picker = Robolectric.buildActivity(SelectPicActivity.class, toPicker).setup().get();
        picker.findViewById(R.id.btn_select_pic_album).performClick();
        Intent album = shadowOf(picker).getNextStartedActivityForResult().intent;
        // A real 8×8 JPEG is written to the cache directory so that the file Uri handed back as
        // the album's answer points at an image that can be decoded.
        File file = new File(main.getCacheDir(), "logo.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(picker).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // The picker answers with result code 12, and that exact code together with its result
        // Intent is what the main screen receives on the next step.
        assertEquals(12, shadowOf(picker).getResultCode());

        shadowOf(main).receiveResult(toPicker, 12, shadowOf(picker).getResultIntent());
        // optString yields an empty string while IMAGENAME is absent, so this polls until the
        // upload has stored a name.
        waitFor(() -> !StubServer.start().first("account", "ACCID", "1001").optString("IMAGENAME").isEmpty());
        // This expects a dialog to have been shown during the upload and waits for it to close; if
        // no dialog had ever been shown, getLatestDialog would be null.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void versionToastAndRechargeDialogThatCallsService() throws Exception {
        MainActivity main = TestSupport.login();
        // This row only shows a toast and starts no screen.
        main.findViewById(R.id.linear24).performClick();
        assertEquals("当前版本：1.0", TestSupport.lastToast());
        main.findViewById(R.id.linear27).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("当前不支持充值操作，如有充值需要请联系客服：400-000-0000",
                ((TextView) dialog.findViewById(R.id.tv_base_dialog_message)).getText().toString());
        // Confirming the recharge dialog starts a phone call rather than any recharge; the test
        // checks the action and the tel Uri taken from the dialog's number.
        dialog.findViewById(R.id.btn_base_dialog_ok).performClick();
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL + " tel:400-000-0000", call.getAction() + " " + call.getData());
    }

    @Test
    public void quitFinishesEveryScreenAndForgetsThePassword() throws Exception {
        MainActivity main = TestSupport.login();
        main.getSharedPreferences("remenberpwd", Context.MODE_PRIVATE).edit().putString("password", "x").commit();
        // checkPermission is overridden to allow everything, so only checkExit intervenes:
        // System.exit then throws a SecurityException carrying the status, and the test keeps
        // running.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            main.findViewById(R.id.menu_safe_quit).performClick();
            // Reached only if clicking quit returned without any attempt to exit.
            fail("the app did not exit");
        } catch (SecurityException exit) {
            assertEquals("exit 0", exit.getMessage());
        } finally {
            // Removing the manager again lets later tests and the JVM exit normally.
            System.setSecurityManager(null);
        }
        // With an empty listActivity this loop checks nothing; otherwise every registered screen
        // must be finishing.
        for (Activity a : MyApplication.listActivity) {
            assertTrue(a.isFinishing());
        }
        // The whole remenberpwd preferences file must be empty, not just the password key that was
        // put in above.
        assertTrue(main.getSharedPreferences("remenberpwd", Context.MODE_PRIVATE).getAll().isEmpty());
    }

    @Test
    public void switchingUserFinishesEveryScreenAndOpensLoginWithTheAccount() throws Exception {
        MainActivity main = TestSupport.login();
        Intent login = tap(main, R.id.menu_modi_user);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login screen receives the current account's id and name as extras.
        assertEquals("1001 PELVAREL", login.getStringExtra("accid") + " " + login.getStringExtra("accname"));
        for (Activity a : MyApplication.listActivity) {
            assertTrue(a.isFinishing());
        }
    }

    @Test
    public void unlicensedEntriesAndTheDemoAccountAreRefused() throws Exception {
        MainActivity main = TestSupport.login();
        // For each of these three rows, nothing may start and the same refusal toast must appear.
        for (int row : new int[]{R.id.linear15, R.id.linear16, R.id.linear33}) {
            assertEquals(null, tap(main, row));
            assertEquals("该功能未经授权，请联系远山软件：400-000-0000", TestSupport.lastToast());
        }
        // Setting accid before building a new MainActivity makes that screen treat the session as
        // the demo account.
        MainActivity.accid = "1000";
        MainActivity demo = Robolectric.buildActivity(MainActivity.class).setup().get();
        // linear11 opens MybuyActivity for a normal account, as the next test checks, but here it
        // is refused.
        assertEquals(null, tap(demo, R.id.linear11));
        assertEquals("演示账户无此功能，请注册后使用！", TestSupport.lastToast());
    }

    @Test
    public void everyOtherRowOpensItsScreen() throws Exception {
        MainActivity main = TestSupport.login();
        // Each pair maps a row id to the activity it must start; Object[][] holds both kinds, so
        // the loop casts back to Integer and Class.
        Object[][] rows = {{R.id.linear11, MybuyActivity.class}, {R.id.linear12, MysellActivity.class},
                {R.id.linear31, RelativeUnitActivity.class}, {R.id.linear13, AccountBookActivity.class},
                {R.id.linear14, MemberManageActivity.class}, {R.id.linear17, AccountChargeActivity.class},
                {R.id.linear21, RecommendActivity.class}, {R.id.linear22, FeedBackInfoActivity.class},
                {R.id.linear23, SysNoticeActivity.class}, {R.id.linear25, AboutActivity.class},
                {R.id.linear26, CsoptionsActivity.class}, {R.id.linear28, SysInfoActivity.class},
                {R.id.linear32, BuyersMallActivity.class}, {R.id.linear51, UserLoansActivity.class}};
        for (Object[] row : rows) {
            assertEquals(((Class<?>) row[1]).getName(), tap(main, (Integer) row[0]).getComponent().getClassName());
        }
        // The About row is tapped again, and this time the started screen is actually built, to
        // check the title it shows.
        main.findViewById(R.id.linear25).performClick();
        AboutActivity about = TestSupport.next(main, AboutActivity.class);
        assertEquals("关于我们", text(about, R.id.tv_common_title_other));
    }

    @Test
    public void theUserInfoScreenSavesTheNameTheHeaderShows() throws Exception {
        MainActivity main = TestSupport.login();
        main.findViewById(R.id.linear_user_info).performClick();
        // The user-info screen is started for a result, and that result is what carries the new
        // name back to the header.
        Intent toInfo = shadowOf(main).getNextStartedActivityForResult().intent;
        UserInfoModiAcitivity info = Robolectric.buildActivity(UserInfoModiAcitivity.class, toInfo).setup().get();
        ((EditText) info.findViewById(R.id.et_user_info_name)).setText("Lin Admin");
        info.findViewById(R.id.btn_user_info_save).performClick();
        // Saving is asynchronous; the screen finishes only after the save, so waiting for
        // isFinishing ensures the employee row is updated.
        waitFor(info::isFinishing);
        assertEquals("Lin Admin", StubServer.start().first("employee", "EPID", "1").getString("EPNAME"));
        // The result code and Intent are passed back unchanged, and the header's name is refreshed
        // from them.
        shadowOf(main).receiveResult(toInfo, shadowOf(info).getResultCode(), shadowOf(info).getResultIntent());
        assertEquals("Lin Admin", text(main, R.id.tv_username));
    }
}
