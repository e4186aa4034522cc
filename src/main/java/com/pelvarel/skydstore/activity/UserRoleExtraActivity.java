/*
 * Loads the roles of the account passed as "accid" under "userrolelist" and shows each by
 * LEVELNAME. A tap returns a UserRole built from that row's LEVELID and LEVELNAME, then closes the
 * screen. Backing out returns no role.
 */
package com.pelvarel.skydstore.activity;

import android.content.Intent;

import com.pelvarel.skydstore.domain.UserRole;

import org.json.JSONException;
import org.json.JSONObject;

/** Picks a user role for the account "accid": returns resultCode 2 with "role" UserRole. */
public class UserRoleExtraActivity extends ErpListActivity {

    @Override
    protected String title() {
        return "选择角色";
    }

    @Override
    protected String action() {
        return "userrolelist";
    }

    @Override
    protected JSONObject request() throws JSONException {
        // If the "accid" extra is missing, getStringExtra gives null, and JSONObject.put with a
        // null value leaves the key out of the request.
        return new JSONObject().put("accid", getIntent().getStringExtra("accid"));
    }

    @Override
    protected String label(JSONObject row) {
        return row.optString("LEVELNAME");
    }

    @Override
    protected void onRowClick(int position, JSONObject row) {
        setResult(2, new Intent().putExtra("role", new UserRole(row.optString("LEVELID"), row.optString("LEVELNAME"))));
        finish();
    }
}
