/*
 * Tests the staff period sales screen on its first tab, by category, opened with a store code, a
 * store name and "type" month, and logged in with DataTests.logIn(2). The title is checked before
 * a range is picked. The test then picks a range with DataTests.pickRange, waits for the category
 * sales request of that range and a "Drinks" row, and checks the store and start date that were
 * sent.
 */
package com.braleren.xhm.views.data.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.braleren.xhm.R;
import com.braleren.xhm.views.data.DataTests;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import stubserver.StubServer;

/** Staff period sales, first tab by category, as the sales overview opens it for store staff. */
@RunWith(RobolectricTestRunner.class)
public class PeriodSalesStaffActivityTest {

    @Before
    public void setUp() throws Exception {
        DataTests.resetServer();
        DataTests.logIn(2);
    }

    @Test
    public void pickedRangeCategoryTabShowsTheStoreSalesPerCategory() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PeriodSalesStaffActivity.class);
        intent.putExtra("werks", "W100");
        intent.putExtra("storeName", "Central");
        intent.putExtra("type", "month");
        PeriodSalesStaffActivity activity = Robolectric.buildActivity(PeriodSalesStaffActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        // Checked before any answer: the title "Central | 本月销售" comes from the "storeName" and
        // "type" extras.
        assertTrue(DataTests.shows(root, "Central | 本月销售"));
        DataTests.pickRange(activity.findViewById(R.id.startDate), activity.findViewById(R.id.endDate));

        // Matching endDate to "2025-03-31" skips any request made before the pick, and "Drinks"
        // confirms the answer has been shown.
        assertTrue(DataTests.waitFor(() -> StubServer.store().lastRequest("v3.DuringSale/getCategoryCount") != null
                && "2025-03-31".equals(StubServer.store().lastRequest("v3.DuringSale/getCategoryCount").get("endDate"))
                && DataTests.shows(root, "Drinks")));
        Map<String, String> sent = StubServer.store().lastRequest("v3.DuringSale/getCategoryCount");
        assertEquals("W100", sent.get("werks"));
        // The picked start goes out as "date", next to the store code.
        assertEquals("2024-03-01", sent.get("date"));
    }
}
