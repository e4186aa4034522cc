/*
 * Lets the user edit one text property of the online shop and send it to the server. onCreate
 * binds the views, then getIntentParam reads the "type" extra (0 name, 1 description, 2 phone, 4
 * notice) and the current value, sets the title, prefills the editor and installs a length limit
 * with a counter. submit puts the shop id and the edited text, under a key chosen by type, into a
 * JSON object, passes it through VipSingatureUtil.getData and sends the two returned strings to
 * updateOnlineHouse. On a positive result it returns the text to the caller and, for some types,
 * posts an UpdateHouseInfoEvent on RxBus.
 */
package com.pelvarel.skydstore.online.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.online.RxBus;
import com.pelvarel.skydstore.online.RxEvent.UpdateHouseInfoEvent;
import com.pelvarel.skydstore.online.model.BaseCall;
import com.pelvarel.skydstore.online.retrofit.BaseCallResponseObserver;
import com.pelvarel.skydstore.online.ui.base.BaseActivity;
import com.pelvarel.skydstore.online.ui.fragment.ShopesCenterFragment;
import com.pelvarel.skydstore.online.util.ToastUtil;
import com.pelvarel.skydstore.online.util.VipSingatureUtil;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 店铺描述
 */
public class OnlineShopDescribeActivty extends BaseActivity {

    @BindView(R.id.tv_common_title_other)
    TextView titleTxt;
    @BindView(R.id.edt_shop_describe)
    EditText describeEdt;

    /**
     * Counter showing current length over the limit for types 0, 1 and 4; looked up by id rather
     * than by ButterKnife.
     */
    private TextView tv_number;

    /**
     * Read from the intent once; it picks the JSON key, title, input limit, result key and result
     * code, and a value other than 0, 1, 2 or 4 matches none of the cases.
     */
    private int type = 0;  //标识，用来设置是哪个参数


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_shop_describe);

        // Must run before getIntentParam, which writes to titleTxt and describeEdt.
        ButterKnife.bind(this);
        tv_number = (TextView) findViewById(R.id.tv_number);
        getIntentParam();
    }


    /**
     * 返回上一级界面
     */
    @OnClick(R.id.img_common_back_other)
    void back() {
        onBackPressed();
    }


    @OnClick(R.id.btn_shop_descrbe_submit)
    void submit() {
        String[] signs = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pelvarel", "20150107");
            jsonObject.put("onhouseid", OnlineMainActivity.onHouseId);
            // A type with no case leaves only the two fixed entries in the JSON.
            switch (type) {
                case 0:
                    jsonObject.put("onhousename", describeEdt.getText().toString());
                    break;
                case 1:
                    jsonObject.put("remark", describeEdt.getText().toString());
                    break;
                case 2:
                    jsonObject.put("tel", describeEdt.getText().toString());
                    break;
                case 4:
                    jsonObject.put("attention", describeEdt.getText().toString());
                    break;
            }
            // The result is used as two strings, index 0 and 1; a null result is turned into an
            // exception so the catch logs it and submit returns before showing the dialog.
            signs = VipSingatureUtil.getData(jsonObject.toString());
            if (signs == null)
                throw new NullPointerException("The data is empty!!");
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // The dialog is handed to the response observer below.
        showDialog();

        // Work runs on the io scheduler and callbacks arrive on the main thread, which the toasts,
        // view reads and finish need.
        service.updateOnlineHouse(signs[0], signs[1])
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseCallResponseObserver<BaseCall>(this, dialog) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtil.showToast("到了这一步");
                    }

                    @Override
                    public void onNext(BaseCall baseCall) {
                        super.onNext(baseCall);
                        try {
                            ToastUtil.showToast(baseCall.getMsg());
                            // A result above zero counts as success; zero or below only shows the
                            // server message.
                            if (baseCall.getResult() > 0) {
                                switch (type) {
                                    case 0:
                                        setResultParam(ShopesCenterFragment.EXTRA_PARAM, ShopesCenterFragment.EXTRA_RESULT_SHOPNAME);
                                        // An event is posted only when RxBus reports an observer;
                                        // its first argument is 1 for the name, 2 for the
                                        // description and 5 for the notice, and the phone case
                                        // posts none.
                                        if (RxBus.newInstance().hasObservable())
                                            RxBus.newInstance().send(
                                                    new UpdateHouseInfoEvent(
                                                            1,
                                                            describeEdt.getText().toString()));
                                        break;
                                    case 1:
                                        // The description returns under OnlineMainActivity's extra
                                        // key and result code, while the other types use
                                        // ShopesCenterFragment's.
                                        setResultParam(OnlineMainActivity.__DESCRIBE, OnlineMainActivity.__DESCRIBECODE);
                                        if (RxBus.newInstance().hasObservable())
                                            RxBus.newInstance().send(
                                                    new UpdateHouseInfoEvent(
                                                            2,
                                                            describeEdt.getText().toString()));
                                        break;
                                    case 2:
                                        setResultParam(ShopesCenterFragment.EXTRA_PARAM, ShopesCenterFragment.EXTRA_RESULT_PHONE);
                                        break;
                                    case 4:
                                        setResultParam(ShopesCenterFragment.EXTRA_PARAM, ShopesCenterFragment.EXTRA_RESULT_XUZHI);
                                        if (RxBus.newInstance().hasObservable())
                                            RxBus.newInstance().send(
                                                    new UpdateHouseInfoEvent(
                                                            5,
                                                            describeEdt.getText().toString()));
                                        break;
                                }
                            } else {
                                //提交不成功
                                ToastUtil.showToast(baseCall.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void getIntentParam() {
        Intent intent = getIntent();
        type = intent.getIntExtra("type", 0);
        // trim is called on this value below, so the caller has to supply this extra as a non-null
        // string.
        String info = intent.getStringExtra(ShopesCenterFragment.EXTRA_PARAM);
        switch (type) {
            case 0:
                // A value that is blank after trimming gets the plain title, any other value the
                // "modify" title.
                if (info.trim().equals(""))
                    titleTxt.setText("店铺名称");
                else
                    titleTxt.setText("修改店铺名称");
                break;
            case 1:
                if (info.trim().equals(""))
                    titleTxt.setText("店铺描述");
                else
                    titleTxt.setText("修改店铺描述");
                break;
            case 2:
                if (info.trim().equals(""))
                    titleTxt.setText("联系方式");
                else
                    titleTxt.setText("修改联系方式");
                // Phone entry switches to a phone keyboard and, having no branch below, gets no
                // counter or length limit.
                describeEdt.setInputType(InputType.TYPE_CLASS_PHONE);
                break;
            case 4:
                if (info.trim().equals(""))
                    titleTxt.setText("会员须知");
                else
                    titleTxt.setText("修改会员须知");
                break;
        }
        describeEdt.setText(info);
        // Puts the cursor after the prefilled text.
        describeEdt.setSelection(info.length());
        // Limits are 200 for type 4, 20 for type 1 and 10 for type 0; a blank value shows a count
        // of 0.
        if (type == 4) {
            if (info.trim().equals(""))
                tv_number.setText("0" + "/200");
            else
                tv_number.setText(info.length() + "/200");
        } else if (type == 1) {
            if (info.trim().equals(""))
                tv_number.setText("0" + "/20");
            else
                tv_number.setText(info.length() + "/20");
        } else if (type == 0) {
            if (info.trim().equals(""))
                tv_number.setText("0" + "/10");
            else
                tv_number.setText(info.length() + "/10");
        }
        // Added after setText so prefilling does not trigger it.
        describeEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                String str = charSequence.toString();
                if (type == 1) {
                    // Example: pasting 25 characters with type 1 shows a toast, keeps the first
                    // 20, sets them back and moves the cursor to the end; that setText fires this
                    // method again with 20 characters, which takes the else branch, so it stops.
                    if (str.length() > 20) {
                        ToastUtil.showToast("最多输入20个字符");
                        str = str.substring(0, 20);
                        describeEdt.setText(str);
                        describeEdt.setSelection(str.length());
                        tv_number.setText("20" + "/20");
                    } else {
                        tv_number.setText(str.length() + "/20");
                    }
                } else if (type == 0) {
                    if (str.length() > 10) {
                        ToastUtil.showToast("最多输入10个字符");
                        str = str.substring(0, 10);
                        describeEdt.setText(str);
                        describeEdt.setSelection(str.length());
                        tv_number.setText("10" + "/10");
                    } else {
                        tv_number.setText(str.length() + "/10");
                    }
                } else if (type == 4) {
                    if (str.length() > 200) {
                        ToastUtil.showToast("最多输入200个字符");
                        str = str.substring(0, 200);
                        describeEdt.setText(str);
                        describeEdt.setSelection(str.length());
                        tv_number.setText("200" + "/200");
                    } else {
                        tv_number.setText(str.length() + "/200");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Puts the edited text under paramName, sets resultCode and closes the screen, so the caller
     * receives the new value in its result.
     */
    private void setResultParam(String paramName, int resultCode) {
        Intent intent = new Intent(this, OnlineMainActivity.class);
        intent.putExtra(paramName, describeEdt.getText().toString());
        setResult(resultCode, intent);
        finish();
    }
}
