/*
 * Shows the employee number and current name from MainActivity's static fields and lets the user
 * edit the name. A background task saves it under "updateemployename" with the static employee id.
 * The static name is updated and handed back only after the server answers result 1. A failed save
 * leaves both the static value and the caller unchanged.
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

/** The user's own name: saves it (updateemployename) and returns resultCode 1 with "name". */
public class UserInfoModiAcitivity extends BaseActivity {
    private EditText etName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info_modi);
        ((TextView) findViewById(R.id.tv_common_title_other)).setText("用户信息");
        ((TextView) findViewById(R.id.tv_user_info_epno)).setText(MainActivity.epno);
        etName = (EditText) findViewById(R.id.et_user_info_name);
        etName.setText(MainActivity.epname);
        findViewById(R.id.img_common_back_other).setOnClickListener(this);
        findViewById(R.id.btn_user_info_save).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any click other than save, which here can only be the back icon, leaves the screen.
        if (v.getId() != R.id.btn_user_info_save) {
            onBackPressed();
        } else if (TextUtils.isEmpty(etName.getText().toString().trim())) {
            Toast.makeText(this, "请输入姓名", Toast.LENGTH_SHORT).show();
        } else {
            new SaveTask().execute(etName.getText().toString().trim());
        }
    }

    class SaveTask extends AsyncTask<String, Void, JSONObject> {
        /**
         * Kept on the task so the success branch writes the same trimmed name it sent.
         */
        private String name;

        @Override
        protected JSONObject doInBackground(String... params) {
            name = params[0];
            try {
                JSONObject request = new JSONObject();
                request.put("pelvarel", "20150107");
                request.put("epid", MainActivity.epid);
                request.put("epname", name);
                // Any exception in building, posting or parsing becomes null, which shows the
                // network toast.
                return new JSONObject(HttpUtils.doPost("updateemployename", request, 0));
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(JSONObject json) {
            if (json == null) {
                Toast.makeText(UserInfoModiAcitivity.this, "您的网络不佳，请检查连接是否正常", Toast.LENGTH_SHORT).show();
            } else if (json.optInt("result") != 1) {
                Toast.makeText(UserInfoModiAcitivity.this, json.optString("msg"), Toast.LENGTH_SHORT).show();
            } else {
                // Updated before finishing, so screens that read MainActivity.epname see the new
                // name even if they ignore result code 1.
                MainActivity.epname = name;
                setResult(1, new Intent().putExtra("name", name));
                finish();
            }
        }
    }
}
