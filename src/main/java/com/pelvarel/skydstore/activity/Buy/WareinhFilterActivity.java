/*
 * Collects filter criteria for the stock-in list and returns them to the caller. Each criterion
 * becomes a {field, value} pair, and empty ones are left out, so the list request narrows only on
 * what was entered. The supplier and shop spinners start with an "all" choice whose id is empty,
 * and loadChoices appends the server's choices after it.
 */
package com.pelvarel.skydstore.activity.Buy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The stock-in list's filter: supplier, shop, note number, dates and state. Returns resultCode 3
 * with "listFilter" (request field, value pairs) and "statetag" (0 not confirmed, 1 confirmed,
 * 2 all); the dates are also kept in prefs "wareinhFilter" for the quick search.
 */
public class WareinhFilterActivity extends BaseActivity {
    private Spinner spProv, spHouse;
    private EditText etNoteno, etStart, etEnd;
    private RadioGroup rgState;
    private final List<String[]> provs = new ArrayList<String[]>();
    private final List<String[]> houses = new ArrayList<String[]>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wareinh_filter);
        ((TextView) findViewById(R.id.tv_common_title)).setText("筛选");
        spProv = (Spinner) findViewById(R.id.sp_filter_prov);
        spHouse = (Spinner) findViewById(R.id.sp_filter_house);
        etNoteno = (EditText) findViewById(R.id.et_filter_noteno);
        etStart = (EditText) findViewById(R.id.et_filter_startdate);
        etEnd = (EditText) findViewById(R.id.et_filter_enddate);
        rgState = (RadioGroup) findViewById(R.id.rg_filter_state);
        findViewById(R.id.img_common_back).setOnClickListener(this);
        findViewById(R.id.btn_filter_ok).setOnClickListener(this);
        // Added before loadChoices runs, so it sits at index 0, and choosing it produces an empty
        // id that add drops.
        provs.add(new String[]{"", "全部"});
        houses.add(new String[]{"", "全部"});
        WareinhAddActivity.loadChoices(this, spProv, provs, "provlist", "PROVID", "PROVNAME", null);
        WareinhAddActivity.loadChoices(this, spHouse, houses, "warehouselist", "HOUSEID", "HOUSENAME", null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_common_back:
                onBackPressed();
                break;
            case R.id.btn_filter_ok:
                ArrayList<String[]> listFilter = new ArrayList<String[]>();
                // Math.max turns the -1 position of an empty spinner into 0, which is the "all"
                // entry.
                add(listFilter, "provid", provs.get(Math.max(0, spProv.getSelectedItemPosition()))[0]);
                add(listFilter, "houseid", houses.get(Math.max(0, spHouse.getSelectedItemPosition()))[0]);
                add(listFilter, "noteno", etNoteno.getText().toString().trim());
                String start = etStart.getText().toString().trim();
                String end = etEnd.getText().toString().trim();
                add(listFilter, "mindate", start);
                add(listFilter, "maxdate", end);
                // commit writes synchronously, so the dates are stored before the result goes
                // back, even when they are empty.
                getSharedPreferences("wareinhFilter", 0).edit().putString("startdate", start)
                        .putString("enddate", end).commit();
                int checked = rgState.getCheckedRadioButtonId();
                // Any other checked button, or none at all, gives 2 (all).
                int statetag = checked == R.id.rb_filter_unconfirmed ? 0 : checked == R.id.rb_filter_confirmed ? 1 : 2;
                Intent data = new Intent();
                data.putExtra("listFilter", listFilter);
                data.putExtra("statetag", statetag);
                // ArrayList is Serializable, so the list of String arrays travels in the result
                // intent.
                setResult(3, data);
                finish();
                break;
            default:
                break;
        }
    }

    private static void add(List<String[]> listFilter, String field, String value) {
        // Values are already trimmed, so a field holding only spaces is dropped as well.
        if (value.length() > 0) {
            listFilter.add(new String[]{field, value});
        }
    }
}
