/*
 * Lists the account's employees through ErpListActivity's "employelist" call, labelled by name
 * with the employee number in full-width brackets. A tap returns an Employe built from the row
 * under "empl" with resultCode 3.
 */
package com.pelvarel.skydstore.activity;

import android.content.Intent;

import com.pelvarel.skydstore.domain.Employe;

import org.json.JSONObject;

/** Picks an employee of the account (the customer's handler): returns resultCode 3 with "empl". */
public class EmplhelpActivity extends ErpListActivity {

    @Override
    protected String title() {
        return "选择经办人";
    }

    @Override
    protected String action() {
        return "employelist";
    }

    @Override
    protected String label(JSONObject row) {
        return row.optString("EPNAME") + "（" + row.optString("EPNO") + "）";
    }

    @Override
    protected void onRowClick(int position, JSONObject row) {
        Employe employe = new Employe();
        employe.setEp_Id(row.optString("EPID"));
        employe.setEp_No(row.optString("EPNO"));
        employe.setEp_Name(row.optString("EPNAME"));
        employe.setLevelname(row.optString("LEVELNAME"));
        // Only id, number, name and level name are copied, so any other Employe fields stay unset
        // for the caller.
        setResult(3, new Intent().putExtra("empl", employe));
        finish();
    }
}
