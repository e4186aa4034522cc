/*
 * Confirms the reserved phone number for a bank card and then binds the card. Card details arrive
 * as Intent extras. The user asks for an SMS code and then submits phone, code and card data.
 * Asking for a code starts a one-second Timer whose ticks go through handler to run a 60-second
 * countdown on tvGetCheckNum; onDestroy cancels it. Both requests show stateView while in flight
 * and read the response "code" the same way: 1 succeeds, 0 shows the message, 402 opens
 * LoginActivity and closes this screen, 403 shows a device toast. A successful bind posts a
 * BankCardbindEvent on the default EventBus before finishing.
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
import com.pelvarel.skydstore.exh.bean.event.BankCardbindEvent;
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

public class ECheckPhoneNumActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageButton ivBack;
    @BindView(R.id.tv_card_no)
    TextView tvCardNo;
    @BindView(R.id.iv_bank)
    ImageView ivBank;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_check_num)
    EditText etCheckNum;
    @BindView(R.id.tv_get_check_num)
    TextView tvGetCheckNum;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.stateView)
    RelativeLayout stateView;

    /**
     * These card fields are filled from the launching Intent in initView and sent unchanged in
     * commit. An extra that is missing leaves its field null, and that null then goes into the
     * request map.
     */
    private String bankLogo;
    private String cardNo;
    private String idCard;
    private String bankCode;
    private String bankName;
    private String clientName;


    @Override
    protected void initView() {
        Intent intent = getIntent();
        bankLogo = intent.getStringExtra("bankLogo");
        cardNo = intent.getStringExtra("cardNo");
        idCard = intent.getStringExtra("idCard");
        bankCode = intent.getStringExtra("bankCode");
        bankName = intent.getStringExtra("bankName");
        clientName = intent.getStringExtra("clientName");
        tvTitle.setText("验证预留手机号");
        tvTitle.setVisibility(View.VISIBLE);
        ivBack.setVisibility(View.VISIBLE);

        tvCardNo.setText(cardNo);
        Glide.with(this).load(bankLogo).into(ivBank);

        WorksSizeCheckUtil.textChangeListener mMCDY_addGoodListener = new WorksSizeCheckUtil.textChangeListener(btnCommit);
        mMCDY_addGoodListener.addAllEditText(etCheckNum, etPhone);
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
        return R.layout.activity_exh_check_phone;
    }


    /**
     * stateView is one of the ids routed here, but it matches no case, so a click on it is
     * ignored.
     */
    @OnClick({R.id.btn_commit, R.id.tv_get_check_num, R.id.iv_back, R.id.stateView})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:
                commit();
                break;
            case R.id.tv_get_check_num:
                // The button is disabled before the request so more taps cannot start a second
                // Timer. sendMessage enables it again only when the phone field is empty.
                tvGetCheckNum.setEnabled(false);
                sendMessage();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * The checks run in order: the phone must pass EUtil.isMobileNO, then the code must not be
     * empty. Failing either shows a toast and returns before stateView appears or any request is
     * sent. For example, a valid phone with an empty code stops at the second check.
     */
    private void commit() {
        Map<String, String> map = new HashMap<>();
        map.put("accId", EUtil.ACCID);
        map.put("shopId", EUtil.SHOPID);
        map.put("shopNo", EUtil.SHOPNO);
        map.put("bankCode", bankCode);
        map.put("cardNo", cardNo);
        map.put("name", clientName);
        if (EUtil.isMobileNO(etPhone.getText().toString())) {
            map.put("mobile", etPhone.getText().toString());
        } else {
            ToastUtils.show("请输入正确的手机号码");
            return;
        }

        map.put("idCardNo", idCard);
        if (!TextUtils.isEmpty(etCheckNum.getText().toString())) {
            map.put("verifyCode", etCheckNum.getText().toString());
        } else {
            ToastUtils.show("请输入短信验证码");
            return;
        }
        map.put("isDefault", "1");
        // The overlay is shown just before the request, and each callback path hides it again.
        stateView.setVisibility(View.VISIBLE);
        HttpUtilRetrofit.exhPost(new HttpResult() {
            @Override
            public void onSuccess(String responses) throws JSONException {
                stateView.setVisibility(View.GONE);
                JSONObject jsonObject = new JSONObject(responses);
                // optInt falls back to 0, so a response with no code, or a code that is not a
                // number, goes to onFailed with the server's msg or the default text. Any other
                // code, such as 500, only hides the overlay.
                switch (jsonObject.optInt("code", 0)) {
                    case 0:
                        // Calling onFailed directly reuses its hide-and-toast steps.
                        onFailed(jsonObject.optString("msg", "请求失败"));
                        break;
                    case 1:
                        ToastUtils.show("银行卡绑定成功");
                        // The event is posted before finish so that subscribers hear of the new
                        // card while this screen closes.
                        EventBus.getDefault().post(new BankCardbindEvent());
                        finish();
                        break;
                    case 402:
                        ToastUtils.show("授权失败,请重新登录");
                        startActivity(new Intent(ECheckPhoneNumActivity.this, LoginActivity.class));
                        finish();
                        break;
                    case 403:
                        ToastUtils.show("未经许可访问的设备");
                        break;
                }
            }

            @Override
            public void onFailed(String erromsg) {
                stateView.setVisibility(View.GONE);
                ToastUtils.show(erromsg);
            }
        }, map, "appPay/bindShopBankCard");
    }

    /**
     * The timer is created in sendMessage and cancelled either when the countdown reaches 0 or in
     * onDestroy.
     */
    private Timer timer;
    /**
     * time holds the seconds left and is decremented before it is shown. The first tick shows 59,
     * and the sixtieth tick reaches 0, resets the button and sets time back to 60 for the next
     * request.
     */
    private int time = 60;
    /**
     * The TimerTask runs on the Timer's own thread, so it only sends a message. This handler,
     * built with the activity, then changes the views on the thread that created it.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            time--;
            tvGetCheckNum.setText("重新获取(" + time + ")");
            // The reset runs only when time reaches exactly 0 and a timer exists. It enables the
            // button again, restores its colour and text, stops further ticks, and restores time
            // to 60.
            if (time == 0) {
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

    /**
     * Only emptiness of the phone field is checked here, not EUtil.isMobileNO. So "123" still
     * starts the countdown and sends the request.
     */
    private void sendMessage() {
        Map<String, String> map = new HashMap<>();
        map.put("accId", EUtil.ACCID);
        map.put("shopId", EUtil.SHOPID);
        map.put("smsType", "bindBankCard");
        if (!TextUtils.isEmpty(etPhone.getText().toString())) {
            map.put("mobile", etPhone.getText().toString());
        } else {
            tvGetCheckNum.setEnabled(true);
            ToastUtils.show("请输入手机号");
            return;
        }
        // The countdown starts before the server replies, so it runs for the full 60 seconds even
        // if sending the code fails.
        tvGetCheckNum.setTextColor(Color.parseColor("#B2B2B2"));
        timer = new Timer();
        // The first tick comes after 1000 ms and then one follows every 1000 ms, so 0 is reached
        // about 60 seconds after the tap.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(0);
            }
        }, 1000, 1000);
        stateView.setVisibility(View.VISIBLE);
        HttpUtilRetrofit.exhPost(new HttpResult() {
            @Override
            public void onSuccess(String responses) throws JSONException {
                stateView.setVisibility(View.GONE);
                JSONObject jsonObject = new JSONObject(responses);
                switch (jsonObject.optInt("code", 0)) {
                    case 0:
                        onFailed(jsonObject.optString("msg", "请求失败"));
                        break;
                    case 1:
                        ToastUtils.show("验证码发送成功");
                        break;
                    case 402:
                        ToastUtils.show("授权失败,请重新登录");
                        startActivity(new Intent(ECheckPhoneNumActivity.this, LoginActivity.class));
                        finish();
                        break;
                    case 403:
                        ToastUtils.show("未经许可访问的设备");
                        break;
                }
            }

            @Override
            public void onFailed(String erromsg) {
                stateView.setVisibility(View.GONE);
                ToastUtils.show(erromsg);
            }
        }, map, "sms/sendVerifacationCode");
    }

    /**
     * Cancelling the timer here stops new ticks once the activity is destroyed. Nulling it means a
     * late handler message that hits 0 skips the reset.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
