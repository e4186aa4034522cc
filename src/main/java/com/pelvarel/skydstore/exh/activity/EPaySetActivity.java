/*
 * Shows a settings screen in which initView reveals the back button and title, and initData loads
 * nothing. onClick receives clicks from both the back button and the ll_wx_pay row.
 */
package com.pelvarel.skydstore.exh.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvarel.skydstore.R;

public class EPaySetActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageButton ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_wx_pay)
    LinearLayout llWxPay;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // These are the fields bound before this runs, and they are shown explicitly here.
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("支付设置");
        tvTitle.setVisibility(View.VISIBLE);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_exh_pay_set;
    }

    @OnClick({R.id.iv_back,R.id.ll_wx_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // finish closes this screen and returns to whatever launched it.
                finish();
                break;
        }
    }
}
