/*
 * Displays one bank card passed in the "bankData" extra. initView reads the card and fills in the
 * bank name, last four digits, card type, logos and a background in the card's color. The back
 * button closes the screen, and the commit button hands the same card to
 * ECheckPhoneNumUnbindActivity and closes this one.
 */
package com.pelvarel.skydstore.exh.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.exh.bean.MyBanCardkListBean;
import com.pelvarel.skydstore.exh.util.EUtil;

public class EMyCardDetailActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageButton ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.stateView)
    RelativeLayout stateView;
    @BindView(R.id.iv_bank_logo)
    ImageView ivBankLogo;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.tv_card_type)
    TextView tvCardType;
    @BindView(R.id.tv_card_no)
    TextView tvCardNo;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    @BindView(R.id.iv_bank)
    ImageView ivBank;
    /**
     * Read from the intent in initView and forwarded unchanged on commit.
     */
    private MyBanCardkListBean.DataBean dataBean;

    @Override
    public int getLayout() {
        return R.layout.activity_exh_my_card_detail;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // The list screen puts a MyBanCardkListBean.DataBean under this key; a value of another
        // type would fail this cast.
        dataBean = (MyBanCardkListBean.DataBean) getIntent().getSerializableExtra("bankData");
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("银行服务");
        ivBack.setVisibility(View.VISIBLE);
        tvBankName.setText(dataBean.getBank());
        String cardNo = dataBean.getCardNo();
        // Only the last four digits are shown: "6222020012345678" gives "5678"; a number of four
        // characters or fewer leaves the layout's text as it is.
        if (cardNo.length() > 4) {
            tvCardNo.setText(cardNo.substring(cardNo.length() - 4, cardNo.length()));
        }
        // Type 1 shows the savings card label; every other value shows the credit card label.
        tvCardType.setText(dataBean.getCardType() == 1 ? "储蓄卡" : "信用卡");
        Glide.with(this).load(dataBean.getBankLogo()).into(ivBankLogo);
        Glide.with(this).load(dataBean.getBankLogo()).into(ivBank);
        // Color.parseColor expects a form such as "#RRGGBB" and throws IllegalArgumentException on
        // anything it cannot parse.
        EUtil.shapeSolid(this, rlBg, Color.parseColor(dataBean.getBankColor()));


    }

    @OnClick({R.id.iv_back, R.id.stateView, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_commit:
                Intent intent = new Intent(this, ECheckPhoneNumUnbindActivity.class);
                intent.putExtra("bankData", dataBean);
                startActivity(intent);
                // Closing this screen after starting the unbind flow means going back from that
                // flow returns to the card list instead of here.
                finish();
                break;
        }
    }
}
