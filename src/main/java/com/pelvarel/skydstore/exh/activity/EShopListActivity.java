/*
 * Lists shops fetched page by page from the server and lets the user pick one to bind, posting the
 * chosen item on the EventBus when confirmed. initView reads the current binding from the intent,
 * builds the list with load-more and single-choice taps, and shows a warning dialog. initData
 * requests page pageNum; on success it replaces or appends rows and marks the row whose
 * bindHouseId matches shopBindId. pageNum and pages are shared by the load-more listener and the
 * response handlers, which step pageNum back when a request fails.
 */
package com.pelvarel.skydstore.exh.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.activity.LoginActivity;
import com.pelvarel.skydstore.activity.MainActivity;
import com.pelvarel.skydstore.exh.adapter.ShopListAdapter;
import com.pelvarel.skydstore.exh.bean.ShopListBean;
import com.pelvarel.skydstore.exh.fragment.dialog.ExhCommonDialog;
import com.pelvarel.skydstore.exh.util.EUtil;
import com.pelvarel.skydstore.httpUtil.HttpUtilRetrofit;
import com.pelvarel.skydstore.httpUtil.httpinterface.HttpResult;
import com.pelvarel.skydstore.utils.ToastUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绑定商城 店铺 列表
 */

public class EShopListActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_set)
    TextView tvSet;
    @BindView(R.id.rlv_shop)
    RecyclerView rlvShop;
    @BindView(R.id.stateView)
    RelativeLayout stateView;

    private ShopListAdapter shopListAdapter;

    /**
     * Total page count from the last successful response; 0 until one arrives.
     */
    private int pages;
    /**
     * One-based page to request next; raised by load-more, lowered again when that request fails.
     */
    private int pageNum = 1;
    private ExhCommonDialog messageDialog;

    private String shopBindName;//绑定的店铺名
    private String shopBindId;//绑定的店铺key

    /**
     * Starts as an empty bean, so confirming before any row is chosen posts this empty item rather
     * than null.
     */
    private ShopListBean.DataBean.ListBean selectShop = new ShopListBean.DataBean.ListBean();


    @Override
    protected void initData() {
        // Loading overlay; each response path below hides it again.
        stateView.setVisibility(View.VISIBLE);
        Map<String, String> map = new HashMap<>();
        map.put("accId", MainActivity.accid);
        // Numbers are sent as strings because the parameter map is String to String.
        map.put("pageNum", pageNum + "");
        map.put("pageSize", EUtil.PAGESIZE + "");

        HttpUtilRetrofit.exhPost(new HttpResult() {
            @Override
            public void onSuccess(String s) throws JSONException {
                // Ends the adapter's loading footer whatever the response code, so load-more can
                // fire again.
                if (shopListAdapter != null) {
                    shopListAdapter.loadMoreComplete();
                }
                JSONObject jsonObject = new JSONObject(s);
                // A missing code reads as 0 and is handled as a failure.
                int code = jsonObject.optInt("code", 0);
                switch (code) {
                    case 0:
                        onFailed(jsonObject.optString("msg", "请求失败"));
                        break;
                    case 1:
                        Gson gson = new Gson();
                        ShopListBean shopListBean = gson.fromJson(s, ShopListBean.class);
                        ShopListBean.DataBean data = shopListBean.getData();

                        // This branch needs initView to have created shopListAdapter, since it is
                        // used without a null check.
                        pages = data.getPages();
                        // The server's page number, not the local pageNum, decides between
                        // replacing the list (first page) and appending to it.
                        if (data.getPageNum() == 1) {
                            shopListAdapter.setNewData(data.getList());
                        } else {
                            shopListAdapter.addData(data.getList());
                        }

                        // Example: pages 3 and pageNum 3 gives loadMoreEnd, which stops further
                        // load-more requests.
                        if (pages <= pageNum) {
                            shopListAdapter.loadMoreEnd();
                        }

                        /*设置默认选中*/
                        List<ShopListBean.DataBean.ListBean> listBeen = shopListAdapter.getData();
                        for (ShopListBean.DataBean.ListBean listBean : listBeen) {
                            // bindHouseId is turned into a string to compare with the intent
                            // extra; a null shopBindId matches nothing. All loaded rows are
                            // scanned, and if several match, the last one becomes selectShop.
                            if (("" + listBean.getBindHouseId()).equals(shopBindId)) {
                                listBean.setSelect(true);
                                selectShop = listBean;
                            }
                        }
                        shopListAdapter.notifyDataSetChanged();
                        break;
                    case 402:
                        ToastUtils.show("授权失败,请重新登录");
                        // A 402 sends the user to login and closes this screen.
                        startActivity(new Intent(EShopListActivity.this, LoginActivity.class));
                        finish();
                        break;
                    case 403:
                        ToastUtils.show("未经许可访问的设备");
                        stateView.setVisibility(View.GONE);
                        // Rolls back the page raised by load-more, as in onFailed; the return
                        // skips the shared hide below, already done here.
                        if (pageNum > 1) {
                            pageNum--;
                        }
                        return;
                }
                stateView.setVisibility(View.GONE);
            }

            @Override
            public void onFailed(String msg) {
                stateView.setVisibility(View.GONE);
                // Example: load-more raised pageNum from 2 to 3 and that request failed; pageNum
                // returns to 2, so the next load-more asks for page 3 again.
                if (pageNum > 1) {
                    pageNum--;
                }
                if (shopListAdapter != null) {
                    shopListAdapter.loadMoreComplete();
                }
                ToastUtils.show(msg);
            }
        }, map, "appShop/getBindingShopName");
    }

    @Override
    protected void initView() {
        /**一旦设定不能修改的提示*/
        showdialog();

        // shopBindId must be read before the first response arrives, since initData's success path
        // uses it to preselect a row.
        Intent intent = getIntent();
        shopBindName = intent.getStringExtra("shopBindName");
        shopBindId = intent.getStringExtra("shopBindId");

        tvSet.setVisibility(View.VISIBLE);
        tvBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvSet.setText("确定");
        tvBack.setText("取消");
        tvTitle.setText("绑定店铺");

        // Starts with no data; the first page arrives through setNewData.
        shopListAdapter = new ShopListAdapter(null);
        rlvShop.setLayoutManager(new LinearLayoutManager(EShopListActivity.this));
        rlvShop.setAdapter(shopListAdapter);

        shopListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // pageNum only grows while below pages, so no request goes past the last reported
                // page; at that point the same page is fetched again.
                if (pageNum < pages) {
                    pageNum++;
                }
                initData();
            }
        }, rlvShop);

        shopListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<ShopListBean.DataBean.ListBean> data = adapter.getData();
                // Single choice: every row is cleared before the tapped one is marked.
                for (ShopListBean.DataBean.ListBean bean : data) {
                    bean.setSelect(false);
                }

                // selectShop is the list item itself, so it is the same object the adapter draws.
                selectShop = data.get(position);
                selectShop.setSelect(true);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.activity_exh_shop_list;
    }

    @OnClick({R.id.tv_set, R.id.tv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_set:
                // Posts whatever selectShop holds: a tapped row, the preselected match, or the
                // empty default.
                EventBus.getDefault().post(selectShop);
                finish();
                break;
        }
    }


    /**
     * Warns that the binding cannot be changed later; both buttons only dismiss the dialog and
     * change no state.
     */
    private void showdialog() {
        ExhCommonDialog.Builder builder = new ExhCommonDialog.Builder(this)
                .setTitle("商城店铺一旦设定不能修改。请谨慎操作！")
                .setMessage("设定后，此店铺对应的客户、价格及其他流水账都会在 该店铺下统一结算。")
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // messageDialog is assigned before show, so it is set by the time a button
                        // is pressed.
                        messageDialog.dismiss();
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        messageDialog.dismiss();
                    }
                });
        messageDialog = builder.create();
        messageDialog.show();
    }


}
