/*
 * Robolectric tests of the e-shop order screens: reaching the order list from the home screen,
 * reading its six status tabs, paging with load-more, shipping an order, editing an item's price
 * and converting orders. Three helpers chain together. orders() walks from home through the manage
 * menu to the list. tab() switches the ViewPager page and waits until that tab's fragment has a
 * list with rows. order() reads an order back from the stub server by customer name, so
 * server-side effects can be checked. Each test logs in first and works on the stub server's
 * seeded orders, plus any it adds.
 */
package com.pelvarel.skydstore.exh.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.TestSupport;
import com.pelvarel.skydstore.exh.activity.EOrderDetailActivity;
import com.pelvarel.skydstore.exh.activity.EOrderListActivity;
import com.pelvarel.skydstore.exh.activity.EOrderMangeActivity;
import com.pelvarel.skydstore.exh.bean.OrderListBean;
import com.pelvarel.skydstore.exh.util.EUtil;
import com.pelvarel.skydstore.server.ExhPayActions;
import com.pelvarel.skydstore.server.StubServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDateTime;

@RunWith(RobolectricTestRunner.class)
public class OrderTest {

    /**
     * Makes two taps in turn, the home's order-manage entry and then the menu's list entry, each
     * returning the activity that tap started.
     */
    static EOrderListActivity orders() throws Exception {
        EOrderMangeActivity menu = PayFlow.fromHome(R.id.rl_order_manage, EOrderMangeActivity.class);
        return PayFlow.open(menu, R.id.rl_order_mange, EOrderListActivity.class);
    }

    /** Shows the tab and returns its order list, once loaded. */
    static RecyclerView tab(EOrderListActivity list, int index) throws Exception {
        ((ViewPager) list.findViewById(R.id.vp_order)).setCurrentItem(index);
        // Maps a tab index to the orderState argument that tab's fragment carries, e.g. index 0 to
        // "-1" and index 5 to "6"; an index outside 0 to 5 throws before any waiting.
        final String[] states = {"-1", "1", "3", "4", "5", "6"};
        // A one-slot array lets the lambda hand back the found list, since a lambda can only
        // capture effectively final locals.
        final RecyclerView[] rv = new RecyclerView[1];
        // The fragment, its view and its rows all arrive asynchronously, so the whole lookup is
        // repeated inside the wait.
        TestSupport.waitFor(() -> {
            for (Fragment f : list.getSupportFragmentManager().getFragments()) {
                // Fragments of other tabs stay in the manager, so the tab's fragment is found by
                // its argument rather than its position. A fragment whose view is not yet made is
                // skipped.
                if (states[index].equals(f.getArguments().getString("orderState")) && f.getView() != null) {
                    rv[0] = f.getView().findViewById(R.id.rlv_order);
                }
            }
            // The wait needs rows, not just the view, so a tab whose list stays empty never meets
            // this condition.
            return rv[0] != null && PayFlow.count(rv[0]) > 0;
        });
        return rv[0];
    }

    /**
     * Returns the first exh_order row with that custName, as the stub server holds it after the
     * app's calls.
     */
    static JSONObject order(String custName) throws Exception {
        return StubServer.start().first("exh_order", "custName", custName);
    }

    /**
     * Checks the number of rows on the first page, the row that comes first, load-more and the
     * cancelled tab.
     */
    @Test
    public void theMenuLeadsToSixStatusTabsAndTheListPages() throws Exception {
        TestSupport.login();
        // Adds PAGESIZE orders dated three months back, so they sort after the seeded ones. The
        // phone digit cycles 0 to 9, and the item row is priced 9900, in the cents unit realPrice
        // uses later.
        for (int i = 0; i < EUtil.PAGESIZE; i++) {
            ExhPayActions.addOrder(StubServer.start(), PayFlow.ACC, "买家" + i, "1370000000" + (i % 10), 5,
                    LocalDateTime.now().minusMonths(3), new Object[]{"衬衫", "F6006", "白色", "L", 1, 9900});
        }
        EOrderListActivity list = orders();
        RecyclerView all = tab(list, 0);
        // The first page holds exactly PAGESIZE rows even though more orders exist.
        assertEquals(EUtil.PAGESIZE, PayFlow.count(all));
        assertEquals("王丽", ((TextView) PayFlow.row(all, 0).findViewById(R.id.tv_order_name)).getText().toString());
        // Dragging the list's parent layout upward starts load-more. The second page brings 5 more
        // rows, so the all tab holds PAGESIZE + 5 orders in total.
        PayFlow.dragUp((View) all.getParent(), all);
        TestSupport.waitFor(() -> PayFlow.count(all) == EUtil.PAGESIZE + 5);
        // Index 5 is state "6", where the seeded data has a single order.
        RecyclerView cancelled = tab(list, 5);
        assertEquals(1, PayFlow.count(cancelled));
        assertEquals("孙悦", ((TextView) PayFlow.row(cancelled, 0).findViewById(R.id.tv_order_name)).getText().toString());
    }

    @Test
    public void goingBackToAFarTabKeepsItsList() throws Exception {
        TestSupport.login();
        EOrderListActivity list = orders();
        RecyclerView toSend = tab(list, 2);
        // Visiting tabs 3 to 5 moves the pager well away from tab 2. assertSame then shows that
        // returning gives back the very same RecyclerView, so that tab's view was kept and not
        // rebuilt.
        for (int i = 3; i <= 5; i++) {
            tab(list, i);
        }
        assertSame(toSend, tab(list, 2));
        assertEquals("陈静", ((TextView) PayFlow.row(toSend, 0).findViewById(R.id.tv_order_name)).getText().toString());
    }

    @Test
    public void anOrderWaitingToBeSentIsSent() throws Exception {
        TestSupport.login();
        RecyclerView toSend = tab(orders(), 2);
        // Ships the first order on tab 2 (state "3"). Once the success toast appears, the stored
        // status is 4, which is the state tab index 3 lists.
        PayFlow.click(PayFlow.row(toSend, 0).findViewById(R.id.btn_send));
        TestSupport.waitFor(() -> "发货成功".equals(TestSupport.lastToast()));
        assertEquals(4, order("陈静").getInt("shopOrderStatus"));
    }

    @Test
    public void selectAllThenCommitConvertsTheShownTabsOrders() throws Exception {
        TestSupport.login();
        EOrderListActivity list = orders();
        tab(list, 3);
        // Edit mode must be on before the select-all box and the commit bar can be used.
        PayFlow.click(list.findViewById(R.id.tv_set)); // 编辑
        CheckBox all = list.findViewById(R.id.cb_all);
        // The box is marked as pressed before the click, as a finger would leave it.
        all.setPressed(true);
        PayFlow.click(all);
        // Select-all picks only the one order the shown tab 3 holds.
        assertEquals("已经选择(1)", ((TextView) list.findViewById(R.id.tv_select_num)).getText().toString());
        PayFlow.click(list.findViewById(R.id.btn_commit));
        TestSupport.waitFor(() -> "转换成功".equals(TestSupport.lastToast()));
        assertEquals(1, order("刘洋").getInt("synErp"));
        // An order listed only on another tab keeps synErp 0.
        assertEquals(0, order("陈静").getInt("synErp"));
    }

    @Test
    public void anOrderToBePaidIsEditedAndConverted() throws Exception {
        TestSupport.login();
        EOrderListActivity list = orders();
        RecyclerView toPay = tab(list, 1);
        PayFlow.click(PayFlow.row(toPay, 0));
        EOrderDetailActivity detail = TestSupport.next(list, EOrderDetailActivity.class);
        TextView total = detail.findViewById(R.id.tv_total_price);
        // The total loads asynchronously and starts at 504.00.
        TestSupport.waitFor(() -> "￥504.00".equals(total.getText().toString()));
        assertTrue(TestSupport.texts(detail.getWindow().getDecorView()).contains("待付款"));

        RecyclerView goods = detail.findViewById(R.id.rlv_goods);
        RecyclerView skus = PayFlow.row(goods, 0).findViewById(R.id.rlv);
        // The first size row of the first item is 2 × 168.00 = 336.00 of that total.
        PayFlow.click(PayFlow.row(skus, 0).findViewById(R.id.iv_edit)); // 红色 M, 2 × 168.00
        Dialog edit = ShadowDialog.getLatestDialog();
        EditText discount = edit.findViewById(R.id.et_discount);
        EditText price = edit.findViewById(R.id.et_discount_price);
        // The discount field takes focus before its text changes, as when typing.
        discount.requestFocus();
        discount.setText("0.8");
        TestSupport.waitFor(() -> price.getText().length() > 0);
        // 168.00 × 0.8 = 134.40 each, derived into the price field.
        assertEquals(134.4, Double.parseDouble(price.getText().toString()), 0);
        // 2 × 134.40 = 268.80 for the row.
        assertEquals(268.8, Double.parseDouble(((TextView) edit.findViewById(R.id.tv_discount_total)).getText().toString()), 0);
        PayFlow.click(edit.findViewById(R.id.btn_custom));
        TestSupport.waitFor(() -> "修改成功".equals(TestSupport.lastToast()));
        // 504.00 − 336.00 + 268.80 = 436.80.
        assertEquals("￥436.80", total.getText().toString());
        // The stored realPrice is in cents, so 134.40 becomes 13440.
        assertEquals(13440, StubServer.start().first("exh_order_sku", "skuNo", "A1001-红色-M").getLong("realPrice"));

        PayFlow.click(detail.findViewById(R.id.btn_commit));
        TestSupport.waitFor(() -> "转换成功".equals(TestSupport.lastToast()));
        assertEquals(1, order("王丽").getInt("synErp"));
    }

    @Test
    public void ordersPickedOnOneTabAreNotConvertedFromTheNext() throws Exception {
        TestSupport.login();
        EOrderListActivity list = orders();
        RecyclerView sent = tab(list, 3);
        PayFlow.click(list.findViewById(R.id.tv_set)); // 编辑
        // Picks an order on tab 3 while in edit mode there.
        PayFlow.click(PayFlow.row(sent, 0).findViewById(R.id.iv_select)); // 刘洋
        RecyclerView toSend = tab(list, 2);
        // Switching tabs leaves edit mode, so the edit bar is hidden and tab 3's pick is not
        // carried along.
        assertEquals(View.GONE, list.findViewById(R.id.rl_edit).getVisibility());
        PayFlow.click(list.findViewById(R.id.tv_set)); // 编辑, on this tab
        PayFlow.click(PayFlow.row(toSend, 0).findViewById(R.id.iv_select)); // 陈静
        PayFlow.click(list.findViewById(R.id.btn_commit));
        TestSupport.waitFor(() -> "转换成功".equals(TestSupport.lastToast()));
        // Only the pick made on the tab shown at commit time is converted.
        assertEquals(0, order("刘洋").getInt("synErp"));
        assertEquals(1, order("陈静").getInt("synErp"));
    }

    @Test
    public void afterAConversionTheNextPickCountsFromOne() throws Exception {
        TestSupport.login();
        EOrderListActivity list = orders();
        RecyclerView all = tab(list, 0);
        PayFlow.click(list.findViewById(R.id.tv_set)); // 编辑
        PayFlow.click(PayFlow.row(all, 0).findViewById(R.id.iv_select));
        PayFlow.click(list.findViewById(R.id.btn_commit));
        TestSupport.waitFor(() -> "转换成功".equals(TestSupport.lastToast()));
        // Waits until the converted first row is no longer marked as selected. Only then can the
        // next pick show a count of 1 instead of adding to the old one.
        TestSupport.waitFor(() -> !((OrderListBean.DataBean.ListBean) ((BaseQuickAdapter) all.getAdapter()).getData().get(0)).isSelect());
        PayFlow.click(PayFlow.row(all, 1).findViewById(R.id.iv_select));
        assertEquals("已经选择(1)", ((TextView) list.findViewById(R.id.tv_select_num)).getText().toString());
    }
}
