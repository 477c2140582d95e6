/*
 * Tests the period passenger flow screen, opened with "type", "werks" and "storeName" extras and
 * logged in with DataTests.logIn(2). The title is built from the extras at creation. The request
 * is sent only after DataTests.pickRange has picked a range on the start and end date views. The
 * tests wait for the request of that range and then check either the day rows with a total, or a
 * refusal toast with no total.
 */
package com.braleren.xhm.views.data.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.braleren.xhm.R;
import com.braleren.xhm.views.data.DataTests;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;

/** Period passenger flow, as the sales overview opens it ("type", "werks", "storeName"). */
@RunWith(RobolectricTestRunner.class)
public class PeriodFlowActivityTest {

    @Before
    public void setUp() throws Exception {
        DataTests.resetServer();
        DataTests.logIn(2);
    }

    @Test
    public void pickedRangeOfAStoreShowsDaysAndTotal() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PeriodFlowActivity.class);
        // A "type" of "month" makes the title end in "本月客流" after the store name.
        intent.putExtra("type", "month");
        intent.putExtra("werks", "W100");
        intent.putExtra("storeName", "Central");
        PeriodFlowActivity activity = Robolectric.buildActivity(PeriodFlowActivity.class, intent).setup().get();

        // Checked before any range is picked, since the title comes from the extras alone.
        assertEquals("Central | 本月客流", ((TextView) activity.findViewById(R.id.store_name)).getText().toString());
        DataTests.pickRange(activity.findViewById(R.id.startDate), activity.findViewById(R.id.endDate));

        // The wait needs both the request for the picked end date and a day row such as
        // "2026-12-01" from the stub answer, so the checks below see the loaded table.
        assertTrue(DataTests.waitFor(() -> StubServer.store().lastRequest("v3.DuringSale/duringPassenger") != null
                && "2025-03-31".equals(StubServer.store().lastRequest("v3.DuringSale/duringPassenger").get("endDate"))
                && DataTests.shows(activity.getWindow().getDecorView(), "2026-12-01")));
        assertTrue(DataTests.shows(activity.getWindow().getDecorView(), "总计"));
        Map<String, String> sent = StubServer.store().lastRequest("v3.DuringSale/duringPassenger");
        // The picked start goes out as "date", next to "endDate".
        assertEquals("2024-03-01", sent.get("date"));
        assertEquals("W100", sent.get("werks"));
        // The expected type_id "2" is the same number setUp logs in with.
        assertEquals("2", sent.get("type_id"));
    }

    @Test
    public void refusedRangeIsToastedAndShowsNoTotal() throws Exception {
        // Stubbed before the activity is built, so the very first request for the range is
        // refused.
        StubServer.store().refuse("v3.DuringSale/duringPassenger", "客流查询失败");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PeriodFlowActivity.class);
        intent.putExtra("type", "month");
        intent.putExtra("werks", "W100");
        intent.putExtra("storeName", "Central");
        PeriodFlowActivity activity = Robolectric.buildActivity(PeriodFlowActivity.class, intent).setup().get();
        DataTests.pickRange(activity.findViewById(R.id.startDate), activity.findViewById(R.id.endDate));

        assertTrue(DataTests.waitFor(() -> StubServer.store().lastRequest("v3.DuringSale/duringPassenger") != null
                && "2025-03-31".equals(StubServer.store().lastRequest("v3.DuringSale/duringPassenger").get("endDate"))
                && ShadowToast.showedToast("客流查询失败")));
        // A refused range leaves no "总计" total row on screen.
        assertFalse(DataTests.shows(activity.getWindow().getDecorView(), "总计"));
    }
}
