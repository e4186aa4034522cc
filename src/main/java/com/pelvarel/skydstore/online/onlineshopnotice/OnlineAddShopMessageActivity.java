/*
 * A screen for writing a shop notice. The user enters a title and a body, and onSubmit checks
 * both, packs them with the current shop id into a JSON object, passes it through
 * VipSingatureUtil.getData and sends the two returned strings with service.addVipHouseNotice. The
 * request runs on the io scheduler and its callbacks run on the main thread. onNext reports the
 * server's result. onCompleted closes any open OnlineShopMessageActivity, opens a new one on page
 * 0 and finishes this screen. The views must be bound in onCreate before any handler uses them.
 */
package com.pelvarel.skydstore.online.onlineshopnotice;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.online.model.BaseCall;
import com.pelvarel.skydstore.online.retrofit.BaseCallResponseObserver;
import com.pelvarel.skydstore.online.ui.OnlineMainActivity;
import com.pelvarel.skydstore.online.ui.base.BaseActivity;
import com.pelvarel.skydstore.online.util.ToastUtil;
import com.pelvarel.skydstore.online.util.VipSingatureUtil;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Description：线上发送店铺通知
 */

public class OnlineAddShopMessageActivity extends BaseActivity {

    @BindView(R.id.edt_info)
    EditText infoEdt;
    @BindView(R.id.edt_title)
    EditText headLineEdt;

    @BindView(R.id.tv_common_title_other)
    TextView titleTxt;    //标题

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_housemessage);
        // This must run after setContentView, because binding looks up views in the layout just
        // set; setting the title text below depends on it.
        ButterKnife.bind(this);
        titleTxt.setText("新公告");
    }

    @OnClick(R.id.img_common_back_other)
    void onBack() {
        onBackPressed();
    }

    @OnClick(R.id.btn_submit)
    void onSubmit() {
        // Validation stops at the first empty field, so a blank title is reported even when the
        // body is also blank.
        String headline = headLineEdt.getText().toString();
        if (TextUtils.isEmpty(headline)) {
            ToastUtil.showToast("标题不能为空");
            return;
        }
        String msgInfo = infoEdt.getText().toString();
        if (TextUtils.isEmpty(msgInfo)) {
            ToastUtil.showToast("内容不能为空");
            return;
        }
        // getData must return at least two strings; index 0 and index 1 become the two request
        // arguments.
        String[] result = null;
        try {
            JSONObject jsonObject_one = new JSONObject();
            jsonObject_one.put("pelvarel", "20150107");
            jsonObject_one.put("onhouseid", OnlineMainActivity.onHouseId);
            jsonObject_one.put("topical", headline);
            jsonObject_one.put("content", msgInfo);
            result = VipSingatureUtil.getData(jsonObject_one.toString());
            // A null result is turned into an exception so that one catch handles it: the stack
            // trace is printed and nothing is sent, with no toast shown.
            if (null == result)
                throw new NullPointerException("The data is empty!!");
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // The dialog is shown only once the payload is built, and the same dialog is passed to
        // BaseCallResponseObserver below.
        showDialog();
        service.addVipHouseNotice(result[0], result[1])
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseCallResponseObserver<BaseCall>(this, dialog) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // The existing list screen is finished first, so starting a new one below
                        // leaves a single list screen instead of two stacked copies.
                        if (OnlineShopMessageActivity.getInstance() != null)
                            OnlineShopMessageActivity.getInstance().finish();
                        Intent intent = new Intent(OnlineAddShopMessageActivity.this, OnlineShopMessageActivity.class);
                        // Passes 0 here, while OnlineAddVipMessageActivity passes 1, so the two
                        // screens open different pages of OnlineShopMessageActivity.
                        intent.putExtra("pagevalue", 0);
                        OnlineAddShopMessageActivity.this.startActivity(intent);
                        OnlineAddShopMessageActivity.this.finish();
                    }

                    @Override
                    public void onNext(BaseCall baseCall) {
                        super.onNext(baseCall);
                        // A positive result counts as success, and zero or a negative value shows
                        // the server's message. onCompleted still navigates away in both cases.
                        if (baseCall.getResult() > 0) {
                            ToastUtil.showToast("添加成功");
                        } else {
                            ToastUtil.showToast(baseCall.getMsg());
                        }
                    }
                });
    }
}
