/*
 * Lists the buyer accounts fetched under the action "mybuyerlist" and labels each row from its
 * ACCNAME, COMPANY and CUSTNAME fields. A tapped row goes to the detail screen as a Mybuy built
 * from ID, ACCID and ACCNAME. The list stays in step with that screen in two ways: a receiver that
 * lives as long as the activity removes a row by index, and result code 2 triggers a fresh load.
 */
package com.pelvarel.skydstore.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.pelvarel.skydstore.domain.Mybuy;

import org.json.JSONObject;

/**
 * My buyers (我的买家): the accounts that buy from this one. Opens MybuyInfoActivity with "mybuy" and
 * "position", drops a row on action.mybuyinfo.delete and reloads when the detail changed a buyer.
 */
public class MybuyActivity extends ErpListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver is registered here and unregistered in onDestroy, so it covers the
        // activity's whole life. A broadcast that arrives while the screen is in the background
        // still drops the row.
        registerReceiver(receiver, new IntentFilter("action.mybuyinfo.delete"));
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    protected String title() {
        return "我的买家";
    }

    @Override
    protected String action() {
        return "mybuyerlist";
    }

    @Override
    protected String label(JSONObject row) {
        String custname = row.optString("CUSTNAME");
        // optString turns a missing CUSTNAME into "", which shows 未关联客户. Otherwise the name is
        // added, e.g. "A01 Shop（客户：X）".
        return row.optString("ACCNAME") + " " + row.optString("COMPANY")
                + (custname.isEmpty() ? "（未关联客户）" : "（客户：" + custname + "）");
    }

    @Override
    protected void onRowClick(int position, JSONObject row) {
        Mybuy mybuy = new Mybuy();
        mybuy.setId(row.optString("ID"));
        mybuy.setAccid(row.optString("ACCID"));
        mybuy.setAccname(row.optString("ACCNAME"));
        Intent intent = new Intent(this, MybuyInfoActivity.class);
        intent.putExtra("mybuy", mybuy);
        intent.putExtra("position", position);
        // Request code 0 is not checked on return; only the result code matters.
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 reloads. Any other code, including a plain back press, keeps the
        // current rows.
        if (resultCode == 2) {
            load();
        }
    }

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int position = intent.getIntExtra("position", -1);
            // The list may have changed since the detail screen opened, and a missing extra reads
            // as -1. An out-of-range index is therefore ignored instead of throwing.
            if (position >= 0 && position < rows.size()) {
                rows.remove(position);
                showRows();
            }
        }
    };
}
