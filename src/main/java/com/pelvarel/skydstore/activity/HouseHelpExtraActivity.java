/*
 * Lists the shops of the account passed as the "accid" extra via "houselist". A tap returns that
 * shop as a WareHouse of its id and name under "store" with resultCode 1.
 */
package com.pelvarel.skydstore.activity;

import android.content.Intent;

import com.pelvarel.skydstore.domain.WareHouse;

import org.json.JSONException;
import org.json.JSONObject;

/** Picks a shop of the account "accid": returns "store" WareHouse. */
public class HouseHelpExtraActivity extends ErpListActivity {

    @Override
    protected String title() {
        return "选择店铺";
    }

    @Override
    protected String action() {
        return "houselist";
    }

    @Override
    protected JSONObject request() throws JSONException {
        // The account comes from the caller's intent, not from MainActivity's session fields;
        // without the extra, put with a null value leaves "accid" out of the request.
        return new JSONObject().put("accid", getIntent().getStringExtra("accid"));
    }

    @Override
    protected String label(JSONObject row) {
        return row.optString("HOUSENAME");
    }

    @Override
    protected void onRowClick(int position, JSONObject row) {
        setResult(1, new Intent().putExtra("store", new WareHouse(row.optString("HOUSEID"), row.optString("HOUSENAME"))));
        finish();
    }
}
