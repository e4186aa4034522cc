/*
 * Robolectric tests for ware groups. One test checks that opening a group in
 * OnlineGroupManageActivity lists only that group's wares. The other checks that tapping a group
 * in OnlineGroupHelpActivity finishes the picker and returns the group. Groups are created through
 * Shop.channel, which returns the id that Shop.show uses to place a ware in a group.
 */
package com.pelvarel.skydstore.online.features;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.TestSupport;
import com.pelvarel.skydstore.online.model.OnlineGroup;
import com.pelvarel.skydstore.online.onlinegroupdetail.OnlineGroupDetailActivity;
import com.pelvarel.skydstore.online.onlinegrouphelp.OnlineGroupHelpActivity;
import com.pelvarel.skydstore.online.ui.OnlineGroupManageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The ware groups (channels): one group's wares, and the group picker. */
@RunWith(RobolectricTestRunner.class)
public class GroupTest {

    @Test
    public void aGroupShowsItsWares() throws Exception {
        Shop.open();
        String news = Shop.channel("新品");
        String sale = Shop.channel("特价");
        // One ware in each group, so the detail screen can be checked both for the ware it shows
        // and for the one it leaves out.
        Shop.show("501", "纯棉T恤", "99", news);
        Shop.show("502", "牛仔裤", "199", sale);
        OnlineGroupManageActivity groups = Shop.start(OnlineGroupManageActivity.class, new Intent());
        // The row label carries the ware count, so "1件" confirms the single ware placed in this
        // group.
        Shop.tapInRow(groups, "新品 ( 1件 )", R.id.rl);
        OnlineGroupDetailActivity detail = TestSupport.next(groups, OnlineGroupDetailActivity.class);
        Shop.waitText(detail, "纯棉T恤");
        List<String> texts = Shop.texts(detail);
        assertTrue(texts.contains("新品"));
        assertTrue(texts.contains("A1001"));
        assertTrue(texts.contains("￥99"));
        assertFalse(texts.contains("牛仔裤"));
    }

    @Test
    public void theGroupPickerAnswersTheGroupTapped() throws Exception {
        Shop.open();
        Shop.channel("新品");
        Shop.channel("特价");
        OnlineGroupHelpActivity help = Shop.start(OnlineGroupHelpActivity.class, new Intent());
        // The picker row shows the group name with its ware count. No ware was added to this
        // group, so the count is 0.
        Shop.click(help, "特价 ( 0 )");
        assertTrue(help.isFinishing());
        // The picker finishes at once with result code 220 and returns the tapped group as a
        // serializable OnlineGroup extra.
        assertEquals(220, shadowOf(help).getResultCode());
        assertEquals("特价", ((OnlineGroup) shadowOf(help).getResultIntent().getSerializableExtra("OnlineGroup")).getDSPNAME());
    }
}
