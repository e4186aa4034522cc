/*
 * Manages a shop's distribution-way default. On load it asks the server which way is the default
 * and marks it, and pressing one of three buttons asks the server to make that way the default.
 * Both requests send the account, shop id and shop number from EUtil plus one extra key. Each
 * request shows stateView while waiting and hides it in both callbacks. A reply code of 1 means
 * success. A code of 0 or a missing code is handled as a failure with the server's msg. Code 402
 * sends the user to LoginActivity, and 403 only shows a toast.
 */
package com.pelvarel.skydstore.exh.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.activity.LoginActivity;
import com.pelvarel.skydstore.exh.bean.RunListBean;
import com.pelvarel.skydstore.exh.util.EUtil;
import com.pelvarel.skydstore.httpUtil.HttpUtilRetrofit;
import com.pelvarel.skydstore.httpUtil.httpinterface.HttpResult;
import com.pelvarel.skydstore.utils.ToastUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ERunMangeActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageButton ivBack;
    /**
     * Each way has an ImageView that marks it as the default and a Button that chooses it.
     * setState shows exactly one image and hides that way's button.
     */
    @BindView(R.id.iv_default_baoyou)
    ImageView ivDefaultBaoyou;
    @BindView(R.id.btn_default_baoyou)
    Button btnDefaultBaoyou;
    @BindView(R.id.iv_default_daofu)
    ImageView ivDefaultDaofu;
    @BindView(R.id.btn_default_daofu)
    Button btnDefaultDaofu;
    @BindView(R.id.iv_default_ziti)
    ImageView ivDefaultZiti;
    @BindView(R.id.btn_default_ziti)
    Button btnDefaultZiti;
    @BindView(R.id.stateView)
    RelativeLayout stateView;

    @Override
    public int getLayout() {
        return R.layout.activity_exh_run_mange;
    }

    @Override
    protected void initData() {
        // This works as a busy overlay. Each callback hides it first, before any parsing, so a
        // malformed reply still clears it.
        stateView.setVisibility(View.VISIBLE);
        final Map<String, String> map = new HashMap<>();
        map.put("accId", EUtil.ACCID);
        map.put("shopId", EUtil.SHOPID);
        map.put("shopInfoNo", EUtil.SHOPNO);
        map.put("isShowSuggest", "1");
        HttpUtilRetrofit.exhPost(new HttpResult() {
            @Override
            public void onSuccess(String result) throws JSONException {
                stateView.setVisibility(View.GONE);
                JSONObject jsonObject = new JSONObject(result);
                // optInt falls back to 0 when code is absent or not a number, so such a reply
                // takes the failure path.
                int code = jsonObject.optInt("code", 0);
                switch (code) {
                    case 0:
                        // This calls the callback's own onFailed, which hides stateView again and
                        // toasts msg, or the default text when msg is absent.
                        onFailed(jsonObject.optString("msg", "请求失败"));
                        break;
                    case 1:
                        Gson gson = new Gson();
                        RunListBean runListBean = gson.fromJson(result, RunListBean.class);
                        // Every entry with isDefault 1 is applied in list order. If the server
                        // flags two ways, the last one decides what is shown. If none is flagged,
                        // the views keep their layout state.
                        for (RunListBean.DataBean ru : runListBean.getData()) {
                            if (ru.getIsDefault() == 1) {
                                setState(ru.getDistributionWayKey());
                            }
                        }
                        break;
                    case 402:
                        ToastUtils.show("授权失败,请重新登录");
                        // Login is opened and this screen is finished, so going back from login
                        // does not return here.
                        startActivity(new Intent(ERunMangeActivity.this, LoginActivity.class));
                        finish();
                        break;
                    case 403:
                        // Any code other than 0, 1, 402 or 403 matches no case, and only the
                        // stateView hide takes effect.
                        ToastUtils.show("未经许可访问的设备");
                        break;
                }
            }

            @Override
            public void onFailed(String error) {
                stateView.setVisibility(View.GONE);
                ToastUtils.show(error);
            }
        }, map, "appShop/getDistributionWay");
    }

    /**
     * For "free", the baoyou image shows and its button hides, while the daofu and ziti buttons
     * show and their images hide. "self" and "df" do the same for ziti and daofu. An unknown key
     * matches no case and leaves the views unchanged.
     */
    private void setState(String msg) {
        switch (msg) {
            case "free":
                ivDefaultBaoyou.setVisibility(View.VISIBLE);
                btnDefaultBaoyou.setVisibility(View.GONE);
                btnDefaultDaofu.setVisibility(View.VISIBLE);
                btnDefaultZiti.setVisibility(View.VISIBLE);
                ivDefaultDaofu.setVisibility(View.GONE);
                ivDefaultZiti.setVisibility(View.GONE);
                break;
            case "self":
                ivDefaultBaoyou.setVisibility(View.GONE);
                btnDefaultBaoyou.setVisibility(View.VISIBLE);
                btnDefaultDaofu.setVisibility(View.VISIBLE);
                btnDefaultZiti.setVisibility(View.GONE);
                ivDefaultDaofu.setVisibility(View.GONE);
                ivDefaultZiti.setVisibility(View.VISIBLE);
                break;
            case "df":
                ivDefaultBaoyou.setVisibility(View.GONE);
                btnDefaultBaoyou.setVisibility(View.VISIBLE);
                btnDefaultDaofu.setVisibility(View.GONE);
                btnDefaultZiti.setVisibility(View.VISIBLE);
                ivDefaultDaofu.setVisibility(View.VISIBLE);
                ivDefaultZiti.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void initView() {
        tvTitle.setText("运费列表");
        tvTitle.setVisibility(View.VISIBLE);
        ivBack.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.iv_back, R.id.btn_default_baoyou, R.id.btn_default_daofu, R.id.btn_default_ziti})
    public void onViewClicked(View view) {
        // Each button passes a key that setState handles, so the key sent to the server and the
        // one used to redraw are the same string.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_default_baoyou:
                setDefault("free");
                break;
            case R.id.btn_default_daofu:
                setDefault("df");
                break;
            case R.id.btn_default_ziti:
                setDefault("self");
                break;
        }
    }

    /**
     * This sends distributionWayKey in place of isShowSuggest and otherwise uses the same
     * parameters as initData.
     */
    private void setDefault(final String type) {
        stateView.setVisibility(View.VISIBLE);
        final Map<String, String> map = new HashMap<>();
        map.put("accId", EUtil.ACCID);
        map.put("shopId", EUtil.SHOPID);
        map.put("shopInfoNo", EUtil.SHOPNO);
        map.put("distributionWayKey", type);
        HttpUtilRetrofit.exhPost(new HttpResult() {
            @Override
            public void onSuccess(String result) throws JSONException {
                stateView.setVisibility(View.GONE);
                JSONObject jsonObject = new JSONObject(result);
                int code = jsonObject.optInt("code", 0);
                switch (code) {
                    case 0:
                        onFailed(jsonObject.optString("msg", "请求失败"));
                        break;
                    case 1:
                        ToastUtils.show("设置成功");
                        // The marker moves only after a code-1 reply, so a failed or rejected
                        // update leaves the previous default shown.
                        setState(type);
                        break;
                    case 402:
                        ToastUtils.show("授权失败,请重新登录");
                        startActivity(new Intent(ERunMangeActivity.this, LoginActivity.class));
                        finish();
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
        }, map, "appShop/updateDistributionWay");
    }
}
