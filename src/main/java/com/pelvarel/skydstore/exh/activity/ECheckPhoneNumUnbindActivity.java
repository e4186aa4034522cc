/*
 * Runs the screen for unbinding a bank card after SMS verification. initView reads the card passed
 * in the "bankData" extra and shows the bank name with the card's last four digits, its logo and
 * its phone number. Tapping the get-code view requests an SMS and starts a 60-second countdown.
 * The countdown is driven by a Timer that ticks into a Handler, with time and timer shared among
 * sendMessage, the handler and onDestroy. Committing sends the code with the card details to the
 * unbind endpoint, and on success posts BankCardUnbindEvent and finishes. Both requests show
 * stateView while pending and map response codes the same way: 0 is failure, 1 is success, 402
 * goes to login and 403 shows a device message.
 */
package com.pelvarel.skydstore.exh.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.activity.LoginActivity;
import com.pelvarel.skydstore.exh.bean.MyBanCardkListBean;
import com.pelvarel.skydstore.exh.bean.event.BankCardUnbindEvent;
import com.pelvarel.skydstore.exh.util.EUtil;
import com.pelvarel.skydstore.exh.util.WorksSizeCheckUtil;
import com.pelvarel.skydstore.httpUtil.HttpUtilRetrofit;
import com.pelvarel.skydstore.httpUtil.httpinterface.HttpResult;
import com.pelvarel.skydstore.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ECheckPhoneNumUnbindActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageButton ivBack;
    @BindView(R.id.tv_card_name)
    TextView tvCardName;
    @BindView(R.id.iv_bank)
    ImageView ivBank;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et_check_num)
    EditText etCheckNum;
    @BindView(R.id.tv_get_check_num)
    TextView tvGetCheckNum;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.stateView)
    RelativeLayout stateView;
    /**
     * These values are copied from the intent in initView and sent unchanged by commit.
     */
    private String bankCode;
    private String cardNo;
    private String bankLogo;
    @Override
    protected void initView() {
        // The screen relies on the extra being present; without it dataBean is null and the next
        // line throws.
        MyBanCardkListBean.DataBean dataBean = (MyBanCardkListBean.DataBean) getIntent().getSerializableExtra("bankData");
        bankCode = dataBean.getBankCode();
        cardNo = dataBean.getCardNo();
        bankLogo = dataBean.getBankLogo();
        tvPhone.setText(dataBean.getMobile());

        //设置标题
        tvTitle.setText("解除绑定");
        tvTitle.setVisibility(View.VISIBLE);
        ivBack.setVisibility(View.VISIBLE);
        // For cardNo "6222021234567890" (16 characters), substring(12) gives "7890", so the view
        // shows bank + "(7890)". A card number of four or fewer characters leaves tvCardName
        // unset.
        if (cardNo.length()>4){
            tvCardName.setText(dataBean.getBank()+"("+cardNo.substring(cardNo.length()-4)+")");
        }


        Glide.with(this).load(bankLogo).into(ivBank);

        WorksSizeCheckUtil.textChangeListener textChangeListener = new WorksSizeCheckUtil.textChangeListener(btnCommit);
        textChangeListener.addAllEditText(etCheckNum);

        WorksSizeCheckUtil.setChangeListener(new WorksSizeCheckUtil.IEditTextChangeListener() {
            @Override
            public void textChange(boolean isHasContent) {

            }
        });
    }

    @Override
    protected void initData() {


    }

    @Override
    public int getLayout() {
        return R.layout.activity_exh_unbind_check_phone;
    }

    /**
     * Only three of the four ids have a case in the switch; clicks on stateView match none and do
     * nothing.
     */
    @OnClick({R.id.iv_back, R.id.tv_get_check_num, R.id.btn_commit,R.id.stateView})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:

                commit();

                break;
            case R.id.tv_get_check_num:


                // The view is disabled before the request so repeat taps cannot start a second
                // Timer. It is re-enabled either when the phone number is empty or when the
                // countdown reaches zero.
                tvGetCheckNum.setEnabled(false);
                sendMessage();

                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /*注销银行卡*/
    private void commit() {
        // The map is filled before the code is checked; with an empty code it is simply dropped
        // and no request is sent.
        Map<String, String> map = new HashMap<>();
        map.put("accId", EUtil.ACCID);
        map.put("shopId", EUtil.SHOPID);
        map.put("shopNo", EUtil.SHOPNO);
        map.put("bankCode", bankCode);
        map.put("cardNo", cardNo);
        map.put("mobile", tvPhone.getText().toString());
        if (TextUtils.isEmpty(etCheckNum.getText().toString())) {
            ToastUtils.show("请输入短信验证码");
        } else {
            map.put("verifyCode", etCheckNum.getText().toString());
            // The overlay is shown during the request and hidden in both onSuccess and onFailed.
            stateView.setVisibility(View.VISIBLE);
            HttpUtilRetrofit.exhPost(new HttpResult() {
                @Override
                public void onSuccess(String response) throws JSONException {
                    stateView.setVisibility(View.GONE);
                    JSONObject jsonObject = new JSONObject(response);
                    // A response without "code" defaults to 0 and is handled as a failure, using
                    // "msg" or the fallback text.
                    int resultCode = jsonObject.optInt("code", 0);
                    switch (resultCode) {
                        case 0:
                            // This calls the callback's own onFailed, which hides the overlay
                            // again and shows the message.
                            onFailed(jsonObject.optString("msg", "请求失败"));
                            break;
                        case 1:
                            ToastUtils.show("银行卡解绑成功");

                            // The event is posted before finish so subscribers learn of the unbind
                            // while this screen is closing.
                            EventBus.getDefault().post(new BankCardUnbindEvent());

                            finish();
                            break;
                        case 402:
                            ToastUtils.show("授权失败,请重新登录");
                            // An authorization failure opens login and closes this screen,
                            // dropping the unbind flow.
                            startActivity(new Intent(ECheckPhoneNumUnbindActivity.this, LoginActivity.class));
                            finish();
                            break;
                        case 403:
                            ToastUtils.show("未经许可访问的设备");
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onFailed(String error) {
                    stateView.setVisibility(View.GONE);
                    ToastUtils.show(error);
                }
            }, map, "appPay/unBindShopBankCard");
        }
    }

    /*短信验证码*/
    private int time = 60;
    /**
     * time counts down the remaining seconds and is reset to 60 at zero; timer is kept so the
     * handler and onDestroy can cancel it.
     */
    private Timer timer;

    private void sendMessage() {

        Map<String, String> map = new HashMap<>();
        map.put("accId", EUtil.ACCID);
        map.put("shopId", EUtil.SHOPID);
        map.put("smsType", "unBindBankCard");
        if (!TextUtils.isEmpty(tvPhone.getText().toString())) {
            map.put("mobile", tvPhone.getText().toString());

            // The countdown starts before the result is known, so it runs even if the SMS request
            // fails.
            tvGetCheckNum.setTextColor(Color.parseColor("#B2B2B2"));
            timer = new Timer();
            // The first tick comes after 1000 ms and then every 1000 ms on the Timer's own thread.
            // Each tick only posts a message, so the UI changes happen in the handler.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(0);
                }
            }, 1000, 1000);
            stateView.setVisibility(View.VISIBLE);
            HttpUtilRetrofit.exhPost(new HttpResult() {
                @Override
                public void onSuccess(String response) throws JSONException {
                    stateView.setVisibility(View.GONE);
                    JSONObject jsonObject = new JSONObject(response);
                    int resultCode = jsonObject.optInt("code", 0);
                    switch (resultCode) {
                        case 0:
                            onFailed(jsonObject.optString("msg", "请求失败"));
                            break;
                        case 1:
                            ToastUtils.show("验证码发送成功");

                            break;
                        case 402:
                            ToastUtils.show("授权失败,请重新登录");
                            startActivity(new Intent(ECheckPhoneNumUnbindActivity.this, LoginActivity.class));
                            finish();
                            break;
                        case 403:
                            ToastUtils.show("未经许可访问的设备");
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onFailed(String error) {
                    stateView.setVisibility(View.GONE);
                    ToastUtils.show(error);
                }
            }, map, "sms/sendVerifacationCode");

        } else {
            ToastUtils.show("请输入手机号");

            tvGetCheckNum.setEnabled(true);
        }
    }

    /**
     * The Handler binds to the thread that constructs the activity, so handleMessage updates views
     * on the UI thread. Starting from 60, the first tick shows "重新获取(59)". The 60th tick shows 0,
     * then replaces the text, cancels the timer and resets time to 60.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            time--;
            tvGetCheckNum.setText("重新获取(" + time + ")");
            if (time == 0) {
                // If onDestroy has already nulled timer, a message still in the queue decrements
                // time and sets the text but skips the reset.
                if (timer != null) {
                    tvGetCheckNum.setEnabled(true);
                    tvGetCheckNum.setTextColor(Color.parseColor("#23B9CB"));
                    tvGetCheckNum.setText("重新获取");
                    timer.cancel();
                    time = 60;
                }
            }

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks; messages already posted to the handler are still
        // delivered.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
