/*
 * Shows banks in two lists, suggested banks and all banks, both loaded by one request to
 * appPay/getBankList, and offers a search row that opens ESearchBankActivity. Tapping a bank in
 * either list posts that BankBean on the default EventBus. This activity is itself subscribed to
 * BankBean, so its own post or one from the search screen ends it. Registration happens in
 * initView and is undone in onDestroy. Server codes get the same success, error, login and
 * device-denied handling as on the search screen.
 */
package com.pelvarel.skydstore.exh.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.activity.LoginActivity;
import com.pelvarel.skydstore.exh.adapter.BankListAdapter;
import com.pelvarel.skydstore.exh.bean.BankBean;
import com.pelvarel.skydstore.exh.bean.SelectBankBean;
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

public class ESelectBankActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageButton ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.rlv_hot)
    RecyclerView rlvHot;
    @BindView(R.id.rlv_all)
    RecyclerView rlvAll;
    @BindView(R.id.stateView)
    RelativeLayout stateView;

    /**
     * Both adapters are filled from one response: hot from the suggested banks, all from the full
     * list.
     */
    private BankListAdapter hotAdapter;
    private BankListAdapter allAdapter;


    @Override
    protected void initData() {
        // Shown for the single load. Both callbacks hide it before doing anything else.
        stateView.setVisibility(View.VISIBLE);
        Map<String, String> map = new HashMap<>();
        map.put("accId", EUtil.ACCID);
        map.put("shopId", EUtil.SHOPID);
        map.put("isShowSuggest", "1");
        HttpUtilRetrofit.exhPost(new HttpResult() {
                                     @Override
                                     public void onSuccess(String json) throws JSONException {
                                         stateView.setVisibility(View.GONE);
                                         JSONObject object = new JSONObject(json);
                                         // A missing code is treated as 0, the failure path.
                                         // Unlisted codes only hide the indicator.
                                         int code = object.optInt("code", 0);
                                         switch (code) {
                                             case 1:
                                                 Gson gson = new Gson();
                                                 SelectBankBean fromJson = gson.fromJson(json, SelectBankBean.class);
                                                 SelectBankBean.DataBean data = fromJson.getData();
                                                 // Both adapters are created in initView, so this
                                                 // reply must arrive after initView has run, or these
                                                 // calls hit null fields.
                                                 allAdapter.setNewData(data.getAllBanks());
                                                 hotAdapter.setNewData(data.getSuggestBanks());
                                                 break;
                                             case 0:
                                                 // Goes through onFailed, so the server's msg, or a
                                                 // default text, is toasted and the indicator is
                                                 // handled in one place.
                                                 onFailed(object.optString("msg", "请求失败"));
                                                 break;
                                             case 402:
                                                 ToastUtils.show("授权失败,请重新登录");
                                                 // On 402 the user is sent to log in and this screen
                                                 // closes.
                                                 startActivity(new Intent(ESelectBankActivity.this, LoginActivity.class));
                                                 ESelectBankActivity.this.finish();
                                                 break;
                                             case 403:
                                                 ToastUtils.show("未经许可访问的设备");
                                                 break;
                                         }
                                     }

                                     @Override
                                     public void onFailed(String error) {
                                         stateView.setVisibility(View.GONE);
                                         ToastUtils.show(error);
                                     }
                                 }, map,
                "appPay/getBankList");
    }

    @Override
    protected void initView() {
        // Registered before the lists exist so that BankBean posts from this screen and from the
        // search screen reach event; onDestroy unregisters.
        EventBus.getDefault().register(this);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("选择银行");
        ivBack.setVisibility(View.VISIBLE);

        hotAdapter = new BankListAdapter(null);
        allAdapter = new BankListAdapter(null);

        rlvHot.setLayoutManager(new LinearLayoutManager(this));
        rlvHot.setAdapter(hotAdapter);

        rlvAll.setLayoutManager(new LinearLayoutManager(this));
        rlvAll.setAdapter(allAdapter);

        allAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // No finish call here. Closing relies on the BankBean subscription registered in
                // initView.
                EventBus.getDefault().post(allAdapter.getData().get(position));
            }
        });

        hotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                EventBus.getDefault().post(hotAdapter.getData().get(position));
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.rl_search})
    public void onViewClicked(View view) {
        // Both bound views share this handler, and the view ID chooses between closing the screen
        // and opening search.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_search:
                // This screen stays open under the search screen. A pick there posts a BankBean,
                // and the post closes both screens.
                startActivity(new Intent(ESelectBankActivity.this, ESearchBankActivity.class));
                break;
        }
    }

    // A bank picked here or on the search screen closes this screen too
    @Subscribe
    public void event(BankBean bankBean) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops this destroyed activity from receiving later BankBean posts.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_exh_select_bank;
    }
}
