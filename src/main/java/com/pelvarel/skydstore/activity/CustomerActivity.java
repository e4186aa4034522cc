/*
 * Lists the account's customers through ErpListActivity's "customerlist" call, sending
 * "nousedfilter" so the checkbox switches between in-use customers ("0") and all of them ("");
 * each toggle reloads from the server. The 新增 button opens CustomerAddActivity. A row tap opens
 * CustomerModiActivity with the row's position, a Customer built from the row and the current
 * filter. Those screens do not trigger a reload: the receiver registered in onCreate patches the
 * in-memory rows at the broadcast position and redraws them, and onDestroy unregisters it.
 */
package com.pelvarel.skydstore.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.domain.Customer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The customer list (客户档案): the account's customers, in use only or all. Opens CustomerAddActivity
 * and CustomerModiActivity and keeps its rows in step with the broadcasts they send.
 */
public class CustomerActivity extends ErpListActivity {
    /** "0": customers in use only; "": all. */
    private String nousedfilter = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate sets the layout, finds btnRight and starts the first load, so the button
        // and checkbox can only be set up after it; that first load sends the default "0".
        super.onCreate(savedInstanceState);
        btnRight.setText("新增");
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setOnClickListener(this);
        CheckBox filter = (CheckBox) findViewById(R.id.cb_erp_list_filter);
        filter.setText("显示停用客户");
        filter.setVisibility(View.VISIBLE);
        filter.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking the box sends an empty filter so stopped customers are listed too; each
                // toggle starts a new load whose result replaces rows whole.
                nousedfilter = isChecked ? "" : "0";
                load();
            }
        });
        IntentFilter actions = new IntentFilter();
        actions.addAction("action.custadd.save");
        actions.addAction("action.custmodi.save");
        actions.addAction("action.custmodi.delete");
        registerReceiver(receiver, actions);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    protected String title() {
        return "客户档案";
    }

    @Override
    protected String action() {
        return "customerlist";
    }

    @Override
    protected JSONObject request() throws JSONException {
        return new JSONObject().put("nousedfilter", nousedfilter);
    }

    @Override
    protected String label(JSONObject row) {
        // A row whose NOUSED is "1" gets the 停用 suffix, so name N shows as "N（停用）"; any other
        // value shows the plain name.
        return row.optString("CUSTNAME") + ("1".equals(row.optString("NOUSED")) ? "（停用）" : "");
    }

    @Override
    public void onClick(View v) {
        // The base class handles back; only the right button is handled here.
        super.onClick(v);
        if (v.getId() == R.id.btn_erp_list_right) {
            startActivity(new Intent(this, CustomerAddActivity.class));
        }
    }

    @Override
    protected void onRowClick(int position, JSONObject row) {
        Intent intent = new Intent(this, CustomerModiActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("customer", new Customer(row.optString("CUSTID"), "", row.optString("CUSTNAME"),
                row.optString("LINKMAN"), row.optString("MOBILE"), row.optString("NOUSED")));
        // Sent along so the edit screen can return it in its broadcast, where it decides whether
        // an edited row still belongs in the list.
        intent.putExtra("nousedfilter", nousedfilter);
        startActivity(intent);
    }

    /**
     * Rebuilds a list row from a Customer with the same keys that label() and onRowClick read, so
     * patched rows behave like loaded ones.
     */
    private static JSONObject row(Customer customer) {
        try {
            return new JSONObject().put("CUSTID", customer.getCustid()).put("CUSTNAME", customer.getCustname())
                    .put("LINKMAN", customer.getLinkman()).put("MOBILE", customer.getMobile())
                    .put("NOUSED", customer.getNoused());
        } catch (JSONException e) {
            // With fixed non-null string keys, put has nothing to reject, so the checked exception
            // is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Defaults to -1 when absent, which the range check below treats as nothing to patch.
            int position = intent.getIntExtra("position", -1);
            if ("action.custadd.save".equals(action)) {
                // An added customer always goes to the top, whatever the current filter; it needs
                // no position.
                rows.add(0, row((Customer) intent.getSerializableExtra("customer")));
            } else if (position < 0 || position >= rows.size()) {
                return;
            } else if ("action.custmodi.delete".equals(action)) {
                rows.remove(position);
            } else {
                Customer customer = (Customer) intent.getSerializableExtra("customer");
                String filter = intent.getStringExtra("nousedfilter");
                // A non-empty filter lists only matching customers, so an edit whose NOUSED now
                // differs drops the row (filter "0", NOUSED "1" removes it); with the empty filter
                // every edit replaces its row in place.
                if (filter != null && !filter.isEmpty() && !filter.equals(customer.getNoused())) {
                    rows.remove(position);
                } else {
                    rows.set(position, row(customer));
                }
            }
            showRows();
        }
    };
}
