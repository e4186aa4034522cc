/*
 * Checks the registration form on the main thread, then posts it in a background task under the
 * action "addaccreg". The task keeps its own copy of the inputs. When the server answers with
 * result 1, the entered name and password are bundled with the returned account id for the next
 * screen. Any failure to post or parse ends in a network toast, and a server refusal shows the
 * server's message.
 */
package com.pelvarel.skydstore.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.utils.HttpUtils;

import org.json.JSONObject;

/**
 * Registers a new account (account name, the ADMIN user's password, company, contact) and goes on
 * to ManagerModeActivity with "bundle" {accid, accname, pwd}, which the next steps pass along.
 */
public class RegisterActivity extends BaseActivity {
    private EditText etAccname, etPwd, etPwd2, etCompany, etLinkman, etMobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ((TextView) findViewById(R.id.tv_common_title_other)).setText("注册");
        findViewById(R.id.img_common_back_other).setOnClickListener(this);
        findViewById(R.id.btn_register).setOnClickListener(this);
        etAccname = (EditText) findViewById(R.id.et_register_accname);
        etPwd = (EditText) findViewById(R.id.et_register_pwd);
        etPwd2 = (EditText) findViewById(R.id.et_register_pwd2);
        etCompany = (EditText) findViewById(R.id.et_register_company);
        etLinkman = (EditText) findViewById(R.id.et_register_linkman);
        etMobile = (EditText) findViewById(R.id.et_register_mobile);
    }

    @Override
    public void onClick(View v) {
        // Back is handled first and returns early, so the form check below runs only for the
        // register button.
        if (v.getId() == R.id.img_common_back_other) {
            onBackPressed();
            return;
        }
        // The account name is trimmed and upper-cased before checking and sending, so "  abc " is
        // registered as "ABC". The password is taken exactly as typed, spaces included.
        String accname = etAccname.getText().toString().trim().toUpperCase();
        String pwd = etPwd.getText().toString();
        // Company must be filled, but linkman and mobile are not checked and may go out as empty
        // strings.
        if (TextUtils.isEmpty(accname) || TextUtils.isEmpty(pwd) || TextUtils.isEmpty(etCompany.getText())) {
            Toast.makeText(this, "请输入账户名、密码和公司名称", Toast.LENGTH_SHORT).show();
        } else if (!pwd.equals(etPwd2.getText().toString())) {
            Toast.makeText(this, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
        } else {
            // The order is fixed (name, password, company, linkman, mobile) and matches params[0]
            // to params[4] in the task.
            new RegisterTask().execute(accname, pwd, etCompany.getText().toString().trim(),
                    etLinkman.getText().toString().trim(), etMobile.getText().toString().trim());
        }
    }

    class RegisterTask extends AsyncTask<String, Void, JSONObject> {
        private String[] input;

        @Override
        protected JSONObject doInBackground(String... params) {
            // Saved because onPostExecute only receives the JSON and still needs the name and
            // password.
            input = params;
            try {
                JSONObject request = new JSONObject();
                request.put("pelvarel", "20150107");
                request.put("accname", params[0]);
                request.put("password", params[1]);
                request.put("company", params[2]);
                request.put("linkman", params[3]);
                request.put("mobile", params[4]);
                // Any exception is caught below and turned into null. That covers building the
                // request, the post, and parsing a reply that is not JSON.
                return new JSONObject(HttpUtils.doPost("addaccreg", request, 0));
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(JSONObject json) {
            if (json == null) {
                Toast.makeText(RegisterActivity.this, "您的网络不佳，请检查连接是否正常", Toast.LENGTH_SHORT).show();
            } else if (json.optInt("result") != 1) {
                Toast.makeText(RegisterActivity.this, json.optString("msg"), Toast.LENGTH_SHORT).show();
            } else {
                Bundle bundle = new Bundle();
                // On success, the "msg" field carries the new account id rather than a message.
                bundle.putString("accid", json.optString("msg"));
                bundle.putString("accname", input[0]);
                bundle.putString("pwd", input[1]);
                Intent intent = new Intent(RegisterActivity.this, ManagerModeActivity.class);
                intent.putExtra("bundle", bundle);
                startActivity(intent);
            }
        }
    }
}
