/*
 * Robolectric tests of the e-shop withdraw screen. They cover picking a bound card, the all-amount
 * shortcut with its 1.50 fee, the minimum and maximum amount checks, the SMS code and the notice
 * shown on the first visit. wallet() opens the wallet and waits until the balance text equals the
 * expected value. dialogTexts() gathers all texts of the newest dialog, both as an assertion
 * message and for content checks. Each test logs in first and starts from the seeded balance of
 * 2177.50 unless it changes the transactions.
 */
package com.pelvarel.skydstore.exh.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.TestSupport;
import com.pelvarel.skydstore.exh.activity.EClientAddActivity;
import com.pelvarel.skydstore.exh.activity.EClientMangeActivity;
import com.pelvarel.skydstore.exh.activity.EDrawMoneyActivity;
import com.pelvarel.skydstore.exh.activity.EMyWalletActivity;
import com.pelvarel.skydstore.server.ExhPayActions;
import com.pelvarel.skydstore.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDateTime;

@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {
    /**
     * The same number is stored on the bound card and used to look up the SMS code.
     */
    static final String PHONE = "13912345678";

    /**
     * The balance text arrives asynchronously, so waiting on it also means the wallet has loaded.
     */
    static EMyWalletActivity wallet(String balance) throws Exception {
        EMyWalletActivity wallet = PayFlow.fromHome(R.id.rl_my_wallet, EMyWalletActivity.class);
        TextView money = wallet.findViewById(R.id.tv_money);
        TestSupport.waitFor(() -> balance.equals(money.getText().toString()));
        return wallet;
    }

    /**
     * Collects the texts from the newest dialog's whole view tree.
     */
    static String dialogTexts() {
        return TestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString();
    }

    @Test
    public void withdrawingAllToThePickedCardWithTheSmsCodeLowersTheBalance() throws Exception {
        TestSupport.login();
        PayFlow.boundCard("中国工商银行", "ICBC", "6222021234567890123", PHONE);
        EMyWalletActivity wallet = wallet("2177.50");
        EDrawMoneyActivity draw = PayFlow.open(wallet, R.id.btn_tixian, EDrawMoneyActivity.class);
        // Closing the first-visit notice leaves the card picker as the next dialog shown.
        ShadowDialog.getLatestDialog().dismiss(); // the first visit's notice

        PayFlow.click(draw.findViewById(R.id.rl_select_bank));
        Dialog cards = ShadowDialog.getLatestDialog();
        RecyclerView list = cards.findViewById(R.id.rlv_bank);
        TestSupport.waitFor(() -> PayFlow.count(list) == 1);
        PayFlow.click(PayFlow.row(list, 0));
        // The label is the bank name followed by the card number's last four digits.
        assertEquals("中国工商银行(0123)", ((TextView) draw.findViewById(R.id.tv_bank_name)).getText().toString());
        assertFalse(cards.isShowing());
        assertEquals(View.VISIBLE, PayFlow.row(list, 0).findViewById(R.id.iv_select).getVisibility());

        PayFlow.click(draw.findViewById(R.id.tv_all_tixian));
        // The all-amount is 2177.50 less the 1.50 fee, which is 2176.00.
        assertEquals(2176.0, Double.parseDouble(((EditText) draw.findViewById(R.id.et_tixian)).getText().toString()), 0);
        assertTrue(draw.findViewById(R.id.btn_commit).isEnabled());
        PayFlow.click(draw.findViewById(R.id.tv_get_check_num));
        TestSupport.waitFor(() -> "验证码发送成功".equals(TestSupport.lastToast()));
        ((EditText) draw.findViewById(R.id.et_check_num)).setText(PayFlow.sms(PHONE, "withdraw"));
        PayFlow.click(draw.findViewById(R.id.btn_commit));
        // The screen finishes on success and is then destroyed, so its closing work runs before
        // the toast and wallet are checked.
        TestSupport.waitFor(draw::isFinishing);
        TestSupport.destroy(draw);
        assertEquals("提现申请已提交，工作日T+1到账", TestSupport.lastToast());
        // 2176.00 withdrawn + 1.50 fee = 2177.50, so the stored balance drops to 0.
        assertEquals(0, ExhPayActions.balance(StubServer.start(), PayFlow.ACC));
        TextView money = wallet.findViewById(R.id.tv_money);
        TestSupport.waitFor(() -> "0.00".equals(money.getText().toString()));
    }

    @Test
    public void theAmountMustLeaveTheFeeAndReach998Point5() throws Exception {
        TestSupport.login();
        EDrawMoneyActivity draw = PayFlow.open(wallet("2177.50"), R.id.btn_tixian, EDrawMoneyActivity.class);
        EditText amount = draw.findViewById(R.id.et_tixian);
        View commit = draw.findViewById(R.id.btn_commit);
        // 998.40 plus the 1.50 fee stays under 1000, so a message shows and commit is disabled. At
        // 998.50 the total reaches exactly 1000.00.
        amount.setText("998.4");
        assertEquals(View.VISIBLE, draw.findViewById(R.id.tv_msg2).getVisibility());
        assertFalse(commit.isEnabled());
        amount.setText("998.5");
        assertTrue(commit.isEnabled());
        // 2176.01 is one cent over 2177.50 − 1.50, so the dialog names the maximum.
        amount.setText("2176.01");
        assertFalse(commit.isEnabled());
        assertTrue(dialogTexts(), dialogTexts().contains("当前最大提现金额为2176.00"));
        amount.setText("1000.12");
        // The field refuses a third decimal digit, so the text stays as it was.
        amount.append("3"); // a third decimal is not taken
        assertEquals("1000.12", amount.getText().toString());
        assertTrue(commit.isEnabled());
    }

    @Test
    public void aBalanceUnder1000CannotBeWithdrawn() throws Exception {
        TestSupport.login();
        // With the transactions cleared, the balance is only the 999.99 added next.
        StubServer.start().table("exh_transaction").clear();
        ExhPayActions.addIncome(StubServer.start(), PayFlow.ACC, "货款收入-测试", 99999, LocalDateTime.now());
        EDrawMoneyActivity draw = PayFlow.open(wallet("999.99"), R.id.btn_tixian, EDrawMoneyActivity.class);
        ((EditText) draw.findViewById(R.id.et_tixian)).setText("999");
        // A balance under 1000 blocks any amount, here 999.
        assertTrue(dialogTexts(), dialogTexts().contains("账户余额小于1000不可提现"));
        assertFalse(draw.findViewById(R.id.btn_commit).isEnabled());
    }

    @Test
    public void theNoticeShowsOnTheFirstVisitOnlyAndTheClientHelpLeavesIt() throws Exception {
        TestSupport.login();
        EClientMangeActivity clients = PayFlow.fromHome(R.id.rl_client_manage, EClientMangeActivity.class);
        EClientAddActivity clientAdd = PayFlow.open(clients, R.id.iv_set, EClientAddActivity.class);
        // The client screen's help dialog is opened and closed before the wallet is visited.
        PayFlow.click(clientAdd.findViewById(R.id.tv_set)); // "查不到客户?"
        ShadowDialog.getLatestDialog().dismiss();

        EMyWalletActivity wallet = wallet("2177.50");
        PayFlow.open(wallet, R.id.btn_tixian, EDrawMoneyActivity.class);
        // The first withdraw visit still shows the notice, so the other dialog did not count as
        // having shown it.
        assertTrue(dialogTexts(), dialogTexts().contains("提现手续费：1.5元／笔\n最低提现：1000元／笔\n提现到账日期：工作日T+1到账"));
        ShadowDialog.getLatestDialog().dismiss();
        PayFlow.open(wallet, R.id.btn_tixian, EDrawMoneyActivity.class);
        // On the second visit no new dialog appears, so the newest one is the notice already
        // dismissed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
