/*
 * Robolectric tests of the login screen against the stub server. They check three things: the
 * launcher shows the login form; the seeded account opens MainActivity with its session fields,
 * user name and chosen functions; and a wrong password keeps the login screen up and shows the
 * server's message as a toast.
 */
package com.pelvarel.skydstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.pelvarel.skydstore.activity.LoginActivity;
import com.pelvarel.skydstore.activity.MainActivity;
import com.pelvarel.skydstore.server.ErpActions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void launcherOpensWithTheLoginForm() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(TestSupport.texts(login.getWindow().getDecorView()).contains("登录"));
    }

    @Test
    public void seededAccountLogsInWithItsUserInTheDrawerAndItsTickedFunctions() throws Exception {
        // TestSupport.login starts the stub server, submits the seeded credentials and then builds
        // MainActivity itself.
        final MainActivity main = TestSupport.login();
        assertEquals(ErpActions.ACCID, MainActivity.accid);
        assertEquals(ErpActions.ACCNAME, MainActivity.accname);
        assertEquals("Admin", ((TextView) main.findViewById(R.id.tv_username)).getText().toString());
        final GridView grid = main.findViewById(R.id.gv_main_functions);
        // The function grid fills from a background call, so the test drives the main looper until
        // one entry appears.
        TestSupport.waitFor(() -> grid.getAdapter().getCount() == 1);
        assertEquals("采购入库", grid.getAdapter().getItem(0));
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() throws Exception {
        // The login screen is started directly here, not through login(), so the password field
        // can get a wrong value.
        TestSupport.server();
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_accname)).setText(ErpActions.ACCNAME);
        ((EditText) login.findViewById(R.id.et_login_user)).setText(ErpActions.EPNO);
        ((EditText) login.findViewById(R.id.et_login_password)).setText("wrong");
        login.findViewById(R.id.btn_login).performClick();
        TestSupport.waitFor(() -> TestSupport.lastToast() != null);
        assertEquals("用户名或密码错误", TestSupport.lastToast());
        assertFalse(login.isFinishing());
        // No started intent shows that the app did not move on to the main screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
