/*
 * Loads the brand rows for the buyer id passed as "buyaccid" and shows them in a multiple-choice
 * list. The right button collects every ticked row into an ArrayList of Brand built from BRANDID
 * and BRANDNAME. It returns that list as result code 3 and closes the screen. Backing out leaves
 * the default cancelled result with no list.
 */
package com.pelvarel.skydstore.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ListView;

import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.domain.Brand;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/** Picks the buyer's agency brands ("buyaccid"): ticks, then 确定 returns resultCode 3 with "brand". */
public class MybuyerBrandListActivity extends ErpListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Multiple choice must be on before the user ticks anything. The click handler reads the
        // ticks through getCheckedItemPositions, which only tracks them in a choice mode.
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        btnRight.setText("确定");
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setOnClickListener(this);
    }

    @Override
    protected String title() {
        return "代理品牌";
    }

    @Override
    protected String action() {
        return "buyerbrandlist";
    }

    @Override
    protected JSONObject request() throws JSONException {
        return new JSONObject().put("buyaccid", getIntent().getStringExtra("buyaccid"));
    }

    @Override
    protected int itemLayout() {
        return android.R.layout.simple_list_item_multiple_choice;
    }

    @Override
    protected String label(JSONObject row) {
        return row.optString("BRANDNAME");
    }

    @Override
    public void onClick(View v) {
        // The inherited handler runs first for every click; brands are collected only for the
        // right-hand button.
        super.onClick(v);
        if (v.getId() == R.id.btn_erp_list_right) {
            ArrayList<Brand> brands = new ArrayList<Brand>();
            SparseBooleanArray checked = listView.getCheckedItemPositions();
            // The loop walks by row index, so the ticks must line up with rows. A position never
            // ticked reads false from the sparse array, and zero ticks returns an empty list
            // rather than no result.
            for (int i = 0; i < rows.size(); i++) {
                if (checked.get(i)) {
                    brands.add(new Brand(rows.get(i).optString("BRANDID"), rows.get(i).optString("BRANDNAME")));
                }
            }
            setResult(3, new Intent().putExtra("brand", brands));
            finish();
        }
    }
}
