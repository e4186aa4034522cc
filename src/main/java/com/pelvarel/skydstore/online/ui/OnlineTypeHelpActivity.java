/*
 * Lets the user pick which categories apply to the current online house and returns the checked
 * ones to the caller with result code 102. onCreate decides whether to fetch the categories from
 * the server through getTypeTask or restore them from the "CACHETYPE" preferences. list holds
 * every category for the adapter, and item clicks flip a category's checked flag. submit either
 * returns the selection directly or first sends every category's state through submitType,
 * returning only after a positive server result. back asks for confirmation when othertag is "aa"
 * and nothing is checked.
 */
package com.pelvarel.skydstore.online.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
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

public class OnlineTypeHelpActivity extends BaseActivity implements OnlineHelpAdapter.OnItemClickListener {

    @BindView(R.id.tv_common_title_other)
    TextView titleTxt;
    @BindView(R.id.lv_info)
    XRecyclerView infoList;
    /**
     * Filled by submit just before submitType sends it, with one object per category holding its
     * id and "1" or "0".
     */
    private JSONArray orderlist = new JSONArray();
    private OnlineHelpAdapter adapter = new OnlineHelpAdapter();  // 类目选择帮助中的适配器

    /**
     * Preferences file that holds the isFirst flag and, through CreateOnlineHelpUtil, the cached
     * category list.
     */
    private final String spName = "CACHETYPE";
    private String onlinetype, othertag;
    /**
     * Looked up by id in initRecyclerView, so it is set before onCreate's cache branch may hide
     * it.
     */
    private Button Btn_makesure;
    private int page = 1;
    /**
     * Set from the response's "total"; a value of zero hides the submit button.
     */
    private int total = 0;
    private int pagevalue = 0;  // 是否有选择类目计数器

    private List<BaseHelpBean> list; // 后台返回数据集合
    /**
     * Recomputed from list with getCheckedBean after each load; onClick adds newly checked beans
     * to it only when it is already non-empty.
     */
    private List<BaseHelpBean> upList; // 后台返回数据集合中所有选择的CheckedBean

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_typehelp);
        // Binding must come before titleTxt is used and before initRecyclerView, which
        // dereferences infoList.
        ButterKnife.bind(this);
        titleTxt.setText("选择类目");

        onlinetype = getIntent().getStringExtra("onlinetype");
        othertag = getIntent().getStringExtra("othertag");
        Log.v("lk","othertag的值" + othertag);

        // Must run before the cache branch below, because it assigns Btn_makesure and that branch
        // may hide the button.
        initRecyclerView();

        SharedPreferences mSharedPreferences = getSharedPreferences(spName, Context.MODE_PRIVATE);
        boolean isFirst = mSharedPreferences.getBoolean("isFirst", true);
        // An empty onlinetype or an othertag of "aa" always loads from the network. Otherwise
        // isFirst, which defaults to true when the key is absent, chooses between the network and
        // the cache.
        if (onlinetype.equals("") || othertag.equals("aa")) { // 向网络请求数据
            Log.v("lk","enter0");
            getTypeTask();
        } else if (isFirst) { // 第一次访问时从网络请求数据
            Log.v("lk","enter2");
            getTypeTask();
        } else { // isFirst为false时，使用本地缓存数据
            Log.v("lk","enter1");
            list = CreateOnlineHelpUtil.getCache(this, spName);
            upList = CreateOnlineHelpUtil.getCheckedBean(list);
            adapter.setList(list);
            // With no cached categories the submit button is hidden, so there is nothing to
            // submit.
            if (list == null || list.size() == 0) {  // 本地没有缓存
                Btn_makesure.setVisibility(View.GONE);
            }
        }
    }

    private void initRecyclerView() {
        // This new adapter replaces the one from the field initializer, and only this instance
        // gets the click listener and is attached to the list.
        adapter = new OnlineHelpAdapter();
        adapter.setOnItemClickListener(this);
        Btn_makesure = (Button) findViewById(R.id.btn_submit);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        infoList.setLayoutManager(linearLayoutManager);
        infoList.setLoadingMoreEnabled(false);   // 关闭上拉
        infoList.setPullRefreshEnabled(false);   // 关闭下拉
        infoList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh starts again at page 1 and reloads; onLoadMore does nothing because
                // loading more is switched off.
                page = 1;
                getTypeTask();
            }

            @Override
            public void onLoadMore() {

            }
        });
        infoList.setAdapter(adapter);
    }

    @OnClick(R.id.img_common_back_other)
    void back() {
        // Only when othertag is "aa" is the selection checked; any other value leaves at once. For
        // example, with three loaded items and none checked, the count stays 0 and the dialog
        // appears: "确定" leaves and "取消" only closes the dialog.
        if (othertag.equals("aa")) {
            if (list == null || list.size() == 0) {
                onBackPressed();
            } else {
                // This local count shadows the pagevalue field, which keeps its old value.
                int pagevalue = 0;
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isChecked()) {
                        pagevalue += 1;
                    }
                }
                if (pagevalue < 1) {  // 当未选择类别则提示用户是否退出
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage("当前未选择类目，确定不选择吗?");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            onBackPressed();
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                    builder.show();
                } else {
                    onBackPressed();
                }
            }
        } else {
            onBackPressed();
        }
    }

    /*加入点击的处理逻辑*/
    @OnClick(R.id.btn_submit)
    void submit() {
        // Nothing happens when no categories are loaded.
        if (list != null && list.size() != 0) {
            pagevalue = 0;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isChecked()) {
                    pagevalue += 1;
                }
            }
            // The branches are tried in order: no checked item shows a toast and stays.
            // onHouseState "onhouseid" or an empty onlinetype caches the list and returns the
            // checked beans at once. Any other case first submits to the server.
            if (pagevalue == 0) {
                ToastUtil.showToast("请选择类目");

            } else if (OnlineMainActivity.onHouseState.equals("onhouseid")) {
                CreateOnlineHelpUtil.cacheList(this, list, spName);
                Intent intent = new Intent(OnlineTypeHelpActivity.this, OnlineCreateShopActivity.class);
                // The checked beans are cast to Serializable for the extra; the caller reads them
                // under "CheckedBean" with result code 102.
                intent.putExtra("CheckedBean", (Serializable) CreateOnlineHelpUtil.getCheckedBean(list));
                setResult(102, intent);
                finish();

            } else if (onlinetype.equals("")) { // 直接返回数据
                CreateOnlineHelpUtil.cacheList(this, list, spName);
                Intent intent = new Intent(OnlineTypeHelpActivity.this, OnlineCreateShopActivity.class);
                intent.putExtra("CheckedBean", (Serializable) CreateOnlineHelpUtil.getCheckedBean(list));
                setResult(102, intent);
                finish();
            } else {
                if (!(list == null || list.size() == 0)) {
                    try{
                        // Rebuilt from scratch so repeated presses do not pile up entries. For
                        // example, A checked and B unchecked gives
                        // [{"typeid":A,"value":"1"},{"typeid":B,"value":"0"}]. A JSON error is
                        // only logged, and submitType still sends whatever was built.
                        orderlist = new JSONArray();
                        for (int i = 0; i < list.size(); i++) {
                            String value = "0";
                            if (list.get(i).isChecked()) {
                                value = "1";
                            }
                            JSONObject orderItem = new JSONObject();
                            orderItem.put("typeid", list.get(i).getId());
                            orderItem.put("value", value);
                            orderlist.put(orderItem);
                        }
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }
                submitType();
            }
        }
    }

    /*获取当前所有的类型数据*/
    private void getTypeTask() {

        // The dialog is shown before the request is built so that the catch below can dismiss it.
        showDialog(); // 显示加载对话框
        String[] signs = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pelvarel", "20150107");
            jsonObject.put("onhouseid", OnlineMainActivity.onHouseId);
            jsonObject.put("page",page);
            jsonObject.put("rows", Constants.Big_ROWS);
            // The JSON body goes to VipSingatureUtil.getData, and the first two entries of the
            // returned array become the call's two arguments. A null result is turned into an
            // exception so that the same catch dismisses the dialog and drops the request.
            signs = VipSingatureUtil.getData(jsonObject.toString());
            if (signs == null) {
                throw new NullPointerException("The data is empty!!");
            }
        } catch (Exception e) {
            e.printStackTrace();
            dialog.dismiss();
            return;
        }


        // The request runs on the io scheduler and onNext runs on the main thread, because it
        // touches views.
        service.getOnlineType(signs[0],signs[1]) // 取得所有的类目
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ResponseBody>(this,dialog) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        super.onNext(responseBody);
                        page = 1;
                        infoList.refreshComplete();
                        infoList.loadMoreComplete();
                        String result = null;
                        try {
                            result = responseBody.string();
                            JSONObject json = new JSONObject(result);
                            total = json.getInt("total");
                            JSONArray array = json.getJSONArray("rows");
                            // A zero total shows a toast and hides submit; otherwise each row
                            // becomes a bean appended to list, which is created on first use.
                            if (total == 0){
                                ToastUtil.showToast("无数据");
                                Btn_makesure.setVisibility(View.GONE);
                            } else {
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject obj = array.getJSONObject(i);
                                    String houseid = obj.getString("TYPEID");  // 类目的ID
                                    String housename = obj.getString("TYPENAME"); // 类目的名称
                                    housename = housename.trim();
                                    boolean isChecked = false;
                                    String selbj = obj.getString("SELBJ");
                                    // SELBJ values of "0.00" and "0" both leave the item
                                    // unchecked; any other string, such as "1.00", marks it
                                    // checked.
                                    if (!selbj.equals("0.00")) {
                                        // 非0说明已经选择了
                                        isChecked = true;
                                    }
                                    if (selbj.equals("0")) {
                                        isChecked = false;
                                    }
                                    BaseHelpBean bean = new BaseHelpBean();
                                    bean.setChecked(isChecked);
                                    bean.setId(houseid);
                                    bean.setName(housename);
                                    if (list == null) {
                                        list = new ArrayList<>();
                                    }
                                    list.add(bean);
                                }
                            }

                        } catch (Exception e) {
                            // Parse errors are only logged; the adapter still gets whatever list
                            // holds, including rows parsed before the failure.
                            e.printStackTrace();
                        }
                        adapter.setList(list);
                        upList = CreateOnlineHelpUtil.getCheckedBean(list);
                    }  // end onNext
                });

    }

    /*提交修改 condition*/
    private void submitType() {

        showDialog(); // 显示加载对话框
        String[] signs = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pelvarel", "20150107");
            jsonObject.put("onhouseid", OnlineMainActivity.onHouseId);
            // Sends the orderlist that submit filled, so this must only be called after submit has
            // built it.
            jsonObject.put("typelist",orderlist);
            signs = VipSingatureUtil.getData(jsonObject.toString());
            if (signs == null) {
                throw new NullPointerException("The data is empty!!");
            }
        } catch (Exception e) {
            e.printStackTrace();
            dialog.dismiss();
            return;
        }


        service.writeOnline2Type(signs[0],signs[1])
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseCallResponseObserver<BaseCall>(this,dialog) {
                    @Override
                    public void onNext(BaseCall baseCall) {
                        super.onNext(baseCall);
                        // Only a result above 0 shows the success toast, caches the selection
                        // and returns it.
                        if (baseCall.getResult() > 0){
                            ToastUtil.showToast("操作成功");
                            // After the list is cached here, a later opening that takes the cache
                            // branch restores these selections.
                            CreateOnlineHelpUtil.cacheList(OnlineTypeHelpActivity.this,list, spName);
                            Intent intent = new Intent(OnlineTypeHelpActivity.this, OnlineCreateShopActivity.class);
                            intent.putExtra("CheckedBean", (Serializable) CreateOnlineHelpUtil.getCheckedBean(list));
                            setResult(102, intent);
                            finish();
                        } // end if
                    }
                });
    }


    @Override
    public void onClick(View v, int position) {
        // The position indexes list directly and toggles that bean's checked flag. upList is
        // changed only when it is non-null and non-empty and does not already contain the bean.
        BaseHelpBean baseHelpBean = list.get(position);
        if (baseHelpBean.isChecked()) {
            baseHelpBean.setChecked(false);
            list.get(position).setChecked(false);
            if (upList != null) {
                if (upList.size() > 0) {
                    if (!upList.contains(baseHelpBean)) {
                        upList.get(position).setChecked(false);
                    }
                }
            }

        } else {
            baseHelpBean.setChecked(true);
            list.get(position).setChecked(true);
            if (upList != null) {
                if (upList.size() > 0) {
                    if (!upList.contains(baseHelpBean)) {
                        upList.add(baseHelpBean);
                    }
                }
            }
        }
        // A full data-set refresh redraws every row, so the toggled checkbox state is shown.
        adapter.notifyDataSetChanged(); // 刷新当前列表
    } // end onClick
}
