/*
 * Hosts the left drawer fragment and a grid of functions for one of four pages, chosen with the
 * tab buttons. Each page switch records the index and runs PageTask, which posts "selectprogpage"
 * for that page id and keeps only rows with SELBJ "1" as {PROGID, PROGNAME} pairs. functions and
 * the adapter's labels are then replaced together so their positions match. A tapped function
 * opens the screen that SCREENS maps its progid to, passing its name as "progname". The edit
 * button sends the current page to MainTop2Activity and reloads whichever page it returns with
 * resultCode 1.
 */
package com.pelvarel.skydstore.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.fragment.FragmentMainLeft;
import com.pelvarel.skydstore.utils.HttpUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The main screen: the left drawer and four function pages (采购, 销售, 仓库, 基础), each showing the
 * functions the account ticked. The static fields are the session that LoginActivity fills.
 */
public class MainActivity extends BaseActivity {
    /**
     * Process-wide session values that LoginActivity sets on each successful login; they are null
     * until then.
     */
    public static String accid, accname, epid, epname, epno, levelname, levelid, gLevelid, imageName;
    public static String accpublic, qxpublic, rolepublic, tag, accesskey, accdate;
    public static String vipnum, sysnoticeUnread, mybuyUnread, mysellUnread, gysfhdnum;

    /** The screen each function opens, by progid; a function whose screen is not here only shows its name. */
    public static final Map<String, Class<?>> SCREENS = new HashMap<String, Class<?>>();

    static {
        // erp: customers
        SCREENS.put("1701", CustomerActivity.class);
        // erp: purchase stock-in
        SCREENS.put("1102", com.pelvarel.skydstore.activity.Buy.WareinhActivity.class);
    }

    /**
     * Parallel arrays indexed by page minus one: page 2 uses title 销售, page id 2 and the second
     * tab.
     */
    private static final String[] PAGE_NAMES = {"采购", "销售", "仓库", "基础"};
    private static final int[] PAGE_IDS = {1, 2, 3, 4};
    private static final int[] TAB_IDS = {R.id.btn_main_page1, R.id.btn_main_page2, R.id.btn_main_page3, R.id.btn_main_page4};

    /**
     * The current page, counted from 1; it is sent to MainTop2Activity and is the fallback when
     * its result carries no "index".
     */
    private int index = 1;
    /**
     * Each entry is {progid, progname}, in the same order as the adapter's labels.
     */
    private final List<String[]> functions = new ArrayList<String[]>();
    private ArrayAdapter<String> adapter;
    private TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getSupportFragmentManager().beginTransaction().replace(R.id.left_menu, new FragmentMainLeft()).commit();
        tvTitle = (TextView) findViewById(R.id.tv_main_title);
        for (int id : TAB_IDS) {
            findViewById(id).setOnClickListener(this);
        }
        findViewById(R.id.btn_main_edit).setOnClickListener(this);
        GridView grid = (GridView) findViewById(R.id.gv_main_functions);
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(this);
        // Page 1 is shown first; the title changes at once, while the grid fills only when
        // PageTask returns.
        showPage(1);
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (v.getId() == TAB_IDS[i]) {
                // A tab's position in TAB_IDS gives its page, 1 through 4.
                showPage(i + 1);
                return;
            }
        }
        if (v.getId() == R.id.btn_main_edit) {
            Intent intent = new Intent(this, MainTop2Activity.class);
            intent.putExtra("index", index);
            intent.putExtra("pageid", PAGE_IDS[index - 1]);
            startActivityForResult(intent, 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode 1 with data reloads, whatever the request code; a returned "index" must
        // be 1 to 4, because showPage indexes the arrays with page minus one.
        if (resultCode == 1 && data != null) {
            showPage(data.getIntExtra("index", index));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String[] function = functions.get(position);
        Class<?> screen = SCREENS.get(function[0]);
        // A progid with no entry in SCREENS shows its name as a toast; with the entries above,
        // only 1701 and 1102 open screens.
        if (screen == null) {
            Toast.makeText(this, function[1], Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(this, screen);
        intent.putExtra("progname", function[1]);
        startActivity(intent);
    }

    private void showPage(int page) {
        index = page;
        tvTitle.setText(PAGE_NAMES[page - 1]);
        // Quick switches each start a task; the grid keeps whichever result arrives last, while
        // the title already names the latest page.
        new PageTask().execute(PAGE_IDS[page - 1]);
    }

    /** Loads one page's functions (selectprogpage) and keeps the ticked ones. */
    class PageTask extends AsyncTask<Integer, Void, List<String[]>> {
        @Override
        protected List<String[]> doInBackground(Integer... pageid) {
            try {
                JSONObject request = new JSONObject();
                request.put("pelvarel", "20150107");
                request.put("pageid", pageid[0]);
                JSONObject json = new JSONObject(HttpUtils.doPost("selectprogpage", request, 0));
                JSONArray rows = json.getJSONArray("rows");
                List<String[]> ticked = new ArrayList<String[]>();
                for (int i = 0; i < rows.length(); i++) {
                    JSONObject row = rows.getJSONObject(i);
                    // getString throws if SELBJ, PROGID or PROGNAME is missing, so the whole page
                    // fails and shows the network message.
                    if ("1".equals(row.getString("SELBJ"))) {
                        ticked.add(new String[]{row.getString("PROGID"), row.getString("PROGNAME")});
                    }
                }
                return ticked;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<String[]> result) {
            // On failure the previous page's functions stay in the grid, although the title
            // already names the new page.
            if (result == null) {
                Toast.makeText(MainActivity.this, "您的网络不佳，请检查连接是否正常", Toast.LENGTH_SHORT).show();
                return;
            }
            // Both lists are replaced together, so the position that onItemClick receives indexes
            // the matching {progid, progname} pair.
            functions.clear();
            functions.addAll(result);
            adapter.clear();
            for (String[] function : result) {
                adapter.add(function[1]);
            }
        }
    }
}
