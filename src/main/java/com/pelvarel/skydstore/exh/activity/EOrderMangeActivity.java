/*
 * Shows a screen whose back button closes it and whose single row opens EOrderListActivity.
 * initView only reveals the header, and initData loads nothing.
 */
package com.pelvarel.skydstore.exh.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvarel.skydstore.R;

/**
 * Description:订单管理
 */
public class EOrderMangeActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageButton ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_order_mange)
    RelativeLayout rlOrderMange;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // initView uses the bound fields, so if it ran before binding these calls would throw a
        // NullPointerException.
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("订单管理");
        tvTitle.setVisibility(View.VISIBLE);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_exh_order_mange;
    }

    @OnClick({R.id.iv_back, R.id.rl_order_mange})
    public void onViewClicked(View view) {
        // Both ids bound in the binder arrive here. The back button finishes this activity. The
        // row starts the order list without finishing, so backing out of the list returns to this
        // screen.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_order_mange:
                Intent intent = new Intent(this, EOrderListActivity.class);
                startActivity(intent);
                break;
        }
    }
}
