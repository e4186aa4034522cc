/*
 * Shows the add-bank layout with a fixed title and closes through the back button. ButterKnife
 * binds titleTxt and the onBack click before the title is set.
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

public class OnlineAddBankActivity extends BaseActivity {
    @BindView(R.id.tv_common_title_other)
    TextView titleTxt;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_addbank);
        // Must precede setText, because titleTxt is null until it is bound.
        ButterKnife.bind(this);
        titleTxt.setText("\u7f01\u621d\u757e\u95be\u60f0\ue511\u9357?");
    }

    //退出操作
    @OnClick(R.id.img_common_back_other)
    void onBack() {
        onBackPressed();
    }
}
