/*
 * Loads the list of shop price types from the server in one request and lets the user choose one,
 * posting the chosen item on the EventBus when confirmed. initView reads the current price key
 * from the intent, builds the list with load-more turned off and single-choice taps, and shows a
 * warning dialog. initData fills the list and marks the entry whose key equals shopPriceId. Unlike
 * the shop list there is no paging, so no page counters are kept.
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
import com.pelvarel.skydstore.exh.adapter.ShopPriceListAdapter;
import com.pelvarel.skydstore.exh.bean.ShopPriceBean;
import com.pelvarel.skydstore.exh.fragment.dialog.ExhCommonDialog;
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
 * 设置商品商城价格
 */

public class EShopPriceListActivity extends BaseActivity {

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

    private ShopPriceListAdapter shopPriceListAdapter;
    private ExhCommonDialog messageDialog;

    private String shopPriceId;//设置的商城价格key

    /**
     * Empty default, so confirming with nothing chosen posts this bean rather than null.
     */
    private ShopPriceBean.DataBean selectShop = new ShopPriceBean.DataBean();


    @Override
    protected void initData() {
        stateView.setVisibility(View.VISIBLE);
        // No parameters are sent: the endpoint returns the whole list at once.
        Map<String, String> map = new HashMap<>();

        HttpUtilRetrofit.exhPost(new HttpResult() {
            @Override
            public void onSuccess(String s) throws JSONException {
                JSONObject jsonObject = new JSONObject(s);
                int code = jsonObject.optInt("code", 0);
                switch (code) {
                    case 0:
                        onFailed(jsonObject.optString("msg", "请求失败"));
                        break;
                    case 1:
                        Gson gson = new Gson();
                        ShopPriceBean shopListBean = gson.fromJson(s, ShopPriceBean.class);
                        // The response replaces the adapter's content on each load; this needs
                        // initView to have created the adapter first.
                        List<ShopPriceBean.DataBean> dataBeen = shopListBean.getData();
                        shopPriceListAdapter.setNewData(dataBeen);

                        /*设置默认选中*/
                        for (ShopPriceBean.DataBean d : dataBeen) {
                            // A null shopPriceId equals no key, so no entry is preselected; if
                            // several keys match, the last becomes selectShop.
                            if (d.getKey().equals(shopPriceId)) {
                                d.setSelect(true);
                                selectShop = d;
                            }
                        }

                        shopPriceListAdapter.notifyDataSetChanged();
                        break;
                    case 402:
                        ToastUtils.show("授权失败,请重新登录");
                        // A 402 sends the user to login and closes this screen.
                        startActivity(new Intent(EShopPriceListActivity.this, LoginActivity.class));
                        finish();
                        break;
                    case 403:
                        ToastUtils.show("未经许可访问的设备");
                        // The early return skips the shared hide below, already done here.
                        stateView.setVisibility(View.GONE);
                        return;
                }
                stateView.setVisibility(View.GONE);
            }

            @Override
            public void onFailed(String msg) {
                // Only the overlay is hidden: without paging there is no page number to roll back.
                stateView.setVisibility(View.GONE);
                ToastUtils.show(msg);
            }
        }, map, "appShop/getMailPriceType");

    }

    @Override
    protected void initView() {

        /**一旦设定不能修改的提示*/
        showdialog();

        Intent intent = getIntent();
        shopPriceId = intent.getStringExtra("shopPriceId");

        tvSet.setVisibility(View.VISIBLE);
        tvBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvSet.setText("确定");
        tvBack.setText("取消");
        tvTitle.setText("设置商品的商城价格");

        shopPriceListAdapter = new ShopPriceListAdapter(null);
        // Load-more is off because the full list arrives in one response.
        shopPriceListAdapter.setEnableLoadMore(false);
        rlvShop.setLayoutManager(new LinearLayoutManager(EShopPriceListActivity.this));
        rlvShop.setAdapter(shopPriceListAdapter);

        shopPriceListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<ShopPriceBean.DataBean> data = adapter.getData();
                // Single choice: every entry is cleared before the tapped one is marked.
                for (ShopPriceBean.DataBean bean : data) {
                    bean.setSelect(false);
                }

                selectShop = data.get(position);
                selectShop.setSelect(true);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getLayout() {
        // Reuses the shop-list layout, which is why this screen binds the same view ids as
        // EShopListActivity.
        return R.layout.activity_exh_shop_list;
    }


    @OnClick({R.id.tv_set, R.id.tv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_set:
                // Posts whichever entry is selected, or the empty default if none was tapped or
                // matched.
                EventBus.getDefault().post(selectShop);
                finish();
                break;
        }
    }


    /**
     * "一旦设定不能修改。请谨慎操作！"
     * "如有客户需要修改拿货价，请下单后在“待付款”单据下进行操作修改。"
     */
    private void showdialog() {
        // Both buttons only dismiss the dialog; it is a warning and changes no state.
        ExhCommonDialog.Builder builder = new ExhCommonDialog.Builder(this)
                .setTitle("商城价格一旦设定不能修改。请谨慎操作！")
                .setMessage("如有客户需要修改拿货价，请下单后在“待付款”单据下进行操作修改。")
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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
