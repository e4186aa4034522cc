/*
 * Builds a purchase stock-in note on screen and posts it to the server as addwareinh. It also
 * holds the form, line list and loading helpers that WareinhModiActivity builds on. loadChoices
 * fills the supplier and shop spinners, ware lines are kept as JSONObjects in lines and displayed
 * by showLines, and form gathers the selected ids, the date and the lines into a request. Every
 * network call runs on a new thread and touches views and the shared lists only through
 * runOnUiThread. onCreate prepares the views for both screens, but only this exact class goes on
 * to run start.
 */
package com.pelvarel.skydstore.activity.Buy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.activity.BaseActivity;
import com.pelvarel.skydstore.domain.Wareinh;
import com.pelvarel.skydstore.utils.ArithUtils;
import com.pelvarel.skydstore.utils.HttpUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * A new purchase stock-in note: supplier, shop, date and ware lines (ware, colour, size, amount,
 * price). 保存 stores it unconfirmed and hands it to the list (action.wareinhadd.back); 提交 stores
 * it confirmed (action.wareinhadd.commit, resultCode 6: the list reloads). Opened with
 * fromloading=true it takes a supplier's delivery note (noteno, sellaccid, provid, provname) and
 * its lines, and storing it takes one off the list's badge (action.wareinadd.unreadmsg).
 */
public class WareinhAddActivity extends BaseActivity {
    protected TextView tvTitle, tvNoteno, tvTotal;
    protected Spinner spProv, spHouse;
    protected EditText etDate, etNo, etName, etColor, etSize, etAmount, etPrice;
    protected ListView lvLines;
    /**
     * Pairs of {id, name} in spinner order, so spinner position i maps to provs.get(i); the same
     * holds for houses.
     */
    protected final List<String[]> provs = new ArrayList<String[]>();
    protected final List<String[]> houses = new ArrayList<String[]>();
    /**
     * Each line has the string keys wareno, warename, colorname, sizename, amount and price. These
     * same objects are sent as the note's lines.
     */
    protected final List<JSONObject> lines = new ArrayList<JSONObject>();
    protected ArrayAdapter<String> lineAdapter;
    /**
     * Set from the intent in start. Only when it is true does save send sellnoteno and the unread
     * broadcast.
     */
    private boolean fromloading;
    /**
     * Number of the delivery note being loaded, sent back with the note as sellnoteno.
     */
    private String sellnoteno;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wareinh_edit);
        tvTitle = (TextView) findViewById(R.id.tv_common_title);
        tvNoteno = (TextView) findViewById(R.id.tv_wareinh_noteno);
        tvTotal = (TextView) findViewById(R.id.tv_wareinh_total);
        spProv = (Spinner) findViewById(R.id.sp_wareinh_prov);
        spHouse = (Spinner) findViewById(R.id.sp_wareinh_house);
        etDate = (EditText) findViewById(R.id.et_wareinh_date);
        etNo = (EditText) findViewById(R.id.et_ware_no);
        etName = (EditText) findViewById(R.id.et_ware_name);
        etColor = (EditText) findViewById(R.id.et_ware_color);
        etSize = (EditText) findViewById(R.id.et_ware_size);
        etAmount = (EditText) findViewById(R.id.et_ware_amount);
        etPrice = (EditText) findViewById(R.id.et_ware_price);
        lvLines = (ListView) findViewById(R.id.lv_wareinh_lines);
        lineAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        lvLines.setAdapter(lineAdapter);
        // All seven buttons get this screen as their listener. start hides revoke, delete and
        // print for a new note, and onClick here acts only on back, add, save and commit.
        int[] buttons = {R.id.img_common_back, R.id.btn_ware_add, R.id.btn_wareinh_save, R.id.btn_wareinh_commit,
                R.id.btn_wareinh_revoke, R.id.btn_wareinh_delete, R.id.btn_wareinh_print};
        for (int id : buttons) {
            findViewById(id).setOnClickListener(this);
        }
        // Defaults the date to today as yyyy-MM-dd; WareinhModiActivity overwrites it with the
        // note's own date.
        etDate.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()));
        // This uses an exact class check rather than instanceof, so WareinhModiActivity shares
        // this onCreate without resetting the title or reading delivery-note extras.
        if (getClass() == WareinhAddActivity.class) {
            start();
        }
    }

    /** The new note's form; a supplier's delivery note fills it. */
    private void start() {
        tvTitle.setText("新增采购入库");
        findViewById(R.id.btn_wareinh_revoke).setVisibility(View.GONE);
        findViewById(R.id.btn_wareinh_delete).setVisibility(View.GONE);
        findViewById(R.id.btn_wareinh_print).setVisibility(View.GONE);
        Intent intent = getIntent();
        fromloading = intent.getBooleanExtra("fromloading", false);
        String provid = null;
        if (fromloading) {
            sellnoteno = intent.getStringExtra("noteno");
            provid = intent.getStringExtra("provid");
            tvNoteno.setText("载入发货单 " + sellnoteno + "  " + intent.getStringExtra("provname"));
            // The delivery note's lines load on their own thread and replace the list whenever
            // they arrive.
            loadLines("sellerwareoutmlist", new String[]{"noteno", sellnoteno, "sellaccid", intent.getStringExtra("sellaccid")});
        }
        // provid is null unless a delivery note was passed, so only then is that supplier
        // preselected.
        loadChoices(this, spProv, provs, "provlist", "PROVID", "PROVNAME", provid);
        loadChoices(this, spHouse, houses, "warehouselist", "HOUSEID", "HOUSENAME", null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_common_back:
                onBackPressed();
                break;
            case R.id.btn_ware_add:
                addLine();
                break;
            case R.id.btn_wareinh_save:
                // statetag "0" stores the note unconfirmed and "1" stores it confirmed.
                save("0");
                break;
            case R.id.btn_wareinh_commit:
                save("1");
                break;
            default:
                break;
        }
    }

    private void addLine() {
        try {
            JSONObject line = new JSONObject();
            line.put("wareno", etNo.getText().toString().trim());
            line.put("warename", etName.getText().toString().trim());
            line.put("colorname", etColor.getText().toString().trim());
            line.put("sizename", etSize.getText().toString().trim());
            line.put("amount", etAmount.getText().toString().trim());
            line.put("price", etPrice.getText().toString().trim());
            // Name, colour and size may be left empty, but ware number, amount and price may not.
            if (line.getString("wareno").length() == 0 || line.getString("amount").length() == 0
                    || line.getString("price").length() == 0) {
                Toast.makeText(this, "请输入货号、数量和单价", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                // Parsing only checks the values; the strings themselves are stored, so showLines
                // parses them again. Negatives and decimals such as 2.5 pass.
                Double.parseDouble(line.getString("amount"));
                Double.parseDouble(line.getString("price"));
            } catch (NumberFormatException e) {
                Toast.makeText(this, "数量和单价须为数字", Toast.LENGTH_SHORT).show();
                return;
            }
            lines.add(line);
            showLines();
            // Only the amount is cleared, so another colour or size of the same ware can be
            // entered with the other fields kept.
            etAmount.setText("");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The lines and their summed amount and money. */
    protected void showLines() {
        lineAdapter.clear();
        String amount = "0", curr = "0";
        for (JSONObject m : lines) {
            String a = m.optString("amount"), p = m.optString("price");
            // A line's money is amount times price passed through ArithUtils.format with 0 as its
            // first argument. For example, amount 3 and price 12.5 give a product of 37.5 before
            // formatting.
            String c = ArithUtils.format(0, String.valueOf(Double.parseDouble(a) * Double.parseDouble(p)));
            lineAdapter.add(m.optString("wareno") + " " + m.optString("warename") + " " + m.optString("colorname")
                    + " " + m.optString("sizename") + "  " + a + " x " + p + " = " + c);
            // Totals are summed as strings with ArithUtils.add2, starting from "0", so with no
            // lines both totals show their starting values.
            amount = ArithUtils.add2(amount, a);
            curr = ArithUtils.add2(curr, c);
        }
        tvTotal.setText("合计数量 " + amount + "  合计金额 " + ArithUtils.format(0, curr));
    }

    /** The note's header and lines as the server takes them. */
    protected JSONObject form() throws Exception {
        JSONObject json = new JSONObject();
        json.put("pelvarel", "20150107");
        // selected gives an empty id when no supplier or shop is chosen, for example before
        // loadChoices has filled the spinner.
        json.put("provid", selected(spProv, provs));
        json.put("houseid", selected(spHouse, houses));
        json.put("notedate", etDate.getText().toString().trim());
        // The array is built from the JSONObjects currently held in lines.
        json.put("lines", new JSONArray(lines));
        return json;
    }

    private void save(final String statetag) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = form();
                    json.put("statetag", statetag);
                    if (fromloading) {
                        json.put("sellnoteno", sellnoteno);
                    }
                    // The reply must be a JSON object. A result other than 1 shows msg, or
                    // syserror when msg is absent, and the screen stays open.
                    final JSONObject answer = new JSONObject(HttpUtils.doPost("addwareinh", json, 0));
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (answer.optInt("result") != 1) {
                                Toast.makeText(WareinhAddActivity.this, answer.optString("msg", answer.optString("syserror")), Toast.LENGTH_SHORT).show();
                                return;
                            }
                            Intent it = new Intent(statetag.equals("1") ? "action.wareinhadd.commit" : "action.wareinhadd.back");
                            // The reply itself is turned into a Wareinh, so the list receives the
                            // note as the server stored it.
                            it.putExtra("wareinh", toWareinh(answer));
                            sendBroadcast(it);
                            if (fromloading) {
                                sendBroadcast(new Intent("action.wareinadd.unreadmsg"));
                            }
                            if (statetag.equals("1")) {
                                // Only a confirmed note sets result 6; a saved note returns the
                                // default result.
                                setResult(6);
                            }
                            Toast.makeText(WareinhAddActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception, whether from the network or from parsing, ends in the same
                    // toast, and the form is left as it was.
                    networkToast();
                }
            }
        }).start();
    }

    protected void networkToast() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), "您的网络不佳，请检查连接是否正常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** Loads ware lines (wareinmlist / sellerwareoutmlist) into the form. */
    protected void loadLines(final String action, final String[] request) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("pelvarel", "20150107");
                    // request alternates field name and value; for example {"noteno", n,
                    // "sellaccid", a} becomes two fields. An odd length throws and ends in the
                    // network toast.
                    for (int i = 0; i < request.length; i += 2) {
                        json.put(request[i], request[i + 1]);
                    }
                    final JSONArray rows = new JSONObject(HttpUtils.doPost(action, json, 0)).getJSONArray("rows");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Server rows use upper-case keys. They are copied to the lower-case
                            // keys that addLine uses, replacing whatever lines were there before.
                            lines.clear();
                            for (int i = 0; i < rows.length(); i++) {
                                JSONObject r = rows.optJSONObject(i);
                                try {
                                    lines.add(new JSONObject().put("wareno", r.optString("WARENO"))
                                            .put("warename", r.optString("WARENAME")).put("colorname", r.optString("COLORNAME"))
                                            .put("sizename", r.optString("SIZENAME")).put("amount", r.optString("AMOUNT"))
                                            .put("price", r.optString("PRICE")));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            showLines();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    networkToast();
                }
            }
        }).start();
    }

    protected static Wareinh toWareinh(JSONObject row) {
        // Missing fields become empty strings through optString, and a missing CLEARTAG becomes 0.
        Wareinh w = new Wareinh(row.optString("ID"), row.optString("NOTENO"), row.optString("ACCID"),
                row.optString("NOTEDATE"), row.optString("PROVID"), row.optString("HOUSEID"), row.optString("STATETAG"),
                row.optString("HANDNO"), row.optString("TOTALAMT"), row.optString("TOTALCURR"), row.optString("PROVNAME"),
                row.optString("HOUSENAME"), row.optString("OPERANT"), row.optString("PRICETYPE"), row.optString("DISCOUNT"));
        w.setCleartag(row.optInt("CLEARTAG"));
        return w;
    }

    private static String selected(Spinner spinner, List<String[]> choices) {
        int i = spinner.getSelectedItemPosition();
        // A position of -1 (nothing selected), or one beyond the loaded choices, gives an empty
        // id.
        return i < 0 || i >= choices.size() ? "" : choices.get(i)[0];
    }

    /**
     * Loads choices (id, name) from a list call (provlist, warehouselist) after those already in
     * the list, shows their names in the spinner and selects the one with selectId.
     */
    static void loadChoices(final Activity activity, final Spinner spinner, final List<String[]> choices,
                            final String action, final String idField, final String nameField, final String selectId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("pelvarel", "20150107");
                    final JSONArray rows = new JSONObject(HttpUtils.doPost(action, json, 0)).getJSONArray("rows");
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Rows are appended after whatever the list already holds, such as the
                            // leading "all" entry that WareinhFilterActivity adds, so existing
                            // indexes keep their meaning.
                            for (int i = 0; i < rows.length(); i++) {
                                JSONObject r = rows.optJSONObject(i);
                                choices.add(new String[]{r.optString(idField), r.optString(nameField)});
                            }
                            List<String> names = new ArrayList<String>();
                            int selection = 0;
                            for (int i = 0; i < choices.size(); i++) {
                                names.add(choices.get(i)[1]);
                                // selection stays 0 when selectId is null or not found; if several
                                // choices share the id, the last one wins.
                                if (choices.get(i)[0].equals(selectId)) {
                                    selection = i;
                                }
                            }
                            ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity,
                                    android.R.layout.simple_spinner_item, names);
                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spinner.setAdapter(adapter);
                            spinner.setSelection(selection);
                        }
                    });
                } catch (Exception e) {
                    // A failed load leaves the spinner unchanged and shows no message.
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
