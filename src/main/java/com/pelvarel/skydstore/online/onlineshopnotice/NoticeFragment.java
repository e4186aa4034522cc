/*
 * Shows one warehouse's notices in an expandable list and lets a long press copy or delete one.
 * onCreateView builds the views and starts MyTask, which posts a signed JSON request in the
 * background and turns the rows into Kcjgfx objects. On the UI thread it appends them to the
 * shared list, drops duplicate ids and refreshes the adapter and the two counters. The scroll
 * listener starts the next page when the list rests at the bottom, until the loaded count equals
 * the server total. The fields page, total, list, listSize and isLoading tie together the task,
 * the scroll listener and the delete handler.
 */
package com.pelvarel.skydstore.online.onlineshopnotice;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.ClipboardManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.activity.MainActivity;
import com.pelvarel.skydstore.online.model.Kcjgfx;
import com.pelvarel.skydstore.online.ui.OnlineMainActivity;
import com.pelvarel.skydstore.online.ui.base.BaseFragment;
import com.pelvarel.skydstore.utils.Constants;
import com.pelvarel.skydstore.utils.HttpUtils;
import com.pelvarel.skydstore.utils.LoadingDialog;
import com.pelvarel.skydstore.utils.ShowDialog;
import com.pelvarel.skydstore.online.util.ToastUtil;
import com.pelvarel.skydstore.online.util.VipSingatureUtil;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Desc: 网站留言
 */
public class NoticeFragment extends BaseFragment implements AdapterView.OnItemLongClickListener {
    /**
     * Root view inflated in onCreateView; initView looks up every child in it, so it must run
     * after the inflate.
     */
    private View view;
    private TextView showRecord;
    private TextView totalRecord;
    public ExpandableListView listView;
    private SwipeRefreshLayout refreshLayout;
    private Dialog dialog;
    private static final String TAG = "info";
    /**
     * Created on the first page that returns rows; later pages pass the list through updateData
     * instead.
     */
    private VipHousenoticeAdapter adapter;
    /**
     * Row at the bottom of the list that the scroll listener shows when a load starts. It is
     * hidden after each task and once everything is loaded.
     */
    private View footer;
    private LayoutInflater inflater;
    private Kcjgfx jgfx;
    /**
     * Set by onPreExecute and by the scroll listener before onLoad, and cleared in onPostExecute,
     * so a second page is not requested while one is in flight.
     */
    private boolean isLoading;
    /**
     * Written by onScroll as first visible plus visible count. It equals totalItemCount only when
     * the last item, the footer included, is on screen.
     */
    private int lastVisibleItem;
    private int totalItemCount;
    /**
     * Next page to request. It starts at 1 and is advanced in doInBackground only when the reply
     * reports a total above zero.
     */
    private int page = 1;
    /**
     * Every row loaded so far. The adapter is given this same object, so removing from it changes
     * what the list shows.
     */
    private List<Kcjgfx> list = new ArrayList<Kcjgfx>();
    /**
     * Row count reported by the server on the latest page, lowered by one on each successful
     * delete; onLoad compares it with list.size().
     */
    private int total;
    /**
     * Replaced in initView by MainActivity.accid; only the prompt dialogs use this copy.
     */
    private String accid = "1";
    private String epid;
    private String accname; //用户名字
    private String houseid; //仓库的ID
    private String findbox = "";
    /**
     * codeName, amount, rateAMT, curr and rateCUR hold HNID, TOPICAL, CONTENT, LASTDATE and LASTOP
     * of the row being parsed.
     */
    private String codeName;


    private String amount;
    private String rateCUR;
    private String curr;
    private String rateAMT;

    private String paramInfo;
    private String key;
    private String endTime;

    /**
     * Count shown in showRecord. It is set from list.size() after each load and lowered on delete.
     */
    private int listSize;
    private Context mContext;

    private Intent intent;
    private Dialog getPictureDiaLog;

    private boolean isPrepared;

    /**
     * Takes no arguments; account and warehouse come from static fields when initView runs.
     */
    public static NoticeFragment newInstance() {
        return new NoticeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.fragment_vipmessage2, null);

        initView();
        Log.v("lk", "到lff这一步");
        // Requests the first page right away; later pages come only from the scroll listener.
        new MyTask().execute();

        return view;
    }

    private void initView() {
        // Read once from static fields of the two activities; doInBackground reads
        // MainActivity.accid and onHouseId again at request time.
        accid = MainActivity.accid;
        epid = MainActivity.epid;
        accname = MainActivity.accname;
        houseid = OnlineMainActivity.onHouseId; //仓库的ID

        mContext = getActivity();
        showRecord = (TextView) view.findViewById(R.id.tv_common_showRecord);
        totalRecord = (TextView) view.findViewById(R.id.tv_common_totalRecord);
        listView = (ExpandableListView) view.findViewById(R.id.lv_guestvip);
        inflater = LayoutInflater.from(getActivity());

        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeLayout);
        footer = inflater.inflate(R.layout.listview_footer_item, null);
        footer.findViewById(R.id.load_layout).setVisibility(View.GONE); //默认隐藏
        // The footer is added with its loading layout hidden, so it shows as an empty row until a
        // load starts.
        listView.addFooterView(footer);
        listView.setOnScrollListener(new SwpipeListViewOnScrollListener(refreshLayout));
        listView.setOnItemLongClickListener(this);

        // Pulling down only shows the spinner for 1400 ms; no request is made and the list is
        // unchanged.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.setRefreshing(false);
                    }
                }, 1400);
            }
        });
        refreshLayout.setColorSchemeColors(Color.BLUE, Color.GREEN, Color.YELLOW, Color.RED); //设置加载进度条颜色
        refreshLayout.setDistanceToTriggerSync(300); //设置手势滑动距离
        refreshLayout.setProgressBackgroundColorSchemeColor(Color.WHITE);//设置进度条背景颜色
        refreshLayout.setSize(SwipeRefreshLayout.DEFAULT); //设置进度条大小
        // Ends the spinner 24 dp below the top, converted to pixels for the screen, for example 48
        // px at density 2.0.
        refreshLayout.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));

        //group展开事件：只保留一个展开的group
        listView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // The adapter uses the same list, so list.size() is the group count. Expanding
                // group 2 of 5 collapses groups 0, 1, 3 and 4.
                for (int i=0; i < list.size(); i++) {
                    if (groupPosition != i) {
                        listView.collapseGroup(i);
                    }
                }
            }
        });
    }



    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    /**
     * Called from doInBackground on a worker thread, so the dialog is built on the UI thread. It
     * is kept in the dialog field so onPostExecute can dismiss it.
     */
    public void showProgressBar() {
        runOnUi(new Runnable() {
            @Override
            public void run() {
                dialog = LoadingDialog.getLoadingDialog(getActivity());
                dialog.show();
            }
        });
    }

    /**
     * With total 45 and 45 rows loaded, it hides the footer and shows the toast instead of
     * requesting. In that case isLoading stays true, so later bottom scrolls do nothing.
     */
    private void onLoad() {
        if (list.size() == total) {
            footer.findViewById(R.id.load_layout).setVisibility(View.GONE);
            Toast.makeText(getActivity().getApplicationContext(), "已加载完全部数据",
                    Toast.LENGTH_LONG).show();
            return;
        }
        new MyTask().execute();
    }

    /**
     * Parameters and progress are unused; the result is the rows of one page, or null when nothing
     * is to be appended.
     */
    class MyTask extends AsyncTask<String, List<String>, List<Kcjgfx>> {
        /**
         * Set only in the catch block, so the network toast shows for exceptions but not for a
         * syserror reply or an empty total.
         */
        private boolean failed;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            isLoading = true;
        }

        @Override
        protected void onPostExecute(List<Kcjgfx> result) {
            super.onPostExecute(result);
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                // Cleared so the next page's showProgressBar makes a fresh dialog.
                dialog = null;
            }
            footer.findViewById(R.id.load_layout).setVisibility(View.GONE);
            isLoading = false;
            // Null means a failed request, a syserror reply, a total of 0 or any exception; the
            // counters then show the rows already loaded.
            if (result == null) {
                if (failed) {
                    Toast.makeText(mContext, "网络异常", Toast.LENGTH_SHORT).show();
                }
                listSize = list.size();
                showRecord.setText(listSize + "");
                totalRecord.setText(total + "");
            } else {
                list.addAll(result);
                // From here result and list are the same object, so the removals below edit the
                // fragment's list in place.
                result = list;

                // 按HNID去重
                for (int i = 0; i < result.size(); i++) {
                    // Walks from the end down to i, so removing index j never shifts an entry not
                    // yet compared; the first occurrence is kept. Ids A, B, A, C become A, B, C.
                    for (int j = result.size() - 1; j > i; j--) {
                        if (result.get(i).getSortName().equals(result.get(j).getSortName())) {
                            result.remove(j);
                        }
                    }
                }

                // The result is the fragment's list with this page appended, so it holds every page
                // loaded so far.
                list = result;
                listSize = list.size();
                // The adapter is created on the first page, or for a rebuilt list view; later pages
                // just hand it the new list.
                if (adapter == null || listView.getExpandableListAdapter() == null) {
                    // The adapter keeps a reference to this list, which is why the delete handler
                    // can remove from list and just notify.
                    adapter = new VipHousenoticeAdapter(mContext, result);
                    // Hides the expand arrow on each group row.
                    listView.setGroupIndicator(null);
                    listView.setAdapter(adapter);

                    showRecord.setText(listSize + "");
                    totalRecord.setText(total + "");
                    isLoading = false;
                } else {
                    adapter.updateData(result);
                    showRecord.setText(listSize + "");
                    totalRecord.setText(total + "");
                    isLoading = false;
                }
            }
        }

        @Override
        protected List<Kcjgfx> doInBackground(String... params) {
            showProgressBar();

            String url = "http://erp.example:62211/shop/buy?action=listviphousenotice";
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("pelvarel", "20150107");
                // The warehouse id is read from the static field at request time, not from the
                // houseid field.
                jsonObject.put("onhouseid", OnlineMainActivity.onHouseId);
                jsonObject.put("page", page);
                // Page size sent to the server; page and rows together select the slice.
                jsonObject.put("rows", Constants.Big_ROWS);
                jsonObject.put("accid", MainActivity.accid);

                // data[0] is sent as the data form field and data[1] as sign. A null result
                // throws, and the catch turns that into failed.
                String[] data = VipSingatureUtil.getData(jsonObject.toString());

                if (data == null) {
                    throw new NullPointerException("The data is empty!!");
                }
                URI uri = URI.create(url);
                List<NameValuePair> formparams = new ArrayList<NameValuePair>();
                formparams.add(new BasicNameValuePair("data", data[0]));
                formparams.add(new BasicNameValuePair("sign", data[1]));
                String response = HttpUtils.post(uri, formparams);
                // A reply that is not a JSON object throws here and counts as a network failure.
                JSONObject json = new JSONObject(response);
                Log.v("lk", json.toString() + "解析的数据");
                // Such a reply shows the signed-in-elsewhere prompt and returns null without
                // changing total or page.
                if (json.toString().contains("syserror")) {
                    runOnUi(new Runnable() {
                        @Override
                        public void run() {
                            ShowDialog.showPromptDialog(
                                    getActivity(), accid,
                                    accname,
                                    "您的账号在另一台设备登入！");
                        }
                    });
                } else {
                    // Taken from every page, so the counter follows the server's latest count.
                    total = json.getInt("total");
                    if (total > 0) {
                        // Advanced before the rows are parsed, so a parse error on this page still
                        // moves on to the next page.
                        page++;
                        JSONArray array = json.getJSONArray("rows");

                        // Rows are collected in a new list and appended on the UI thread. The argument
                        // order must match Kcjgfx's constructor, whose getters the adapter reads
                        // for title, time and content.
                        List<Kcjgfx> rows = new ArrayList<Kcjgfx>();
                        for (int i = 0; i < array.length(); i++) {
                            json = array.getJSONObject(i);
                            codeName = json.getString("HNID");
                            amount = json.getString("TOPICAL");
                            rateAMT = json.getString("CONTENT");
                            curr = json.getString("LASTDATE");
                            rateCUR = json.getString("LASTOP");
                            String warename = json.getString("ONHOUSEID");
                            String time = json.getString("ROWNUMBER");
                            // The adapter shows getNumber as the title, getRetail as the time and
                            // getNumberRatio as the content.
                            jgfx = new Kcjgfx(codeName, amount, rateAMT, curr, rateCUR);
                            // ONHOUSEID and ROWNUMBER are stored through setters rather than the
                            // constructor.
                            jgfx.setSkc(warename);
                            jgfx.setTime(time);
                            rows.add(jgfx);
                        }
                        // An empty rows array returns an empty list, not null, so onPostExecute
                        // still takes the append path.
                        return rows;
                    }
                }
            } catch (Exception e) {
                // Any failure is logged and flagged; the task then returns null.
                e.printStackTrace();
                failed = true;
            }
            return null;
        }
    }

    /**
     * 添加滑动到底部刷新事件*
     */
    public class SwpipeListViewOnScrollListener implements AbsListView.OnScrollListener {
        private SwipeRefreshLayout mSwipeView;
        private AbsListView.OnScrollListener mOnScrollListener;

        public SwpipeListViewOnScrollListener(SwipeRefreshLayout swipeView) {
            mSwipeView = swipeView;
        }

        public SwpipeListViewOnScrollListener(SwipeRefreshLayout swipeView, AbsListView.OnScrollListener onScrollListener) {
            mSwipeView = swipeView;
            mOnScrollListener = onScrollListener;
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            //当滑动列表到最底部时，自动加载
            if (totalItemCount == lastVisibleItem && scrollState == SCROLL_STATE_IDLE) {
                if (!isLoading) {
                    // Set before onLoad so further idle events cannot start a second task before
                    // onPreExecute runs.
                    isLoading = true;
                    footer.findViewById(R.id.load_layout).setVisibility(View.VISIBLE);
                    onLoad(); //这里就是加载更多数据方法
                }
            }
        }

        @Override
        public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            View firstView = absListView.getChildAt(firstVisibleItem);
            //用于计算滑动到最底部
            lastVisibleItem = firstVisibleItem + visibleItemCount;
            NoticeFragment.this.totalItemCount = totalItemCount;
            // Pull-to-refresh is enabled only at the very top of the list; an empty list with no
            // child also counts as top.
            if (firstVisibleItem == 0 &&
                    (firstView == null || firstView.getTop() == 0)) {
                mSwipeView.setEnabled(true);
            } else {
                mSwipeView.setEnabled(false);
            }

            if (mOnScrollListener != null) {
                mOnScrollListener.onScroll(absListView, firstVisibleItem, visibleItemCount, totalItemCount);
            }
        }
    }


    /**
     * Each notice is a group with one child. The group row shows title and time, and the child row
     * shows the content.
     */
    public class VipHousenoticeAdapter extends BaseExpandableListAdapter {
        private Context context;
        /**
         * The same list object the fragment holds, so clear() also empties the fragment's list.
         */
        private List<Kcjgfx> list;
        private LayoutInflater flater;

        public VipHousenoticeAdapter(Context context, List<Kcjgfx> data) {
            this.context = context;
            this.list = data;
            flater = LayoutInflater.from(context);
        }

        public void update() {
            notifyDataSetChanged();
        }

        public void clear() {
            list.clear();
            notifyDataSetChanged();
        }

        /**
         * Replaces the reference and redraws; the fragment passes its own list, so the two stay
         * the same object.
         */
        public void updateData(List<Kcjgfx> data) {
            this.list = data;
            notifyDataSetChanged();
        }

        @Override
        public int getGroupCount() {
            return list.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Every group has exactly one child, its content line.
            return 1;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return list.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            // The child is the same Kcjgfx as its group, which lets a long press on either resolve
            // to a Kcjgfx.
            return list.get(groupPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Ids are positions, and hasStableIds returns false, so the list does not rely on them
            // across changes.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return groupPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return false;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            // A new layout is built on each call; convertView is not reused here.
            LinearLayout ll = new LinearLayout(context);

            Kcjgfx jgfx = list.get(groupPosition);
            /*获得消息内容*/
            TextView textView3 = new TextView(this.context);
            textView3.setGravity(Gravity.LEFT);
            // Padding is in pixels, 26 px from the left edge.
            textView3.setPadding(26, 0, 0, 0);
            textView3.setText(jgfx.getNumberRatio());
            ll.addView(textView3);

            return ll;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Inflated only when no recycled row is given; otherwise the given row's two
                // TextViews are refilled.
                convertView = LayoutInflater.from(context).inflate(R.layout.item_message_notice, null);
            }
            TextView tv1 = (TextView) convertView.findViewById(R.id.txt_headline);
            TextView tv2 = (TextView) convertView.findViewById(R.id.txt_time);
            Kcjgfx jgfx = list.get(groupPosition);

            tv1.setText(jgfx.getNumber()); //设置消息主题
            tv2.setText(jgfx.getRetail());

            return convertView;
        }
    }


    //长按条目弹出操作框
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

        // Flat positions count expanded children and the footer. A child returns its group's
        // Kcjgfx, and the footer, added without data, returns null, so that press is not consumed.
        Kcjgfx jgfx = (Kcjgfx) listView.getItemAtPosition(position);
        if (jgfx == null) {
            return false;
        }

        showGetPictureDiaLog(jgfx, position);
        return true;
    }


    /*显示关闭、复制、删除的操作框*/
    public void showGetPictureDiaLog(Kcjgfx kcjgfx, final int position) {

        View view = getActivity().getLayoutInflater().inflate(R.layout.view_layoutvip, null);
        Button get_object_close = (Button) view.findViewById(R.id.get_pic_close); //关闭
        Button get_object_camera = (Button) view.findViewById(R.id.get_pic_from_camera); //复制
        Button get_object_location = (Button) view.findViewById(R.id.get_pic_from_location); //删除

        // Kept in a field so the three button handlers can dismiss it.
        getPictureDiaLog = new Dialog(getActivity());
        getPictureDiaLog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getPictureDiaLog.setContentView(view);
        getPictureDiaLog.show();
        Window window = getPictureDiaLog.getWindow();// 获得窗口

        // Height comes from a dimension resource and width is the full screen width in pixels, so
        // the dialog spans the bottom edge once its gravity is set.
        int height = getResources().getDimensionPixelSize(R.dimen.left_offset3);

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        Log.d("lk", "屏幕宽度为:" + width);

        // The window's size is set after show().
        window.setLayout(width, height); // 设置窗口大小

        window.setGravity(Gravity.BOTTOM); // 设置窗口的重心
        window.setWindowAnimations(R.style.CustomDialog);

        get_object_close.setOnClickListener(new View.OnClickListener() {
            //	关闭
            @Override
            public void onClick(View v) {
                getPictureDiaLog.dismiss();
            }
        });

        get_object_location.setOnClickListener(new View.OnClickListener() {
            //	删除
            @Override
            public void onClick(View view) {
                // The dialog closes first, and the request runs on a new thread so the network
                // call stays off the UI thread.
                getPictureDiaLog.dismiss();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String url = "http://erp.example:62211/shop/buy?action=delviphousenotice";
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("pelvarel", "20150107");
                            // The id sent is getSortName, the same value the duplicate check in
                            // onPostExecute compares.
                            jsonObject.put("hnid", kcjgfx.getSortName());
                            jsonObject.put("accid", MainActivity.accid);
                            String[] data = VipSingatureUtil.getData(jsonObject.toString());
                            if (data == null) {
                                throw new NullPointerException("The data is empty!!");
                            }
                            URI uri = URI.create(url);
                            List<NameValuePair> formparams = new ArrayList<NameValuePair>();
                            formparams.add(new BasicNameValuePair("data", data[0]));
                            formparams.add(new BasicNameValuePair("sign", data[1]));
                            String response = HttpUtils.post(uri, formparams);
                            JSONObject json = new JSONObject(response);
                            Log.v("lk", json.toString() + "解析的数据");
                            if (json.toString().contains("syserror")) {
                                // Unlike the list request, the prompt here shows the server's own
                                // syserror text.
                                String syserror = json.getString("syserror");
                                runOnUi(new Runnable() {
                                    @Override
                                    public void run() {
                                        ShowDialog.showPromptDialog(
                                                getActivity(), accid,
                                                accname,
                                                syserror);
                                    }
                                });
                            } else {
                                // A result that is not a number throws and ends in the network
                                // toast below.
                                int result = Integer.parseInt(json.getString("result"));
                                final String msg = json.getString("msg");
                                if (result == 1) {
                                    runOnUi(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
                                            // 列表位置含展开的子项，按对象删除
                                            list.remove(kcjgfx);
                                            // The adapter holds this same list, so notifying it is
                                            // enough. It exists here because a row had to be shown
                                            // to be long-pressed.
                                            adapter.notifyDataSetChanged();
                                            // Both counters drop by one so they match the removed
                                            // row without asking the server again.
                                            listSize = listSize - 1;
                                            total = total - 1;
                                            showRecord.setText(listSize + "");
                                            totalRecord.setText(total + "");
                                        }
                                    });
                                } else {
                                    runOnUi(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                                            Log.v("info", "删除失败。。。。。");
                                        }
                                    });
                                }
                            }
                        } catch (Exception e) {
                            // Any failure in the request, including JSON errors, shows the same
                            // network toast.
                            runOnUi(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(getActivity(), "网络异常", Toast.LENGTH_SHORT).show();
                                    Log.v("info", "删除失败。。。。。");
                                }
                            });
                        }
                    }
                }).start();
            }
        });

        get_object_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the content text, the same text the child row shows.
                cm.setText(kcjgfx.getNumberRatio());
                ToastUtil.showToast("成功复制到剪切板");
                getPictureDiaLog.dismiss();
            }
        });
    }

}
