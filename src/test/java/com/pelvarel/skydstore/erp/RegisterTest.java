/*
 * Walks the new-account registration flow with Robolectric: the login screen leads to the
 * registration form, then the business-mode choice, the first shop, employee creation and finally
 * a login as the new account. submit fills and sends the form, and register drives a successful
 * registration up to ManagerModeActivity. withBundle rebuilds the "bundle" extra the steps pass
 * along, so a later step can be launched directly; it reads the account id from StubServer and so
 * must run after register. loginsTheNewAccount closes the last dialog and checks that the login
 * reaches MainActivity. Names are typed in lowercase and expected in uppercase in messages and
 * stored rows.
 */
package com.pelvarel.skydstore.erp;

import static com.pelvarel.skydstore.TestSupport.waitFor;
import static com.pelvarel.skydstore.erp.CustomerTest.choose;
import static com.pelvarel.skydstore.erp.CustomerTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.TestSupport;
import com.pelvarel.skydstore.activity.CreatEmp2Activity;
import com.pelvarel.skydstore.activity.CreatEmpActivity;
import com.pelvarel.skydstore.activity.CreatHouseActivity;
import com.pelvarel.skydstore.activity.HouseHelpExtraActivity;
import com.pelvarel.skydstore.activity.LoginActivity;
import com.pelvarel.skydstore.activity.MainActivity;
import com.pelvarel.skydstore.activity.ManagerModeActivity;
import com.pelvarel.skydstore.activity.RegisterActivity;
import com.pelvarel.skydstore.activity.UserRoleExtraActivity;
import com.pelvarel.skydstore.server.StubServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    /**
     * Assumes the id is an EditText; any other view type fails the cast.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Opens registration from the login screen and sends the form; returns the registration screen. */
    static RegisterActivity submit(String accname, String pwd, String company) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btn_login_register).performClick();
        RegisterActivity reg = TestSupport.next(login, RegisterActivity.class);
        type(reg, R.id.et_register_accname, accname);
        type(reg, R.id.et_register_pwd, pwd);
        // Both password fields get the same value, so the confirmation check always passes and
        // only the name or the company can cause a refusal.
        type(reg, R.id.et_register_pwd2, pwd);
        type(reg, R.id.et_register_company, company);
        reg.findViewById(R.id.btn_register).performClick();
        return reg;
    }

    /** Registers account NEWCO (password 654321) from the login screen; returns the business-mode step. */
    static ManagerModeActivity register() throws Exception {
        TestSupport.server();
        // The account name is typed as newco; the rest of the tests look it up as NEWCO.
        return TestSupport.started(submit("newco", "654321", "New Co"), ManagerModeActivity.class);
    }

    /** The registration's "bundle" as the steps pass it. */
    static Intent withBundle(Class<?> screen) throws Exception {
        Bundle bundle = new Bundle();
        // The account id is taken from the row that registration created, so this fails unless
        // register has already run.
        bundle.putString("accid", StubServer.start().first("account", "ACCNAME", "NEWCO").getString("ACCID"));
        bundle.putString("accname", "NEWCO");
        bundle.putString("pwd", "654321");
        // The component is named by package and class name, because the Intent is built without a
        // context.
        return new Intent().setClassName("com.pelvarel.skydstore", screen.getName()).putExtra("bundle", bundle);
    }

    /** Presses the dialog's button and checks LoginActivity logs the new account in. */
    static void loginsTheNewAccount(Activity from, int button) throws Exception {
        ((Dialog) ShadowDialog.getLatestDialog()).findViewById(button).performClick();
        LoginActivity login = TestSupport.next(from, LoginActivity.class);
        TestSupport.waitStarted(login, MainActivity.class);
        assertEquals("NEWCO", MainActivity.accname);
        // Logging in through this path must not leave a stored password under the "user"
        // preferences.
        assertFalse(login.getSharedPreferences("user", Context.MODE_PRIVATE).contains("password"));
    }

    @Test
    public void registeringRefusesATakenNameThenKeepsModeAndFirstShop() throws Exception {
        TestSupport.server();
        // An existing account name typed in lowercase is refused; the expected message names it in
        // uppercase.
        submit("pelvarel", "1", "X");
        waitFor(() -> "账户名“PELVAREL”已被注册".equals(TestSupport.lastToast()));

        ManagerModeActivity mode = register();
        mode.findViewById(R.id.btn_mode_wholesale).performClick();
        CreatHouseActivity house = TestSupport.started(mode, CreatHouseActivity.class);
        // Choosing the wholesale mode is expected to store TAG "1" on the new account before the
        // shop step opens.
        assertEquals("1", StubServer.start().first("account", "ACCNAME", "NEWCO").getString("TAG"));
        type(house, R.id.et_creathouse_name, "一号店");
        house.findViewById(R.id.btn_creathouse_save).performClick();
        TestSupport.started(house, CreatEmpActivity.class);
        // Saving the shop creates a house row with the typed name, and the flow moves on to
        // employee creation.
        assertNotNull(StubServer.start().first("house", "HOUSENAME", "一号店"));
    }

    @Test
    public void creatingEmployeesLaterWarnsThenLogsTheNewAccountIn() throws Exception {
        register();
        // The employee step is launched directly with the rebuilt bundle instead of being reached
        // by saving a shop.
        CreatEmpActivity emp = Robolectric.buildActivity(CreatEmpActivity.class, withBundle(CreatEmpActivity.class)).setup().get();
        emp.findViewById(R.id.btn_createmp_later).performClick();
        Dialog warning = ShadowDialog.getLatestDialog();
        // The warning shown for creating employees later repeats the login details: the account
        // name, ADMIN and the chosen password.
        assertEquals("NEWCO ADMIN 654321", ((TextView) warning.findViewById(R.id.tv_warning2_accname)).getText() + " "
                + ((TextView) warning.findViewById(R.id.tv_warning2_admin)).getText() + " "
                + ((TextView) warning.findViewById(R.id.tv_warning2_pwd)).getText());
        loginsTheNewAccount(emp, R.id.btn_warening2);
    }

    @Test
    public void creatingEmployeesNeedsARoleThenAddsThemAndFinishes() throws Exception {
        register();
        CreatEmpActivity emp = Robolectric.buildActivity(CreatEmpActivity.class, withBundle(CreatEmpActivity.class)).setup().get();
        emp.findViewById(R.id.btn_createmp_now).performClick();
        CreatEmp2Activity emp2 = TestSupport.next(emp, CreatEmp2Activity.class);
        // Continuing before a role is chosen must raise the warning dialog and save nothing yet.
        emp2.findViewById(R.id.btn_createmp2_contunie).performClick();
        assertEquals("请分配角色", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_warning_msg)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_returncreat).performClick();

        type(emp2, R.id.et_createmp2_epno, "s01");
        type(emp2, R.id.et_createmp2_epname, "Zhang");
        emp2.findViewById(R.id.img_createmp2_sex).performClick();
        // Picks index 1 in the choice list, which is expected to be stored as the SEX value
        // checked below.
        choose(1);
        // Exactly one house is inserted for the new account, so the house picker must list a
        // single row.
        StubServer.start().insert("house", new JSONObject().put("HOUSEID", "h9").put("ACCID",
                StubServer.start().first("account", "ACCNAME", "NEWCO").getString("ACCID")).put("HOUSENAME", "一号店"));
        emp2.findViewById(R.id.re_createmp2_house).performClick();
        Intent pick = shadowOf(emp2).getNextStartedActivityForResult().intent;
        HouseHelpExtraActivity house = Robolectric.buildActivity(HouseHelpExtraActivity.class, pick).setup().get();
        waitFor(() -> rows(house).getCount() == 1);
        rows(house).performItemClick(null, 0, 0);
        shadowOf(emp2).receiveResult(pick, shadowOf(house).getResultCode(), shadowOf(house).getResultIntent());
        emp2.findViewById(R.id.re_createmp2_levelname).performClick();
        pick = shadowOf(emp2).getNextStartedActivityForResult().intent;
        UserRoleExtraActivity role = Robolectric.buildActivity(UserRoleExtraActivity.class, pick).setup().get();
        // The role list is expected to hold 6 rows; index 2 is taken, and the screen is handed
        // result code 2 directly, not the code the role screen set.
        waitFor(() -> rows(role).getCount() == 6);
        rows(role).performItemClick(null, 2, 0);
        shadowOf(emp2).receiveResult(pick, 2, shadowOf(role).getResultIntent());
        emp2.findViewById(R.id.btn_createmp2_contunie).performClick();
        waitFor(() -> "增加成功".equals(TestSupport.lastToast()));
        // The number typed as s01 is looked up as S01, since it is stored in uppercase.
        JSONObject kept = StubServer.start().first("employee", "EPNO", "S01");
        assertEquals("Zhang 女 营业员 h9", kept.getString("EPNAME") + " " + kept.getString("SEX") + " "
                + kept.getString("LEVELNAME") + " " + kept.getString("HOUSEID"));

        type(emp2, R.id.et_createmp2_epno, "s02");
        type(emp2, R.id.et_createmp2_epname, "Wang");
        // A second employee is filled in and completed directly, so the closing dialog should list
        // both added employees.
        emp2.findViewById(R.id.btn_createmp2_complete).performClick();
        // The dialog holding the list appears only after the save, so the test waits for its
        // ListView to exist.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.lv_warning3_emp) != null);
        ListView created = ShadowDialog.getLatestDialog().findViewById(R.id.lv_warning3_emp);
        assertEquals(2, created.getAdapter().getCount());
        loginsTheNewAccount(emp2, R.id.btn_warening3);
    }
}
