/*
 * Shows one client's details, passed in by the list screen as the intent extras "name", "phone"
 * and "wxName", with a back button that closes the screen. initView does all the work because
 * nothing is fetched, which is why initData is empty.
 */
package com.pelvarel.skydstore.exh.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvarel.skydstore.R;

/**
 * 客户详情
 */

public class EClientDetailActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageButton ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_set)
    TextView tvSet;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_wx)
    TextView tvWx;

    @Override
    public int getLayout() {
        return R.layout.activity_exh_client_detail;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        tvTitle.setText("客户信息");
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);

        Intent intent = getIntent();
        String name = intent.getStringExtra("name");
        String phone = intent.getStringExtra("phone");
        String wxName = intent.getStringExtra("wxName");

        tvName.setText(name);
        // A missing or empty phone or wxName extra shows the "暂无资料" placeholder instead. The name
        // is set as received, with no such fallback.
        tvPhone.setText(TextUtils.isEmpty(phone) ? "暂无资料" : phone);
        tvWx.setText(TextUtils.isEmpty(wxName) ? "暂无资料" : wxName);


    }


    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            // The binder routes only the back button here.
            case R.id.iv_back:
                finish();
                break;
            default:

                break;
        }
    }

}
