/*
 * Collects a new card's number, the holder's ID number, a Chinese-only holder name, the chosen
 * bank and agreement consent, then hands them to the phone-check screen. The bank arrives as a
 * BankBean posted on EventBus after the select-bank row opens ESelectBankActivity. For that reason
 * the activity registers in initView and unregisters in onDestroy. btnCommit is enabled only when
 * the three edits have content, the box is checked, and bankCode and bankName are non-empty. The
 * bank event, the checkbox listener and the text callback each recompute this rule.
 */
package com.pelvarel.skydstore.exh.activity;

import android.content.Intent;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.exh.bean.BankBean;
import com.pelvarel.skydstore.exh.util.EUtil;
import com.pelvarel.skydstore.exh.util.WorksSizeCheckUtil;
import com.pelvarel.skydstore.utils.Constants;
import com.pelvarel.skydstore.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 添加银行卡
 */

public class EAddBankCardActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_card_no)
    EditText etCardNo;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.tv_set)
    TextView tvSet;
    @BindView(R.id.iv_bank)
    ImageView ivBank;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_id_card)
    EditText etIdCard;
    @BindView(R.id.cb)
    CheckBox cb;
    @BindView(R.id.tv_add_card_xieyi)
    TextView tv_add_card_xieyi;
    @BindView(R.id.iv_back)
    ImageButton ivBack;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    /**
     * Shared by the select-bank and commit branches; the agreement branch declares its own local
     * intent.
     */
    private Intent intent;
    /**
     * These are null until a BankBean arrives. TextUtils.isEmpty treats null as empty, so commit
     * stays disabled until a bank is chosen.
     */
    String bankCode, bankName;
    private String bankLogo;
    /**
     * Holds the last value from the text-change callback and starts false. The bank event and the
     * checkbox listener read it instead of checking the edits again.
     */
    private boolean isAlleditHasContent;

    @BindView(R.id.stateView)
    RelativeLayout stateView;
    @BindView(R.id.rl_select_bank)
    RelativeLayout rlSelectBank;
    /***
     * 接收选中的银行信息
     ***/
    @Subscribe
    public void event(BankBean bankBean) {
        // Runs when a BankBean is posted on the default EventBus, which depends on the register
        // call in initView. The commit button is re-evaluated here as well as by the checkbox
        // and text listeners.
        this.bankCode = bankBean.getBankCode();
        this.bankName = bankBean.getBankName();
        this.bankLogo = bankBean.getBankLogo();
        tvBankName.setText(bankName);
        btnCommit.setEnabled(isAlleditHasContent && cb.isChecked()
                && !TextUtils.isEmpty(bankCode) && !TextUtils.isEmpty(bankName));
        // The logo view appears only once a bank is chosen; the placeholder shows while Glide
        // loads the logo.
        ivBank.setVisibility(View.VISIBLE);
        Glide.with(EAddBankCardActivity.this).load(bankBean.getBankLogo())
                .placeholder(R.drawable.default_photo).into(ivBank);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        // Must run before a BankBean is posted, or event() misses it.
        EventBus.getDefault().register(this);
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("添加银行卡");
        tvSet.setText("我的银行卡");
        tvSet.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);

        // Rejects a whole insertion if any character fails EUtil.isChinese: returning "" inserts
        // nothing, while null keeps the input. Typing or pasting "张a" adds neither character.
        // Deletions have start == end, so they skip the loop and pass.
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                for (int i = start; i < end; i++) {
                    if (!EUtil.isChinese(source.charAt(i))) {
                        return "";
                    }
                }
                return null;
            }
        };
        // setFilters replaces any filters the view already had with this single one.
        etName.setFilters(new InputFilter[]{filter});
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checking the box re-runs the full rule; unchecking it disables commit whatever
                // else holds.
                if (b) { //选中
                    btnCommit.setEnabled(isAlleditHasContent && b
                            && !TextUtils.isEmpty(bankCode) && !TextUtils.isEmpty(bankName));
                } else {
                    btnCommit.setEnabled(b);
                }
            }
        });
        /**
         * 判断用户输入的银行 和 姓名信息，使银行卡保存按钮可否点击
         */
        WorksSizeCheckUtil.textChangeListener empty1 = new
                WorksSizeCheckUtil.textChangeListener(btnCommit);
        // Registers the card number, ID number and name with the watcher built around btnCommit.
        empty1.addAllEditText(etCardNo, etIdCard, etName);
        // The callback is set through a static method on WorksSizeCheckUtil, not on empty1.
        WorksSizeCheckUtil.setChangeListener(new WorksSizeCheckUtil.IEditTextChangeListener() {
            @Override
            public void textChange(boolean isHasContent) {
                // Cached before the decision so that later bank or checkbox changes can reuse it.
                isAlleditHasContent = isHasContent;
                if (isHasContent && !TextUtils.isEmpty(bankName)
                        && !TextUtils.isEmpty(bankCode) && cb.isChecked()) {
                    btnCommit.setEnabled(true);
                } else {
                    btnCommit.setEnabled(false);
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_set, R.id.rl_select_bank, R.id.btn_commit, R.id.tv_add_card_xieyi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_set://跳转到银行卡列表界面
                startActivity(new Intent(this, EMyBankCardListActivity.class));
                break;
            case R.id.rl_select_bank:
                intent = new Intent(this, ESelectBankActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_commit:
                // Only minimum lengths are checked. A 12-character card number shows a toast and
                // stays on this screen, as does an ID number shorter than 18 characters.
                if (etCardNo.length() < 13) {
                    ToastUtils.show("请输入正确的卡号");
                } else if (etIdCard.length() < 18) {
                    ToastUtils.show("请输入正确的身份证号");
                } else {
                    // All six values go as string extras. finish() removes this screen, so going
                    // back from the next one skips it.
                    intent = new Intent(this, ECheckPhoneNumActivity.class);
                    intent.putExtra("cardNo",  etCardNo.getText().toString());
                    intent.putExtra("idCard",etIdCard.getText().toString());
                    intent.putExtra("bankCode", bankCode);
                    intent.putExtra("bankName",bankName);
                    intent.putExtra("clientName", etName.getText().toString());
                    intent.putExtra("bankLogo",bankLogo);
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.tv_add_card_xieyi:
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("title", "蓝窗支付协议");
                intent.putExtra("url", Constants.EXH_WEB + "支付协议（第一版）.html");
                startActivity(intent);
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so the destroyed activity stops receiving
        // BankBean events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_exh_add_band_card;
    }
}
