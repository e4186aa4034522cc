/*
 * Collects a shop's name, address and phone and posts them as "addhousereg" for the account whose
 * "accid" sits in the "bundle" extra. On success it starts CreatEmpActivity with that same bundle.
 * The bundle is read from the launching intent in onCreate, and SaveTask reads it again on its
 * background thread. Only the name is required; address and phone may be sent empty.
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

/** Registration: creates the account's first shop, then goes on to CreatEmpActivity with the same "bundle". */
public class CreatHouseActivity extends BaseActivity {
    private Bundle bundle;
    private EditText etName, etAddress, etTel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creat_house);
        // Kept whole so it can be passed on unchanged to the next step. Without a "bundle" extra
        // it is null, and SaveTask's accid lookup then throws into its catch, which ends in the
        // network toast.
        bundle = getIntent().getBundleExtra("bundle");
        ((TextView) findViewById(R.id.tv_common_title_other)).setText("创建店铺");
        findViewById(R.id.img_common_back_other).setOnClickListener(this);
        findViewById(R.id.btn_creathouse_save).setOnClickListener(this);
        etName = (EditText) findViewById(R.id.et_creathouse_name);
        etAddress = (EditText) findViewById(R.id.et_creathouse_address);
        etTel = (EditText) findViewById(R.id.et_creathouse_tel);
    }

    @Override
    public void onClick(View v) {
        // Back and save share this listener, so any click that is not back is treated as save, and
        // the name check guards it.
        if (v.getId() == R.id.img_common_back_other) {
            onBackPressed();
        } else if (TextUtils.isEmpty(etName.getText().toString().trim())) {
            Toast.makeText(this, "请输入店铺名称", Toast.LENGTH_SHORT).show();
        } else {
            // The values are trimmed here, so the task sends exactly what was checked; a blank
            // address and phone are still sent.
            new SaveTask().execute(etName.getText().toString().trim(), etAddress.getText().toString().trim(),
                    etTel.getText().toString().trim());
        }
    }

    class SaveTask extends AsyncTask<String, Void, JSONObject> {
        @Override
        protected JSONObject doInBackground(String... params) {
            try {
                JSONObject request = new JSONObject();
                request.put("pelvarel", "20150107");
                request.put("accid", bundle.getString("accid"));
                request.put("housename", params[0]);
                request.put("address", params[1]);
                request.put("tel", params[2]);
                // Any failure returns null, whether building the request, posting it or parsing a
                // reply that is not JSON, so onPostExecute shows the network message.
                return new JSONObject(HttpUtils.doPost("addhousereg", request, 0));
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(JSONObject json) {
            if (json == null) {
                Toast.makeText(CreatHouseActivity.this, "您的网络不佳，请检查连接是否正常", Toast.LENGTH_SHORT).show();
            } else if (json.optInt("result") != 1) {
                Toast.makeText(CreatHouseActivity.this, json.optString("msg"), Toast.LENGTH_SHORT).show();
            } else {
                // This activity is not finished, so pressing back in CreatEmpActivity returns here
                // with the fields still filled.
                Intent intent = new Intent(CreatHouseActivity.this, CreatEmpActivity.class);
                intent.putExtra("bundle", bundle);
                startActivity(intent);
            }
        }
    }
}
