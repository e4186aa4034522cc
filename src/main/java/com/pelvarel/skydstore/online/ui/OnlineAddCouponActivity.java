/*
 * Shows a form for a new coupon (face value, required spend, quantity, scope and a start and end
 * date) and keeps several preview TextViews in step as the user types. onCreate binds the views,
 * fills both dates with today and installs text watchers. The date listeners write back formatted
 * dates and move the calendars each picker opens on. submit checks the required fields and the
 * date order, then addCoupon builds a JSON payload, passes it to VipSingatureUtil.getData and
 * sends the two returned strings through service.addHouseCoupon. On a positive result it packs a
 * Coupon into a result Intent and finishes.
 */
package com.pelvarel.skydstore.online.ui;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.activity.MainActivity;
import com.pelvarel.skydstore.online.model.AddCouponBaseCall;
import com.pelvarel.skydstore.online.model.Coupon;
import com.pelvarel.skydstore.online.onlinecouponmanager.OnlineCouponManagerActivity;
import com.pelvarel.skydstore.online.retrofit.AddBaseCallResponseObserver;
import com.pelvarel.skydstore.online.ui.base.BaseActivity;
import com.pelvarel.skydstore.online.util.ToastUtil;
import com.pelvarel.skydstore.online.util.VipSingatureUtil;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @name 添加优惠券
 */
public class OnlineAddCouponActivity extends BaseActivity {
    @BindView(R.id.tv_common_title_other)
    TextView titleTxt;
    @BindView(R.id.edt_coupon_add_money)
    EditText moneyEdt;
    @BindView(R.id.edt_coupon_add_limit)
    EditText limitEdt;
    @BindView(R.id.edt_coupon_add_number)
    EditText numEdt;
    @BindView(R.id.edt_coupon_add_scope)
    EditText scopeEdt;
    @BindView(R.id.tv_coupon_add_starttime)
    TextView startTimeTxt;
    @BindView(R.id.tv_coupon_add_endtime)
    TextView endTimeTxt;
    @BindView(R.id.tv_coupon_add_coupon)
    TextView couponTxt;
    @BindView(R.id.tv_coupon_add_limit)
    TextView limitTxt;
    @BindView(R.id.tv_coupon_add_coupon_describe)
    TextView describeTxt;
    @BindView(R.id.tv_coupon_add_num)
    TextView numTxt;
    @BindView(R.id.tv_coupon_add_timelimit)
    TextView limitTimeTxt;
    /**
     * Fetched with findViewById in onCreate because the binder only attaches the submit click
     * handler to this view and binds no field for it.
     */
    private Button showBtn;//提交按钮

    private Intent intent;//意图

    private StartDateListener startDateListener;//开始日期监听
    private EndDateListener endDateListener;//结束日期监听

    /**
     * Hold the date each picker opens on; they start at the current moment and change only when a
     * date is chosen, while the TextViews hold the same dates as yyyy-MM-dd text.
     */
    private Calendar startCalendar = Calendar.getInstance();
    private Calendar endCalendar = Calendar.getInstance();

    /**
     * Shared by the two text watchers so each can rebuild the description with the other field's
     * latest value; both are reset to "0" when their field is emptied.
     */
    private String money = "0";//面额
    private String limit = "0";//需求金额

    /**
     * Read from the "extra_coupon" extra (0 when absent); when it equals 10 the result Intent
     * targets OnlineCouponManagerActivity, otherwise OnlineMainActivity.
     */
    private int TAG = 0;//跳转标识
    /**
     * Read from the "pagetag" extra; when it equals 555 the button reads 发布, the payload gets
     * statetag "1", and the returned coupon keeps its amounts exactly as typed.
     */
    private int pagetag=0;//页面跳转标识

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_coupon);
        // Must run before any use of the annotated fields below, which are null until bound.
        ButterKnife.bind(this);

        titleTxt.setText("添加优惠券");
        showBtn = (Button) findViewById(R.id.btn_coupon_add_submit);
        startDateListener = new StartDateListener();//开始日期监听
        endDateListener = new EndDateListener();//结束日期监听

        //获取当前时间
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        // Uses the same pattern the date listeners write and submit parses, so an untouched form
        // passes the date-order check.
        String format = sf.format(new Date());

        TAG = getIntent().getIntExtra("extra_coupon", 0);

        startTimeTxt.setText(format);
        endTimeTxt.setText(format);

        pagetag = getIntent().getIntExtra("pagetag",0);
        if(pagetag == 555){
            showBtn.setText("发布");
        }else {
            showBtn.setText("保存");
        }

        // Start and end are both today at first, so the range preview shows the same date on each
        // side of 至.
        limitTimeTxt.setText(format+"至"+format);

        moneyEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit with the full current text; for example, typing 5 while limit
                // is 100 sets couponTxt to 5 and describeTxt to 满100减5.
                if (!"".equals(s.toString())&&s.toString()!=null){

                    money = s.toString();
                    couponTxt.setText(s.toString());
                }else {
                    money = "0";
                    couponTxt.setText("0");
                }
                // Keeps the description from showing an empty spend amount.
                if ("".equals(limit)||limit==null){
                    limit = "0";
                }
                describeTxt.setText("满"+limit+"减"+money);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        limitEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // For example, text 100 sets limitTxt to 满100元使用, and the description then uses
                // 100 with the current face value.
                if (!"".equals(s.toString())&&s.toString()!=null){
                    limit = s.toString();
                    limitTxt.setText("满"+s.toString()+"元使用");
                }else {
                    limit = "0";
                    limitTxt.setText("满0元使用");
                }if ("".equals(money)||money==null){
                    money = "0";
                }
                describeTxt.setText("满"+limit+"减"+money);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        numEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Updates only the preview; submit and addCoupon read numEdt directly.
                if (!"".equals(s.toString())&&s.toString()!=null){
                    numTxt.setText(s.toString()+"张");
                }else {
                    numTxt.setText("0张");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @OnClick(R.id.tv_coupon_add_starttime)
    void clickStartTime(){
        // Calendar.MONTH and the dialog's month argument are both 0-based, so the stored month
        // passes through unchanged.
        DatePickerDialog dialog = new DatePickerDialog(this, startDateListener, startCalendar.get(Calendar.YEAR),
                startCalendar.get(Calendar.MONTH), startCalendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    private class StartDateListener implements DatePickerDialog.OnDateSetListener {

        /**
         * For example, monthOfYear 2 and dayOfMonth 5 give -03-05; the zero padding keeps the text
         * in the yyyy-MM-dd form that submit parses.
         */
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            // 月份从0开始，显示时加一并补零
            startTimeTxt.setText(year + "-" + (monthOfYear + 1>9 ? (monthOfYear + 1) : ("0"+(monthOfYear + 1))) + "-"
                    + (dayOfMonth>9 ? dayOfMonth : ("0"+dayOfMonth)));
            // Rebuilt from both TextViews so the other date appears as currently shown.
            limitTimeTxt.setText(startTimeTxt.getText()+"至"+endTimeTxt.getText());
            // Updating the calendar makes the next picker open on the chosen date.
            startCalendar.set(Calendar.YEAR, year);
            startCalendar.set(Calendar.MONTH, monthOfYear);
            startCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        }
    }

    @OnClick(R.id.tv_coupon_add_endtime)
    void clickEndTime(){
        DatePickerDialog dialog = new DatePickerDialog(this, endDateListener, endCalendar.get(Calendar.YEAR),
                endCalendar.get(Calendar.MONTH), endCalendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    private class EndDateListener implements DatePickerDialog.OnDateSetListener {

        /**
         * Mirror of StartDateListener for the end date; the two formats must stay identical.
         */
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            // 月份从0开始，显示时加一并补零
            endTimeTxt.setText(year + "-" + (monthOfYear + 1>9 ? (monthOfYear + 1) : ("0"+(monthOfYear + 1))) + "-"
                    + (dayOfMonth>9 ? dayOfMonth : ("0"+dayOfMonth)));
            // Same preview rebuild as for the start date, so the range stays current whichever
            // date changes.
            limitTimeTxt.setText(startTimeTxt.getText()+"至"+endTimeTxt.getText());
            endCalendar.set(Calendar.YEAR, year);
            endCalendar.set(Calendar.MONTH, monthOfYear);
            endCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        }
    }

    /**
     * 提交优惠券信息
     */
    @OnClick(R.id.btn_coupon_add_submit)
    void submit(){
        // Checks run in order quantity, face value, required spend; only the first empty one is
        // reported. Scope may be left empty.
        if (TextUtils.isEmpty(numEdt.getText().toString())){
            ToastUtil.showToast("发行总数不能为空");
        }else if(TextUtils.isEmpty(moneyEdt.getText().toString())){
            ToastUtil.showToast("面额不能为空");
        }else if(TextUtils.isEmpty(limitEdt.getText().toString())){
            ToastUtil.showToast("需求金额不能为空");
        }else {
            // Only a start strictly after the end is rejected, so equal dates pass.
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
            try {
                Date startTime=df.parse(startTimeTxt.getText().toString());
                Date endTime=df.parse(endTimeTxt.getText().toString());
                if(startTime.getTime()>endTime.getTime()){
                    ToastUtil.showToast("开始时间不能大于结束时间");
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            addCoupon();
        }
    }

    /**
     * 添加优惠券
     */
    private void addCoupon(){
        // The values are copied into finals once, so the response callback builds the coupon from
        // exactly what was sent even if the fields change meanwhile; money here shadows the field
        // of the same name.
        final String money = moneyEdt.getText().toString();
        final String limitMoney = limitEdt.getText().toString();
        final String startTime = startTimeTxt.getText().toString();
        final String endTime = endTimeTxt.getText().toString();
        final String number = numEdt.getText().toString();
        final String range = scopeEdt.getText().toString();
String [] signs = null;
        try {
            // The amounts and quantity go into the payload as the raw field text.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pelvarel", "20150107");
            jsonObject.put("remark",range);//使用范围
            jsonObject.put("totalnum",number);//发行总数
            jsonObject.put("xfcurr",limitMoney);//要求消费金额
            jsonObject.put("curr", money);//面额
            jsonObject.put("overdate", endTime);//有效期至
            jsonObject.put("begindate", startTime);
            if(pagetag ==555){
                jsonObject.put("statetag","1");
            }
            // lastop and onhouseid come from static fields of MainActivity and OnlineMainActivity.
            jsonObject.put("lastop", MainActivity.epname);//最后操作人
            jsonObject.put("onhouseid", OnlineMainActivity.onHouseId);//连锁店标识
            // getData must return an array with at least two elements; on null or any JSON error
            // the stack trace is logged and the method returns before the dialog appears, with no
            // message to the user.
            signs = VipSingatureUtil.getData(jsonObject.toString());
            if(null == signs) throw new NullPointerException("The data is empty!!");
        }catch (Exception e){
            e.printStackTrace();
            return;
        }
        // The dialog is handed to the observer below together with this activity.
        showDialog();
        // The request runs on the io scheduler and its results arrive on the main thread, so
        // onNext can update views and finish the activity.
        service.addHouseCoupon(signs[0],signs[1])
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AddBaseCallResponseObserver<AddCouponBaseCall>(this,dialog) {

                    @Override
                    public void onNext(AddCouponBaseCall addCouponBaseCall) {
                        // super.onNext runs first so the base observer still gets each response.
                        super.onNext(addCouponBaseCall);
                        try {
                            int result = addCouponBaseCall.getResult();
                            // Any result above zero counts as success; otherwise the server's
                            // message is shown and the screen stays open.
                            if (result > 0){
                                ToastUtil.showToast("添加成功");
                                Coupon coupon = new Coupon();
                                // A non-numeric id throws here, is caught below, and skips setting
                                // the result.
                                int id = Integer.valueOf(addCouponBaseCall.getId());
                                coupon.setId(id);
                                String remark = addCouponBaseCall.getRemark();
                                if(pagetag == 555){
                                    coupon.setMoney(money);
                                    coupon.setLimitMoney(limitMoney);
                                }else {
                                    // For example, 5 becomes 5.00 and 1.234 becomes 1.23; text
                                    // that is not a number is kept as typed.
                                    DecimalFormat df = new DecimalFormat("0.00");
                                    try {
                                        coupon.setMoney(df.format(Double.parseDouble(money)));
                                        coupon.setLimitMoney(df.format(Double.parseDouble(limitMoney)));
                                    } catch (NumberFormatException e) {
                                        coupon.setMoney(money);
                                        coupon.setLimitMoney(limitMoney);
                                    }
                                }
                                coupon.setRemark(remark);
                                coupon.setNumber(number);
                                coupon.setRange(range);
                                coupon.setValidTime(startTime+"至"+endTime);
                                coupon.setBEGINDATE(startTime);
                                coupon.setOVERDATE(endTime);
                                // Only the target component differs; setResult returns the Intent
                                // to whichever activity started this screen for a result.
                                if (TAG == 10){
                                    intent = new Intent(OnlineAddCouponActivity.this,OnlineCouponManagerActivity.class);
                                }else {
                                    intent = new Intent(OnlineAddCouponActivity.this,OnlineMainActivity.class);
                                }
                                intent.putExtra(OnlineMainActivity.__COUPON,coupon);
                                // The caller reads the coupon under OnlineMainActivity.__COUPON
                                // with result code __COUPONCODE.
                                setResult(OnlineMainActivity.__COUPONCODE,intent);
                                finish();
                            }else {
                                ToastUtil.showToast(addCouponBaseCall.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 返回
     */
    @OnClick(R.id.img_common_back_other)
    void back(){
        onBackPressed();
        finish();
    }
}
