/*
 * Lets the user enter a new goods amount and freight for one order and submits them to the server.
 * onCreate reads the member id and order number from the starting intent. onSubmit rejects empty
 * input and passes both texts to updateVipOrder. updateVipOrder signs a JSON request and sends it
 * on an io thread. A positive result, handled on the main thread, shows the server message and
 * closes the screen.
 */
package com.pelvarel.skydstore.online.onlineordermanager;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.online.model.BaseCall;
import com.pelvarel.skydstore.online.retrofit.BaseCallResponseObserver;
import com.pelvarel.skydstore.online.ui.base.BaseActivity;
import com.pelvarel.skydstore.online.util.ToastUtil;
import com.pelvarel.skydstore.online.util.VipSingatureUtil;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Function: 修改订单货款和运费
 */
public class ChangeOrderMoneyActivity extends BaseActivity {
    @BindView(R.id.tv_common_title_other)
    TextView titleTxt;
    @BindView(R.id.edt_yunfei)
    EditText yunfeiEdt;
    @BindView(R.id.edt_huokuan)
    EditText huokuanEdt;

    /**
     * Null if the caller left out the "vipid" or "noteno" extra. JSONObject.put with a null value
     * removes the key, so the request then simply lacks that field.
     */
    private String vipId;
    private String noteNo;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_order_money);
        ButterKnife.bind(this);

        titleTxt.setText("修改价格");

        Intent intent = getIntent();
        vipId = intent.getStringExtra("vipid");
        noteNo = intent.getStringExtra("noteno");
    }

    @OnClick(R.id.img_common_back_other)
    void onBack() {
        onBackPressed();
    }

    @OnClick(R.id.btn_submit)
    void onSubmit() {
        // Only an empty string is rejected; any other text, such as " " or "abc", is sent as
        // typed.
        if (huokuanEdt.getText().toString().equals("") || yunfeiEdt.getText().toString().equals("")) {
            ToastUtil.showToast("不能为空");
            return;
        }
        // Goods amount comes first and freight second, matching the checkcurr and curryf keys in
        // updateVipOrder.
        updateVipOrder(huokuanEdt.getText().toString(), yunfeiEdt.getText().toString());
    }

    private void updateVipOrder(String checkCurr, String curry) {
        String[] signs = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pelvarel", "20150107");
            jsonObject.put("vipid", vipId);
            jsonObject.put("noteno", noteNo);
            jsonObject.put("checkcurr", checkCurr);
            jsonObject.put("curryf", curry);

            // signs[0] and signs[1] are both sent, so getData must return at least two entries; a
            // null result is turned into an exception so the catch below handles it.
            signs = VipSingatureUtil.getData(jsonObject.toString());
            if (signs == null) {
                throw new NullPointerException("The data is empty!!");
            }
        } catch (Exception e) {
            // On a signing failure no dialog has been shown yet, so a toast is the only feedback.
            e.printStackTrace();
            ToastUtil.showToast("提交失败");
            return;
        }

        // Shown only after signing succeeds; from here the dialog is handed to the response
        // observer.
        showDialog();
        service.updateVipOrder(signs[0], signs[1])
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseCallResponseObserver<BaseCall>(this, dialog) {
                    @Override
                    public void onNext(BaseCall responseBody) {
                        super.onNext(responseBody);
                        // Only a result above 0 closes the screen; otherwise the screen stays open
                        // with the entered values, and nothing further happens here.
                        if (responseBody.getResult() > 0) {
                            ToastUtil.showToast(responseBody.getMsg());
                            ChangeOrderMoneyActivity.this.finish();
                        }
                    }
                });
    }
}
