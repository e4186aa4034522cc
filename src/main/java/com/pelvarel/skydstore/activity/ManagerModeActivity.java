/*
 * Lets the user pick one of three modes for an account and stores it on the server before moving
 * on. Each button sends a fixed tag ("1", "0" or "2") with the account's accid to
 * "updateaccregbyid" on a background thread. A result of 1 opens CreatHouseActivity and passes
 * along the same bundle this screen received. Any other result, or an exception, shows a toast and
 * leaves this screen open for another try.
 */
package com.pelvarel.skydstore.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.utils.HttpUtils;
import com.pelvarel.skydstore.utils.LoadingDialog;

import org.json.JSONObject;

public class ManagerModeActivity extends BaseActivity {

    private Button btn_wholesale;
    private Button btn_retail;
    private Button btn_all;
    /**
     * Holds the incoming intent at first; after a successful save it is replaced with the intent
     * that starts the next screen.
     */
    private Intent it;
    /**
     * Received under the "bundle" key and forwarded unchanged to CreatHouseActivity; it must
     * contain "accid".
     */
    private Bundle bundle;
    private String accid;
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_mode);
        initView();
        setListener();
    }

    private void initView() {
        it = getIntent();
        bundle = it.getBundleExtra("bundle");
        // The intent must carry a "bundle" extra holding "accid"; that value identifies the
        // account in the update request.
        accid = bundle.getString("accid");
        btn_wholesale = (Button) findViewById(R.id.btn_mode_wholesale);
        btn_retail = (Button) findViewById(R.id.btn_mode_retail);
        btn_all = (Button) findViewById(R.id.btn_mode_wholesaleandretail);
    }

    private void setListener() {
        btn_retail.setOnClickListener(this);
        btn_all.setOnClickListener(this);
        btn_wholesale.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // BaseActivity's own click handling runs first, and then the button id picks the tag to
        // send.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_mode_wholesale:
                save("1");
                break;
            case R.id.btn_mode_retail:
                save("0");
                break;
            case R.id.btn_mode_wholesaleandretail:
                save("2");
                break;

            default:
                break;
        }
    }

    /**
     * Sends the request off the UI thread; the loading dialog is shown and dismissed through
     * runOnUiThread. This activity is not finished on success, so pressing back from the next
     * screen returns here.
     */
    public void save(final String tag) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                showProgressBar();
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject();
                    jsonObject.put("pelvarel", "20150107");
                    jsonObject.put("accid", accid);
                    jsonObject.put("tag", tag);
                    String response = HttpUtils.doPost("updateaccregbyid", jsonObject, 0);
                    JSONObject json = new JSONObject(response);
                    // Only result 1 moves on; any other value shows the retry toast. A missing
                    // "result" key throws and is handled by the catch block as a network error.
                    int result = json.getInt("result");
                    if (result == 1) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LoadingDialog.setLoadingDialogDismiss(dialog);
                            }
                        });
                        it = new Intent(ManagerModeActivity.this, CreatHouseActivity.class);
                        it.putExtra("bundle", bundle);
                        startActivity(it);
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LoadingDialog.setLoadingDialogDismiss(dialog);
                                Toast.makeText(
                                        getApplicationContext(),
                                        "选择失败，请重新选择！",
                                        Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LoadingDialog.setLoadingDialogDismiss(dialog);
                            Toast.makeText(
                                    getApplicationContext(),
                                    "您的网络不佳，请检查连接是否正常",
                                    Toast.LENGTH_SHORT).show();
                        }
                    });
                }

            }
        }).start();
    }

    /**
     * Callable from any thread because the work is posted to the UI thread; the dialog is created
     * once and reused on later saves.
     */
    public void showProgressBar() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (dialog != null) {
                    dialog.show();
                } else {
                    dialog = LoadingDialog.getLoadingDialog(ManagerModeActivity.this);
                    dialog.show();
                }
            }
        });
    }

}
