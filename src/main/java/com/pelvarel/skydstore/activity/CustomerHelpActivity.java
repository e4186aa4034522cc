/*
 * Shows only customers in use ("nousedfilter" "0") through ErpListActivity's "customerlist" call.
 * A tap returns the row as a Customer under "customer" with resultCode 31 and closes the screen.
 */
package com.pelvarel.skydstore.activity;

import android.content.Intent;

import com.pelvarel.skydstore.domain.Customer;

import org.json.JSONException;
import org.json.JSONObject;

/** Picks one of the account's customers in use: returns resultCode 31 with "customer". */
public class CustomerHelpActivity extends ErpListActivity {

    @Override
    protected String title() {
        return "选择客户";
    }

    @Override
    protected String action() {
        return "customerlist";
    }

    @Override
    protected JSONObject request() throws JSONException {
        return new JSONObject().put("nousedfilter", "0");
    }

    @Override
    protected String label(JSONObject row) {
        return row.optString("CUSTNAME");
    }

    @Override
    protected void onRowClick(int position, JSONObject row) {
        Customer customer = new Customer(row.optString("CUSTID"), "", row.optString("CUSTNAME"),
                row.optString("LINKMAN"), row.optString("MOBILE"), row.optString("NOUSED"));
        // Callers must test for resultCode 31 rather than RESULT_OK; leaving with back gives the
        // default canceled result and no data.
        setResult(31, new Intent().putExtra("customer", customer));
        finish();
    }
}
