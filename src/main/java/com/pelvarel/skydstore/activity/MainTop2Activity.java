/*
 * Shows the functions available for one page as groups of checkable grid cells, and saves the
 * user's choice of which ones are selected. On start, MyTask posts "selectprogpage" with the
 * intent's pageid and parses the returned rows into Function objects. MainTop2Adapter turns them
 * into one list row per distinct grpname, each holding a grid of that group's functions. Tapping a
 * cell toggles its checkbox, writes "1" or "0" into that Function's selbj and marks the screen as
 * changed. The save button then posts "savefirstpage" with the selected progids. On success it
 * returns result code 1 to the caller and finishes. The loading dialog field is shared by both
 * requests.
 */
package com.pelvarel.skydstore.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.domain.Function;
import com.pelvarel.skydstore.utils.HttpUtils;
import com.pelvarel.skydstore.utils.LoadingDialog;
import com.pelvarel.skydstore.utils.ShowDialog;
import com.pelvarel.skydstore.view.OtherGridView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainTop2Activity extends BaseActivity {
    private TextView tv_title;
    private ImageButton imgBtn_back;
    private Button btn_baocun;
    private ListView lv_maintop;
    private MainTop2Adapter adapter;
    /**
     * Section number from the intent: values 1 to 4 pick the title suffix, and it is handed back
     * unchanged in the result intent after a successful save.
     */
    private int index;
    private String epid;
    /**
     * Loading dialog shared by the fetch and the save. showProgressBar creates it lazily;
     * onPostExecute dismisses it and sets it to null, so the next showProgressBar builds a fresh
     * one.
     */
    private Dialog dialog;
    /**
     * Page identifier from the intent (0 if absent), sent in both the fetch and the save requests
     * and returned to the caller on success.
     */
    private int pageid;
    private int flag;
    private String key;
    /**
     * Set to true by the first grid tap and never reset here, so the save button sends nothing
     * until the user has toggled at least one cell.
     */
    private boolean isChanged;
    private String accid;
    private String accname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_top2);

        // initView must run before setListener, which uses the views it looks up, and before
        // MyTask starts, because doInBackground reads pageid.
        initView();
        setListener();
        new MyTask().execute();
    }

    private void initView() {
        Intent it = getIntent();
        index = it.getIntExtra("index", 0);
        pageid = it.getIntExtra("pageid", 0);
        // Account values come from static fields of MainActivity rather than from the intent;
        // accid and accname are passed to the error prompt when the server reports a syserror.
        epid = MainActivity.epid;
        accid = MainActivity.accid;
        accname = MainActivity.accname;
        tv_title = (TextView) findViewById(R.id.tv_maintop_title);
        imgBtn_back = (ImageButton) findViewById(R.id.img_maintop_back);
        btn_baocun = (Button) findViewById(R.id.btn_maintop_baocun);
        lv_maintop = (ListView) findViewById(R.id.lv_maintop);
        // Any index outside 1 to 4 leaves option null, and the string concatenation then renders
        // the title with the text "null" as its suffix.
        String option = null;
        if (index == 1) {
            option = "采购";
        } else if (index == 2) {
            option = "销售";
        } else if (index == 3) {
            option = "仓库";
        } else if (index == 4) {
            option = "基础";
        }
        tv_title.setText("功能选择-" + option);
    }

    private void setListener() {
        // Passing the activity itself as both listeners requires BaseActivity to implement the
        // click and item-click listener interfaces; onClick below dispatches by view id.
        imgBtn_back.setOnClickListener(this);
        lv_maintop.setOnItemClickListener(this);
        btn_baocun.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_maintop_back:
                onBackPressed();
                break;
            case R.id.btn_maintop_baocun:
                if (isChanged) {
                    save();
                }
                break;

            default:
                break;
        }
    }

    private void save() {
        // With no adapter, which happens when the fetch returned nothing, or with zero groups, no
        // request is sent and no dialog is shown.
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        // The network call runs on a plain background thread, so every dialog and toast change
        // below is posted back with runOnUiThread.
        new Thread(new Runnable() {

            @Override
            public void run() {
                showProgressBar();
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject();
                    jsonObject.put("pelvarel", "20150107");
                    jsonObject.put("pageid", pageid);
                    JSONObject obj;
                    JSONArray jsonArray = new JSONArray();
                    // Walks every group's child list and adds only entries whose selbj is "1",
                    // each as {progid, value}; unchecked functions are simply left out. Example:
                    // children [[A:"1", B:"0"], [C:"1"]] give proglist [{A,"1"}, {C,"1"}].
                    for (int i = 0; i < adapter.childrenData.size(); i++) {
                        for (int k = 0; k < adapter.childrenData.get(i).size(); k++) {
                            Function fun = adapter.childrenData.get(i).get(k);
                            if (fun.getSelbj().equals("1")) {
                                obj = new JSONObject();
                                obj.put("progid", fun.getProgid());
                                obj.put("value", fun.getSelbj());
                                jsonArray.put(obj);
                            }
                        }
                    }
                    jsonObject.put("proglist", jsonArray);
                    String response = HttpUtils.doPost("savefirstpage",
                            jsonObject, 0);
                    JSONObject json = new JSONObject(response);
                    // A syserror key takes precedence over result: the prompt dialog shows the
                    // server's message, and the screen stays open.
                    if (json.has("syserror")) {
                        final String syserror = json.getString("syserror");
                        // 有错误，设置了错误提示
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                ShowDialog.showPromptDialog(MainTop2Activity.this, accid, accname, syserror);
                                LoadingDialog.setLoadingDialogDismiss(dialog);
                            }
                        });
                    } else {
                        // Only result 1 counts as success; any other value shows the failure toast
                        // and leaves the screen open so the user can retry.
                        int i = json.getInt("result");
                        String msg = json.getString("msg");
                        if (i == 1) {
                            runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    LoadingDialog.setLoadingDialogDismiss(dialog);
                                }
                            });
                            Intent it = new Intent();
                            it.putExtra("index", index);
                            it.putExtra("pageid", pageid);
                            // Result code 1 plus index and pageid let the calling screen tell
                            // which section and page were saved before this activity closes.
                            setResult(1, it);
                            finish();
                        } else {
                            runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    Toast.makeText(getApplicationContext(),
                                            "操作失败", Toast.LENGTH_SHORT)
                                            .show();
                                    LoadingDialog.setLoadingDialogDismiss(dialog);
                                }
                            });
                        }
                    }

                } catch (Exception e) {
                    // Any exception, including a network failure, unparsable JSON or a missing
                    // "result" or "msg" key, ends here with the network toast and a dismissed
                    // dialog.
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            Toast.makeText(getApplicationContext(),
                                    "您的网络不佳，请检查连接是否正常",
                                    Toast.LENGTH_SHORT).show();
                            LoadingDialog.setLoadingDialogDismiss(dialog);
                        }
                    });
                }

            }
        }).start();
    }

    /**
     * Safe to call from any thread because the work is posted to the UI thread; an existing dialog
     * is reused and shown only if it is not already visible.
     */
    private void showProgressBar() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (dialog == null) {
                    dialog = LoadingDialog.getLoadingDialog(MainTop2Activity.this);
                    dialog.show();
                } else if (!dialog.isShowing()) {
                    dialog.show();
                }
            }
        });
    }

    /**
     * Loads the page's function list off the UI thread and hands it to the adapter; a null result
     * means there is nothing to show.
     */
    class MyTask extends AsyncTask<String, Void, List<Function>> {

        /**
         * Runs on the UI thread. A null result, which comes from a syserror, an exception or a
         * total below 1, leaves the list as it was. The first load creates the adapter; later
         * loads regroup the existing one through onDataChange.
         */
        @Override
        protected void onPostExecute(List<Function> result) {
            super.onPostExecute(result);
            if (dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }
            if (result != null) {
                if (adapter == null) {
                    adapter = new MainTop2Adapter(
                            MainTop2Activity.this, result);
                    lv_maintop.setAdapter(adapter);
                } else {
                    adapter.onDataChange(result);
                }

            }

        }

        /**
         * Builds the request, parses each row into a Function, and returns the list or null;
         * errors are reported through runOnUiThread because this runs off the UI thread.
         */
        @Override
        protected List<Function> doInBackground(String... params) {
            showProgressBar();
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("pelvarel", "20150107");
                jsonObject.put("pageid", pageid);
                // hytag is sent only when MainActivity.tag is non-empty; otherwise the key is left
                // out of the request entirely.
                if (!TextUtils.isEmpty(MainActivity.tag)) {
                    jsonObject.put("hytag", MainActivity.tag);
                }
                String response = HttpUtils.doPost("selectprogpage", jsonObject, 0);
                JSONObject json = new JSONObject(response);
                if (json.has("syserror")) {
                    final String syserror = json.getString("syserror");
                    // 有错误，设置了错误提示
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            ShowDialog.showPromptDialog(MainTop2Activity.this, accid, accname, syserror);
                        }
                    });
                    return null;
                }
                // total is checked before rows are read; a total of 0 returns null even if the
                // rows array has entries. Each getString throws if its key is missing, sending the
                // whole load to the catch block.
                int total = json.getInt("total");
                Function function = null;
                JSONArray array = json.getJSONArray("rows");
                if (total >= 1) {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.getJSONObject(i);
                        String progid = obj.getString("PROGID");
                        String progname = obj.getString("PROGNAME");
                        String selbj = obj.getString("SELBJ");
                        String sysname = obj.getString("GROUPNAME");
                        String grpname = obj.getString("GRPNAME");
                        String groupid = obj.getString("GROUPID");
                        // The constructor takes progid, progname and selbj; the group fields are
                        // set afterwards, and grpname is the one the adapter groups by.
                        function = new Function<String, String, String>(
                                progid, progname, selbj);
                        function.setSysname(sysname);
                        function.setGroupid(groupid);
                        function.setGrpname(grpname);
                        // Rows are appended to the activity-level list2, and that same list object
                        // is returned and later kept by the adapter as optionsList.
                        list2.add(function);
                    }
                    return list2;
                }

            } catch (Exception e) {
                e.printStackTrace();
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(), "您的网络不佳，请检查连接是否正常",
                                Toast.LENGTH_SHORT).show();
                    }
                });
            }

            return null;
        }

    }

    /**
     * Backing list filled by MyTask; the adapter keeps a reference to it, so the Function objects
     * whose selbj changes on tap are the ones stored here.
     */
    private List<Function> list2 = new ArrayList<Function>();

    /**
     * Adapter for the outer list. groupData holds one representative Function per distinct
     * grpname, and childrenData holds that group's members at the same index, so row n shows
     * groupData[n]'s name above a grid of childrenData[n].
     */
    class MainTop2Adapter extends BaseAdapter {
        // 分组合集
        private final List<Function> groupData = new ArrayList<Function>();
        // 每一组合集里面的子项集合
        private List<List<Function>> childrenData = new ArrayList<List<Function>>();
        private List<Function> optionsList;
        private LayoutInflater inflater;
        private Activity context;

        public MainTop2Adapter(Activity context, List<Function> objects) {
            this.context = context;
            // optionsList has to be assigned before getGroupData runs, because the child lists are
            // built by scanning optionsList, not the parameter.
            optionsList = objects;
            inflater = LayoutInflater.from(context);
            getGroupData(objects);
        }

        /**
         * 获得分组的数据
         *
         * @param list 原始数据
         */
        private void getGroupData(List<Function> list) {
            // Copies the list and then removes later entries whose grpname matches an earlier one,
            // so groups keep first-seen order. The inner loop runs from the end so that a removal
            // does not shift entries not yet compared. Example: grpnames [X, Y, X, Z] leave
            // groupData as [X, Y, Z]. grpname must be non-null, since equals is called on it.
            groupData.clear();
            groupData.addAll(list);
            // 去重复操作，此时获得grpname的集合
            for (int i = 0; i < groupData.size(); i++) {
                for (int j = groupData.size() - 1; j > i; j--) {
                    if (groupData.get(i).getGrpname()
                            .equals(groupData.get(j).getGrpname())) {
                        groupData.remove(j);
                    }
                }
            }

            // 根据grpname的集合获得子项集合
            for (int i = 0; i < groupData.size(); i++) {
                // For each group, collects every optionsList entry with the same grpname in
                // original order; with the example above, group X gets items 0 and 2 and group Y
                // gets item 1.
                List<Function> childItem = (List<Function>) new ArrayList<Function>();
                childItem.clear();
                for (int j = 0; j < optionsList.size(); j++) {
                    if (groupData.get(i).getGrpname()
                            .equals(optionsList.get(j).getGrpname())) {
                        childItem.add(optionsList.get(j));
                    }
                }
                childrenData.add(childItem);
            }

        }

        /**
         * Replaces optionsList before regrouping, because getGroupData reads that field, and then
         * asks the list to redraw.
         */
        public void onDataChange(List<Function> list) {
            this.optionsList = list;
            getGroupData(list);
            notifyDataSetChanged();
        }

        public void clear() {
            optionsList.clear();
            groupData.clear();
            childrenData.clear();
            notifyDataSetChanged();
        }

        public void setAllChecked() {
            for (int i = 0; i < groupData.size(); i++) {
                for (int j = 0; j < childrenData.get(i).size(); j++) {
                    childrenData.get(i).get(j).setSelbj("1");
                }
            }
            notifyDataSetChanged();
        }

        public void setCancalChecked() {
            for (int i = 0; i < groupData.size(); i++) {
                for (int j = 0; j < childrenData.get(i).size(); j++) {
                    Function fun = childrenData.get(i).get(j);
                    if (fun.getSelbj().equals("1")) {
                        childrenData.get(i).get(j).setSelbj("0");
                    }
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public boolean isEnabled(int position) {
            return super.isEnabled(position);
        }

        @Override
        public int getCount() {
            // The row count is the number of distinct groups, not the number of functions.
            return groupData == null ? 0 : groupData.size();
        }

        @Override
        public Function getItem(int position) {
            // Returns the group's representative Function, which is used only for its grpname as
            // the row title.
            return groupData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Builds a new grid adapter on every bind from that group's child list, so a recycled row
         * always shows the group now at its position. The final position is captured by the click
         * listener as the group index.
         */
        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = inflater.inflate(R.layout.item_options2, null);
                viewHolder.tv_groupName = (TextView) convertView
                        .findViewById(R.id.tv_system_groupname);
                viewHolder.gv = (OtherGridView) convertView
                        .findViewById(R.id.gv_options_item);
                convertView.setTag(viewHolder);

            } else {

                viewHolder = (ViewHolder) convertView.getTag();
            }
            Function fun = getItem(position);
            String groupName = fun.getGrpname();

            viewHolder.tv_groupName.setText(groupName);
            // This is the same List instance stored in childrenData, so writes made through the
            // grid adapter update the data that save() reads.
            List<Function> listData = childrenData.get(position);
            final GridViewHomepageAdapter mGridViewAdapter = new GridViewHomepageAdapter(
                    position, listData);
            viewHolder.gv.setAdapter(mGridViewAdapter);
            viewHolder.gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int childPosition, long id) {
                    String tag = mGridViewAdapter.getItem(childPosition)
                            .getProgid();
                    CheckBox cb = (CheckBox) view.findViewById(R.id.cb_role_item);
                    // The checkbox is toggled first and its new state is read back, so the value
                    // written is the state after the tap: checked gives "1", unchecked gives "0".
                    cb.toggle();
                    if (cb.isChecked()) {
                        mGridViewAdapter.updateItem(position, childPosition, "1");
                    } else {
                        mGridViewAdapter.updateItem(position, childPosition, "0");
                    }
                    // Marks that something changed, which enables the save button; toggling a cell
                    // back to its original state still leaves this true.
                    isChanged = true;

                }
            });
            return convertView;
        }

        /**
         * 获得每一个部分的item数据集合
         */
        private List<Function> getGroupData(Map<Integer, String> map,
                                            int position) {
            List<Function> childItem = (List<Function>) new ArrayList<Function>();
            childItem.clear();
            if (map.keySet().contains(position)) {
                String value = map.get(position);
                for (Function fun : optionsList) {
                    if (value.equals(fun.getGrpname())) {
                        childItem.add(fun);
                    }
                }
            }
            return childItem;
        }

        /**
         * 设置分组的部分合集，键是position，值为tag
         */
        private Map<Integer, String> setSection() {
            Map<Integer, String> map = new LinkedHashMap<Integer, String>();
            HashSet<String> valueSet = new HashSet<String>();
            for (int i = 0; i < optionsList.size(); i++) {
                map.put(i, optionsList.get(i).getGrpname());
            }
            Iterator<Map.Entry<Integer, String>> it = map.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<Integer, String> en = it.next();
                if (!valueSet.add(en.getValue())) {
                    // 如果存在重复的值则删除键值对
                    it.remove();
                }
            }
            return map;
        }

        /**
         * Grid adapter for one group's functions; its listData is the group's list from
         * childrenData.
         */
        class GridViewHomepageAdapter extends BaseAdapter {
            private int pos;
            private List<Function> listData;

            public GridViewHomepageAdapter(int pos, List<Function> list) {
                this.pos = pos;
                this.listData = list;
            }

            public void updateItem(int groupPosition, int childPosition, String value) {
                Log.v("info", "grouppos=" + groupPosition + ">>>>>childpos=" + childPosition);
                // groupPosition picks the child list and childPosition the Function within it;
                // setSelbj mutates that shared object, and notifyDataSetChanged redraws the grid
                // so every cell's checkbox matches its selbj.
                Function fun = childrenData.get(groupPosition).get(childPosition);
                fun.setSelbj(value);
                childrenData.get(groupPosition).set(childPosition, fun);
                listData.set(childPosition, fun);
                notifyDataSetChanged();
            }

            @Override
            public int getCount() {
                return listData == null ? 0 : listData.size();
            }

            @Override
            public Function getItem(int position) {
                return listData.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ViewHolder2 viewHolder2;
                if (convertView == null) {
                    viewHolder2 = new ViewHolder2();
                    convertView = inflater.inflate(
                            R.layout.item_role_select2, null);
                    viewHolder2.tv2 = (TextView) convertView
                            .findViewById(R.id.tv_role_item);
                    viewHolder2.view = convertView
                            .findViewById(R.id.view_role_item);
                    viewHolder2.view2 = convertView
                            .findViewById(R.id.view_role_item2);
                    viewHolder2.cb = (CheckBox) convertView
                            .findViewById(R.id.cb_role_item);
                    convertView.setTag(viewHolder2);
                } else {
                    viewHolder2 = (ViewHolder2) convertView.getTag();
                }
                String progName = listData.get(position).getProgname();
                String selbj = listData.get(position).getSelbj();
                viewHolder2.tv2.setText(progName);
                viewHolder2.view.setVisibility(View.VISIBLE);
                viewHolder2.view2.setVisibility(View.GONE);
                // With an even item count, view is hidden on the last two positions; with an odd
                // count, only on the last. Example: 4 items hide it at 2 and 3, and 5 items hide
                // it only at 4.
                if ((listData.size() % 2) == 0) {
                    if (position == (listData.size() - 1)
                            || position == listData.size() - 2) {
                        viewHolder2.view.setVisibility(View.GONE);
                    }
                } else if ((listData.size() % 2) == 1) {
                    if (position == listData.size() - 1) {
                        viewHolder2.view.setVisibility(View.GONE);
                    }
                }
                // (position + 1) % 2 == 1 holds for even positions 0, 2, 4, and so on, so view2 is
                // shown only on those cells.
                if (((position + 1) % 2) == 1) {
                    viewHolder2.view2.setVisibility(View.VISIBLE);
                }
                // Both branches set the checkbox explicitly so a recycled cell never keeps a
                // previous item's state; selbj must be non-null here.
                if (selbj.equals("1")) {
                    viewHolder2.cb.setChecked(true);
                } else {
                    viewHolder2.cb.setChecked(false);
                }
                return convertView;
            }
        }

        class ViewHolder2 {
            TextView tv2;
            View view;
            View view2;
            CheckBox cb;
        }

        class ViewHolder {
            TextView tv_groupName;
            OtherGridView gv;
        }
    }
}
