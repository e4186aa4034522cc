/*
 * Tests the e-shop customer screens and the delivery and payment settings under Robolectric. Each
 * test starts from Exh.loginWithShop, so a shop row exists on the stub server. Screens are started
 * directly with Exh.start, and results are read both from the views and from the server's
 * exh_customer and shop rows.
 */
package com.pelvarel.skydstore.exh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.TestSupport;
import com.pelvarel.skydstore.exh.activity.EClientAddActivity;
import com.pelvarel.skydstore.exh.activity.EClientDetailActivity;
import com.pelvarel.skydstore.exh.activity.EClientMangeActivity;
import com.pelvarel.skydstore.exh.activity.EPaySetActivity;
import com.pelvarel.skydstore.exh.activity.ERunMangeActivity;
import com.pelvarel.skydstore.server.StubServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ExhClientTest {

    /**
     * Returns -1 while no adapter is attached, so a wait for a size cannot pass before the screen
     * has loaded; otherwise the loaded data count.
     */
    private static int size(RecyclerView list) {
        return list.getAdapter() == null ? -1 : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    @Test
    public void theClientListSearchesPagesAndOpensADetail() throws Exception {
        JSONObject shop = Exh.loginWithShop();
        StubServer s = StubServer.start();
        // 21 customers: the first page holds 20, so the 21st only arrives with the load-more. Only
        // i = 20 gets 赵六, nickname 小六 and mobile 1380000 + 1020 = 13800001020.
        for (int i = 0; i < 21; i++) {
            s.insert("exh_customer", new JSONObject().put("shopId", shop.getString("shopId")).put("customerId", "9" + i)
                    .put("customerName", i == 20 ? "赵六" : "客户" + i).put("mobile", "1380000" + (1000 + i))
                    .put("nickName", i == 20 ? "小六" : "").put("custSource", 2).put("headPic", ""));
        }
        EClientMangeActivity a = Exh.start(EClientMangeActivity.class);
        RecyclerView list = a.findViewById(R.id.rlv_client);
        TestSupport.waitFor(() -> size(list) == 20);
        Exh.scrollToEnd(list);
        TestSupport.waitFor(() -> size(list) == 21);
        ((EditText) a.findViewById(R.id.et_search)).setText("赵");
        TestSupport.waitFor(() -> size(list) == 1);
        Exh.row(list, 0).performClick();
        EClientDetailActivity detail = TestSupport.next(a, EClientDetailActivity.class);
        assertEquals("赵六 13800001020 小六", Exh.text(detail, R.id.tv_name) + " " + Exh.text(detail, R.id.tv_phone)
                + " " + Exh.text(detail, R.id.tv_wx));
    }

    @Test
    public void erpCustomersWithAMobileAreAdded() throws Exception {
        JSONObject shop = Exh.loginWithShop();
        EClientAddActivity a = Exh.start(EClientAddActivity.class);
        RecyclerView list = a.findViewById(R.id.rlv_client);
        // The two rows are the seeded ERP customers offered for adding.
        TestSupport.waitFor(() -> size(list) == 2);
        Exh.click(a, R.id.btn_commit);
        // Committing with nothing picked only toasts.
        assertEquals("请选择客户", TestSupport.lastToast());
        Exh.row(list, 0).performClick();
        Exh.row(list, 1).performClick();
        Exh.click(a, R.id.btn_commit);
        TestSupport.waitFor(a::isFinishing);
        assertEquals("添加成功", TestSupport.lastToast());
        List<JSONObject> clients = StubServer.start().find("exh_customer", "shopId", shop.getString("shopId"));
        // The shop's first two customer rows are expected to be 张三 then 李四.
        assertEquals("张三 李四", clients.get(0).getString("customerName") + " " + clients.get(1).getString("customerName"));
    }

    @Test
    public void theDefaultDeliveryIsLoadedAndChanged() throws Exception {
        JSONObject shop = Exh.loginWithShop();
        ERunMangeActivity a = Exh.start(ERunMangeActivity.class);
        // Waits for the default delivery to load, which hides the baoyou button.
        TestSupport.waitFor(() -> a.findViewById(R.id.btn_default_baoyou).getVisibility() == View.GONE);
        Exh.click(a, R.id.btn_default_ziti);
        TestSupport.waitFor(() -> a.findViewById(R.id.iv_default_ziti).getVisibility() == View.VISIBLE
                && a.findViewById(R.id.iv_default_baoyou).getVisibility() == View.GONE);
        // Reads the shop row returned at login, so the check relies on that object being the
        // server's own row, which the setting changed to self.
        assertEquals("self", shop.getString("distributionWay"));
        assertEquals("设置成功", TestSupport.lastToast());
    }

    @Test
    public void thePaySettingsPageOpens() throws Exception {
        Exh.loginWithShop();
        EPaySetActivity a = Exh.start(EPaySetActivity.class);
        // Only checks that the title text is on screen.
        assertTrue(Exh.texts(a).contains("支付设置"));
    }
}
