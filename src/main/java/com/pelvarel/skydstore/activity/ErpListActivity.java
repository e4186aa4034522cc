/*
 * Gives list and picker screens a common frame. Subclasses supply the title, the server action, an
 * optional request body and a row label; the base sets up the title bar and list, then loads once
 * in onCreate. LoadTask posts the request with the fixed "pelvarel" value and on success replaces
 * rows and rebuilds the adapter from them. rows and the adapter's labels stay index-aligned, which
 * onItemClick relies on when it hands rows.get(position) to onRowClick. Subclasses that edit rows
 * themselves call showRows to bring the labels back in line.
 */
package com.pelvarel.skydstore.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.utils.HttpUtils;
import com.pelvarel.skydstore.utils.ShowDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The frame of the plain list and picker screens: a title bar (the caller's label, back, an optional
 * button) over the rows one server call returns; a tapped row goes to onRowClick.
 */
public abstract class ErpListActivity extends BaseActivity {
    /**
     * Holds the JSON rows in the same order as the adapter's labels; subclasses may edit it but
     * must call showRows afterwards.
     */
    protected final List<JSONObject> rows = new ArrayList<JSONObject>();
    protected ArrayAdapter<String> adapter;
    protected ListView listView;
    protected Button btnRight;

    /** The title when the caller passes no "progname". */
    protected abstract String title();

    /** The server call that lists the rows. */
    protected abstract String action();

    /** What a row shows. */
    protected abstract String label(JSONObject row);

    /** The call's parameters besides "pelvarel". */
    protected JSONObject request() throws JSONException {
        return new JSONObject();
    }

    protected int itemLayout() {
        return android.R.layout.simple_list_item_1;
    }

    protected void onRowClick(int position, JSONObject row) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_erp_list);
        String progname = getIntent().getStringExtra("progname");
        ((TextView) findViewById(R.id.tv_common_title_other)).setText(progname != null ? progname : title());
        findViewById(R.id.img_common_back_other).setOnClickListener(this);
        btnRight = (Button) findViewById(R.id.btn_erp_list_right);
        listView = (ListView) findViewById(R.id.lv_erp_list);
        adapter = new ArrayAdapter<String>(this, itemLayout(), new ArrayList<String>());
        listView.setAdapter(adapter);
        // The base class is the item listener, so subclasses react to taps through onRowClick.
        listView.setOnItemClickListener(this);
        load();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_common_back_other) {
            onBackPressed();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        onRowClick(position, rows.get(position));
    }

    /**
     * Subclasses call this again to reload; each call starts a fresh task.
     */
    protected void load() {
        new LoadTask().execute();
    }

    /** Shows the rows again after they changed. */
    protected void showRows() {
        // Rebuilds every label from rows, keeping the adapter's positions aligned with rows for
        // onItemClick.
        adapter.clear();
        for (JSONObject row : rows) {
            adapter.add(label(row));
        }
    }

    class LoadTask extends AsyncTask<Void, Void, List<JSONObject>> {
        @Override
        protected List<JSONObject> doInBackground(Void... params) {
            try {
                // request() runs on this background thread, so a subclass's parameters are read at
                // that moment, not when load() was called.
                JSONObject request = request();
                request.put("pelvarel", "20150107");
                final JSONObject json = new JSONObject(HttpUtils.doPost(action(), request, 0));
                // A "syserror" reply shows its text in a dialog on the UI thread and leaves the
                // current rows untouched.
                if (json.has("syserror")) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ShowDialog.showPromptDialog(ErpListActivity.this, "", "", json.optString("syserror"));
                        }
                    });
                    return null;
                }
                List<JSONObject> list = new ArrayList<JSONObject>();
                // getJSONArray throws when "rows" is missing, which lands in the catch and shows
                // the network message.
                JSONArray array = json.getJSONArray("rows");
                for (int i = 0; i < array.length(); i++) {
                    list.add(array.getJSONObject(i));
                }
                return list;
            } catch (Exception e) {
                e.printStackTrace();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(), "您的网络不佳，请检查连接是否正常", Toast.LENGTH_SHORT).show();
                    }
                });
                // null tells onPostExecute to keep the rows already shown.
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<JSONObject> result) {
            if (result != null) {
                rows.clear();
                rows.addAll(result);
                showRows();
            }
        }
    }
}
