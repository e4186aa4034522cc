/*
 * Refund screen. onCreate inflates the layout, binds the views, sets the title and keeps the
 * member and note identifiers from the launching intent. Back defers to the normal back handling,
 * and submit only shows a toast and sends nothing.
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
import com.pelvarel.skydstore.online.ui.base.BaseActivity;
import com.pelvarel.skydstore.online.util.ToastUtil;

public class RefundActivity extends BaseActivity {

    @BindView(R.id.tv_common_title_other)
    TextView titleTxt;
    @BindView(R.id.edt_money)
    EditText yunfeiEdt;

    private String vipId;
    private String noteNo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_manager_refund_activity);
        // Binding must come after setContentView because the views are looked up in the inflated
        // layout, and titleTxt stays null until this runs.
        ButterKnife.bind(this);
        titleTxt.setText("退款");

        Intent intent = getIntent();
        // An extra the caller did not put in the intent comes back as null.
        vipId = intent.getStringExtra("vipid");
        noteNo = intent.getStringExtra("noteno");
    }

    @OnClick(R.id.img_common_back_other)
    void onBack() {
        onBackPressed();
    }

    @OnClick(R.id.btn_submit)
    void onSubmit() {
        ToastUtil.showToast("等待接口");
    }

    private void updateVipOrder(String money) {
        showDialog();
    }
}
