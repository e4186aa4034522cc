/*
 * Lists Wareinh notes in a RecyclerView, fetched page by page from the wareinhlist endpoint, with
 * a footer showing rows loaded, server total, quantity sum and money sum. MyTask is the only
 * loader for the main list. The fields mode, page, startDate, endDate and listFilter decide what
 * the next request asks for, and callers reset them before running it. Other screens report adds,
 * edits, deletes and revokes through broadcasts. MyBroadcastReceiver patches the adapter and the
 * footer totals without refetching. A second flow opens a dialog listing seller notes from
 * sellerwareouthlist, pages it on scroll, and hands a chosen note to the add screen.
 */
package com.pelvarel.skydstore.activity.Buy;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.activity.BaseActivity;
import com.pelvarel.skydstore.activity.MainActivity;
import com.pelvarel.skydstore.adapter.WareInListAdapter;
import com.pelvarel.skydstore.adapter.caigou.WareinhAdapter;
import com.pelvarel.skydstore.dialog.CommonDialog;
import com.pelvarel.skydstore.domain.Wareinh;
import com.pelvarel.skydstore.event.BaseEvent;
import com.pelvarel.skydstore.utils.ArithUtils;
import com.pelvarel.skydstore.utils.CommonUtils;
import com.pelvarel.skydstore.utils.Constants;
import com.pelvarel.skydstore.utils.HttpUtils;
import com.pelvarel.skydstore.utils.LoadingDialog;
import com.pelvarel.skydstore.utils.ShowDialog;
import com.pelvarel.skydstore.utils.TextColorUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity passes itself as click, text-watcher and list-item listener, so BaseActivity has to
 * implement those interfaces; the onClick, onItemClick and text callbacks below are overrides of
 * them.
 */
public class WareinhActivity extends BaseActivity {
    private ImageButton imgBtn_back, imgBtn_add, imgBtn_filter, imgBtn_find, imgBtn_delete;
    private TextView tv_titlename;
    private CommonDialog messageDialog;
    private TextView tv_showRecord, tv_totalRecord, tv_totalSum, tv_totalMoney, tv_diaologShowRecord, tv_dialogTotalRecord, tv_dialogTotalSum, tv_dialogTotalMoney;
    private LayoutInflater inflater;
    private Button btn_add;
    private EditText et_quick_search;
    /**
     * accid is null until MyTask parses a row, because each parsed row overwrites it with that
     * row's ACCID. It is then passed to the add, filter and modify screens.
     */
    private String accid, epname, epid, houseid, accname, key, provid;
    /**
     * startDate and endDate are sent as mindate/maxdate only in modes 2 and 3. A filter result
     * sets both to null, and quick search reloads them from the wareinhFilter preferences.
     */
    private String startDate, endDate, wareid, wareno, remark, handno;
    private SharedPreferences sp;
    private WareInListAdapter adapter;
    private RecyclerView lv_wareinh;

    /**
     * filterStatetag comes from the filter screen's result and falls back to 2 when that extra is
     * absent. It is sent as statetag only in mode 2.
     */
    private int tag = 1, filterStatetag;
    private double finalMoney;
    /**
     * showNumber is the number of rows held and page is the next page to request. page starts at
     * 1, goes up after each non-empty response and steps back on deletes. finalSum and finaltotal
     * start as the server's totals and are then adjusted locally.
     */
    private int showNumber = 0, page = 1, finalSum, finaltotal;
    private List<Wareinh> list = new ArrayList<>();
    /**
     * Each entry is a key/value pair copied directly into the mode-2 request JSON, key at index 0
     * and value at index 1.
     */
    private List<String[]> listFilter;
    private MyBroadcastReceiver receiver;
    private CommonDialog.Builder builder;
    private Dialog dialog;

    /******************************** 点击事件获取未确认发货单 ******************************************/
    private int mode = 1, showOnNumber, onpage;
    private Dialog onNotedialog;
    private ListView lv_dialog;
    private ProgressBar pb;
    private WareinhAdapter madapter;
    private List<Wareinh> list2 = new ArrayList<>();
    /**
     * The onLastVisibleItem/onTotalItemCount pair is written by MyScrollListener.onScroll and read
     * when scrolling stops, to detect that the dialog list reached its end.
     */
    private int finalOntotal = 0, lastVisibleItem, onLastVisibleItem, totalItemCount, onTotalItemCount;
    /**
     * isLoading is set around each MyTask run. isOnLoading blocks MyScrollListener from starting a
     * second GetOnNoteTask while one is pending.
     */
    private boolean isLoading, isOnLoading;
    private TextView color_hint, tv_unreadMsg;

    /**
     * MyTask appends every parsed page here and returns this same list. The adapter therefore
     * receives the accumulated rows, not only the latest page, and every reset path clears it
     * before page is set back to 1.
     */
    ArrayList<Wareinh> listWareinh = new ArrayList<>();
    /**
     * Accumulates the seller dialog's pages the same way; a badge tap clears it before the dialog
     * reloads from page 1.
     */
    List<Wareinh> listSeller = new ArrayList<>();
    /**
     * qxparam is the first character of MainActivity.rolepublic. Only the value "1" lets money
     * totals be shown; any other value, or null when rolepublic is null, shows "***".
     */
    private String qxparam;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wareinh_recycle);
        // The list follows the add and modify screens through MyBroadcastReceiver alone: event()
        // handles the same actions, and taking both would count each change twice.
        initView();
        // initView must run first, because it creates the views and the adapter that setListener
        // attaches handlers to.
        setListener();
        registerBroadcast();
        // Initial load uses the defaults mode 1 and page 1, so it requests the unfiltered first
        // page.
        new MyTask().execute();
    }

    private void registerBroadcast() {
        // These actions are the ones MyBroadcastReceiver.onReceive branches on. An action added
        // here without a matching branch would be received and ignored.
        IntentFilter filter = new IntentFilter();
        receiver = new MyBroadcastReceiver();
        filter.addAction("action.wareinhadd.commit");
        filter.addAction("action.wareinhadd.back");

        filter.addAction("action.wareinhmodi.commit");
        filter.addAction("action.wareinhmodi.delete");
        filter.addAction("action.wareinhmodi.back");
        filter.addAction("action.wareinhmodi.revoke");
        filter.addAction("action.wareinadd.unreadmsg");
        registerReceiver(receiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerBroadcast in onCreate; the receiver holds references to this
        // activity's views and adapter.
        unregisterReceiver(receiver);
    }

    /**
     * 初始化view
     */
    private void initView() {
        // Session values are read from MainActivity statics, not from the intent.
        epname = MainActivity.epname;
        String rolepublic = MainActivity.rolepublic;
        epid = MainActivity.epid;
        tv_titlename = (TextView) findViewById(R.id.tv_common_title);
        String progname = getIntent().getStringExtra("progname");
        if (!TextUtils.isEmpty(progname)) {
            tv_titlename.setText(progname);
        } else {
            tv_titlename.setText("采购入库");
        }
        /*----------------引用控件ID----------------------*/
        imgBtn_back = (ImageButton) findViewById(R.id.img_common_back);
        imgBtn_add = (ImageButton) findViewById(R.id.img_common_add);
        imgBtn_filter = (ImageButton) findViewById(R.id.img_common_filter);
        imgBtn_find = (ImageButton) findViewById(R.id.img_common_find);
        imgBtn_delete = (ImageButton) findViewById(R.id.img_common_delete);
        btn_add = (Button) findViewById(R.id.btn_common_searchadd);
        // Adding goes through btn_add; the image add button is hidden and its onClick case does
        // nothing.
        imgBtn_add.setVisibility(View.GONE);
        btn_add.setVisibility(View.VISIBLE);
        tv_showRecord = (TextView) findViewById(R.id.tv_common_showRecord);
        tv_totalRecord = (TextView) findViewById(R.id.tv_common_totalRecord);
        tv_totalSum = (TextView) findViewById(R.id.tv_totalSum);
        tv_totalMoney = (TextView) findViewById(R.id.tv_totalMoney);
        tv_unreadMsg = (TextView) findViewById(R.id.tv_unread_msg);
        et_quick_search = (EditText) findViewById(R.id.et_quick_search);
        lv_wareinh = (RecyclerView) findViewById(R.id.lv_wareinh);
        color_hint = (TextView) findViewById(R.id.color_hint);
        color_hint.setVisibility(View.VISIBLE);
        TextColorUtil.threeOrderColor(getApplicationContext(), color_hint);

        inflater = LayoutInflater.from(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lv_wareinh.setLayoutManager(linearLayoutManager);
        // The adapter starts with no data so that click, long-click and load-more listeners can be
        // attached before the first response arrives.
        adapter = new WareInListAdapter(null);
        lv_wareinh.setAdapter(adapter);
        adapter.setEnableLoadMore(true);

        // When rolepublic is null, only the money mask is applied. The unread badge, the
        // 20-character search limit and the preference reset below are all skipped.
        if (rolepublic == null) {
            tv_totalMoney.setText("***");
        } else {
            // Example: rolepublic "1..." gives qxparam "1" and money stays visible; "0..." gives
            // "0" and the money label is masked.
            qxparam = String.valueOf(rolepublic.charAt(0));
            if (!qxparam.equals("1")) {
                tv_totalMoney.setText("***");
            }
            // The badge shows MainActivity.gysfhdnum unless it is null or "0". Tapping it opens
            // the seller-note dialog through onClick.
            String unreadMsg = MainActivity.gysfhdnum;
            if (unreadMsg != null && !unreadMsg.equals("0")) {
                tv_unreadMsg.setVisibility(View.VISIBLE);
                tv_unreadMsg.setText(unreadMsg);
                tv_unreadMsg.setOnClickListener(this);
            }
            et_quick_search.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
            SharedPreferences sp = getSharedPreferences("wareinhFilter", 0);
            // Clears stored filter dates on entry, so a quick search reads empty dates unless they
            // are written again during this visit.
            sp.edit().clear().commit();
        }
    }

    private void setListener() {
        imgBtn_back.setOnClickListener(this);
        imgBtn_add.setOnClickListener(this);
        btn_add.setOnClickListener(this);
        imgBtn_filter.setOnClickListener(this);
        imgBtn_delete.setOnClickListener(this);
        imgBtn_find.setOnClickListener(this);
        et_quick_search.addTextChangedListener(this);

        // The position is passed to the modify screen, which echoes it back in its broadcasts so
        // that the receiver can update or remove that exact adapter row.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent it3 = new Intent(WareinhActivity.this, WareinhModiActivity.class);
                Wareinh wareinh = (Wareinh) adapter.getItem(position);
                it3.putExtra("wareinh", wareinh);
                it3.putExtra("position", position);
                it3.putExtra("accid", accid);
                it3.putExtra("epname", epname);
                startActivityForResult(it3, 0);
            }
        });
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(final BaseQuickAdapter adapter, View view, final int position) {
                Wareinh wareinh = (Wareinh) adapter.getItem(position);
                // statetag is parsed as an int, so a non-numeric value throws here. Only notes
                // with statetag 0 get the delete prompt; others ignore the long press.
                int statetag = Integer.parseInt(wareinh.getStatetag());
                if (statetag == 0) {
                    showdialog(position, wareinh);
                }
                // Returning true consumes the long press even when no dialog is shown, so no click
                // follows it.
                return true;
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Loading stops once the held row count equals the server total. For example, 40
                // rows held of a total of 40 ends paging, while 20 of 40 fetches the next page.
                if (showNumber == finaltotal) {
                    Toast.makeText(getApplicationContext(), "已加载完全部数据", Toast.LENGTH_SHORT).show();
                    adapter.loadMoreEnd();
                } else {
                    // MyTask reads the current page and mode, so a load-more continues whatever
                    // query was last started.
                    new MyTask().execute();
                }
            }
        }, lv_wareinh);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_common_back://返回
                onBackPressed();
                break;
            // Intentionally empty; the add button that is shown is btn_common_searchadd.
            case R.id.img_common_add://新增已拉到btn
                break;
            case R.id.btn_common_searchadd://新增
                Intent it2 = new Intent(WareinhActivity.this, WareinhAddActivity.class);
                it2.putExtra("accid", accid);
                // Request code 0 is shared by every screen started here; onActivityResult tells
                // them apart by result code only.
                startActivityForResult(it2, 0);
                break;

            case R.id.img_common_filter://筛选
                Intent it1 = new Intent(WareinhActivity.this, WareinhFilterActivity.class);
                it1.putExtra("accid", accid);
                startActivityForResult(it1, 0);
                break;
            // Tapping the badge resets every piece of dialog paging state. Clearing madapter makes
            // GetOnNoteTask build a fresh adapter rather than push data into one bound to an old
            // ListView.
            case R.id.tv_unread_msg:
                onpage = 1;
                listSeller.clear();
                showOnNumber = 0;
                madapter = null;
                finalOntotal = 0;
                showGetOnNoteDialog();
                break;
            case R.id.img_common_find://快速查询
                // Quick search restarts from page 1 in mode 3. It clears both backing lists and
                // the adapter so old rows are not mixed with the new results.
                page = 1;
                mode = 3;
                if (adapter != null) {
                    listWareinh.clear();
                    list.clear();
                    lv_wareinh.requestLayout();
                    adapter.setNewData(null);
                }
                // Both branches read the same two keys; the first only creates the preferences
                // handle once.
                if (sp == null) {
                    sp = getSharedPreferences("wareinhFilter", 0);
                    startDate = sp.getString("startdate", "");
                    endDate = sp.getString("enddate", "");
                } else {
                    startDate = sp.getString("startdate", "");
                    endDate = sp.getString("enddate", "");
                }
                new MyTask().execute();
                break;
            case R.id.img_common_delete:
                // Setting empty text fires the text watcher, which zeroes the footer and hides
                // this button. The reload that follows is mode 3 with an empty findbox.
                et_quick_search.setText("");
                mode = 3;
                page = 1;
                if (adapter != null) {
                    listWareinh.clear();
                    list.clear();
                    lv_wareinh.requestLayout();
                    adapter.setNewData(null);
                }
                new MyTask().execute();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Filter dates are wiped on leaving so the next visit starts unfiltered; this runs after
        // super, which has already begun finishing the activity.
        SharedPreferences sp = getSharedPreferences("wareinhFilter", 0);
        sp.edit().clear().commit();
    }

    private void showGetOnNoteDialog() {
        // The dialog object is reused while open but is nulled after a note is chosen. Its content
        // view is set again each time, so the list, progress bar and labels are looked up afresh.
        if (onNotedialog == null) {
            onNotedialog = new Dialog(this);
        }
        // A fresh empty list2 is what GetOnNoteTask shows when its request fails or returns
        // nothing.
        list2 = new ArrayList<>();
        onNotedialog.setContentView(R.layout.custom_dialog_listview);
        onNotedialog.setTitle("载入供应商发货单");
        lv_dialog = (ListView) onNotedialog.findViewById(R.id.lv_dialog);
        pb = (ProgressBar) onNotedialog.findViewById(R.id.progressBar);
        LinearLayout lineare_show_amount_curr = (LinearLayout) onNotedialog.findViewById(R.id.lineare_show_amount_curr);
        lineare_show_amount_curr.setVisibility(View.GONE);
        tv_diaologShowRecord = (TextView) onNotedialog.findViewById(R.id.tv_common_dialoglistview_showRecord);
        tv_dialogTotalRecord = (TextView) onNotedialog.findViewById(R.id.tv_common_dialoglistview_totalRecord);
        // The dialog is shown and the progress bar made visible before the task starts;
        // GetOnNoteTask.onPostExecute hides the bar.
        onNotedialog.show();
        pb.setVisibility(View.VISIBLE);
        final MyScrollListener mListener = new MyScrollListener();
        lv_dialog.setOnScrollListener(mListener);
        lv_dialog.setOnItemClickListener(this);
        new GetOnNoteTask().execute();
    }

    private void showHintDialog(final Wareinh wareinh) {
        AlertDialog.Builder builder = new AlertDialog.Builder(WareinhActivity.this);
        builder.setMessage("是否载入选中的发货单？");
        builder.setCancelable(false);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // The dialog is dismissed and nulled before leaving, so the next badge tap builds
                // a new one.
                if (onNotedialog.isShowing() && onNotedialog != null) {
                    onNotedialog.dismiss();
                    onNotedialog = null;
                }
                Intent it = new Intent(WareinhActivity.this, WareinhAddActivity.class);
                String onNoteno = wareinh.getNoteno();
                String onProvid = wareinh.getProvid();
                String onProvname = wareinh.getProvname();
                String sellaccid = wareinh.getAccid();
                // fromloading and the note's number, supplier and seller account tell the add
                // screen to start from this seller note, not a blank one.
                it.putExtra("fromloading", true);
                it.putExtra("noteno", onNoteno);
                it.putExtra("sellaccid", sellaccid);
                it.putExtra("provid", onProvid);
                it.putExtra("provname", onProvname);
                startActivityForResult(it, 0);
            }
        });
        builder.setNegativeButton("取消", null);
        builder.create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All child screens use request code 0, so the branch is on resultCode: 6 asks for a plain
        // reload and 3 returns filter settings.
        switch (resultCode) {
            // Plain reload: backing lists are cleared and mode goes back to 1. The adapter keeps
            // its rows until MyTask replaces them.
            case 6:
                if (adapter != null) {
                    list.clear();
                    listWareinh.clear();
                }
                mode = 1;
                page = 1;
                new MyTask().execute();
                break;

            // Result 3 reads extras from data, so the filter screen must return an intent here, or
            // getSerializableExtra fails on null.
            case 3:
                mode = 2;
                page = 1;
                startDate = endDate = null;
                // The extra is cast unchecked to List<String[]>; each array must have at least two
                // entries for MyTask's loop.
                listFilter = (List<String[]>) data.getSerializableExtra("listFilter");
                filterStatetag = data.getIntExtra("statetag", 2);
                list.clear();
                listWareinh.clear();
                lv_wareinh.requestLayout();
                adapter.setNewData(null);
                new MyTask().execute();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only clicks on the seller dialog list act here; the main list uses the adapter's own
        // listener set in setListener.
        if (parent.getId() == lv_dialog.getId()) {
            Wareinh wareinh = (Wareinh) lv_dialog.getItemAtPosition(position);
            showHintDialog(wareinh);
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Consumes long presses on AdapterView lists; main-list deletion is driven by the
        // adapter's long-click listener instead.
        return true;
    }

    /**
     * 长按列表项事件
     */
    private void showdialog(final int position, final Wareinh wareinh) {
        CommonDialog.Builder builder = new CommonDialog.Builder(WareinhActivity.this).setTitle("提示")
                .setMessage("是否要删除此单据")
                .setPositiveButton("删除", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The note's totals and row position go to delete(), which forwards them
                        // in the delete broadcast so the receiver can subtract them and remove the
                        // row.
                        delete(wareinh.getNoteid(), wareinh.getNoteno(), wareinh.getTotalamt(), wareinh.getTotalcurr(), position);
                        messageDialog.dismiss();
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        messageDialog.dismiss();
                    }
                });
        messageDialog = builder.create();
        messageDialog.show();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // Only forwards to BaseActivity; the seller dialog's paging uses MyScrollListener, not
        // these callbacks.
        super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }


    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        super.onScrollStateChanged(view, scrollState);
    }


    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Every edit to the search text zeroes the footer before the change lands. The numbers
        // come back only when a quick search or reload finishes.
        showNumber = 0;
        finalSum = 0;
        finalMoney = 0;
        finaltotal = 0;
        showNumber();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String str = s.toString();
        // The clear button is shown only while there is text to clear.
        if (str.length() == 0) {
            imgBtn_delete.setVisibility(View.GONE);
        } else {
            imgBtn_delete.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 更新记录汇总
     */
    public void showNumber() {
        // All four footer labels are redrawn from fields, so callers change the fields first and
        // then call this.
        tv_showRecord.setText("" + showNumber);
        tv_totalRecord.setText("" + finaltotal);
        tv_totalSum.setText("" + finalSum);
        // Money is masked unless qxparam is exactly "1", including when qxparam is null.
        if (!"1".equals(qxparam)) {
            tv_totalMoney.setText("***");
        } else {
            // ArithUtils.convert formats the double for display; finalMoney itself stays
            // unformatted for later additions.
            String mFinalMoney = ArithUtils.convert(finalMoney);
            tv_totalMoney.setText(mFinalMoney);
        }
    }

    /**
     * Handles the same actions as MyBroadcastReceiver, reading the note, position and revoke
     * fields from a BaseEvent instead of intent extras.
     */
    @Subscribe
    public void event(BaseEvent<Wareinh> intent) {
        String action = intent.getAction();
        if (action.equals("action.wareinhadd.commit")) {
            Wareinh wareinh = intent.getT();
            String totalamt = wareinh.getTotalamt();
            String totalcurr = wareinh.getTotalcurr();
            // "***" is the masked money value. It is turned into 0 so the parse below does not
            // fail and masked notes add nothing to finalMoney.
            if (totalcurr.equals("***")) {
                totalcurr = "0";
            }
            lv_wareinh.requestLayout();
            // The commit action only bumps counts and sums; no row is inserted. The back action
            // below is the one that adds the note at the top.
            showNumber = adapter.getItemCount();
            finaltotal++;
            if (TextUtils.isEmpty(totalcurr) || TextUtils.isEmpty(totalamt)) {
                finalSum += 0;
                finalMoney += 0;
            } else {
                finalSum += Integer.parseInt(totalamt);
                finalMoney += Double.parseDouble(totalcurr);
            }
            showNumber();
        } else if (action.equals("action.wareinhadd.back")) {
            Wareinh wareinhs = intent.getT();
            String totalamt = wareinhs.getTotalamt();
            String totalcurr = wareinhs.getTotalcurr();
            if (totalcurr.equals("***")) {
                totalcurr = "0";
            }
            lv_wareinh.requestLayout();
            // The new note is inserted at index 0 and the list scrolled there, so it is visible
            // without a reload.
            adapter.addData(0, wareinhs);
            lv_wareinh.scrollToPosition(0);
            showNumber = adapter.getItemCount();
            finaltotal++;
            if (totalamt.equals("") || totalcurr.equals("")) {
                finalSum += 0;
                finalMoney += 0;
            } else {
                finalSum += Integer.parseInt(totalamt);
                finalMoney += Double.parseDouble(totalcurr);
            }
            showNumber();
        } else if (action.equals("action.wareinhmodi.commit")) {
            int position;
            Wareinh t = intent.getT();
            position = intent.getPosiTion();
            if (position != -1) {
                lv_wareinh.requestLayout();
                showNumber = adapter.getItemCount();
                // After an edit, the quantity and money sums are recomputed from the adapter's
                // rows instead of patched. This works without knowing the note's old totals.
                finalSum = adapter.getTotalAmount();
                if ("1".equals(qxparam)) {
                    finalMoney = adapter.getTotalMoney();
                }
                showNumber();
            }
        } else if (action.equals("action.wareinhmodi.delete")) {
            // page steps back by one but never below 1. For example, 3 becomes 2 and 1 stays 1, so
            // the next load re-reads rows that shifted after the removal.
            if ((page - 1) == 0) {
                page = 1;
            } else {
                page--;
            }
            Wareinh wareinh = intent.getT();
            int position = intent.getPosiTion();
            if (position != -1) {
                String totalamt = wareinh.getTotalamt();
                String totalcurr = wareinh.getTotalcurr();
                lv_wareinh.requestLayout();
                adapter.remove(position);
                showNumber = adapter.getItemCount();
                finaltotal--;
                finalSum -= Integer.parseInt(totalamt);
                if ("1".equals(qxparam)) {
                    finalMoney -= Double.parseDouble(totalcurr);
                }
                showNumber();
            }
        } else if (action.equals("action.wareinhmodi.back")) {
            Wareinh wareinh = intent.getT();
            int position = intent.getPosiTion();
            if (position != -1) {
                lv_wareinh.requestLayout();
                adapter.setData(position, wareinh);
                showNumber = adapter.getItemCount();
                finalSum = adapter.getTotalAmount();
                if ("1".equals(qxparam)) {
                    finalMoney = adapter.getTotalMoney();
                }
                showNumber();
            }
        } else if (action.equals("action.wareinhmodi.revoke")) {
            // Revoke uses totals sent separately on the event. Missing or masked totals become "0"
            // so the subtraction below cannot fail on parsing.
            String operant = intent.getOperant();
            int position = intent.getPosiTion();
            String totalamt = intent.getTotalamt();
            String totalcurr = intent.getTotalcurr();
            if (position != -1 && (operant != null && !operant.equals(""))) {
                if (totalamt == null || totalamt.equals("")) {
                    totalamt = "0";
                }
                if (totalcurr == null || totalcurr.equals("")) {
                    totalcurr = "0";
                }
                if (totalcurr.equals("***")) {
                    totalcurr = "0";
                }
                // If the current user is the operator, the row stays and the adapter's revokeNote
                // updates it. Otherwise the row leaves this list and the footer is reduced by its
                // totals.
                if (operant.equals(epname)) {
                    lv_wareinh.requestLayout();
                    adapter.revokeNote(position);
                } else {
                    lv_wareinh.requestLayout();
                    adapter.remove(position);
                    showNumber = adapter.getItemCount();
                    if ((page - 1) == 0) {
                        page = 1;
                    } else {
                        page--;
                    }
                    finaltotal--;
                    finalSum -= Integer.parseInt(totalamt);
                    finalMoney -= Double.parseDouble(totalcurr);
                    showNumber();
                }
            }
        } else if (action.equals("action.wareinadd.unreadmsg")) {
            // The badge text is parsed as an int, decremented and stored back to
            // MainActivity.gysfhdnum. For example, 3 shows 2, and 1 hides the badge at 0.
            String unreadMsg = tv_unreadMsg.getText().toString();
            int msg = Integer.parseInt(unreadMsg);
            msg = msg - 1;
            MainActivity.gysfhdnum = "" + msg;
            if (msg == 0) {
                tv_unreadMsg.setVisibility(View.GONE);
            } else {
                tv_unreadMsg.setText("" + msg);
            }
        }
    }


    /**
     * 接收WareinhAddActivity,WareinhModiActivity回传的数据
     */
    class MyBroadcastReceiver extends BroadcastReceiver {

        /**
         * Each branch edits the adapter in place and adjusts the footer fields, so the list
         * reflects the change without a new request and the current page is kept.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The commit action only counts the note. It increments finaltotal and adds its
            // quantity and money unless either is empty; no row is inserted.
            if (action.equals("action.wareinhadd.commit")) {
                Wareinh wareinh = (Wareinh) intent.getSerializableExtra("wareinh");
                String totalamt = wareinh.getTotalamt();
                String totalcurr = wareinh.getTotalcurr();
                if (totalcurr.equals("***")) {
                    totalcurr = "0";
                }
                lv_wareinh.requestLayout();
                // showNumber is taken from the adapter's data size after any change, so it matches
                // what is displayed.
                showNumber = adapter.getData().size();
                finaltotal = finaltotal + 1;
                if (TextUtils.isEmpty(totalcurr) || TextUtils.isEmpty(totalamt)) {
                    finalSum = finalSum + 0;
                    finalMoney = finalMoney + 0;
                } else {
                    finalSum = finalSum + Integer.parseInt(totalamt);
                    finalMoney = finalMoney + Double.parseDouble(totalcurr);
                }
                showNumber();
            } else if (action.equals("action.wareinhadd.back")) {
                Wareinh wareinhs = (Wareinh) intent.getSerializableExtra("wareinh");
                String totalamt = wareinhs.getTotalamt();
                String totalcurr = wareinhs.getTotalcurr();
                if (totalcurr.equals("***")) {
                    totalcurr = "0";
                }
                lv_wareinh.requestLayout();
                // The returned note is put at the top and scrolled into view. For example, totals
                // 5 and 120.5 raise finalSum by 5 and finalMoney by 120.5.
                adapter.addData(0, wareinhs);
                lv_wareinh.scrollToPosition(0);
                showNumber = adapter.getData().size();
                finaltotal = finaltotal + 1;
                if (totalamt.equals("") || totalcurr.equals("")) {
                    finalSum = finalSum + 0;
                    finalMoney = finalMoney + 0;
                } else {
                    finalSum = finalSum + Integer.parseInt(totalamt);
                    finalMoney = finalMoney + Double.parseDouble(totalcurr);
                }
                showNumber();
            } else if (action.equals("action.wareinhmodi.commit")) {
                int position;
                Wareinh wareinh = (Wareinh) intent.getSerializableExtra("wareinh");
                position = intent.getIntExtra("position", -1);
                if (position != -1) {
                    lv_wareinh.requestLayout();
                    showNumber = adapter.getData().size();
                    // An edited note's old totals are unknown here, so the sums are rebuilt from
                    // every row in the adapter; money is recomputed only when it is visible.
                    finalSum = adapter.getTotalAmount();
                    if ("1".equals(qxparam)) {
                        finalMoney = adapter.getTotalMoney();
                    }
                    showNumber();
                }
            } else if (action.equals("action.wareinhmodi.delete")) {
                // Removing a row shifts later server rows back by one. Stepping page back, but not
                // below 1, makes the next load re-read that range, and MyTask's de-duplication
                // drops repeats.
                if ((page - 1) == 0) {
                    page = 1;
                } else {
                    page = page - 1;
                }
                Wareinh wareinh = (Wareinh) intent.getSerializableExtra("wareinh");
                int position = intent.getIntExtra("position", -1);
                if (position != -1) {
                    String totalamt = wareinh.getTotalamt();
                    String totalcurr = wareinh.getTotalcurr();
                    lv_wareinh.requestLayout();
                    // The row at the echoed position is removed and its totals subtracted. The
                    // delete broadcast from delete() carries only totals and position, which is
                    // all this branch reads.
                    adapter.remove(position);
                    showNumber = adapter.getData().size();
                    finaltotal = finaltotal - 1;
                    finalSum = finalSum - Integer.parseInt(totalamt);
                    if ("1".equals(qxparam)) {
                        finalMoney = finalMoney - Double.parseDouble(totalcurr);
                    }
                    showNumber();
                }
            } else if (action.equals("action.wareinhmodi.back")) {
                Wareinh wareinh = (Wareinh) intent.getSerializableExtra("wareinh");
                int position = intent.getIntExtra("position", -1);
                if (position != -1) {
                    lv_wareinh.requestLayout();
                    adapter.setData(position, wareinh);
                    showNumber = adapter.getData().size();
                    finalSum = adapter.getTotalAmount();
                    if ("1".equals(qxparam)) {
                        finalMoney = adapter.getTotalMoney();
                    }
                    showNumber();
                }
            } else if (action.equals("action.wareinhmodi.revoke")) {
                String operant = intent.getStringExtra("operant");
                int position = intent.getIntExtra("position", -1);
                String totalamt = intent.getStringExtra("totalamt");
                String totalcurr = intent.getStringExtra("totalcurr");
                // A revoke is applied only with a valid position and a non-empty operator name;
                // null, empty or "***" totals are treated as 0.
                if (position != -1 && operant != null && !operant.equals("")) {
                    if (totalamt == null || totalamt.equals("")) {
                        totalamt = "0";
                    }
                    if (totalcurr == null || totalcurr.equals("")) {
                        totalcurr = "0";
                    }
                    if (totalcurr.equals("***")) {
                        totalcurr = "0";
                    }
                    // For example, if operant equals epname, revokeNote changes that row in place.
                    // If another user did it, the row is removed, page steps back and the totals
                    // are subtracted.
                    if (operant.equals(epname)) {
                        lv_wareinh.requestLayout();
                        adapter.revokeNote(position);
                    } else {
                        lv_wareinh.requestLayout();
                        adapter.remove(position);
                        showNumber = adapter.getData().size();
                        if ((page - 1) == 0) {
                            page = 1;
                        } else {
                            page = page - 1;
                        }
                        finaltotal = finaltotal - 1;
                        finalSum = finalSum - Integer.parseInt(totalamt);
                        finalMoney = finalMoney - Double.parseDouble(totalcurr);
                        showNumber();
                    }
                }
            } else if (action.equals("action.wareinadd.unreadmsg")) {
                // The same badge countdown as in event(): the shown number is decremented, written
                // back to MainActivity and hidden at zero.
                String unreadMsg = tv_unreadMsg.getText().toString();
                int msg = Integer.parseInt(unreadMsg);
                msg = msg - 1;
                MainActivity.gysfhdnum = "" + msg;
                if (msg == 0) {
                    tv_unreadMsg.setVisibility(View.GONE);
                } else {
                    tv_unreadMsg.setText("" + msg);
                }
            }

        }
    }

    /**
     * Fetches one page for the current mode and page, appends it to listWareinh, and hands the
     * whole accumulated list to the adapter.
     */
    class MyTask extends AsyncTask<String, Void, List<Wareinh>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // onPostExecute only clears isLoading on the non-null path.
            isLoading = true;
        }

        @Override
        protected void onPostExecute(List<Wareinh> result) {
            super.onPostExecute(result);
            // Closes the loading dialog that doInBackground opened through showProgressBar.
            LoadingDialog.setLoadingDialogDismiss(dialog);
            // With no result (error, syserror or total 0), the footer counts and sums are zeroed
            // but the adapter keeps whatever rows it had.
            if (result == null) {
                showNumber = 0;
                finalMoney = 0.0;
                finalSum = 0;
                showNumber();
            } else {
                // Later duplicates of a noteid are removed and the first copy is kept. For
                // example, ids A,B,A become A,B: i=0 scans j from 2 down and removes index 2.
                for (int i = 0; i < result.size(); i++) {
                    for (int j = result.size() - 1; j > i; j--) {
                        if (result.get(i).getNoteid().equals(result.get(j).getNoteid())) {
                            result.remove(j);
                        }
                    }
                }
                // list, listWareinh and result are now the same list object, so clearing one of
                // the first two empties the others.
                list = result;
                showNumber = result.size();
                // Since initView always creates the adapter, this branch is only a guard; the
                // normal path replaces the adapter's data.
                if (adapter == null) {
                    adapter = new WareInListAdapter(result);
                    lv_wareinh.setAdapter(adapter);
                    showNumber();
                    isLoading = false;
                } else {
                    lv_wareinh.requestLayout();
                    adapter.setNewData(result);
                    showNumber();
                    isLoading = false;
                }
            }
        }

        @Override
        protected List<Wareinh> doInBackground(String... params) {
            // Called on the worker thread; showProgressBar posts its dialog work to the UI thread.
            showProgressBar();
            try {
                // Column list sent to the server. The row keys read below (ID, ACCID, NOTENO and
                // so on) are the upper-case forms of these columns.
                String fieldlist = "a.id,a.accid,a.noteno,a.notedate,a.houseid,c.housename,a.provid,b.provname,b.pricetype,b.discount,a.handno,a.totalcurr,a.totalamt,a.operant,a.statetag,a.cleartag";
                JSONObject jsonObject = new JSONObject();
                // A fixed key/value pair sent with every request in this activity.
                jsonObject.put("pelvarel", "20150107");
                // page is read at send time, so callers must set it before execute; a concurrent
                // page++ from a running task would change it.
                jsonObject.put("page", page);
                jsonObject.put("rows", Constants.ROWS);
                jsonObject.put("lastop", epname);
                jsonObject.put("fieldlist", fieldlist);
                // Filter mode adds the date range only when set, always adds statetag, then copies
                // each filter pair in, so a pair can overwrite an earlier key.
                if (mode == 2) {
                    if (!TextUtils.isEmpty(startDate)) {
                        jsonObject.put("mindate", startDate);
                    }
                    if (!TextUtils.isEmpty(endDate)) {
                        jsonObject.put("maxdate", endDate);
                    }
                    jsonObject.put("statetag", filterStatetag);
                    if (listFilter != null) {
                        for (String[] s : listFilter) {
                            jsonObject.put(s[0], s[1]);
                        }
                    }
                } else if (mode == 3) {
                    String findbox = et_quick_search.getText().toString();
                    jsonObject.put("findbox", findbox);
                    if (!TextUtils.isEmpty(startDate)) {
                        jsonObject.put("mindate", startDate);
                    }
                    if (!TextUtils.isEmpty(endDate)) {
                        jsonObject.put("maxdate", endDate);
                    }
                }
                // doPost blocks the worker thread until the response arrives; a thrown error lands
                // in the catch below.
                String response = HttpUtils.doPost("wareinhlist", jsonObject, 0);
                final JSONObject json = new JSONObject(response);
                String mString = json.toString();
                // The error check is a substring match on the whole response text, so a row value
                // containing "syserror" would also take this branch.
                if (mString.contains("syserror")) {
                    final String syserror = json.getString("syserror");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ShowDialog.showPromptDialog(WareinhActivity.this, accid, accname, syserror);
                        }
                    });
                } else {
                    // finaltotal is replaced by the server's count; a total of 0 skips parsing and
                    // falls through to return null.
                    finaltotal = json.getInt("total");
                    if (finaltotal >= 1) {
                        if (json.has("warning")) {
                            String mWarning = json.getString("warning");
                            CommonUtils.toastDateLimit(WareinhActivity.this, mWarning);
                        }
                        // page moves ahead only after a response with rows, so a failed request
                        // retries the same page.
                        page++;
                        // The server totals are formatted by ArithUtils with zero decimals and
                        // then parsed, so finalSum is an integer and finalMoney a double.
                        finalSum = Integer.parseInt(ArithUtils.format3("#0", json.getString("totalamount")));
                        finalMoney = Double.parseDouble(ArithUtils.format(0, json.getString("totalcurr")));
                        JSONArray jsonArray = json.getJSONArray("rows");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject obj = jsonArray.getJSONObject(i);
                            String noteid = obj.getString("ID");
                            // accid is a field, so each row overwrites it and the last row's value
                            // is what the add and filter screens receive.
                            accid = obj.getString("ACCID");
                            String noteno = obj.getString("NOTENO");
                            String notedate = obj.getString("NOTEDATE");
                            String provid = obj.getString("PROVID");
                            String provname = obj.getString("PROVNAME");
                            String houseid = obj.getString("HOUSEID");
                            String housename = obj.getString("HOUSENAME");
                            String operant = obj.getString("OPERANT");
                            String handno = obj.getString("HANDNO");
                            String statetag = obj.getString("STATETAG");
                            String totalamt = obj.getString("TOTALAMT");
                            int cleartag = obj.getInt("CLEARTAG");
                            String totalcurr = obj.getString("TOTALCURR");
                            String prov_pricetype = obj.getString("PRICETYPE");
                            String prov_discount = obj.getString("DISCOUNT");
                            // An empty PRICETYPE becomes "0" and an empty DISCOUNT becomes "1"
                            // before building the note.
                            if (prov_pricetype.equals("")) {
                                prov_pricetype = "0";
                            }
                            if (prov_discount.equals("")) {
                                prov_discount = "1";
                            }
                            Wareinh wareinh = new Wareinh(noteid, noteno, accid, notedate, provid, houseid, statetag, handno, totalamt, totalcurr, provname, housename, operant, prov_pricetype, prov_discount);
                            wareinh.setCleartag(cleartag);
                            // Rows are appended to the shared listWareinh, which is returned whole
                            // and not just this page.
                            listWareinh.add(wareinh);
                        }
                        return listWareinh;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(), "您的网络不佳，请检查连接是否正常", Toast.LENGTH_SHORT).show();
                    }
                });
                return null;
            }
            return null;
        }
    }

    /**
     * The loading dialog is created once and reused, and shown only if hidden. Posting to the UI
     * thread lets worker threads call this.
     */
    private void showProgressBar() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (dialog == null) {
                    dialog = LoadingDialog.getLoadingDialog(WareinhActivity.this);
                    dialog.show();
                } else {
                    if (!dialog.isShowing()) {
                        dialog.show();
                    }
                }
            }
        });
    }

    /**
     * Loads one page of seller notes for the dialog in ascending notedate and id order, appending
     * to listSeller.
     */
    class GetOnNoteTask extends AsyncTask<String, Void, List<Wareinh>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            isOnLoading = true;
        }

        @Override
        protected void onPostExecute(List<Wareinh> result) {
            super.onPostExecute(result);
            // The progress bar is hidden on every outcome. A null result binds the empty list2 and
            // shows 0.
            pb.setVisibility(View.GONE);
            if (result == null) {
                madapter = new WareinhAdapter(WareinhActivity.this, list2);
                lv_dialog.setAdapter(madapter);
                showOnNumber = 0;
                showOnNumber();
            } else {
                showOnNumber = result.size();
                // The first page creates the adapter; later pages pass the accumulated list to
                // onDataChange.
                if (madapter == null) {
                    madapter = new WareinhAdapter(WareinhActivity.this, result);
                    lv_dialog.setAdapter(madapter);
                    showOnNumber();
                    isOnLoading = false;
                } else {
                    lv_dialog.requestLayout();
                    // isOnLoading is cleared only here and in the branch above, so a null result
                    // leaves further scroll loads blocked.
                    madapter.onDataChange(result);
                    showOnNumber();
                    isOnLoading = false;
                }
            }
        }

        @Override
        protected List<Wareinh> doInBackground(String... params) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("pelvarel", "20150107");
                // houseid is sent as the field holds it; nothing in this activity assigns it.
                jsonObject.put("houseid", houseid);
                jsonObject.put("page", onpage);
                jsonObject.put("rows", Constants.ROWS);
                jsonObject.put("sort", "notedate,id");
                jsonObject.put("order", "asc");
                String response = HttpUtils.doPost("sellerwareouthlist", jsonObject, 0);
                final JSONObject json = new JSONObject(response);
                String mString = json.toString();
                if (mString.contains("syserror")) {
                    final String syserror = json.getString("syserror");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ShowDialog.showPromptDialog(WareinhActivity.this, accid, accname, syserror);
                        }
                    });
                } else {
                    // The total arrives as a string and is parsed with Integer.parseInt; a
                    // non-numeric value goes to the catch.
                    finalOntotal = Integer.parseInt(json.getString("total"));
                    if (finalOntotal > 0) {
                        // onpage advances only when rows were returned.
                        onpage++;
                        JSONArray jsonArray = json.getJSONArray("rows");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject obj = jsonArray.getJSONObject(i);
                            String noteid = obj.getString("ID");
                            String sellaccid = obj.getString("ACCID");
                            String noteno = obj.getString("NOTENO");
                            String notedate = obj.getString("NOTEDATE");
                            String totalamt = obj.getString("TOTALAMT");
                            String totalcurr = obj.getString("TOTALCURR");
                            String provid = obj.getString("PROVID");
                            String provname = obj.getString("PROVNAME");
                            Wareinh wareinh = new Wareinh();
                            wareinh.setNoteid(noteid);
                            wareinh.setNoteno(noteno);
                            wareinh.setNotedate(notedate);
                            wareinh.setTotalamt(totalamt);
                            wareinh.setTotalcurr(totalcurr);
                            wareinh.setProvid(provid);
                            wareinh.setProvname(provname);
                            // Seller notes get an empty operator and statetag "1", since the
                            // dialog adapter reads these fields.
                            wareinh.setOperant("");
                            wareinh.setStatetag("1");
                            wareinh.setAccid(sellaccid);
                            listSeller.add(wareinh);
                        }
                        // Returns the whole accumulated listSeller, matching how MyScrollListener
                        // compares showOnNumber with finalOntotal.
                        return listSeller;
                    } else {
                        // With a total of 0, a centered toast is shown and null is returned, so
                        // onPostExecute binds the empty list.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast to = Toast.makeText(WareinhActivity.this, "无记录", Toast.LENGTH_SHORT);
                                to.setGravity(Gravity.CENTER, 0, 0);
                                to.show();
                            }
                        });
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(), "您的网络不佳，请检查连接是否正常", Toast.LENGTH_SHORT).show();
                    }
                });
                return null;
            }
            return null;
        }
    }


    /**
     * Requests the next seller page when the user stops scrolling at the bottom of the dialog
     * list.
     */
    class MyScrollListener implements AbsListView.OnScrollListener {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Example: first visible 10, visible 10 and total 20 gives 20 == 20, so an idle scroll
            // state with no load running starts the next page.
            if (onLastVisibleItem == onTotalItemCount && scrollState == SCROLL_STATE_IDLE && !isOnLoading) {
                isOnLoading = true;
                onLoadDialog();
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {
            // This sum is one past the last visible index, so it equals totalItemCount exactly
            // when the last row is on screen.
            onLastVisibleItem = firstVisibleItem + visibleItemCount;
            onTotalItemCount = totalItemCount;
        }

        private void onLoadDialog() {
            // When everything is loaded, only a toast is shown and isOnLoading stays true.
            // Reopening the dialog starts a new task, and that task clears the flag when it
            // returns rows.
            if (showOnNumber == finalOntotal) {
                Toast toast = Toast.makeText(getApplicationContext(), "已加载完全部数据", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else {
                new GetOnNoteTask().execute();
            }
        }
    }

    /**
     * Writes the dialog's loaded count and server total into the labels found in
     * showGetOnNoteDialog, so that method must have run first.
     */
    public void showOnNumber() {
        tv_diaologShowRecord.setText("" + showOnNumber);
        tv_dialogTotalRecord.setText("" + finalOntotal);
    }

    /**
     * Deletes on a worker thread. On success it does not touch the adapter; it broadcasts
     * action.wareinhmodi.delete, and the registered receiver removes the row and adjusts totals.
     */
    private void delete(final String noteid, final String noteno, final String totalamt, final String totalcurr, final int position) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Shows the shared loading dialog; every outcome below dismisses it on the UI
                // thread.
                showProgressBar();
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("pelvarel", "20150107");
                    jsonObject.put("id", noteid);
                    jsonObject.put("noteno", noteno);
                    // The server identifies the note by both id and noteno.
                    String response = HttpUtils.doPost("delwareinhbyid", jsonObject, 0);
                    final JSONObject json = new JSONObject(response);
                    if (json.toString().contains("syserror")) {
                        final String syserror = json.getString("syserror");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LoadingDialog.setLoadingDialogDismiss(dialog);
                                ShowDialog.showPromptDialog(WareinhActivity.this, "", "", syserror);
                            }
                        });
                    } else {
                        // Only result 1 counts as success; any other value shows a failure toast
                        // and the list is left unchanged.
                        int result = json.getInt("result");
                        if (result == 1) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    LoadingDialog.setLoadingDialogDismiss(dialog);
                                    Toast.makeText(WareinhActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                                    // The broadcast carries a Wareinh holding only the totals,
                                    // plus the list position, which is all the receiver's delete
                                    // branch reads.
                                    Intent it2 = new Intent();
                                    Wareinh wareinh = new Wareinh();
                                    wareinh.setTotalamt(totalamt);
                                    wareinh.setTotalcurr(totalcurr);
                                    it2.putExtra("wareinh", wareinh);
                                    it2.putExtra("position", position);
                                    it2.setAction("action.wareinhmodi.delete");
                                    sendBroadcast(it2);
                                }
                            });
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    LoadingDialog.setLoadingDialogDismiss(dialog);
                                    Toast.makeText(WareinhActivity.this, "删除失败", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    // Request or parse errors show the network toast and leave the list as it was.
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LoadingDialog.setLoadingDialogDismiss(dialog);
                            Toast.makeText(getApplicationContext(), "您的网络不佳，请检查连接是否正常", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }).start();

    }
}
