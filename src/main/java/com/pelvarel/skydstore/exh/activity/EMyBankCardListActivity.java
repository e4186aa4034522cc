/*
 * Shows the shop's bank cards in a list. initView sets up the header and an empty adapter and
 * subscribes to EventBus; initData posts the account and shop ids to appPay/getShopBankCard and
 * fills the adapter from the response. Tapping a card opens EMyCardDetailActivity with that card's
 * data, and a bind or unbind event reloads the list. The adapter field is shared between these
 * steps, so it must exist before a successful response is handled.
 */
package com.pelvarel.skydstore.exh.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.activity.LoginActivity;
import com.pelvarel.skydstore.exh.adapter.MyBankCardListAdapter;
import com.pelvarel.skydstore.exh.bean.MyBanCardkListBean;
import com.pelvarel.skydstore.exh.bean.event.BankCardUnbindEvent;
import com.pelvarel.skydstore.exh.bean.event.BankCardbindEvent;
import com.pelvarel.skydstore.exh.util.EUtil;
import com.pelvarel.skydstore.httpUtil.HttpUtilRetrofit;
import com.pelvarel.skydstore.httpUtil.httpinterface.HttpResult;
import com.pelvarel.skydstore.utils.ToastUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class EMyBankCardListActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageButton ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rlv_bank)
    RecyclerView rlvBank;
    /**
     * Created in initView and filled by each successful initData response.
     */
    private MyBankCardListAdapter adapter;

    @Override
    public int getLayout() {
        return R.layout.activity_exh_my_bankcard_list;
    }

    @Override
    protected void initData() {
        // The request body identifies the account and shop from the values held in EUtil.
        Map<String, String> map = new HashMap<>();
        map.put("accId", EUtil.ACCID);
        map.put("shopId", EUtil.SHOPID);
        map.put("shopNo", EUtil.SHOPNO);

        HttpResult httpResult = new HttpResult() {
            @Override
            public void onSuccess(String json) throws JSONException {
                JSONObject result = new JSONObject(json);

                // A missing code reads as 0 and takes the failure branch; any code other than 0,
                // 1, 402 or 403 is ignored with no message.
                int code = result.optInt("code", 0);

                switch (code) {
                    case 0: //失败
                        // Falls back to "请求失败" when the response has no msg, then shows it through
                        // the same toast path as a transport failure.
                        String msg = result.optString("msg", "请求失败");
                        onFailed(msg);
                        break;

                    case 1://成功
                        Gson gson = new Gson();
                        MyBanCardkListBean myBanCardkListBean = gson.fromJson(json, MyBanCardkListBean.class);

                        // An empty list, e.g. {"code":1,"data":[]}, gets an empty view with a hint
                        // to add a card in the wallet before the empty data is set, so the list
                        // shows that view instead of blank space.
                        if(myBanCardkListBean.getData().size()==0){
                            View dv = getLayoutInflater().inflate(R.layout.activity_exh_empty, null);
                            TextView tvEmpty = (TextView) dv.findViewById(R.id.tv_empty);
                            tvEmpty.setText("暂无银行卡,请去我的钱包进行添加");
                            ImageView ivEmpty = (ImageView) dv.findViewById(R.id.iv_empty);
                            ivEmpty.setImageResource(R.drawable.img_default_yinhangka);
                            adapter.setEmptyView(dv);
                        }

                        // Replaces whatever the list held, so a reload after a bind or unbind
                        // event does not duplicate cards.
                        adapter.setNewData(myBanCardkListBean.getData());
                        break;

                    case 402://未授权,跳转到登录界面
                        ToastUtils.show("授权失败,请重新登录");
                        // The login screen is opened and this one closed so the user authenticates
                        // again.
                        startActivity(new Intent(EMyBankCardListActivity.this, LoginActivity.class));
                        finish();
                        break;

                    case 403://未经许可的设备

                        ToastUtils.show("未经许可访问的设备");
                        break;

                }
            }

            @Override
            public void onFailed(String error) {
                ToastUtils.show(error);
            }
        };
        HttpUtilRetrofit.exhPost(httpResult, map, "appPay/getShopBankCard");
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy, so the two event handlers only run while
        // this screen exists.
        EventBus.getDefault().register(this);
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("我的银行卡");
        tvTitle.setVisibility(View.VISIBLE);

        rlvBank.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data; rows arrive when the request in initData succeeds.
        adapter = new MyBankCardListAdapter(null);
        rlvBank.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener is set on this same adapter, so its field and the callback
                // parameter hold the same rows; the card bean goes out as a Serializable extra
                // under "bankData", the key EMyCardDetailActivity reads.
                MyBanCardkListBean.DataBean dataBean = (MyBanCardkListBean.DataBean) EMyBankCardListActivity.this.adapter.getData().get(position);
                Intent intent = new Intent(EMyBankCardListActivity.this, EMyCardDetailActivity.class);
                intent.putExtra("bankData",dataBean);
                startActivity(intent);

            }
        });


    }

    /**
     * A card was bound elsewhere; requesting the list again shows it.
     */
    @Subscribe
    public void event(BankCardbindEvent bankCardbindEvent){
        initData();
    }
    @Subscribe
    public void event(BankCardUnbindEvent bankCardUnbindEvent){
        initData();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from delivering bind or unbind events to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
