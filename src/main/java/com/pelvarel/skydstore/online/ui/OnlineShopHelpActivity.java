/*
 * Lists shops the user can tick, loads them page by page from one of two server calls, and returns
 * the ticked ones to the caller as result code 101 with a CheckedBean extra. onCreate picks the
 * source from the onlineShop and othertag extras and an isFirst flag in the CACHESHOP preferences:
 * the cached list, getShop (tied to OnlineMainActivity.onHouseId) or getShop2. Both loaders append
 * parsed rows to the shared list, advance page when a request completes and hand the list to the
 * adapter, while row clicks flip each bean's checked flag in place. submit either caches and
 * returns at once or first sends every row's state through submitHouse.
 */
package com.pelvarel.skydstore.online.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.online.adapter.OnlineHelpAdapter;
import com.pelvarel.skydstore.online.model.BaseCall;
import com.pelvarel.skydstore.online.model.BaseHelpBean;
import com.pelvarel.skydstore.online.retrofit.BaseCallResponseObserver;
import com.pelvarel.skydstore.online.retrofit.ResponseObserver;
import com.pelvarel.skydstore.online.ui.base.BaseActivity;
import com.pelvarel.skydstore.utils.Constants;
import com.pelvarel.skydstore.online.util.CreateOnlineHelpUtil;
import com.pelvarel.skydstore.online.util.ToastUtil;
import com.pelvarel.skydstore.online.util.VipSingatureUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OnlineShopHelpActivity extends BaseActivity implements OnlineHelpAdapter.OnItemClickListener {
    @BindView(R.id.tv_common_title_other)
    TextView titleTxt;

    /**
     * initRecyclerView replaces this instance with a new adapter before attaching it, so this
     * initial object is never shown.
     */
    private OnlineHelpAdapter adapter = new OnlineHelpAdapter();
    @BindView(R.id.lv_info) XRecyclerView infoList;
    /**
     * Rows on screen, null until a cache read or a response with rows; the loaders append to it,
     * and the adapter, the click handler, back and submit all share the same bean objects.
     */
    private List<BaseHelpBean> list;

    /**
     * Next page to request: starts at 1, rises by one after every completed load, and onRefresh
     * sets it back to 1.
     */
    private int page = 1;
    /**
     * Row count from the last response; onLoadMore requests more only while it exceeds
     * list.size(), e.g. total 45 with 20 rows loaded sends another request.
     */
    private int total = 0;
    /**
     * Checked-row count from the last submit; back() counts into a local of the same name instead.
     */
    private int pagevalue = 0;
    /**
     * The submit button, looked up in initRecyclerView and hidden whenever there are no rows to
     * choose from.
     */
    private Button Btn_makesure;
    private String onlineShop;
    /**
     * "aa" selects getShop and "bb" getShop2 on refresh and load-more; "aa" also makes back() ask
     * before leaving with nothing ticked.
     */
    private String othertag;
    /**
     * Payload for submitHouse, rebuilt in submit with one object per row holding houseid and value
     * "1" for checked or "0" otherwise.
     */
    private JSONArray orderlist = new JSONArray();
    /**
     * Preferences name the selection is cached under; onCreate reads the same name as a literal.
     */
    private final String spName = "CACHESHOP";
    /**
     * Checked beans as of the last load or cache read; row clicks add newly ticked beans to it.
     */
    private List<BaseHelpBean> upList = new ArrayList<>();
   private int entertag = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_shophelp);
        // Binding must precede setText and initRecyclerView, which use the bound titleTxt and
        // infoList.
        ButterKnife.bind(this);
        titleTxt.setText("店铺帮助");
        onlineShop = getIntent().getStringExtra("onlineShop");
        othertag = getIntent().getStringExtra("othertag");
        initRecyclerView();
        SharedPreferences preferences = getSharedPreferences("CACHESHOP", MODE_PRIVATE);
        // isFirst defaults to true, so the cached list is used only when the stored value is
        // false.
        boolean isFirst = preferences.getBoolean("isFirst", true);
        // With a non-empty onlineShop and any tag but "aa", rows come from the cache, or from
        // getShop2 while isFirst is true; otherwise the tag alone picks the loader, and an empty
        // onlineShop with a tag other than "aa" or "bb" loads nothing.
        if (!onlineShop.equals("") && !othertag.equals("aa")) {
            if (!isFirst) {
                list = CreateOnlineHelpUtil.getCache(this, spName);
                // The cache path fills list and upList without a request, so page stays at 1.
                upList = CreateOnlineHelpUtil.getCheckedBean(list);
                adapter.setList(list);
                // A missing or empty cache hides the submit button, as there is nothing to tick.
                if (list == null || list.size() == 0) {
                    Btn_makesure.setVisibility(View.GONE);
                }
            } else {
                getShop2(page);
            }
        } else if (othertag.equals("aa")) {
            getShop(page);
        } else if (othertag.equals("bb")) {
            getShop2(page);
        }
    }

    private void initRecyclerView() {
        adapter = new OnlineHelpAdapter();
        adapter.setOnItemClickListener(this);
        // Looked up here so both loaders can hide the button; the binder only sets its click.
        Btn_makesure = (Button) findViewById(R.id.btn_submit);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        infoList.setLayoutManager(linearLayoutManager);
        infoList.setLoadingMoreEnabled(true);
        // Paging runs through load-more; pull-to-refresh is turned off.
        infoList.setPullRefreshEnabled(false);
        infoList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                if (othertag.equals("aa")) {
                    getShop(1);
                } else if (othertag.equals("bb")) {
                    getShop2(1);
                }
                // page is reset after the request starts; that request already asked for page 1,
                // and its completion later moves page to 2.
                page = 1;
            }
            @Override
            public void onLoadMore() {
                // Stops once every reported row is loaded, e.g. total 30 with 30 rows sends
                // nothing; otherwise the loader gets the current value of page.
                if (total > list.size()) {
                    if (othertag.equals("aa")) {
                        getShop(page);
                    } else if (othertag.equals("bb")) {
                        getShop2(page);
                    }
                }
            }
        });
        infoList.setAdapter(adapter);
    }

    @OnClick(R.id.img_common_back_other)
    void back() {
        // Only the "aa" flow warns about leaving with nothing checked; a missing or empty list, or
        // any other tag, leaves at once.
        if (othertag.equals("aa")) {
            if (list != null && list.size() != 0) {
                int pagevalue = 0;
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isChecked()) {
                        pagevalue += 1;
                    }
                }
                // One checked row is enough to leave without the dialog; with none, the positive
                // button leaves and the negative one only closes the dialog.
                if (pagevalue >= 1) {
                    onBackPressed();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage("当前未选择店铺帮助，确定不选择吗?");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            onBackPressed();
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                    builder.show();
                }
            } else {
                onBackPressed();
            }
        } else {
            onBackPressed();
        }

    }

    /**
     * At least one checked shop is required. If the main activity's onHouseState is "onhouseid", or
     * onlineShop is empty, the selection is cached and returned at once. Otherwise every row goes
     * to the server first.
     */
    @OnClick(R.id.btn_submit) void submit() {
        // A missing or empty list makes the click do nothing.
        if (list != null && list.size() != 0) {
            pagevalue = 0;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isChecked()) {
                    pagevalue += 1;
                }
            }
            // With no checked row only a toast appears and the activity stays open.
            if (pagevalue == 0) {
                ToastUtil.showToast("请选择店铺");
            } else {
                if (OnlineMainActivity.onHouseState.equals("onhouseid")) {
                    // The whole list, checked and unchecked, is cached, while only checked beans
                    // go back in the extra; the cast needs the list from getCheckedBean to be
                    // Serializable at run time.
                    CreateOnlineHelpUtil.cacheList(OnlineShopHelpActivity.this, list, spName);
                    Intent intent = new Intent(OnlineShopHelpActivity.this, OnlineCreateShopActivity.class);
                    intent.putExtra("CheckedBean", (Serializable) CreateOnlineHelpUtil.getCheckedBean(list));
                    setResult(101, intent);
                    finish();
                } else {
                    if (onlineShop.equals("")) {
                        CreateOnlineHelpUtil.cacheList(OnlineShopHelpActivity.this, list, spName);
                        Intent intent = new Intent(OnlineShopHelpActivity.this, OnlineCreateShopActivity.class);
                        intent.putExtra("CheckedBean", (Serializable) CreateOnlineHelpUtil.getCheckedBean(list));
                        setResult(101, intent);
                        finish();
                    } else {
                        if (list != null && list.size() != 0) {
                            // Rebuilt on every submit so rows from an earlier attempt are not sent
                            // twice.
                            orderlist = new JSONArray();
                            try {
                                for (int i = 0; i < list.size(); i++) {

                                    // Every row is sent, not only checked ones, so the server gets
                                    // both ticks and unticks, e.g. three rows with the second
                                    // checked give values 0, 1, 0.
                                    String value = list.get(i).isChecked() ? "1" : "0";
                                    JSONObject orderlist2 = new JSONObject();
                                    orderlist2.put("houseid", list.get(i).getId());
                                    orderlist2.put("value", value);
                                    orderlist.put(orderlist2);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Runs even if building the array threw, sending whatever rows were
                            // added before the exception.
                            submitHouse();
                        }
                    }
                }
            }
        }
    }

    private void getShop(int pageNum) {
        // The dialog is handed to the observer; if signing fails it is dismissed here and no
        // request is made.
        showDialog();
        String[] signs = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pelvarel", "20150107");
            jsonObject.put("onhouseid", OnlineMainActivity.onHouseId);
            // page is sent as a string, while rows takes Constants.Big_ROWS.
            jsonObject.put("page", pageNum + "");
            jsonObject.put("rows", Constants.Big_ROWS);
            // The signed request is passed as two strings to the service call; a null result is
            // treated as a failure.
            signs = VipSingatureUtil.getData(jsonObject.toString());
            if (signs == null) throw new NullPointerException("The data is empty!!");
        } catch (Exception e) {
            e.printStackTrace();
            dialog.dismiss();
            return;
        }
        service.getOnlineShop(signs[0], signs[1])
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ResponseBody>(this, dialog) {
                    @Override public void onCompleted() {
                        super.onCompleted();
                        // page advances only on completion, not on error, so a failed page is
                        // requested again on the next load-more.
                        page += 1;
                        // Both indicators are stopped, whichever of refresh or load-more started
                        // the request.
                        infoList.refreshComplete();
                        infoList.loadMoreComplete();
                    }
                    @Override public void onError(Throwable e) {
                        super.onError(e);
                        infoList.refreshComplete();
                        infoList.loadMoreComplete();
                    }
                    @Override public void onNext(ResponseBody requestBody) {
                        super.onNext(requestBody);
                        try {
                            // A parse failure is logged and the rows read so far stay in list; the
                            // adapter is updated either way.
                            String string = requestBody.string();
                            JSONObject jsonObject = new JSONObject(string);
                            total = jsonObject.getInt("total");
                            JSONArray jsonArray = jsonObject.getJSONArray("rows");
                            // A zero total hides the submit button and adds nothing, leaving list
                            // as it was.
                            if (total == 0) {
                                ToastUtil.showToast("无数据");
                                Btn_makesure.setVisibility(View.GONE);
                            } else {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject obj = jsonArray.getJSONObject(i);
                                    String houseid = obj.getString("HOUSEID");
                                    String housename = obj.getString("HOUSENAME");
                                    // A SELBJ of exactly "0.00" means unchecked; any other string,
                                    // e.g. "1.00", means checked.
                                    boolean isChecked = obj.getString("SELBJ").equals("0.00") ? false : true;
                                    BaseHelpBean base = new BaseHelpBean();
                                    base.setChecked(isChecked);
                                    base.setId(houseid);
                                    base.setName(housename);
                                    // Created lazily, so list stays null while no response has
                                    // carried rows.
                                    if (list == null) {
                                        list = new ArrayList<>();
                                    }
                                    // Rows are appended to the existing list; nothing in this
                                    // method clears it.
                                    list.add(base);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        adapter.setList(list);
                        // upList is recomputed from the whole list after every page, so beans
                        // added by earlier clicks are replaced by the current checked set.
                        upList = CreateOnlineHelpUtil.getCheckedBean(list);
                    }
                });
    }

    /**
     * Same flow as getShop, except the request carries no onhouseid and goes to getOnlineShop2.
     */
    private void getShop2(int pageNum) {
        showDialog();
        String[] signs = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pelvarel", "20150107");
            jsonObject.put("page", pageNum + "");
            jsonObject.put("rows", Constants.Big_ROWS);
            signs = VipSingatureUtil.getData(jsonObject.toString());
            if (signs == null) throw new NullPointerException("The data is empty!!");
        } catch (Exception e) {
            e.printStackTrace();
            dialog.dismiss();
            return;
        }
        service.getOnlineShop2(signs[0], signs[1])
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ResponseBody>(this, dialog) {
                    @Override public void onCompleted() {
                        super.onCompleted();
                        // As in getShop, page moves on only when a request completes without
                        // error.
                        page += 1;
                        infoList.refreshComplete();
                        infoList.loadMoreComplete();
                    }
                    @Override public void onError(Throwable e) {
                        super.onError(e);
                        infoList.refreshComplete();
                        infoList.loadMoreComplete();
                    }
                    @Override public void onNext(ResponseBody requestBody) {
                        super.onNext(requestBody);
                        try {
                            String string = requestBody.string();
                            JSONObject jsonObject = new JSONObject(string);
                            total = jsonObject.getInt("total");
                            JSONArray jsonArray = jsonObject.getJSONArray("rows");
                            if (total == 0) {
                                ToastUtil.showToast("无数据");
                                Btn_makesure.setVisibility(View.GONE);
                            } else {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject obj = jsonArray.getJSONObject(i);
                                    String houseid = obj.getString("HOUSEID");
                                    String housename = obj.getString("HOUSENAME");
                                    // A SELBJ of exactly "0.00" means unchecked; any other value
                                    // means checked.
                                    boolean isChecked = obj.getString("SELBJ").equals("0.00") ? false : true;
                                    BaseHelpBean base = new BaseHelpBean();
                                    base.setChecked(isChecked);
                                    base.setId(houseid);
                                    base.setName(housename);
                                    if (list == null) {
                                        list = new ArrayList<>();
                                    }
                                    list.add(base);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The adapter gets the list even after an error or a zero total, so
                        // earlier rows stay visible.
                        adapter.setList(list);
                        upList = CreateOnlineHelpUtil.getCheckedBean(list);
                    }
                });
    }

    /**
     * Sends orderlist together with OnlineMainActivity.onHouseId; submit fills orderlist before
     * calling this, otherwise the array from construction or the previous submit would be sent.
     */
    private void submitHouse() {
        showDialog();
        String[] signs = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pelvarel", "20150107");
            jsonObject.put("onhouseid", OnlineMainActivity.onHouseId);
            jsonObject.put("houselist", orderlist);
            signs = VipSingatureUtil.getData(jsonObject.toString());
            if (signs == null) throw new NullPointerException("The data is empty!!");
        } catch (Exception e) {
            e.printStackTrace();
            // On a signing failure the dialog closes and the activity stays open with the user's
            // ticks intact.
            dialog.dismiss();
            return;
        }
        service.writeOnline2House(signs[0], signs[1])
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseCallResponseObserver<BaseCall>(this, dialog) {
                    @Override public void onCompleted() {
                        super.onCompleted();
                    }
                    @Override public void onNext(BaseCall baseCall) {
                        super.onNext(baseCall);
                        // The toast shows, and the selection is cached and returned, only when
                        // getResult() is above 0.
                        if (baseCall.getResult() > 0) {
                            ToastUtil.showToast("操作成功");
                            CreateOnlineHelpUtil.cacheList(OnlineShopHelpActivity.this, list, spName);
                            Intent intent = new Intent(OnlineShopHelpActivity.this, OnlineCreateShopActivity.class);
                            intent.putExtra("CheckedBean", (Serializable) CreateOnlineHelpUtil.getCheckedBean(list));
                            setResult(101, intent);
                            finish();
                        }
                    }
                });
    }

    /**
     * Flips the clicked row's checked flag; baseHelpBean is the same object as list.get(position),
     * so submit and back see the change through list.
     */
    @Override
    public void onClick(View view, int position) {
        BaseHelpBean baseHelpBean = list.get(position);
        if (baseHelpBean.isChecked()) {
            baseHelpBean.setChecked(false);
            list.get(position).setChecked(false);
            if (upList != null && upList.size() > 0) {
                if (!upList.contains(baseHelpBean)) {
                    upList.get(position).setChecked(false);
                }
            }
        } else {
            baseHelpBean.setChecked(true);
            list.get(position).setChecked(true);
            // upList grows only when it already holds at least one bean, so a list loaded with
            // nothing checked collects no clicks here.
            if (upList != null && upList.size() > 0) {
                if (!upList.contains(baseHelpBean)) {
                    upList.add(baseHelpBean);
                }
            }
        }
        // Redraws every row, not only the clicked one.
        adapter.notifyDataSetChanged();
    }

}
