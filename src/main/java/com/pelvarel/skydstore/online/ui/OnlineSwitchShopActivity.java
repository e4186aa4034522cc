/*
 * Lists online shops page by page and, on a tap, asks the server to make that shop the current one
 * before returning to the caller. onCreate binds views, sets up the list and loads page 1.
 * Pull-to-refresh resets the page and clears the adapter, while load-more fetches the next page.
 * Each fetch signs a JSON query with VipSingatureUtil and calls service.listOnlineHouse on an IO
 * thread, handling the reply on the main thread. A tap stores the item's getXXX value, then
 * setOnlinehouse posts the shop id from a background thread and, on result 1, saves the shop and
 * finishes with result code 1002.
 */
package com.pelvarel.skydstore.online.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.activity.MainActivity;
import com.pelvarel.skydstore.online.adapter.OnlineHelpAdapter;
import com.pelvarel.skydstore.online.adapter.OnlineSwitchShopAdapter;
import com.pelvarel.skydstore.online.model.ListBaseCall;
import com.pelvarel.skydstore.online.model.OnlineShop;
import com.pelvarel.skydstore.online.retrofit.ListBaseCallResponseObserver;
import com.pelvarel.skydstore.online.ui.base.BaseActivity;
import com.pelvarel.skydstore.utils.Constants;
import com.pelvarel.skydstore.utils.HttpUtils;
import com.pelvarel.skydstore.utils.LoadingDialog;
import com.pelvarel.skydstore.utils.PrefUtility;
import com.pelvarel.skydstore.online.util.SharePreferenshHelper;
import com.pelvarel.skydstore.utils.ShowDialog;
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
 * 功能描述：切换门店
 */
public class OnlineSwitchShopActivity extends BaseActivity implements OnlineHelpAdapter.OnItemClickListener {
    @BindView(R.id.rv_info)
    XRecyclerView mXRecyclerView;
    @BindView(R.id.tv_common_title_other)
    TextView titleTxt;
    /**
     * Shared by the list and the tap handlers, which read the tapped item back from it by
     * position.
     */
    private OnlineSwitchShopAdapter adapter = new OnlineSwitchShopAdapter();
    /**
     * Next page to request. It starts at 1, goes up only after a successful list response, and
     * goes back to 1 on refresh.
     */
    private int page = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_switch_shop);
        ButterKnife.bind(this);
        titleTxt.setText("切换店铺");
        initRecyclerView();
        // Loads the first page, since page is still 1 at this point.
        getListOnlineHouse();

    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The activity itself receives item taps through onClick(View, int).
        adapter.setOnItemClickListener(this);
        mXRecyclerView.setAdapter(adapter);
        mXRecyclerView.setLayoutManager(linearLayoutManager);
        mXRecyclerView.setLoadingMoreEnabled(true);
        mXRecyclerView.setPullRefreshEnabled(true);
        mXRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Resets to page 1 and empties the adapter before fetching, so a refresh starts
                // again from the first page and not from the page after the last one loaded.
                page = 1;
                adapter.clear();
                getListOnlineHouse();
            }

            @Override
            public void onLoadMore() {
                // Uses the current page, which the last successful response has already advanced.
                getListOnlineHouse();
            }
        });
    }


    private void getListOnlineHouse() {
        //进度条
        showDialog();
        String[] signs = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("devuser", "20150107");
            // The query sorts by onhouseid in ascending order, asks for all fields ("*"), and asks
            // for Constants.ROWS rows of the current page.
            jsonObject.put("sort", "onhouseid");
            jsonObject.put("page", page);
            jsonObject.put("rows", Constants.ROWS);
            jsonObject.put("order", "asc");
            jsonObject.put("fieldlist", "*");
            // The result is used as a pair: index 0 is sent as data and index 1 as sign. A null
            // result is turned into an exception so that the catch handles it like any other
            // failure while building the request.
            signs = VipSingatureUtil.getData(jsonObject.toString());
            if (signs == null)
                throw new NullPointerException("The data is empty!!");
        } catch (Exception e) {
            // When the request cannot be built, the dialog is closed and no call is made, so page
            // and the adapter stay as they were.
            e.printStackTrace();
            dialog.dismiss();
            return;
        }
        // The request runs on the IO scheduler and its callbacks arrive on the main thread, so
        // they may touch views directly.
        service.listOnlineHouse(signs[0], signs[1]).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ListBaseCallResponseObserver<ListBaseCall<OnlineShop>>(this, dialog) {
            @Override
            public void onNext(ListBaseCall<OnlineShop> onlineShopListBaseCall) {
                super.onNext(onlineShopListBaseCall);
                // page goes up only on success, so a failed load-more asks for the same page again
                // next time.
                page++;
                // Both completion calls are made whichever gesture started the fetch, so either
                // spinner stops.
                mXRecyclerView.loadMoreComplete();
                mXRecyclerView.refreshComplete();
                adapter.setList(onlineShopListBaseCall.getData());
            }

            @Override
            public void onError(Throwable e) {
                // After the base observer handles the error, page is left unchanged and only the
                // spinners are stopped.
                super.onError(e);
                mXRecyclerView.loadMoreComplete();
                mXRecyclerView.refreshComplete();
            }
        });

    }

    @OnClick(R.id.img_common_back_other)
    void onBack() {

        onBackPressed();
    }

    @Override
    public void onClick(View view, final int position) {


        // Spaces are removed inside the value as well as trimmed from its ends; for example " a b
        // " becomes "ab" before it goes into the static OnlineMainActivity.qxpublic.
        String qxpublic = adapter.getItem(position).getXXX().trim().replace(" ", "");
        OnlineMainActivity.qxpublic = qxpublic;

        Log.v("lk", "qxpublic" + qxpublic);

        // qxpublic is set before the switch request, so it keeps the new value even if that
        // request fails.
        setOnlinehouse(position);

    }

    /**
     * 切换店铺
     *
     * @param position 点击item的位置
     */
    public void setOnlinehouse(final int position) {
        // The HTTP post blocks, so it runs on a new thread; the toasts and the result handling are
        // posted back with runOnUiThread.
        new Thread(new Runnable() {
            public void run() {
                // showProgressBar posts its work to the UI thread, so the dialog appears while
                // this thread carries on with the request.
                showProgressBar();
                final String onhouseid = adapter.getItem(position).getONHOUSEID();
                String url = "http://erp.example:62211/skyderp/buy?action=setonlinehouse";
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("devuser", "20150107");
                    jsonObject.put("onhouseid", onhouseid);
                    // Signed the same way as the list query: the JSON with devuser and onhouseid
                    // becomes the data and sign form fields.
                    String[] signs = VipSingatureUtil.getData(jsonObject.toString());
                    if (signs == null)
                        throw new NullPointerException("The data is empty!!");
                    URI uri = URI.create(url);
                    List<NameValuePair> formparams = new ArrayList<NameValuePair>();
                    formparams.add(new BasicNameValuePair("data", signs[0]));
                    formparams.add(new BasicNameValuePair("sign", signs[1]));
                    String response = HttpUtils.post(uri, formparams);
                    JSONObject json = new JSONObject(response);
                    Log.v("lk", json.toString() + "解析的数据");
                    // Any response whose text contains syserror is shown in a prompt dialog, and
                    // result and msg are not read. For example, {"syserror":"x"} shows "x".
                    if (json.toString().contains("syserror")) {
                        final String syserror = json.getString("syserror");
                        runOnUiThread(new Runnable() {
                            public void run() {
                                ShowDialog.showPromptDialog(OnlineSwitchShopActivity.this, MainActivity.accid, MainActivity.accname, syserror);
                            }
                        });
                    } else {
                        // result arrives as a string. A missing field throws JSONException and a
                        // non-numeric value throws NumberFormatException, and both land in the
                        // catch.
                        int result = Integer.parseInt(json.getString("result"));
                        final String msg = json.getString("msg");
                        // Only result 1 counts as success; any other value shows the server's msg
                        // in a toast.
                        if (result == 1) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    LoadingDialog.setLoadingDialogDismiss(dialog2);
                                    Toast.makeText(OnlineSwitchShopActivity.this, "操作成功", Toast.LENGTH_SHORT).show();
                                    // The chosen id is stored in prefs under the key
                                    // "ClientListFragment", and the whole shop item is saved
                                    // through SharePreferenshHelper below.
                                    PrefUtility.put("ClientListFragment", onhouseid);
                                    // The screens go on with the chosen shop.
                                    OnlineMainActivity.onHouseId = onhouseid;
                                    OnlineMainActivity.onHouseName = adapter.getItem(position).getONHOUSENAME();
                                    SharePreferenshHelper.saveOnlineShop(OnlineSwitchShopActivity.this, adapter.getItem(position));
                                    Intent intent = new Intent(OnlineSwitchShopActivity.this, OnlineMainActivity.class);
                                    // The caller gets result code 1002 with an intent naming
                                    // OnlineMainActivity, and finish then closes this screen.
                                    OnlineSwitchShopActivity.this.setResult(1002, intent);
                                    finish();

                                }
                            });
                        } else {
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    LoadingDialog.setLoadingDialogDismiss(dialog2);
                                    Toast.makeText(OnlineSwitchShopActivity.this, msg, Toast.LENGTH_SHORT).show();
                                    Log.v("info", "删除失败。。。。。");
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    // Reached on any exception from signing, posting or parsing, including a
                    // malformed response, and it always shows the poor-network message.
                    LoadingDialog.setLoadingDialogDismiss(dialog2);
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            Toast.makeText(OnlineSwitchShopActivity.this, "您的网络不佳，请检查连接是否正常", Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Created by showProgressBar the first time it is needed and reused for later switches.
     */
    private Dialog dialog2;

    public void showProgressBar() {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The check and the creation both run on the UI thread, so this activity creates
                // at most one loading dialog and shows it again on later taps.
                if (dialog2 != null) {
                    dialog2.show();
                } else {
                    dialog2 = LoadingDialog.getLoadingDialog(OnlineSwitchShopActivity.this);
                    dialog2.show();
                }
            }
        });

    }

}
