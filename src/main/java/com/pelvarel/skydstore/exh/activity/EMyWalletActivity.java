/*
 * Shows the user's wallet by requesting the shop name and balance for MainActivity.accid, and
 * opens related screens from its buttons. initData shows a loading overlay, posts to
 * "appUser/getBalance", and handles the response code in onSuccess. initView registers the
 * activity with the default EventBus so that a MyWalletRefresh event reruns initData, and
 * onDestroy unregisters it. The withdraw button passes on the balance text currently on screen, so
 * it depends on what the last successful load put in tvMoney.
 */
package com.pelvarel.skydstore.exh.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.activity.LoginActivity;
import com.pelvarel.skydstore.activity.MainActivity;
import com.pelvarel.skydstore.exh.bean.MyWalletBean;
import com.pelvarel.skydstore.exh.bean.event.MyWalletRefresh;
import com.pelvarel.skydstore.exh.util.PriceUtil;
import com.pelvarel.skydstore.httpUtil.HttpUtilRetrofit;
import com.pelvarel.skydstore.httpUtil.httpinterface.HttpResult;
import com.pelvarel.skydstore.utils.Constants;
import com.pelvarel.skydstore.utils.ToastUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class EMyWalletActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageButton ivBack;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_changjianwent)
    TextView tvChangjianwent;
    @BindView(R.id.btn_tixian)
    Button btnTixian;
    @BindView(R.id.btn_add_bank_card)
    Button btnAddBankCard;
    @BindView(R.id.stateView)
    RelativeLayout stateView;
    @BindView(R.id.tv_set)
    TextView tvSet;
    @BindView(R.id.rl1)
    RelativeLayout rl1;

    @Override
    protected void initData() {
        // stateView acts as a loading overlay and stays visible until onSuccess or onFailed hides
        // it.
        stateView.setVisibility(View.VISIBLE);
        Map<String, String> map = new HashMap<>();
        map.put("accId", MainActivity.accid);
        HttpUtilRetrofit.exhPost(new HttpResult() {
            @Override
            public void onSuccess(String json) throws JSONException {
                JSONObject jsonObject = new JSONObject(json);
                // A missing or non-integer code reads as 0, so a reply without a code is handled
                // as a failure.
                int flag = jsonObject.optInt("code", 0);
                switch (flag) {
                    case 0:
                        // Sends the failure through onFailed so the server's message, or the
                        // default text when "msg" is absent, is shown the same way as a transport
                        // error.
                        onFailed(jsonObject.optString("msg", "请求失败"));
                        break;
                    case 1:
                        Gson gson = new Gson();
                        // The whole reply is parsed a second time, with Gson, to get typed access
                        // to the shop name and balance.
                        MyWalletBean myWalletBean = gson.fromJson(json, MyWalletBean.class);
                        MyWalletBean.DataBean data = myWalletBean.getData();
                        tvShopName.setText(data.getShopName());
                        // An empty balance leaves tvMoney showing whatever it already held.
                        if (!TextUtils.isEmpty(data.getBalance())) {
                            tvMoney.setText(PriceUtil.changeF2Y(data.getBalance()));//换算成元
                        }
                        break;
                    case 402:
                        ToastUtils.show("授权失败,请重新登录");
                        // A 402 reply sends the user to the login screen and closes this one.
                        startActivity(new Intent(EMyWalletActivity.this, LoginActivity.class));
                        finish();
                        break;
                    case 403:
                        ToastUtils.show("未经许可访问的设备");
                        break;
                }
                // Runs after every code, listed or not, so the overlay is hidden once a reply has
                // been parsed.
                stateView.setVisibility(View.GONE);
            }

            @Override
            public void onFailed(String error) {
                stateView.setVisibility(View.GONE);
                ToastUtils.show(error);
            }
        }, map, "appUser/getBalance");
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        tvTitle.setText("我的钱包");
        tvSet.setText("余额明细");
        tvTitle.setVisibility(View.VISIBLE);
        tvSet.setVisibility(View.VISIBLE);
        ivBack.setVisibility(View.VISIBLE);
    }

    @Subscribe
    public void event(MyWalletRefresh event) {
        // Each MyWalletRefresh posted while this activity is registered repeats the full balance
        // request, so other screens can update the balance shown here.
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_exh_my_wallet;
    }


    @OnClick({R.id.iv_back, R.id.btn_add_bank_card, R.id.tv_set, R.id.btn_tixian, R.id.rl1})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_add_bank_card:
                Intent intent = new Intent(EMyWalletActivity.this, EAddBankCardActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_set:
                startActivity(new Intent(EMyWalletActivity.this, EBalanceDetailActivity.class));
                break;
            case R.id.btn_tixian:
                Intent intent1 = new Intent(EMyWalletActivity.this, EDrawMoneyActivity.class);
                // Passes the formatted text of tvMoney, not the raw balance; if no balance has
                // loaded yet, this is the view's initial text.
                intent1.putExtra("yue", tvMoney.getText().toString());
                startActivity(intent1);
                break;
            case R.id.rl1:
                Intent intent2 = new Intent(EMyWalletActivity.this, WebViewActivity.class);
                intent2.putExtra("title", "常见问题");
                // The FAQ page opens in WebViewActivity at the address Constants.EXH_WEB followed
                // by the page name.
                intent2.putExtra("url", Constants.EXH_WEB + "faq.html");
                startActivity(intent2);
                break;
        }
    }
}
