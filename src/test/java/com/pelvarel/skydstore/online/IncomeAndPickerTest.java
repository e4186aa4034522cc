/*
 * Robolectric tests of the online shop's income menu and of the ware picker. One checks that each
 * income menu entry starts its matching screen, that each screen launches, and that the total
 * screen shows data. The other seeds two wares, opens the picker for one of them and checks which
 * ware it returns and how. Both enter the online shop with OnlineUi and run under the FRESH rule.
 */
package com.pelvarel.skydstore.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.TestSupport;
import com.pelvarel.skydstore.online.model.OnlineWare;
import com.pelvarel.skydstore.online.ui.OnlineIncomeManagerActivity;
import com.pelvarel.skydstore.online.ui.OnlineIncomeTotalActivity;
import com.pelvarel.skydstore.online.ui.OnlineMainActivity;
import com.pelvarel.skydstore.online.ui.OnlineMyBrandCardActivity;
import com.pelvarel.skydstore.online.ui.OnlineTixianActivity;
import com.pelvarel.skydstore.online.ui.OnlineTixianRecordActivity;
import com.pelvarel.skydstore.online.ui.OnlineTradingrecordActivity;
import com.pelvarel.skydstore.online.ui.OnlineWareHelpActivity;
import com.pelvarel.skydstore.server.StubServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The income menu and its screens; the matching-ware picker. */
@RunWith(RobolectricTestRunner.class)
public class IncomeAndPickerTest {
    /**
     * JUnit requires a rule field to be public.
     */
    @org.junit.Rule
    public org.junit.rules.TestRule fresh = OnlineUi.FRESH;

    @Test
    public void theIncomeMenuOpensItsScreens() throws Exception {
        OnlineMainActivity main = OnlineUi.enter("1111111111");
        main.findViewById(R.id.rl_home_income_manager).performClick();
        OnlineIncomeManagerActivity menu = TestSupport.next(main, OnlineIncomeManagerActivity.class);
        // Each pair is a menu view id and the activity class its tap must start.
        Object[][] entries = {{R.id.rl_jiaoyizhong, OnlineTradingrecordActivity.class},
                {R.id.rl_yitixian, OnlineTixianRecordActivity.class}, {R.id.img_bank_card, OnlineMyBrandCardActivity.class},
                {R.id.online_go_to_tixian, OnlineTixianActivity.class}, {R.id.rl_leijishouru, OnlineIncomeTotalActivity.class}};
        for (Object[] entry : entries) {
            menu.findViewById((Integer) entry[0]).performClick();
            OnlineUi.layout(menu);
            // peek checks the started intent without removing it. getNextStartedActivity then
            // takes it and starts that screen, so every entry is checked for launching as well.
            assertEquals(((Class<?>) entry[1]).getName(), shadowOf(menu).peekNextStartedActivity().getComponent().getClassName());
            OnlineUi.start((Class<? extends Activity>) entry[1], shadowOf(menu).getNextStartedActivity());
        }
        menu.findViewById(R.id.rl_leijishouru).performClick();
        OnlineIncomeTotalActivity total = TestSupport.next(menu, OnlineIncomeTotalActivity.class);
        // The total screen lists a dated row from the stub's income data.
        assertTrue(OnlineUi.texts(total).contains("2016-09-07"));
    }

    @Test
    public void theWarePickerReturnsTheChosenOtherWare() throws Exception {
        OnlineUi.enter("1111111111");
        StubServer server = StubServer.start();
        // Two wares, both with UPTAG "1".
        String[][] wares = {{"11", "红裙"}, {"12", "蓝裤"}};
        for (String[] w : wares) {
            server.insert("waredisplay", new JSONObject().put("ONHOUSEID", OnlineMainActivity.onHouseId)
                    .put("WAREID", w[0]).put("WARENO", "W" + w[0]).put("WARENAME", w[1]).put("SALEPRICE", "99").put("UPTAG", "1"));
        }
        // The WAREID extra names the current ware, which the picker leaves out of its list.
        OnlineWareHelpActivity picker = OnlineUi.start(OnlineWareHelpActivity.class, new Intent().putExtra("WAREID", "11"));
        OnlineUi.click(picker, "蓝裤");
        assertFalse(OnlineUi.texts(picker).contains("红裙"));
        // The pick returns result code 230 with the chosen ware under "extra_ware".
        assertEquals(230, shadowOf(picker).getResultCode());
        assertEquals("12", ((OnlineWare) shadowOf(picker).getResultIntent().getSerializableExtra("extra_ware")).getWAREID());
    }
}
