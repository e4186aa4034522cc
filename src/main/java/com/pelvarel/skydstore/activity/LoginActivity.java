/*
 * Fills the account, user and password fields from saved preferences and the launching intent,
 * then sends a "login" request from LoginTask. On success the reply fills MainActivity's static
 * session fields and copies the account and employee ids to EUtil. It then starts the chat login,
 * saves the account, the user and, if the box is ticked, the password, and replaces itself with
 * MainActivity. A launch with "isRegist" 1 takes the password from the "pwd" extra and logs in at
 * once from onCreate. Any failure leaves this screen open with a toast.
 */
package com.pelvarel.skydstore.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.exh.util.EUtil;
import com.pelvarel.skydstore.online.huanxin.HuanxinLogin;
import com.pelvarel.skydstore.utils.BaseSetting;
import com.pelvarel.skydstore.utils.HttpUtils;

import org.json.JSONObject;

/**
 * The launcher: logs an account's user in and fills MainActivity's session. Callers pass "accid"
 * and "accname" (switch user, registration) and "isRegist" 1 after a registration, which logs the
 * new account in with the user and password the registration wrote to the prefs.
 */
public class LoginActivity extends BaseActivity {
    private EditText etAccname;
    private EditText etUser;
    private EditText etPassword;
    private CheckBox cbRemember;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        etAccname = (EditText) findViewById(R.id.et_login_accname);
        etUser = (EditText) findViewById(R.id.et_login_user);
        etPassword = (EditText) findViewById(R.id.et_login_password);
        cbRemember = (CheckBox) findViewById(R.id.cb_login_remember);
        findViewById(R.id.btn_login).setOnClickListener(this);
        findViewById(R.id.btn_login_register).setOnClickListener(this);

        SharedPreferences enterprise = getSharedPreferences("enterprise", MODE_PRIVATE);
        SharedPreferences user = getSharedPreferences("user", MODE_PRIVATE);
        String remembered = getSharedPreferences("remenberpwd", MODE_PRIVATE).getString("password", null);
        Intent intent = getIntent();
        String accname = intent.getStringExtra("accname");
        // An "accname" extra wins over the account saved after the last successful login.
        etAccname.setText(accname != null ? accname : enterprise.getString("accname", ""));
        etUser.setText(user.getString("usecount", ""));
        boolean regist = intent.getIntExtra("isRegist", 0) == 1;
        // A registration launch uses the "pwd" extra; otherwise the remembered password is
        // Base64-decoded from the "remenberpwd" prefs, or stays null when none was saved.
        String password = regist ? intent.getStringExtra("pwd")
                : remembered == null ? null : new String(Base64.decode(remembered, Base64.DEFAULT));
        if (password != null) {
            etPassword.setText(password);
            // The box is ticked only when a saved password exists, so a registration password with
            // nothing saved leaves it unticked and is not stored after login.
            cbRemember.setChecked(remembered != null);
        }
        if (regist) {
            // Runs only after the fields are filled, because login() reads its values from them.
            login();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_login) {
            login();
        } else if (v.getId() == R.id.btn_login_register) {
            startActivity(new Intent(this, RegisterActivity.class));
        }
    }

    private void login() {
        String accname = etAccname.getText().toString().trim();
        String user = etUser.getText().toString().trim();
        // Unlike the account and user, the password is not trimmed, so leading and trailing spaces
        // are sent as typed.
        String password = etPassword.getText().toString();
        if (TextUtils.isEmpty(accname) || TextUtils.isEmpty(user) || TextUtils.isEmpty(password)) {
            Toast.makeText(this, "请输入账户、用户和密码", Toast.LENGTH_SHORT).show();
            return;
        }
        new LoginTask().execute(accname, user, password);
    }

    class LoginTask extends AsyncTask<String, Void, JSONObject> {
        /**
         * Keeps the submitted values for onPostExecute, so it saves the user and password that
         * actually succeeded rather than reading the fields again.
         */
        private String[] input;

        @Override
        protected JSONObject doInBackground(String... params) {
            input = params;
            try {
                JSONObject request = new JSONObject();
                request.put("pelvarel", "20150107");
                request.put("accname", params[0]);
                request.put("epno", params[1]);
                request.put("password", params[2]);
                return new JSONObject(HttpUtils.doPost("login", request, 0));
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(JSONObject json) {
            if (json == null) {
                Toast.makeText(LoginActivity.this, "您的网络不佳，请检查连接是否正常", Toast.LENGTH_SHORT).show();
                return;
            }
            // optInt gives 0 for a missing or non-numeric "result", so anything but 1 shows the
            // server's "msg" and stays here.
            if (json.optInt("result") != 1) {
                Toast.makeText(LoginActivity.this, json.optString("msg"), Toast.LENGTH_SHORT).show();
                return;
            }
            MainActivity.accid = json.optString("ACCID");
            MainActivity.accname = json.optString("ACCNAME");
            MainActivity.epid = json.optString("EPID");
            MainActivity.epname = json.optString("EPNAME");
            MainActivity.epno = json.optString("EPNO");
            MainActivity.levelname = json.optString("LEVELNAME");
            MainActivity.levelid = json.optString("LEVELID");
            MainActivity.gLevelid = json.optString("GLEVELID");
            MainActivity.imageName = json.optString("IMAGENAME");
            MainActivity.accpublic = json.optString("ACCPUBLIC");
            MainActivity.qxpublic = json.optString("QXPUBLIC");
            MainActivity.rolepublic = json.optString("ROLEPUBLIC");
            MainActivity.tag = json.optString("TAG");
            MainActivity.accesskey = json.optString("ACCESSKEY");
            MainActivity.accdate = json.optString("ACCDATE");
            // The counters default to "0" when absent; the other session fields default to the
            // empty string.
            MainActivity.vipnum = json.optString("VIPNUM", "0");
            MainActivity.sysnoticeUnread = json.optString("SYSNOTICEUNREAD", "0");
            MainActivity.mybuyUnread = json.optString("MYBUYUNREAD", "0");
            MainActivity.mysellUnread = json.optString("MYSELLUNREAD", "0");
            MainActivity.gysfhdnum = json.optString("GYSFHDNUM", "0");
            // optInt gives 0 when QXJXSGL is missing or not numeric.
            BaseSetting.qxJxsgl = json.optInt("QXJXSGL");
            // the e-shop's session
            EUtil.ACCID = MainActivity.accid;
            EUtil.EPID = MainActivity.epid;
            // the chat login
            HuanxinLogin.Login(LoginActivity.this, "erp" + MainActivity.epid, "erp" + MainActivity.epid);

            // Encodes with the platform default charset, which onCreate's new String(...) uses
            // again when decoding.
            String password = Base64.encodeToString(input[2].getBytes(), Base64.DEFAULT);
            getSharedPreferences("enterprise", MODE_PRIVATE).edit()
                    .putString("accid", MainActivity.accid).putString("accname", MainActivity.accname).apply();
            getSharedPreferences("user", MODE_PRIVATE).edit().putString("usecount", input[1]).apply();
            // An unticked box clears the whole "remenberpwd" file, so any password remembered
            // earlier is dropped.
            SharedPreferences.Editor remember = getSharedPreferences("remenberpwd", MODE_PRIVATE).edit();
            if (cbRemember.isChecked()) {
                remember.putString("password", password).apply();
            } else {
                remember.clear().apply();
            }
            startActivity(new Intent(LoginActivity.this, MainActivity.class));
            // Finishing means back from MainActivity does not return to the login screen.
            finish();
        }
    }
}
