/*
 * Shows a screen titled 提现 whose only action is a back button. Views are bound in onCreate after
 * setContentView, and onBack hands off to the normal back handling.
 */
package com.pelvarel.skydstore.online.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.online.ui.base.BaseActivity;

/**
 * 功能描述：线上项目 提现
 */
public class OnlineTixianActivity extends BaseActivity {
    @BindView(R.id.tv_common_title_other)
    TextView titleTxt;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_tixian);
        // Must come after setContentView, since binding looks the views up in that layout.
        ButterKnife.bind(this);
        titleTxt.setText("提现");
    }

    @OnClick(R.id.img_common_back_other)
    void onBack() {
        onBackPressed();
    }
}
