/*
 * Income and withdrawal hub: after binding, it sets the title and opens a separate activity for
 * each tapped row or button. None of the handlers pass extras or wait for a result.
 */
package com.pelvarel.skydstore.online.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.online.ui.base.BaseActivity;

public class OnlineIncomeManagerActivity extends BaseActivity{

    @BindView(R.id.tv_common_title_other)
    TextView titleTxt;

    /**
     * Reused by four handlers for their navigation intent; onTixian builds a local one instead.
     */
    private Intent intent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_income_withdraw);
        // Must run before setText, because titleTxt is only filled by binding.
        ButterKnife.bind(this);
        titleTxt.setText("收入提现");
    }

    @OnClick(R.id.img_common_back_other)
    void onBack(){
        onBackPressed();
    }

    @OnClick(R.id.rl_leijishouru)
    void onLeiji(){
        intent = new Intent(this,OnlineIncomeTotalActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.rl_jiaoyizhong)
    void onJiaoYi(){
        intent = new Intent(this,OnlineTradingrecordActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.rl_yitixian)
    void onTiXian(){
        intent = new Intent(this,OnlineTixianRecordActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.img_bank_card)
    void onBank(){
        intent = new Intent(this,OnlineMyBrandCardActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.online_go_to_tixian)
    void onTixian(){
        // This local variable hides the intent field, so the field keeps whatever the last other
        // handler set.
        Intent intent = new Intent(this,OnlineTixianActivity.class);
        startActivity(intent);
    }

}
