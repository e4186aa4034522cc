/*
 * Shows a paged, pull-to-refresh list of online member types and lets the user pick one as the
 * default, returning the chosen name to the caller. onCreate binds the views, initRecyclerView
 * wires the adapter and the refresh and load-more callbacks, and getListOnlineHouse requests the
 * page held in the shared page counter through a signed service call. Tapping a row, or the
 * separate layout standing for the admin-approval option, calls setOnlinehouse. That method posts
 * a signed update on a background thread and switches to the UI thread for the loading dialog,
 * toasts and setResult(41).
 */
package com.pelvarel.skydstore.online.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.online.adapter.OnlineGuestAdapter;
import com.pelvarel.skydstore.online.adapter.OnlineHelpAdapter;
import com.pelvarel.skydstore.online.model.ListBaseCall;
import com.pelvarel.skydstore.online.model.OnlineGuestType;
import com.pelvarel.skydstore.online.retrofit.ListBaseCallResponseObserver;
import com.pelvarel.skydstore.online.ui.base.BaseActivity;
import com.pelvarel.skydstore.utils.Constants;
import com.pelvarel.skydstore.utils.HttpUtils;
import com.pelvarel.skydstore.utils.LoadingDialog;
import com.pelvarel.skydstore.online.util.VipSingatureUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 线上会员类型列表
 */
public class GuesttypelistActivity extends BaseActivity implements OnlineHelpAdapter.OnItemClickListener {

    @BindView(R.id.tv_common_title_other)
    TextView titleTxt;
    @BindView(R.id.rv_info)
    XRecyclerView mXRecyclerView;
    @BindView(R.id.rl_layout)
    RelativeLayout layout;
    @BindView(R.id.img_state_check2)
    ImageView showImage;
    @BindView(R.id.notice)
    TextView notice;


    /**
     * Created with the activity so initRecyclerView can attach it; list loads fill it and
     * selection reads rows back by position.
     */
    private OnlineGuestAdapter adapter = new OnlineGuestAdapter();
    /**
     * The 1-based page to request next: onNext increments it after each successful load and
     * onRefresh resets it to 1.
     */
    private int page = 1;
    /**
     * The loading dialog for the update request, created lazily in showProgressBar and reused; it
     * is separate from the dialog the list request uses.
     */
    private Dialog dialog2;
    /**
     * Holds the VIPID extra, compared below against two fixed texts to decide whether the check
     * icon on the approval row shows.
     */
    private String vtId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guesttypelist);
        // Must run before any bound field is touched; titleTxt and the other views are null until
        // bound.
        ButterKnife.bind(this);
        titleTxt.setText("线上会员类型");
        initRecyclerView();
        // The first load runs after the listeners are set, with page still 1.
        getListOnlineHouse();
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter.setOnItemClickListener(this);
        mXRecyclerView.setAdapter(adapter);
        mXRecyclerView.setLayoutManager(linearLayoutManager);
        mXRecyclerView.setLoadingMoreEnabled(true);
        mXRecyclerView.setPullRefreshEnabled(true);
        notice.setText("还没创建会员类型\n快去会员管理-会员类型中添加吧!");
        mXRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Resets to page 1 and clears existing rows, so the refreshed first page is not
                // shown after stale data.
                page = 1;
                if (adapter != null) {
                    adapter.clear();
                }
                getListOnlineHouse();
            }

            @Override
            public void onLoadMore() {
                // Reuses the same request; because page advanced after the last success, this
                // fetches the next page, e.g. page 3 after two loads.
                getListOnlineHouse();
            }
        });

        //获取上个Activity传过来的Vip ID值，决定是否显示勾选图标
        vtId = getIntent().getStringExtra("VIPID");
        Log.v("lk",vtId);
        // The caller must supply VIPID, since it is dereferenced here; the icon is visible only
        // when it equals one of these two texts.
        if (vtId.equals("未设置默认类型") || vtId.equals("需管理员同意成为会员")) {
            showImage.setVisibility(View.VISIBLE);
        } else {
            showImage.setVisibility(View.GONE);
        }

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // -2 is the sentinel that setOnlinehouse maps to vtid "0" and the admin-approval
                // name instead of reading an adapter row.
                setOnlinehouse(-2);
            }
        });
    }

    /**
     * Builds the list query (page, page size, shop id, sort field and order, field list) and signs
     * it into datas[0] (data) and datas[1] (sign). Any exception ends both the refresh and
     * load-more indicators so the list does not keep spinning, and returns without sending a
     * request.
     */
    private void getListOnlineHouse() {
        String[] datas = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pelvarel", "20150107");
            jsonObject.put("sort", "vtid");//排序字段
            jsonObject.put("page", page);
            // Constants.ROWS sets the page size the server slices by.
            jsonObject.put("rows", Constants.ROWS);
            jsonObject.put("onhouseid", OnlineMainActivity.onHouseId);
            jsonObject.put("order", "asc");
            jsonObject.put("fieldlist", "vtid,vtname,defbj,discount");//字段列表
            //获取json加密数据，以及sign认证字符串
            datas = VipSingatureUtil.getData(jsonObject.toString());
            // A null result from the signer becomes an exception, which the catch below logs before returning.
            if (datas == null) {
                //说明数据异常，抛出异常，跳出当前逻辑
                throw new NullPointerException("The data is empty!!");
            }
        } catch (Exception je) {
            je.printStackTrace();
            mXRecyclerView.refreshComplete();
            mXRecyclerView.loadMoreComplete();
            return;
        }
        showDialog();
        service.guesttypelist(datas[0], datas[1])
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ListBaseCallResponseObserver<ListBaseCall<OnlineGuestType>>(this, dialog) {
                    @Override
                    public void onNext(ListBaseCall<OnlineGuestType> onlineShopListBaseCall) {
                        super.onNext(onlineShopListBaseCall);
                        // page advances only on success, so after a failed load the next load-more
                        // retries the same page.
                        page++;
                        mXRecyclerView.loadMoreComplete();    //加载完成
                        mXRecyclerView.refreshComplete();  //刷新完成
                        adapter.setList(onlineShopListBaseCall.getData());
                        // The notice depends on the server's total count, not this page's rows, so
                        // it shows only when no member types exist at all.
                        if (onlineShopListBaseCall.getTotal() == 0) {
                            notice.setVisibility(View.VISIBLE);
                        } else {
                            notice.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mXRecyclerView.refreshComplete();
                        mXRecyclerView.loadMoreComplete();
                    }
                });
    }

    //退出操作
    @OnClick(R.id.img_common_back_other)
    void onBack() {
        onBackPressed();
    }

    @Override
    public void onClick(View view, int pos) {
        // The adapter reports the tapped row's position, which is used directly as the adapter
        // index.
        setOnlinehouse(pos);
    }

    /**
     * position is either an adapter index or -2 for the admin-approval option; the work runs on a
     * new thread because HttpUtils.post blocks.
     */
    public void setOnlinehouse(final int position) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The dialog show is posted to the UI thread, so the request below may start
                // before the dialog appears.
                showProgressBar();

                //定义经过组装加密到的数据
                String[] datas = null;

                final String vipid;
                final String vipName;
                if (position == -2) {
                    vipid = "0";
                    vipName = "需管理员同意成为会员";
                } else {
                    // For a real row, that row's VTID and VTNAME identify the chosen type and the
                    // name returned to the caller.
                    vipid = adapter.getItem(position).getVTID();
                    vipName = adapter.getItem(position).getVTNAME();
                }

                String url = "http://shop.example:62211/erp/buy?action=updateguesttypebyid";
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("pelvarel", "20150107");
                    jsonObject.put("onhouseid", OnlineMainActivity.onHouseId);
                    jsonObject.put("vtid", vipid);
                    jsonObject.put("defbj", "1");
                    //获取json加密数据，以及sign认证字符串
                    datas = VipSingatureUtil.getData(jsonObject.toString());
                    if (datas == null) {
                        //说明数据异常，抛出异常，跳出当前逻辑
                        throw new NullPointerException("The data is empty!!");
                    }
                    URI uri = URI.create(url);
                    //将发送的数据存储进去
                    List<NameValuePair> formparams = new ArrayList<>();
                    // The same data and sign pair the list call passes to service.guesttypelist,
                    // sent here as form fields.
                    formparams.add(new BasicNameValuePair("data", datas[0]));//将数据添加到集合中
                    formparams.add(new BasicNameValuePair("sign", datas[1]));//将数据添加到集合中
                    String result;

                    result = HttpUtils.post(uri, formparams);

                    JSONObject js = new JSONObject(result);
                    Log.v("lk", js.toString() + "解析的数据");
                    // The response's result string must parse as an integer: "1" takes the success
                    // path, and any other number shows the server's msg. A missing or non-numeric
                    // value throws into the catch below.
                    int very = Integer.parseInt(js.getString("result"));//主要字段
                    final String msg = js.getString("msg");

                    if (very == 1) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LoadingDialog.setLoadingDialogDismiss(dialog2);
                                Toast.makeText(GuesttypelistActivity.this, "操作成功", Toast.LENGTH_SHORT).show();

                                //返回结果并关闭当前界面
                                Intent intent = new Intent(GuesttypelistActivity.this, OnlineMainActivity.class);
                                intent.putExtra("VIPNAME", vipName);
                                // The caller receives result code 41 with VIPNAME as an extra; the
                                // intent's target class does not affect where the result is
                                // delivered.
                                setResult(41, intent);
                                finish();
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LoadingDialog.setLoadingDialogDismiss(dialog2);
                                Toast.makeText(GuesttypelistActivity.this, msg, Toast.LENGTH_SHORT).show();
                                Log.v("info", "删除失败。。。。。");
                            }
                        });
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LoadingDialog.setLoadingDialogDismiss(dialog2);
                            Toast.makeText(GuesttypelistActivity.this, "您的网络不佳，请检查连接是否正常", Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        }).start();
    }

    //弹出进度条
    public void showProgressBar() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Creates the dialog on the first call and reuses it on later selections.
                if (dialog2 != null) {
                    dialog2.show();
                } else {
                    dialog2 = LoadingDialog.getLoadingDialog(GuesttypelistActivity.this);
                    dialog2.show();
                }
            }
        });
    }

}
