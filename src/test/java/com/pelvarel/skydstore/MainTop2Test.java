/*
 * Tests the main page's function editor. Ticking one option in MainTop2Activity and saving returns
 * result code 1, and feeding that result back to MainActivity puts the ticked function at the
 * front of the grid.
 */
package com.pelvarel.skydstore;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import com.pelvarel.skydstore.activity.MainActivity;
import com.pelvarel.skydstore.activity.MainTop2Activity;
import com.pelvarel.skydstore.view.OtherGridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainTop2Test {

    @Test
    public void tickingAFunctionAndSavingShowsItOnTheMainPage() throws Exception {
        final MainActivity main = TestSupport.login();
        final GridView grid = main.findViewById(R.id.gv_main_functions);
        TestSupport.waitFor(() -> grid.getAdapter().getCount() == 1);

        main.findViewById(R.id.btn_main_edit).performClick();
        final MainTop2Activity top = TestSupport.next(main, MainTop2Activity.class);
        final ListView groups = top.findViewById(R.id.lv_maintop);
        // The options sit inside the group list's row views, so the test waits until the rows have
        // been laid out.
        TestSupport.waitFor(() -> groups.getAdapter() != null && groups.getChildCount() > 0);
        OtherGridView options = groups.getChildAt(0).findViewById(R.id.gv_options_item);
        options.performItemClick(options.getChildAt(0), 0, 0); // 采购订单
        top.findViewById(R.id.btn_maintop_baocun).performClick();
        TestSupport.waitFor(top::isFinishing);

        Intent result = shadowOf(top).getResultIntent();
        assertEquals(1, shadowOf(top).getResultCode());
        // Robolectric does not pass results between screens on its own, so the editor's result
        // intent is handed to MainActivity's request here.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, 1, result);
        // The grid grows from the one seeded function to two once MainActivity reloads.
        TestSupport.waitFor(() -> grid.getAdapter().getCount() == 2);
        assertEquals("采购订单", grid.getAdapter().getItem(0));
    }
}
