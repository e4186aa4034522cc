/*
 * Lets the user type a bank name, shows the matching banks the server returns, then hands the
 * tapped bank to the default EventBus and closes. Every text change calls search, which posts the
 * account and shop IDs plus the typed name to appPay/searchBank and fills the shared adapter from
 * the reply. A reply is dropped if the field has changed since its request was sent, so only the
 * latest query's results reach the list. Server codes also drive error toasts and a redirect to
 * login.
 */
package com.pelvarel.skydstore.exh.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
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
import com.pelvarel.skydstore.exh.bean.SearchBankBean;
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

public class ESearchBankActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageButton ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_bank)
    EditText etBank;
    @BindView(R.id.rlv_bank)
    RecyclerView rlvBank;
    @BindView(R.id.stateView)
    RelativeLayout stateView;

    /**
     * Created empty in initView. Search replies replace its contents, and item clicks read from
     * it.
     */
    private BankListAdapter adapter;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        tvTitle.setText("选择银行");
        tvTitle.setVisibility(View.VISIBLE);
        ivBack.setVisibility(View.VISIBLE);

        // Only onTextChanged is used, so each keystroke, paste or deletion starts its own request,
        // and earlier requests are not cancelled.
        etBank.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                search();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        rlvBank.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BankListAdapter(null);
        rlvBank.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Posts the tapped BankBean, read through the activity's adapter field rather than
                // the callback parameter, then closes this screen.
                EventBus.getDefault().post(ESearchBankActivity.this.adapter.getData().get(position));
                finish();
            }
        });
    }

    private void search(){
        Map<String, String> map = new HashMap<>();
        map.put("accId", EUtil.ACCID);
        map.put("shopId", EUtil.SHOPID);

        // An empty or whitespace-only field sends no request and leaves the previous results on
        // screen. The test trims, but bankName below keeps the spaces, so "  ab" is sent as typed.
        if(!TextUtils.isEmpty(etBank.getText().toString().trim())){
            // Stays visible while the request is outstanding. Both callbacks hide it first, so any
            // reply or failure clears it.
            stateView.setVisibility(View.VISIBLE);
            // Taken untrimmed, like the text read back in onSuccess, so the freshness check
            // compares the same form of the string.
            final String bankName = etBank.getText().toString();
            map.put("bankName", bankName);
            HttpUtilRetrofit.exhPost(new HttpResult() {
                                         @Override
                                         public void onSuccess(String json) throws JSONException {
                                             stateView.setVisibility(View.GONE);
                                             JSONObject object = new JSONObject(json);
                                             // A missing code counts as 0 and goes to the failure
                                             // path. Codes other than 1, 0, 402 and 403 fall
                                             // through with only the indicator hidden.
                                             int code = object.optInt("code", 0);
                                             switch (code) {
                                                 case 1:
                                                     Gson gson = new Gson();
                                                     SearchBankBean fromJson = gson.fromJson(json, SearchBankBean.class);
                                                     List<BankBean> data = fromJson.getData();
                                                     // Guards against out-of-order replies. If the user
                                                     // types "a" and then "ab", two requests go out, and
                                                     // a late "a" reply that arrives while the field
                                                     // reads "ab" is discarded.
                                                     if (bankName.equals(etBank.getText().toString())) {
                                                         adapter.setNewData(data);
                                                     }
                                                     break;
                                                 case 0:
                                                     // Routes through onFailed, so the toast and
                                                     // indicator behave as they do for a transport error;
                                                     // the server's msg is shown, or a default text when
                                                     // it is absent.
                                                     onFailed(object.optString("msg", "请求失败"));
                                                     break;
                                                 case 402:
                                                     ToastUtils.show("授权失败,请重新登录");
                                                     startActivity(new Intent(ESearchBankActivity.this, LoginActivity.class));
                                                     ESearchBankActivity.this.finish();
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
                    "appPay/searchBank");
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_exh_search_bank;
    }
}
