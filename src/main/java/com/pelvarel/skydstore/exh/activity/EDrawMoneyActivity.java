/*
 * Withdrawal screen: the user picks a saved bank card, enters an amount, requests an SMS code and
 * submits the withdrawal. initView reads the balance from the intent extra "yue" and checks the
 * amount on every edit. initData loads the shop's cards into the adapter behind the bottom dialog
 * that initDialog builds, and it runs again whenever a BankCardbindEvent arrives. Picking a card
 * fills the shared cardNo, bankCode, bankName, cardName and mobile fields, which isHasBankInfo,
 * sendMessage and commit check before any request. Every reply carries a code: 403 and 402 are
 * handled the same way in all three requests, 0 goes to onFailed, and 1 means success.
 */
package com.pelvarel.skydstore.exh.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.activity.LoginActivity;
import com.pelvarel.skydstore.exh.adapter.MyBankCardListTixianAdapter;
import com.pelvarel.skydstore.exh.bean.MyBanCardkListBean;
import com.pelvarel.skydstore.exh.bean.event.BankCardbindEvent;
import com.pelvarel.skydstore.exh.bean.event.MyWalletRefresh;
import com.pelvarel.skydstore.exh.fragment.dialog.ExhCommonDialog;
import com.pelvarel.skydstore.exh.fragment.dialog.SelectBankDialogView;
import com.pelvarel.skydstore.exh.util.EUtil;
import com.pelvarel.skydstore.exh.util.PriceUtil;
import com.pelvarel.skydstore.exh.view.filter.MoneyValueFilter;
import com.pelvarel.skydstore.httpUtil.HttpUtilRetrofit;
import com.pelvarel.skydstore.httpUtil.httpinterface.HttpResult;
import com.pelvarel.skydstore.utils.SpUtil;
import com.pelvarel.skydstore.utils.ToastUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class EDrawMoneyActivity extends BaseActivity {
    @BindView(R.id.stateView)
    RelativeLayout stateView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageButton ivBack;
    @BindView(R.id.iv_bank_logo)
    ImageView ivBankLogo;

    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.rl_select_bank)
    RelativeLayout rlSelectBank;      //底部选择银行布局
    @BindView(R.id.et_tixian)
    EditText etTixian;               //提现金额输入框
    @BindView(R.id.tv_all_tixian)
    TextView tvAllTixian;
    @BindView(R.id.tv_yue)
    TextView tvYue;
    @BindView(R.id.et_check_num)
    EditText etCheckNum;
    @BindView(R.id.tv_get_check_num)
    TextView tvGetCheckNum;

    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.tv_msg2)
    TextView tvMsg2;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.btn_commit)
    Button btnCommit;

    private ExhCommonDialog messageDialog;
    private SelectBankDialogView selectBankDialog;    //选择银行卡弹窗

    private MyBankCardListTixianAdapter myBankCardListTixianAdapter;    //银行卡列表适配器

    /**
     * These card fields stay empty until a card is picked in the dialog; while any of them is
     * empty, isHasBankInfo returns true and the actions that need a card stop.
     */
    private String cardNo = "";
    private String cardName ="";
    private String mobile ="";           //手机号码
    private String bankCode ="";         //银行代码
    private String bankName="";          //银行名称
    /**
     * Kept as a string because every comparison goes through PriceUtil.sub; initView replaces it
     * with the intent extra.
     */
    private String withDrawableBalance="0";

    /**
     * Reloads the card list whenever a BankCardbindEvent is posted on the default EventBus.
     */
    @Subscribe
    public void event(BankCardbindEvent event){
        initData();
    }

    @Override
    protected void initData() {
        Map<String,String> map = new HashMap<>();
        map.put("accId", EUtil.ACCID);
        map.put("shopId", EUtil.SHOPID);
        map.put("shopNo", EUtil.SHOPNO);


        // Only codes 403, 402, 0 and 1 are handled; any other code is ignored without a message.
        HttpUtilRetrofit.exhPost(new HttpResult() {
            @Override
            public void onSuccess(String item) throws JSONException {
                JSONObject jsonObject=new JSONObject(item);
                // A reply without "code" defaults to 0 and is therefore reported through onFailed.
                int code = jsonObject.optInt("code",0);
                switch (code) {
                    case 403:

                        ToastUtils.show("未经许可访问的设备");
                        break;
                    case 402:
                        ToastUtils.show("授权失败,请重新登录");
                        startActivity(new Intent(EDrawMoneyActivity.this, LoginActivity.class));
                        finish();
                        break;
                    case 0:
                        onFailed(jsonObject.optString("msg","请求失败"));
                        break;
                    case 1:

                        Gson gson = new Gson();
                        MyBanCardkListBean myBanCardkListBean = gson.fromJson(item, MyBanCardkListBean.class);

                        // Replaces the whole list; the fields of an already picked card are left
                        // as they are.
                        myBankCardListTixianAdapter.setNewData(myBanCardkListBean.getData());

                        break;
                }
            }

            @Override
            public void onFailed(String item) {

                ToastUtils.show(item);

            }
        }, map, "appPay/getShopBankCard");
    }


    @Override
    protected void initView() {
        /**
         * 注册eventbus
         */
        EventBus.getDefault().register(this);
        //判断是否第一次进入钱包
        boolean isFirstIntoWallet = (boolean) SpUtil.getParam(this, "isFirstIntoWallet", true);
        // The stored flag defaults to true, so the fee notice appears until showdialog saves
        // false.
        if (isFirstIntoWallet) {
            showdialog();
        }

        // Stays disabled until the amount passes every check in onTextChanged.
        tvGetCheckNum.setEnabled(false);
        //获取上个页面传来的余额
        withDrawableBalance = getIntent().getStringExtra("yue");
        tvYue.setText("账户余额"+withDrawableBalance+"元");

        initDialog();

        tvTitle.setText("提现");
        tvTitle.setVisibility(View.VISIBLE);
        ivBack.setVisibility(View.VISIBLE);
        //设置金额输入过滤器
        etTixian.setFilters(new InputFilter[]{new MoneyValueFilter()});

        //输入框改变监听实时更改按钮状态
        etTixian.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit first hides the hint and disables both buttons, so any early return
                // below leaves them disabled.
                tvMsg2.setVisibility(View.GONE);
                tvGetCheckNum.setEnabled(false);
                btnCommit.setEnabled(false);
                // A trailing dot, as in "12.", is an amount still being typed, so checking waits
                // for the next edit.
                if (!TextUtils.isEmpty(s) && s.charAt(s.length()-1)=='.') {
                    return;
                }
                if (!TextUtils.isEmpty(s)) {
                    //判断余额是否小于1000
                    if (Double.valueOf(PriceUtil.sub(withDrawableBalance, "1000"))<0) {
                        showTxErrorDialog("账户余额小于1000不可提现",false);
                        return;
                    }
                    //判断提现金额是否小于减去手续费之后的金额  998.5为最低提现金额(1000 - 1.5)
                    if (Double.valueOf(PriceUtil.sub(s.toString(),"998.5"))<0) {
                        tvMsg2.setVisibility(View.VISIBLE);
                        return;
                    }
                    //判断是否小于账户余额-手续费
                    if (Double.valueOf(PriceUtil.sub(PriceUtil.sub(withDrawableBalance, "1.5"), s.toString())) < 0) {
                        showTxErrorDialog("账户金额不足以支付提现手续费￥1.5\n当前最大提现金额为"+PriceUtil.sub(withDrawableBalance, "1.5"),true);
                        return;
                    }
                    // Reached only when the amount is at least 998.5 and no more than the balance
                    // minus 1.5.
                    btnCommit.setEnabled(true);
                    tvMsg2.setVisibility(View.GONE);
                    tvGetCheckNum.setEnabled(true);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }


    /**
     *第一次进入钱包弹窗
     */
    private void showdialog(){
        ExhCommonDialog.Builder builder=new ExhCommonDialog.Builder(this,true).setTitle("提示")
                .setMessage("提现手续费：1.5元／笔\n最低提现：1000元／笔\n提现到账日期：工作日T+1到账")
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        messageDialog.dismiss();
                    }
                });
        messageDialog=builder.create();
        messageDialog.show();
        // Saving false keeps this notice from showing on later visits.
        SpUtil.setParam(this,"isFirstIntoWallet",false);
    }


    /**
     * 提示弹窗
     */
    private void showTxErrorDialog(String msg,boolean isTixian){
        // With isTixian true the dialog gets a cancel button and a button that fills in the full
        // amount; otherwise it gets a single confirm button.
        ExhCommonDialog.Builder builder=new ExhCommonDialog.Builder(this).setTitle("提示").setMessage(msg);
        if (isTixian) {
            builder.setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    messageDialog.dismiss();
                }
            });
            builder.setPositiveButton("全部提现", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Setting the text runs onTextChanged again, which re-checks the amount and
                    // enables the buttons.
                    etTixian.setText(PriceUtil.sub(withDrawableBalance,"1.5"));
                    messageDialog.dismiss();
                }
            });
        }else{
            builder.setPositiveButton("确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    messageDialog.dismiss();
                }
            });
        }
        messageDialog=builder.create();
        messageDialog.show();
        SpUtil.setParam(this,"isFirstIntoWallet",false);
    }


    /**
     * 初始化底部银行列表弹窗
     */
    private void initDialog() {
        // The dialog view is inflated once here and reused each time the bank row is clicked.
        View dv = getLayoutInflater().inflate(R.layout.dialog_exh_select_bank, null);     //选择银行弹窗视图
        selectBankDialog = new SelectBankDialogView(this, dv, true, true);

        RecyclerView rlv_bank = (RecyclerView) dv.findViewById(R.id.rlv_bank);
        rlv_bank.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data; initData later fills it through setNewData.
        myBankCardListTixianAdapter = new MyBankCardListTixianAdapter(null);
        myBankCardListTixianAdapter.setEnableLoadMore(false);
        rlv_bank.setAdapter(myBankCardListTixianAdapter);
        View foot = getLayoutInflater().inflate(R.layout.item_exh_bank_list_tixian, null);
        myBankCardListTixianAdapter.addFooterView(foot);
        // The footer opens EAddBankCardActivity for adding a new card.
        foot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EDrawMoneyActivity.this,EAddBankCardActivity.class);
                startActivity(intent);
            }
        });
        myBankCardListTixianAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                List<MyBanCardkListBean.DataBean> data = myBankCardListTixianAdapter.getData();
                // position indexes the adapter's data list, so a click on the footer never reaches
                // this listener.
                MyBanCardkListBean.DataBean dataBean = data.get(position);

                bankName = dataBean.getBank();
                bankCode = dataBean.getBankCode();
                cardName = dataBean.getName();
                cardNo = dataBean.getCardNo();
                mobile = dataBean.getMobile();
                // Ticks the picked card in the list.
                for (MyBanCardkListBean.DataBean card : data) {
                    // Compares by reference, so only the clicked entry is marked as selected and
                    // every other one is cleared.
                    card.setSelect(card == dataBean);
                }
                myBankCardListTixianAdapter.notifyDataSetChanged();

                // Shows the bank name with the last four characters of the card number, e.g. a
                // card ending in 1234 gives "name(1234)".
                tvBankName.setText(bankName+"("+cardNo.substring(cardNo.length() - 4)+")");
                Glide.with(EDrawMoneyActivity.this).load(dataBean.getBankLogo()).into(ivBankLogo);

                // Masks the middle four digits of an 11-digit run, e.g. "12345678901" is shown as
                // "123****8901".
                tvPhone.setText("绑定手机："+mobile.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
                selectBankDialog.dismiss();
            }
        });





    }


    @Override
    public int getLayout() {
        return R.layout.activity_exh_tixian;
    }

    @OnClick({R.id.iv_back, R.id.tv_all_tixian,R.id.rl_select_bank,R.id.tv_get_check_num,R.id.btn_commit,R.id.stateView})
    public void onViewClicked(View view) {
        // stateView has no case here, so clicks on it do nothing; each branch that disables a view
        // leaves re-enabling it to the method it calls.
        switch (view.getId()) {
            case R.id.rl_select_bank:
                selectBankDialog.show();
                break;
            case R.id.btn_commit:
                // Disabled to block repeat submissions; commit and its callbacks turn it back on.
                btnCommit.setEnabled(false);
                commit();
                break;
            case R.id.tv_get_check_num:
                tvGetCheckNum.setEnabled(false);
                sendMessage();
                break;
            case R.id.tv_all_tixian:
                // Fills in the full amount only when a card is picked and the balance is at least
                // 1000; the new text then goes through the checks in onTextChanged.
                if (isHasBankInfo()) {
                    ToastUtils.show("请选择银行");
                    return;
                }
                if (Double.valueOf(PriceUtil.sub(withDrawableBalance, "1000"))<0) {
                    showTxErrorDialog("账户余额小于1000不可提现",false);
                    return;
                }
                etTixian.setText(PriceUtil.sub(withDrawableBalance,"1.5"));
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * 提现按钮
     */
    public void commit() {
        Map<String,String> map = new HashMap<>();
        map.put("accId", EUtil.ACCID);
        map.put("shopId", EUtil.SHOPID);
        map.put("shopNo", EUtil.SHOPNO);

        // On every early exit below, the button is re-enabled because onViewClicked disabled it
        // before calling.
        if (isHasBankInfo()) {
            ToastUtils.show("请选择银行");
            btnCommit.setEnabled(true);
            return;
        }
        map.put("bankCardNo", cardNo);
        map.put("bankCode", bankCode);
        map.put("bankName", bankName);
        map.put("name", cardName);
        map.put("mobile", mobile);

        //判断输入框是否为空
        String amount = etTixian.getText().toString();
        if (TextUtils.isEmpty(amount)) {
            ToastUtils.show("请输入提现金额?");
            btnCommit.setEnabled(true);
            return;
        }

        //判断是否符合格式
        if (!priceIsFormat(amount)) {
            ToastUtils.show("请输入正确的金额");
            btnCommit.setEnabled(true);
            return;
        }

        //判断转换分后时候为0
        try {
            // changeY2F can throw on input it cannot parse; that case is reported as an invalid
            // amount.
            amount = PriceUtil.changeY2F(amount + "");
        } catch (Exception e) {
            ToastUtils.show("请输入正确的金额");
            btnCommit.setEnabled(true);
            return;
        }
        // An amount that converts to "0" is refused even though it passed the format check.
        if (amount.equals("0")) {
            ToastUtils.show("请输入正确的金额");
            btnCommit.setEnabled(true);
            return;
        }
        map.put("amount", amount);

        //判断验证码是否为空
        if (TextUtils.isEmpty(etCheckNum.getText().toString())) {
            ToastUtils.show("请输入验证码");
            btnCommit.setEnabled(true);
            return;
        }
        map.put("verificationCode", etCheckNum.getText().toString());
        // The balance is sent in the same converted form as the amount.
        map.put("withDrawableBalance", PriceUtil.changeY2F(withDrawableBalance));


        HttpUtilRetrofit.exhPost(new HttpResult() {
            @Override
            public void onSuccess(String item) throws JSONException {
                // Re-enabled before the code is read, so every outcome leaves the button usable.
                btnCommit.setEnabled(true);
                JSONObject jsonObject=new JSONObject(item);
                int code = jsonObject.optInt("code",0);
                switch (code) {
                    case 403:
                        ToastUtils.show("未经许可访问的设备");
                        break;
                    case 402:
                        ToastUtils.show("授权失败,请重新登录");
                        startActivity(new Intent(EDrawMoneyActivity.this, LoginActivity.class));
                        finish();
                        break;
                    case 0:
                        onFailed(jsonObject.optString("msg","请求失败"));
                        break;
                    case 1:
                        ToastUtils.show(jsonObject.optString("msg"));
                        finish();
                        // Posted after finish so that subscribers can reload the wallet.
                        EventBus.getDefault().post(new MyWalletRefresh());
                        break;
                }
            }

            @Override
            public void onFailed(String item) {
                btnCommit.setEnabled(true);
                ToastUtils.show(item);
            }
        }, map, "appPay/addWithdrawal");
    }

    /**
     * 判断金额是否符合格式(格式化金额)
     */
    @NonNull
    private boolean priceIsFormat(String amount) {
        // For example, "12.345" fails because ".345" has four characters, "12." fails on length 1,
        // "0123" fails on its leading zero, and "0.5" and "12.5" pass.
        boolean flag = true;

        if (amount.contains(".")) {
            String amountTwo = amount.substring(amount.indexOf("."));
            if (amountTwo.length() > 3 || amountTwo.length() == 1) {
                flag = false;
            }
        } else {
            String aChar = amount.charAt(0) + "";
            if (aChar.equals("0")) {
                flag = false;
            }
        }
        return flag;
    }      //正确的金额格式

    /**
     * timer and time are shared between sendMessage, the handler and onDestroy; time counts the
     * seconds left before a new code may be requested.
     */
    private Timer timer;
    private int time = 60;
    /**
     * The handler belongs to the main thread, so the timer's background thread only posts messages
     * and all UI updates happen here; for example, the first tick shows "(59)", and after 60 ticks
     * the label resets and time goes back to 60.
     */
    Handler handler = new Handler() {//Handler用来刷新UI
        @Override
        public void handleMessage(Message msg) {
            time--;
            tvGetCheckNum.setText("重新获取(" + time + ")");
            // The timer is stopped and time reset only when time reaches exactly 0.
            if (time == 0 && timer != null) {
                tvGetCheckNum.setEnabled(true);
                tvGetCheckNum.setTextColor(Color.parseColor("#23B9CB"));
                tvGetCheckNum.setText("重新获取");
                timer.cancel();
                time = 60;
            }
        }
    };

    /**
     * 短信获取验证码
     */
    private void sendMessage() {
        //先判断是否已选择银行卡
        if (isHasBankInfo()) {
            // Re-enabled because onViewClicked disabled it before calling.
            tvGetCheckNum.setEnabled(true);
            ToastUtils.show("请选择银行");
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("accId", EUtil.ACCID);
        map.put("shopId", EUtil.SHOPID);
        map.put("smsType", "withdraw");
        map.put("mobile", mobile);  //手机号码
        // The label turns grey while the countdown runs; the handler restores the color when it
        // ends.
        tvGetCheckNum.setTextColor(Color.parseColor("#B2B2B2"));

        // Any running countdown and its queued ticks are discarded first, so only one timer
        // decrements time.
        if (timer != null) {
            timer.cancel();
        }
        handler.removeMessages(0);
        time = 60;
        timer = new Timer();
        // The first tick comes after one second and then one every second; the countdown runs
        // whether or not the request succeeds.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(0);
            }
        }, 1000, 1000);//每一秒发送一条消息来刷新UI
        // stateView stays visible during the request, and both callbacks hide it.
        stateView.setVisibility(View.VISIBLE);

        HttpUtilRetrofit.exhPost(new HttpResult() {
            @Override
            public void onSuccess(String item) throws JSONException {
                stateView.setVisibility(View.GONE);
                JSONObject jsonObject=new JSONObject(item);
                int code = jsonObject.optInt("code",0);
                switch (code) {
                    case 403:
                        ToastUtils.show("未经许可访问的设备");
                        break;
                    case 402:
                        ToastUtils.show("授权失败,请重新登录");
                        startActivity(new Intent(EDrawMoneyActivity.this, LoginActivity.class));
                        finish();
                        break;
                    case 0:
                        onFailed(jsonObject.optString("msg","请求失败"));
                        break;
                    case 1:
                        ToastUtils.show("验证码发送成功");
                        break;
                }

            }
            @Override
            public void onFailed(String item) {
                stateView.setVisibility(View.GONE);
                ToastUtils.show(item);
            }
        }, map, "sms/sendVerifacationCode");

    }

    /**
     * 判断银行卡信息是否不完整
     */
    private boolean isHasBankInfo() {
        // Returns true when the card is incomplete, meaning at least one of the five fields is
        // empty.
        if (TextUtils.isEmpty(cardNo) ||
                TextUtils.isEmpty(bankCode) ||
                TextUtils.isEmpty(bankName) ||
                TextUtils.isEmpty(cardName) ||
                TextUtils.isEmpty(mobile)) {
            return true;
        }
        return false;
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView; cancelling the timer stops further ticks from
        // reaching the handler.
        EventBus.getDefault().unregister(this);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

}
