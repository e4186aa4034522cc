/*
 * Edits a text notice of at most 20 characters and saves it to the server. onCreate fills the
 * editor from the "NOTICE" extra, sets the title and the length counter, and adds a watcher that
 * keeps the text at 20 characters. submit sends the spaceless text under "notice1" when the "TAG"
 * extra is 6 and under "notice" otherwise, signed by VipSingatureUtil.getData. On a positive
 * result it returns the text to the caller with OnlineMainActivity.__NOTICECODE, finishes, and
 * posts an UpdateHouseInfoEvent when RxBus has an observer.
 */
package com.pelvarel.skydstore.online.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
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
import com.pelvarel.skydstore.utils.LoadingDialog;
import com.pelvarel.skydstore.online.util.ToastUtil;
import com.pelvarel.skydstore.online.util.VipSingatureUtil;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/** 店铺公告编辑界面 */
public class OnlineShopNoticeActivity extends BaseActivity {

    @BindView(R.id.tv_common_title_other)
    TextView titleTxt;                 //标题
    @BindView(R.id.edt_shop_notice_info)
    EditText infoEdt;                  //信息
    private TextView tv_number;

    private Context mContext;

    /**
     * Taken from the "TAG" extra with a default of 0; only the value 6 changes which JSON key
     * submit uses.
     */
    private int TAG = 0;

    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_shop_notice);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        mContext = OnlineShopNoticeActivity.this;

        TAG = intent.getIntExtra("TAG", 0);
        String notice = intent.getStringExtra("NOTICE");

        tv_number = (TextView) findViewById(R.id.tv_number);

        infoEdt.setText(notice);
        // A missing or empty notice gets the new-notice title; any other text gets the edit title.
        if (notice == null || notice.length() == 0) {
            titleTxt.setText("店铺公告");
            tv_number.setText("0/20");
        } else {
            // For a notice longer than 20 characters, the counter shows 20/20 and the text watcher
            // below cuts the text to 20 at the first edit.
            if (notice.length() > 20) {
                tv_number.setText("20/20");
                titleTxt.setText("修改店铺公告");
            } else {
                // Puts the cursor after the preloaded text.
                infoEdt.setSelection(notice.length());
                titleTxt.setText("修改店铺公告");
                tv_number.setText(notice.length() + "/20");
            }
        }

        //设置最大输入20个字符
        infoEdt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence c, int arg1, int arg2, int arg3) {
                String str = c.toString();
                // For example, typing a 21st character gives length 21, the text is cut to its
                // first 20 characters and the counter shows "20/20".
                if (str.length() > 20) {
                    ToastUtil.showToast("最多输入20个字符");
                    str = str.substring(0, 20);
                    // setText calls this watcher again with 20 characters, which takes the else
                    // branch and shows "20/20" once more.
                    infoEdt.setText(str);
                    infoEdt.setSelection(str.length());
                    tv_number.setText("20/20");
                } else {
                    tv_number.setText(str.length() + "/20");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });
    }

    @OnClick(R.id.img_common_back_other)
    void back() {
        onBackPressed();
        // finish runs after onBackPressed so the screen closes even if the back handling does not
        // close it.
        finish();
    }

    @OnClick(R.id.btn_shop_notice_submit)
    void submit() {
        // The loading dialog is created before the request and passed to the observer below.
        dialog = LoadingDialog.getLoadingDialog(OnlineShopNoticeActivity.this);
        dialog.show();

        String[] signs = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pelvarel", "20150107");
            jsonObject.put("onhouseid", OnlineMainActivity.onHouseId);
            if (TAG == 6) {
                // trim and then replace remove every space, not only the ones at the ends: "a b "
                // is sent as "ab".
                jsonObject.put("notice1", infoEdt.getText().toString().trim().replace(" ", ""));
            } else {
                jsonObject.put("notice", infoEdt.getText().toString().trim().replace(" ", ""));
            }

            signs = VipSingatureUtil.getData(jsonObject.toString());
            if (signs == null) {
                throw new NullPointerException("The data is empty!!");
            }
        } catch (Exception e) {
            // On any failure while building or signing the payload, the dialog closes and no
            // request is sent.
            e.printStackTrace();
            dialog.dismiss();
            return;
        }
        service.updateOnlineHouse(signs[0], signs[1])
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseCallResponseObserver<BaseCall>(OnlineShopNoticeActivity.this, dialog) {
                    @Override
                    public void onNext(final BaseCall baseCall) {
                        super.onNext(baseCall);
                        Log.v("lk", baseCall.getMsg());
                        ToastUtil.showToast(baseCall.getMsg());
                        if (baseCall.getResult() > 0) {
                            Intent intent = new Intent(OnlineShopNoticeActivity.this, OnlineMainActivity.class);
                            // The result carries the editor text as displayed, spaces included.
                            intent.putExtra(OnlineMainActivity.__NOTICE, infoEdt.getText().toString());
                            setResult(OnlineMainActivity.__NOTICECODE, intent);
                            finish();
                            // The event is sent only when RxBus reports an observer, and it
                            // carries the same editor text.
                            if (RxBus.newInstance().hasObservable()) {
                                RxBus.newInstance().send(new UpdateHouseInfoEvent(4, infoEdt.getText().toString()));
                            }
                        }
                    }
                });
    }
}
