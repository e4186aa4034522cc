/*
 * Runs the bank card flows of the pay screens against the stub server: binding a card, refusing
 * bad input and unbinding. addCard() logs in and walks from home through the wallet to the
 * add-card screen, and fill() sets the card, ID and name fields. Binding and unbinding both
 * require an SMS code, which the tests read back with PayFlow.sms for PHONE and then enter.
 * Results are checked in the exh_card table and through the last toast shown.
 */
package com.pelvarel.skydstore.exh.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.TestSupport;
import com.pelvarel.skydstore.exh.activity.EAddBankCardActivity;
import com.pelvarel.skydstore.exh.activity.ECheckPhoneNumActivity;
import com.pelvarel.skydstore.exh.activity.ECheckPhoneNumUnbindActivity;
import com.pelvarel.skydstore.exh.activity.EMyBankCardListActivity;
import com.pelvarel.skydstore.exh.activity.EMyCardDetailActivity;
import com.pelvarel.skydstore.exh.activity.EMyWalletActivity;
import com.pelvarel.skydstore.exh.activity.ESearchBankActivity;
import com.pelvarel.skydstore.exh.activity.ESelectBankActivity;
import com.pelvarel.skydstore.server.StubServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BankCardTest {
    /**
     * The phone number used both to request codes and to look up the sent code.
     */
    static final String PHONE = "13912345678";

    static EAddBankCardActivity addCard() throws Exception {
        TestSupport.login();
        EMyWalletActivity wallet = PayFlow.fromHome(R.id.rl_my_wallet, EMyWalletActivity.class);
        return PayFlow.open(wallet, R.id.btn_add_bank_card, EAddBankCardActivity.class);
    }

    static void fill(EAddBankCardActivity add, String cardNo, String idCard, String name) {
        ((EditText) add.findViewById(R.id.et_card_no)).setText(cardNo);
        ((EditText) add.findViewById(R.id.et_id_card)).setText(idCard);
        ((EditText) add.findViewById(R.id.et_name)).setText(name);
    }

    @Test
    public void aCardIsBoundWithTheBankPickedAndTheSmsCode() throws Exception {
        EAddBankCardActivity add = addCard();
        ESelectBankActivity select = PayFlow.open(add, R.id.rl_select_bank, ESelectBankActivity.class);
        RecyclerView all = select.findViewById(R.id.rlv_all);
        // Waits for the full bank list of 10 rows before clicking, because a row index before
        // loading would point at nothing.
        TestSupport.waitFor(() -> PayFlow.count(all) == 10);
        PayFlow.click(PayFlow.row(all, 4)); // 招商银行
        TestSupport.waitFor(select::isFinishing);
        assertEquals("招商银行", ((TextView) add.findViewById(R.id.tv_bank_name)).getText().toString());
        fill(add, "6222021234567890123", "44010119900101123X", "张三");
        ((CheckBox) add.findViewById(R.id.cb)).setChecked(true);

        ECheckPhoneNumActivity check = PayFlow.open(add, R.id.btn_commit, ECheckPhoneNumActivity.class);
        ((EditText) check.findViewById(R.id.et_phone)).setText(PHONE);
        PayFlow.click(check.findViewById(R.id.tv_get_check_num));
        TestSupport.waitFor(() -> "验证码发送成功".equals(TestSupport.lastToast()));
        // Reads the code issued for PHONE under the bind purpose key; entering it later must
        // succeed.
        String code = PayFlow.sms(PHONE, "bindBankCard");

        EditText codeField = check.findViewById(R.id.et_check_num);
        // Builds a code that cannot match: if the real one is "111111", "222222" is entered,
        // otherwise "111111". The server must refuse it and store no card.
        codeField.setText(code.equals("111111") ? "222222" : "111111");
        PayFlow.click(check.findViewById(R.id.btn_commit));
        TestSupport.waitFor(() -> "验证码错误".equals(TestSupport.lastToast()));
        assertTrue(StubServer.start().table("exh_card").isEmpty());

        codeField.setText(code);
        PayFlow.click(check.findViewById(R.id.btn_commit));
        TestSupport.waitFor(check::isFinishing);
        // The finished check screen is destroyed before the last toast is read, which must then be
        // the bind success message.
        TestSupport.destroy(check);
        assertEquals("银行卡绑定成功", TestSupport.lastToast());
        JSONObject card = StubServer.start().first("exh_card", "cardNo", "6222021234567890123");
        // The card is stored with the code of the bank picked from the list, not with the typed
        // fields alone.
        assertEquals("CMB", card.getString("bankCode"));
        assertEquals("张三", card.getString("name"));
    }

    @Test
    public void theFieldChecksRefuseBadInput() throws Exception {
        EAddBankCardActivity add = addCard();
        fill(add, "6222021234567890123", "44010119900101123X", "张三");
        ((CheckBox) add.findViewById(R.id.cb)).setChecked(true);
        // With every field filled and the box ticked, commit is still disabled until a bank is
        // chosen.
        assertFalse(add.findViewById(R.id.btn_commit).isEnabled()); // no bank yet
        ESelectBankActivity select = PayFlow.open(add, R.id.rl_select_bank, ESelectBankActivity.class);
        ESearchBankActivity search = PayFlow.open(select, R.id.rl_search, ESearchBankActivity.class);
        EditText bank = search.findViewById(R.id.et_bank);
        RecyclerView found = search.findViewById(R.id.rlv_bank);
        // Typing narrows the search: the first two characters match 5 banks and the third leaves
        // 1. Picking that one closes both the search and the select screens.
        bank.append("中国");
        TestSupport.waitFor(() -> PayFlow.count(found) == 5);
        bank.append("银");
        TestSupport.waitFor(() -> PayFlow.count(found) == 1);
        PayFlow.click(PayFlow.row(found, 0));
        TestSupport.waitFor(() -> search.isFinishing() && select.isFinishing());
        assertEquals("中国银行", ((TextView) add.findViewById(R.id.tv_bank_name)).getText().toString());

        // A 12-digit card number is refused, while the 13-digit one below passes the card check
        // and is then stopped by the 17-character ID.
        fill(add, "622202123456", "44010119900101123X", "Zhang");
        assertEquals("", ((EditText) add.findViewById(R.id.et_name)).getText().toString()); // not Chinese
        ((EditText) add.findViewById(R.id.et_name)).setText("张三");
        PayFlow.click(add.findViewById(R.id.btn_commit));
        assertEquals("请输入正确的卡号", TestSupport.lastToast());
        fill(add, "6222021234567", "44010119900101123", "张三");
        PayFlow.click(add.findViewById(R.id.btn_commit));
        assertEquals("请输入正确的身份证号", TestSupport.lastToast());
        // Both refusals keep the add screen open.
        assertFalse(add.isFinishing());
    }

    @Test
    public void aCardIsShownAndUnboundWithTheSmsCode() throws Exception {
        TestSupport.login();
        // Pre-stores one bound card for PHONE so the list has a row to show and unbind.
        PayFlow.boundCard("中国工商银行", "ICBC", "6222021234567890123", PHONE);
        EMyWalletActivity wallet = PayFlow.fromHome(R.id.rl_my_wallet, EMyWalletActivity.class);
        EAddBankCardActivity add = PayFlow.open(wallet, R.id.btn_add_bank_card, EAddBankCardActivity.class);
        // The tv_set action on the add-card screen opens the list of cards already bound.
        EMyBankCardListActivity list = PayFlow.open(add, R.id.tv_set, EMyBankCardListActivity.class);
        RecyclerView cards = list.findViewById(R.id.rlv_bank);
        TestSupport.waitFor(() -> PayFlow.count(cards) == 1);
        View row = PayFlow.row(cards, 0);
        // The row shows only the last four digits of the card number.
        assertEquals("0123", ((TextView) row.findViewById(R.id.tv_card_no)).getText().toString());
        PayFlow.click(row);
        EMyCardDetailActivity detail = TestSupport.next(list, EMyCardDetailActivity.class);
        List<String> texts = TestSupport.texts(detail.getWindow().getDecorView());
        // texts is passed as the failure message so a mismatch shows everything the detail screen
        // displayed.
        assertTrue(texts.toString(), texts.contains("中国工商银行") && texts.contains("储蓄卡") && texts.contains("0123"));

        ECheckPhoneNumUnbindActivity unbind = PayFlow.open(detail, R.id.btn_commit, ECheckPhoneNumUnbindActivity.class);
        PayFlow.click(unbind.findViewById(R.id.btn_commit)); // no code yet
        assertEquals("请输入短信验证码", TestSupport.lastToast());
        // An empty code is refused locally: stateView stays GONE, so no loading view appears.
        assertEquals(View.GONE, unbind.findViewById(R.id.stateView).getVisibility());

        PayFlow.click(unbind.findViewById(R.id.tv_get_check_num));
        TestSupport.waitFor(() -> "验证码发送成功".equals(TestSupport.lastToast()));
        ((EditText) unbind.findViewById(R.id.et_check_num)).setText(PayFlow.sms(PHONE, "unBindBankCard"));
        PayFlow.click(unbind.findViewById(R.id.btn_commit));
        TestSupport.waitFor(unbind::isFinishing);
        TestSupport.destroy(unbind);
        assertEquals("银行卡解绑成功", TestSupport.lastToast());
        assertTrue(StubServer.start().table("exh_card").isEmpty());
        // The card list left open underneath refreshes to zero rows after the unbind.
        TestSupport.waitFor(() -> PayFlow.count(cards) == 0);
    }
}
