/*
 * Robolectric tests of the e-shop wallet. One checks that the shown balance adds up the stored
 * transactions. The other checks the balance detail screen: grouping by month, then filtering by
 * type and by month through a popup and its dialogs. Both go from home to the wallet through
 * PayFlow and read the seeded transactions held by the stub server.
 */
package com.pelvarel.skydstore.exh.pay;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.TestSupport;
import com.pelvarel.skydstore.exh.activity.EBalanceDetailActivity;
import com.pelvarel.skydstore.exh.activity.EMyWalletActivity;
import com.pelvarel.skydstore.server.ExhPayActions;
import com.pelvarel.skydstore.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    @Test
    public void theBalanceIsTheSumOfTheStoredTransactions() throws Exception {
        TestSupport.login();
        // 12345 is in cents, so it adds 123.45 to the balance.
        ExhPayActions.addIncome(StubServer.start(), PayFlow.ACC, "货款收入-测试", 12345, LocalDateTime.now());
        EMyWalletActivity wallet = PayFlow.fromHome(R.id.rl_my_wallet, EMyWalletActivity.class);
        TextView money = wallet.findViewById(R.id.tv_money);
        // seeded: 1979.00 of paid orders + 1200.00 − 1000.00 − 1.50 two months ago; + 123.45
        TestSupport.waitFor(() -> "2300.95".equals(money.getText().toString()));
        // The name is the one PayFlow.shop saves before the home opens.
        assertEquals("Pelvarel小店", ((TextView) wallet.findViewById(R.id.tv_shop_name)).getText().toString());
    }

    @Test
    public void transactionsComeByMonthAndFilterByType() throws Exception {
        TestSupport.login();
        EMyWalletActivity wallet = PayFlow.fromHome(R.id.rl_my_wallet, EMyWalletActivity.class);
        EBalanceDetailActivity detail = PayFlow.open(wallet, R.id.tv_set, EBalanceDetailActivity.class);
        RecyclerView months = detail.findViewById(R.id.rlv_balance);
        BaseQuickAdapter adapter = (BaseQuickAdapter) months.getAdapter();
        // The seeded transactions fall in three months.
        TestSupport.waitFor(() -> adapter.getData().size() == 3);
        // The newest month comes first, with its header in this year-and-month format.
        String now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy年MM月"));
        assertEquals(now, ((TextView) PayFlow.row(months, 0).findViewById(R.id.tv_time)).getText().toString());

        PayFlow.click(detail.findViewById(R.id.tv_set));
        PayFlow.click(PayFlow.lastWindow(detail).findViewById(R.id.tv_type));
        // The entry with id tv_camera is the one the trailing comment names.
        PayFlow.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_camera)); // 提现
        // After filtering by type, a single month group remains.
        TestSupport.waitFor(() -> adapter.getData().size() == 1);
        RecyclerView rows = PayFlow.row(months, 0).findViewById(R.id.rlv_balance_detail);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("-1000.00", ((TextView) PayFlow.row(rows, 0).findViewById(R.id.tv_money)).getText().toString());

        PayFlow.click(detail.findViewById(R.id.tv_set));
        PayFlow.click(PayFlow.lastWindow(detail).findViewById(R.id.tv_time));
        // The positive button accepts the picker's preset month, the current one.
        PayFlow.click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE)); // this month
        // The type-filtered result also held one group, so the wait checks the header too, not
        // only the size.
        TestSupport.waitFor(() -> adapter.getData().size() == 1 && now.equals(
                ((TextView) PayFlow.row(months, 0).findViewById(R.id.tv_time)).getText().toString()));
        RecyclerView incomes = PayFlow.row(months, 0).findViewById(R.id.rlv_balance_detail);
        assertEquals(2, incomes.getAdapter().getItemCount());
        // Signed, two-decimal amounts: the first income row of this month is +665.00.
        assertEquals("+665.00", ((TextView) PayFlow.row(incomes, 0).findViewById(R.id.tv_money)).getText().toString());
    }
}
