/*
 * Shows a paged list of VIP messages fetched from a remote endpoint, grouped by each item's
 * getRetail() value, and lets the user expand, copy or delete single messages. MyTask posts a
 * signed request for the current page on a background thread and appends the parsed rows to the
 * shared list. Back on the UI thread it drops duplicate message ids and feeds that list to
 * VipMessageAdapter, which builds one outer row per distinct group key, each holding a nested
 * ListView backed by VipMessageAdapterInfo. The scroll listener starts the next page when the user
 * stops at the bottom, guarded by isLoading, while page, total and listSize track paging and feed
 * the two record counters. A long press opens a bottom dialog whose delete action posts to a
 * second endpoint and then updates the list and counters.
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
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class MessageFragment extends BaseFragment {

    private LayoutInflater inflater;

    private Context mContext;

    /**
     * Loading dialog created by showProgressBar at the start of every MyTask run; onPostExecute
     * dismisses it and sets it back to null so a later run creates a fresh one.
     */
    private Dialog dialog;
    /**
     * Long-press action dialog, replaced on every call to showGetPictureDiaLog; its button
     * handlers dismiss whatever instance this field holds at click time.
     */
    private Dialog getPictureDiaLog;
    private SwipeRefreshLayout refreshLayout;

    private View view;
    /**
     * Footer row whose load_layout is shown while a next page is requested and hidden again in
     * onLoad or onPostExecute; it counts as one extra item in the ListView's totalItemCount.
     */
    private View footer;
    /**
     * Next page number to request. It starts at 1, rises by one after each response with total >
     * 0, and goes back to 1 when the last message of a group is deleted.
     */
    private int page = 1;
    private VipMessageAdapter adapter;
    private Kcjgfx jgfx;
    private String codeName;
    private String amount;
    private String rateAMT;
    /**
     * Overwritten in initView with MainActivity.accid before any request uses it; requests read
     * MainActivity.accid directly, and this copy only feeds the re-login prompt.
     */
    private String accid = "1";
    private String key;
    private String curr;
    private String accname;
    private String houseid;
    private String epid;
    private String rateCUR;
    /**
     * Total record count reported by the server in the last page response, decremented locally on
     * each successful single-item delete; onLoad compares it with list.size() to decide whether
     * more pages exist.
     */
    private int total;
    private TextView showRecord;
    private TextView totalRecord;
    private Intent intent;
    public ListView listView;
    private String endTime;
    /**
     * Number of messages held in list, shown in showRecord; recomputed after each load and
     * decremented on delete.
     */
    private int listSize;

    private boolean isPrepared;

    /**
     * Both values are written by onScroll and read by onScrollStateChanged to detect that the last
     * row, the footer included, is on screen.
     */
    private int lastVisibleItem;
    private int totalItemCount;
    private static final String TAG = "info";

    // 数据
    private List<Kcjgfx> list = new ArrayList<Kcjgfx>();
    /**
     * 标识是否正在加载
     */
    private boolean isLoading;

    public static MessageFragment newInstance() {
        MessageFragment fragment = new MessageFragment();
        return fragment;
    }

    public MessageFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated with a null parent, so layout params from the root of fragment_vipmessage are
        // not applied against the container.
        view = inflater.inflate(R.layout.fragment_vipmessage, null);
        initView();
        Log.v("lk", "到lazy这一步");
        // The first page is requested as soon as the view exists; later pages come only from the
        // scroll listener.
        new MyTask().execute();
        return view;
    }

    /**
     * 初始化界面
     */
    private void initView() {

        // Session values are read from static fields of the two activities when the view is
        // created, so a later change there is not seen until the view is rebuilt.
        accid = MainActivity.accid;
        epid = MainActivity.epid;
        accname = MainActivity.accname;
        houseid = OnlineMainActivity.onHouseId;
        mContext = getActivity();
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeLayout);
        showRecord = (TextView) view.findViewById(R.id.tv_common_showRecord);
        totalRecord = (TextView) view.findViewById(R.id.tv_common_totalRecord);
        listView = (ListView) view.findViewById(R.id.lv_guestvip);
        inflater = LayoutInflater.from(getActivity());
        // The footer is added hidden before any adapter is set, so it sits after every group row
        // once the adapter arrives.
        footer = inflater.inflate(R.layout.listview_footer_item, null);
        footer.findViewById(R.id.load_layout).setVisibility(View.GONE);
        listView.addFooterView(footer);
        listView.setOnScrollListener(new SwpipeListViewOnScrollListener(refreshLayout));
        // Pull-to-refresh issues no request: it only stops the spinner after 1200 * 2 = 2400 ms.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //实现下拉刷新
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.setRefreshing(false);
                    }
                }, 1200 * 2);
            }
        });
        refreshLayout.setColorSchemeColors(Color.BLUE, Color.GREEN, Color.YELLOW, Color.RED);
        refreshLayout.setDistanceToTriggerSync(300);// 设置手指在屏幕下拉多少距离会触发下拉刷新
        refreshLayout.setProgressBackgroundColorSchemeColor(Color.WHITE);

        refreshLayout.setSize(SwipeRefreshLayout.DEFAULT);
    }

    /**
     * Rebinds the outer list. adapter is created only by the first non-null load result, so
     * calling this before that throws NullPointerException.
     */
    public void getRefrsh() {
        Log.v(TAG, "到了这一步。。。。。");
        adapter.getRefresh();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }


    /**
     * 显示loading图层
     */
    public void showProgressBar() {
        // Runs through runOnUi, the same helper used for every view change in this class, because
        // MyTask calls it from doInBackground.
        runOnUi(new Runnable() {

            @Override
            public void run() {
                dialog = LoadingDialog.getLoadingDialog(getActivity());
                dialog.show();
            }
        });
    }

    /**
     * 加载数据
     */
    private void onLoad() {
        // When the loaded count equals the server total, e.g. 40 of 40, no request is made and
        // only a toast is shown; otherwise the next page is fetched with the current page value.
        if (list.size() == total) {
            footer.findViewById(R.id.load_layout).setVisibility(View.GONE);
            Toast.makeText(getActivity().getApplicationContext(), "已加载完全部数据", Toast.LENGTH_LONG).show();
        } else {
            new MyTask().execute();
        }
    }

    /**
     * kcjgfx is the pressed message, position its index inside mOrderList, and mOrderList the list
     * of the group it belongs to, not the whole list.
     */
    public void showGetPictureDiaLog(final Kcjgfx kcjgfx, final int position, final List<Kcjgfx> mOrderList) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.view_layoutvip, null);
        Button cancel = (Button) view.findViewById(R.id.get_pic_close);
        Button byCamera = (Button) view.findViewById(R.id.get_pic_from_camera);
        Button bigPic = (Button) view.findViewById(R.id.get_pic_from_location);

        getPictureDiaLog = new Dialog(getActivity());
        getPictureDiaLog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getPictureDiaLog.setContentView(view);
        getPictureDiaLog.show();

        Window window = getPictureDiaLog.getWindow();

        // The dialog spans the full screen width from DisplayMetrics and takes a fixed height from
        // the left_offset3 dimension, anchored to the bottom.
        int height = getResources().getDimensionPixelSize(R.dimen.left_offset3);
        DisplayMetrics dm = new DisplayMetrics();
        //获取屏幕信息
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        Log.d("lk", "屏幕宽度为:" + width);
        window.setLayout(width, height);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.CustomDialog);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPictureDiaLog.dismiss();
            }
        });

        bigPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the request starts, so a failure is reported only
                // by toast.
                getPictureDiaLog.dismiss();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String url = "http://api.example:62211/skyderp/buy?action=delvipmessage";
                        JSONObject json;
                        JSONObject object;
                        String msg;
                        int result;
                        try {
                            object= new JSONObject();

                            object.put("pelvarel", "YOUR_APP_SECRET");
                            // The message id sent for deletion is the MESSID value that MyTask
                            // stored through setImageurl.
                            object.put("messid", kcjgfx.getImageurl());
                            object.put("accid", MainActivity.accid);

                            // getData returns the payload in element 0 and its signature in
                            // element 1; both go out as form fields data and sign.
                            String[] resultData = VipSingatureUtil.getData(object.toString());

                            // A null result is thrown and caught below, which shows the network
                            // error toast.
                            if (resultData == null)
                                throw new NullPointerException("The data is empty!!");

                            URI purl = URI.create(url);

                            List<NameValuePair> params = new ArrayList<NameValuePair>();
                            params.add(new BasicNameValuePair("data", resultData[0]));
                            params.add(new BasicNameValuePair("sign", resultData[1]));

                            String re = HttpUtils.post(purl, params);
                            json = new JSONObject(re);
                            //如果返回的数据中有syserror说明异地登录
                            Log.v("lk", json.toString() + "解析的数据");
                            // The check runs on the whole JSON text, so any key or value
                            // containing syserror takes this branch and no result is parsed.
                            if (json.toString().contains("syserror")) {
                                final String syserror = json.getString("syserror");

                                runOnUi(new Runnable() {
                                    @Override
                                    public void run() {
                                        ShowDialog.showPromptDialog(getActivity(), accid, accname,
                                                syserror);
                                    }
                                });
                            } else {
                                // result arrives as a string; a non-numeric value throws, is
                                // caught below and shows the network error toast.
                                result = Integer.parseInt(json.getString("result"));
                                msg = json.getString("msg");
                                if (result == 1) {
                                    runOnUi(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(getActivity(),
                                                    "删除成功", Toast.LENGTH_SHORT)
                                                    .show();
                                            // Deleting the only message of a group reloads
                                            // everything from page 1 instead of removing the row,
                                            // since the outer adapter reads its header from
                                            // element 0 of each group.
                                            if (mOrderList.size() == 1) {
                                                page = 1;
                                                // adapter.clear() empties the same list object that
                                                // list refers to, so the reload that follows starts
                                                // from an empty list.
                                                adapter.clear();
                                                new MyTask().execute();
                                            } else {
                                                // The group list is shrunk by index and the flat
                                                // list by object identity; both must change so the
                                                // next rebuild of the group map does not bring the
                                                // row back.
                                                mOrderList.remove(position);
                                                list.remove(kcjgfx);
                                                getRefrsh();
                                                // Counters are adjusted locally instead of
                                                // re-querying; for example 20 loaded of 35 becomes
                                                // 19 of 34.
                                                listSize =  listSize - 1;
                                                total = total - 1;
                                                showRecord.setText(""
                                                        + listSize);
                                                totalRecord.setText(""
                                                        + total);
                                            }
                                        }
                                    });
                                } else {
                                    runOnUi(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(getActivity(),
                                                    msg, Toast.LENGTH_SHORT)
                                                    .show();
                                            Log.v(TAG, "删除失败。。。。。");
                                        }
                                    });
                                }
                            }
                        } catch (Exception e) {
                            // Any exception from building, sending or parsing the request,
                            // including the null-data case above, ends here.
                            runOnUi(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(getActivity(),
                                            "网络异常", Toast.LENGTH_SHORT)
                                            .show();
                                    Log.v(TAG, "删除失败。。。。。");
                                }
                            });
                        }
                    }

                }).start();
            }
        });

        byCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //复制到剪切板
                android.text.ClipboardManager cm = (android.text.ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the same text that VipMessageAdapterInfo shows in infoTxt.
                cm.setText(kcjgfx.getNumberRatio());
                ToastUtil.showToast("成功复制到剪切板");
                getPictureDiaLog.dismiss();
            }
        });
    }

    /**
     * vip消息显示
     * 类
     */
    public class VipMessageAdapter extends BaseAdapter {
        /**
         * Distinct group keys in order of first appearance; the position of an outer row is an
         * index into this list.
         */
        private List<String> mMapKeyS;
        /**
         * Maps each group key to its messages, in the same order they have in mOrderList.
         */
        private Map<String, List<Kcjgfx>> mOrderListMap = new HashMap<String, List<Kcjgfx>>();
        private List<Kcjgfx> mOrderList;
        private Context mcontext;
        private LayoutInflater flater;

        public VipMessageAdapter(Context context, List<Kcjgfx> mOrderList) {
            this.mcontext = context;
            this.mOrderList = mOrderList;
            flater = (LayoutInflater) mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            initData();
        }

        /**
         * Rebuilds groups with a nested scan, keys times items; e.g. items with keys a, b, a give
         * keys [a, b] and groups a to two items, b to one. Entries are overwritten by key, not
         * cleared first.
         */
        private void initData() {

            // 初始化map的key值
            initMapKeyS();
            // 将对象添加到map中
            for (String key : mMapKeyS) {
                List<Kcjgfx> Kcjgfxs = new ArrayList<Kcjgfx>();
                for (Kcjgfx kcjgfx : mOrderList) {
                    if (key.equals(kcjgfx.getRetail())) {
                        Kcjgfxs.add(kcjgfx);
                    }
                }
                mOrderListMap.put(key, Kcjgfxs);
            }
        }

        /**
         * Each key is added once; a null getRetail() value also becomes a key, but then key.equals
         * in initData throws.
         */
        private List<String> initMapKeyS() {
            mMapKeyS = new ArrayList<String>();
            for (Kcjgfx kcjgfx : mOrderList) {
                if (!mMapKeyS.contains(kcjgfx.getRetail())) {
                    mMapKeyS.add(kcjgfx.getRetail());
                }
            }
            return mMapKeyS;
        }

        public void getRefresh() {
            Log.v(TAG, "到了这一步2。。。。。");
            notifyDataSetChanged();
        }
        /**
         * mOrderList is the fragment's list object once a load has run, so this clears the
         * fragment's data too, not just the adapter's view of it.
         */
        public void clear() {
            mOrderList.clear();
            mOrderListMap.clear();
            mMapKeyS.clear();
            notifyDataSetChanged();
        }

        /**
         * Takes a new or grown list, regroups it and returns the number of groups, not of
         * messages.
         */
        public int onDataChange(List<Kcjgfx> mOrderList) {
            this.mOrderList = mOrderList;
            initData();
            notifyDataSetChanged();
            return getCount();
        }

        @Override
        public int getCount() {
            // One outer row per group: 30 messages across 4 keys give a count of 4.
            return mOrderList == null ? 0 : mOrderListMap.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the whole List of Kcjgfx for the group at that position, which getView casts
            // back.
            return mOrderListMap.get(mMapKeyS.get(position));
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = flater.inflate(R.layout.fragment_vipmessage_item, null);
                viewHolder.sortTxt = (TextView) convertView.findViewById(R.id.search_keytype);
                viewHolder.lvInfo = (ListView) convertView.findViewById(R.id.infoList);
                viewHolder.sortTxt.setTag(Integer.valueOf(position));

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            List<Kcjgfx> Kcjgfxs = (List<Kcjgfx>) getItem(position);
            Log.v("lk", "到这一步");
            // Groups are built only from keys found in the list, so each has at least one element
            // and index 0 supplies the header text.
            viewHolder.sortTxt.setText(Kcjgfxs.get(0).getRetail());
            // A fresh inner adapter is built on every bind, so toggled selection state lives in
            // the Kcjgfx objects, not in the adapter.
            viewHolder.lvInfo.setAdapter(new VipMessageAdapterInfo(mcontext, Kcjgfxs));
            // Must run after setAdapter, because it measures rows through the inner adapter;
            // without it the nested list is not sized to show all its rows inside the outer row.
            setListViewHeightBasedOnChildren(viewHolder.lvInfo);
            return convertView;
        }

        class ViewHolder {
            TextView sortTxt;
            ListView lvInfo;
        }

        /**
         * Sums the measured height of every row plus the dividers between them and fixes that as
         * the list height; returns early when no adapter is set.
         */
        public void setListViewHeightBasedOnChildren(ListView listView) {
            // 获取ListView对应的Adapter
            ListAdapter listAdapter = listView.getAdapter();
            if (listAdapter == null) {
                return;
            }

            int totalHeight = 0;
            int len = listAdapter.getCount();
            for (int i = 0; i < len; i++) { // listAdapter.getCount()返回数据项的数目
                View listItem = listAdapter.getView(i, null, listView);
                // measure(0, 0) passes UNSPECIFIED specs, so each row reports its natural height
                // regardless of parent width.
                listItem.measure(0, 0); // 计算子项View 的宽高
                totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
            }

            ViewGroup.LayoutParams params = listView.getLayoutParams();
            // Dividers sit only between rows: three rows of 60 px with a 2 px divider give 180 + 2
            // * 2 = 184 px.
            params.height = totalHeight
                    + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
            listView.setLayoutParams(params);
        }

        /**
         * 把价格字符串截去小数部分后转换成整型
         */
        private int getIntMoney(String moneyStr) {
            // Drops everything from the first dot only when the dot is not at index 0: "12.50"
            // gives 12, "7" gives 7, while ".5" is kept and makes parseInt throw
            // NumberFormatException.
            int money = 0;
            moneyStr = moneyStr.indexOf(".") > 0 ? moneyStr.substring(0, moneyStr.indexOf(".")) : moneyStr;
            money = Integer.parseInt(moneyStr);
            return money;
        }

        /**
         * Same truncation and parsing as getIntMoney, with the same exception on non-numeric
         * input.
         */
        private int getIntMoneyNum(String moneyStr) {
            int money = 0;
            moneyStr = moneyStr.indexOf(".") > 0 ? moneyStr.substring(0, moneyStr.indexOf(".")) : moneyStr;
            money = Integer.parseInt(moneyStr);
            return money;
        }
    }

    /**
     * vip消息显示
     * 类
     */
    public class VipMessageAdapterInfo extends BaseAdapter {
        private Context mcontext;
        private String mstring;
        private LayoutInflater flater;
        private List<Kcjgfx> mOrderList;

        /**
         * mOrderList is one group's list taken from the outer adapter's map, so removals made
         * through it change that group directly.
         */
        public VipMessageAdapterInfo(Context context, List<Kcjgfx> mOrderList) {
            this.mcontext = context;
            this.mOrderList = mOrderList;
            flater = (LayoutInflater) mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return mOrderList == null ? 0 : mOrderList.size();
        }

        public void updateNumberStatus() {
            Log.v("lk", "被点击1");
            notifyDataSetChanged();
        }

        @Override
        public Object getItem(int position) {
            return mOrderList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = flater.inflate(R.layout.item_message_notice, null);
                viewHolder.headLineTxt = (TextView) convertView.findViewById(R.id.txt_headline);
                viewHolder.timeTxt = (TextView) convertView.findViewById(R.id.txt_time);
                viewHolder.infoTxt = (TextView) convertView.findViewById(R.id.txt_info);
                viewHolder.linearLayout = (LinearLayout) convertView.findViewById(R.id.ly);
                viewHolder.layout = (RelativeLayout) convertView.findViewById(R.id.rl);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // Captured by the click listener so the toggle acts on this row's object.
            final Kcjgfx jgfx = (Kcjgfx) getItem(position);
            // Headline, time and info come from getNumber, getOrdAmount (the full LASTDATE string)
            // and getNumberRatio.
            viewHolder.headLineTxt.setText(jgfx.getNumber());
            viewHolder.timeTxt.setText(jgfx.getOrdAmount());
            viewHolder.infoTxt.setText(jgfx.getNumberRatio());
            // getIsSelect() acts as an expand flag: 0 hides the detail layout, any other value
            // shows it.
            if (jgfx.getIsSelect() == 0) {
                viewHolder.linearLayout.setVisibility(View.GONE);
            } else {
                viewHolder.linearLayout.setVisibility(View.VISIBLE);
            }
            // The item is looked up again by position at press time and passed with this group's
            // list, which the delete handler needs to remove it by index.
            viewHolder.layout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Dialog
                    Kcjgfx jgfx = (Kcjgfx) getItem(position);
                    showGetPictureDiaLog(jgfx, position, mOrderList);
                    return true;
                }
            });

            viewHolder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.v("lk", "被点击");
                    // Flips the flag on the shared object, then rebinds the outer adapter so the
                    // row is redrawn with its detail layout shown or hidden.
                    if (jgfx.getIsSelect() == 0) {
                        jgfx.setIsSelect(1);
                    } else {
                        jgfx.setIsSelect(0);
                    }
                    getRefrsh();
                }
            });
            return convertView;
        }

        class ViewHolder {
            TextView headLineTxt;
            TextView timeTxt;
            TextView infoTxt;
            LinearLayout linearLayout;
            RelativeLayout layout;
        }
    }

    /**
     * Loads one page per run and returns the whole accumulated list, or null when nothing new was
     * added.
     */
    class MyTask extends AsyncTask<String, List<String>, List<Kcjgfx>> {
        /**
         * Set only when doInBackground throws, so onPostExecute can tell a network or parse error
         * from an empty or syserror response.
         */
        private boolean failed;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Set here as well as in the scroll listener, which keeps the first load from
            // onCreateView from overlapping a scroll-triggered one.
            isLoading = true;
        }

        @Override
        protected void onPostExecute(List<Kcjgfx> result) {
            super.onPostExecute(result);

            // The dialog can still be null if the task finishes before the runnable posted by
            // showProgressBar has run.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;

            }
            footer.findViewById(R.id.load_layout).setVisibility(View.GONE);
            isLoading = false;
            // A null result keeps the current list and only refreshes the counters; the error
            // toast appears only when failed is set.
            if (result == null) {
                if (failed) {
                    Toast.makeText(mContext, "网络异常", Toast.LENGTH_SHORT).show();
                }
                listSize = list.size();
                showRecord.setText(""
                        + listSize);
                totalRecord.setText(""
                        + total);
            } else {
                // Removes later duplicates by MESSID, keeping the first; scanning j downward keeps
                // indices valid after each remove. Ids A, B, A, C, B become A, B, C: i=0 removes
                // index 2, i=1 removes the last B.
                for(int i = 0; i<result.size();i++) {
                    for(int j = result.size()-1;j>i;j--) {
                        if(result.get(i).getImageurl().equals(result.get(j).getImageurl())) {
                            result.remove(j);
                        }
                    }
                }
                // result is the same list object that doInBackground filled, so this keeps list
                // pointing at the de-duplicated data.
                list = result;
                listSize = list.size();
                // The adapter is created once, on the first non-null result; later pages reuse it
                // through onDataChange.
                if (adapter == null) {
                    adapter = new VipMessageAdapter(mContext, result);
                    listView.setAdapter(adapter);
                    showRecord.setText(""
                            + listSize);
                    totalRecord.setText(""
                            + total);
                    isLoading = false;
                } else {
                    isLoading = false;
                    // Re-attaches the adapter when the ListView has none.
                    if (listView.getAdapter() == null) {
                        listView.setAdapter(adapter);
                    }
                    adapter.onDataChange(result);
                    showRecord.setText(""
                            + listSize);
                    totalRecord.setText(""
                            + total);
                }
            }
        }

        @Override
        protected List<Kcjgfx> doInBackground(String... params) {
            // Called from the background thread; showProgressBar moves the dialog work to runOnUi.
            showProgressBar();

            String url = "http://api.example:62211/skyderp/buy?action=listvipmessage";
            JSONObject object;
            JSONObject json;
            try {
                object = new JSONObject();
                object.put("pelvarel", "YOUR_APP_SECRET"); // 秘钥
                object.put("onhouseid", OnlineMainActivity.onHouseId);
                  // Requests the current page with Constants.Big_ROWS rows per page.
                  object.put("page",page);
                object.put("rows", Constants.Big_ROWS);
                object.put("accid", MainActivity.accid);

                // The JSON body is not sent as is: getData returns the payload and its signature,
                // sent as data and sign.
                String[] resultData = VipSingatureUtil.getData(object.toString());

                if (resultData == null)
                    throw new NullPointerException("The data is empty!!");

                URI purl = URI.create(url);

                List<NameValuePair> params1 = new ArrayList<NameValuePair>();
                params1.add(new BasicNameValuePair("data", resultData[0]));
                params1.add(new BasicNameValuePair("sign", resultData[1]));

                String re = HttpUtils.post(purl, params1);
                json = new JSONObject(re);
                //如果返回的数据中有syserror说明异地登录
                Log.v("lk", json.toString() + "解析的数据");
                // A response containing syserror shows the re-login prompt; execution then falls
                // through to the final return null with failed still false.
                if (json.toString().contains("syserror")) {
                    runOnUi(new Runnable() {
                        @Override
                        public void run() {
                            ShowDialog.showPromptDialog(getActivity(), accid, accname,
                                    "您的账号在另一台设备登入！");
                        }
                    });
                } else {
                    // The server's total is stored even when it is 0, so onLoad's comparison
                    // always uses the latest value.
                    total = json.getInt("total");
                    if (total > 0) {
                        // The page advances before the rows are parsed, so a parse error below
                        // still skips this page on the next request.
                        page++;
                        JSONArray array = json.getJSONArray("rows");
                        for (int i = 0; i < array.length(); i++) {
                            json = array.getJSONObject(i);
                            codeName = json.getString("VIPID");
                            amount = json.getString("VIPNAME");
                            rateAMT = json.getString("REMARK");
                            String LASTDATE = json.getString("LASTDATE");
                            // Keeps the first 10 characters of LASTDATE; a shorter string throws,
                            // the task is marked failed and no rows from this page are kept.
                            curr = LASTDATE.substring(0, 10);
                            rateCUR = json.getString("RDBJ");
                            String warename = json.getString("MOBILE");
                            String imaegurl = json.getString("MESSID");
                            String time = json.getString("ROWNUMBER");

                            jgfx = new Kcjgfx(codeName, amount, rateAMT, curr, rateCUR);
                            jgfx.setImageurl(imaegurl);
                            jgfx.setSkc(warename);
                            jgfx.setTime(time);
                            jgfx.setOrdAmount(LASTDATE);
                            // Rows are appended to the fragment's list, so each page adds to what
                            // earlier pages loaded.
                            list.add(jgfx);
                        }
                        return list;
                    } else {
                        // total of 0 returns null with failed false, so no error toast is shown.
                        return null;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Marks the run as failed so onPostExecute shows the network error toast.
                failed = true;
                return null;
            }
            // Reached only after the syserror branch.
            return null;
        }
    }

    /**
     * Enables pull-to-refresh only while the list is at its very top and starts loading the next
     * page when scrolling stops on the last row.
     */
    public class SwpipeListViewOnScrollListener implements AbsListView.OnScrollListener {

        private SwipeRefreshLayout mSwipeView;
        /**
         * Optional listener whose onScroll is forwarded; only the two-argument constructor sets
         * it.
         */
        private AbsListView.OnScrollListener mOnScrollListener;

        public SwpipeListViewOnScrollListener(SwipeRefreshLayout swipeView) {
            mSwipeView = swipeView;
        }

        public SwpipeListViewOnScrollListener(SwipeRefreshLayout swipeView, AbsListView.OnScrollListener onScrollListener) {
            mSwipeView = swipeView;
            mOnScrollListener = onScrollListener;
        }

        /**
         * Loads more only when the row after the last visible one equals the item count, footer
         * included, and the list is idle; isLoading blocks a second request while one is running.
         */
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // 加载更多功能的代码
            if (totalItemCount == lastVisibleItem && scrollState == SCROLL_STATE_IDLE) {
                if (isLoading) {

                } else {
                    // 对isLoading进行赋值，表示正在加载
                    isLoading = true;
                    //显示加载进度条
                    footer.findViewById(R.id.load_layout).setVisibility(View.VISIBLE);
                    // isLoading is set before onLoad; when all data is already loaded, onLoad
                    // starts no task and the flag stays set.
                    onLoad();
                }

            }

        }

        @Override
        public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Index just past the last visible row: first 5 with 4 visible gives 9, which matches
            // a totalItemCount of 9, eight groups plus the footer.
            lastVisibleItem = firstVisibleItem + visibleItemCount;
            MessageFragment.this.totalItemCount = totalItemCount;
            View firstView = absListView.getChildAt(firstVisibleItem);
            // With firstVisibleItem at 0 the child index and adapter position coincide, so swipe
            // is enabled only when the first row's top is at 0 or no child is laid out yet.
            if (firstVisibleItem == 0 && (firstView == null || firstView.getTop() == 0)) {
                mSwipeView.setEnabled(true);
            } else {
                mSwipeView.setEnabled(false);
            }

            // The delegate receives the same scroll values after this listener's own checks.
            if (mOnScrollListener != null) {
                mOnScrollListener.onScroll(absListView, firstVisibleItem, visibleItemCount, totalItemCount);
            }

        }
    }
}
