/*
 * Robolectric tests for RealTimeSalesStaffActivity as store staff (login 2). One test builds the
 * launch intent directly, with werks and storeName, and checks that the category tab's summary
 * asks for the store from "werks". The other opens it through DataTests on a 360×640 dp screen and
 * checks that the back, update and detail views lie within the screen.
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
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** Staff real-time sales, first tab by category, as the sales overview opens it for store staff. */
@RunWith(RobolectricTestRunner.class)
public class RealTimeSalesStaffActivityTest {

    @Before
    public void setUp() throws Exception {
        DataTests.resetServer();
        DataTests.logIn(2);
    }

    @Test
    public void categoryTabShowsTheStoreSalesPerCategory() throws Exception {
        // Built by hand instead of through DataTests, so the test controls the extras: "werks"
        // must reach the summary as shop_id.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RealTimeSalesStaffActivity.class);
        intent.putExtra("werks", "W100");
        intent.putExtra("storeName", "Central");
        RealTimeSalesStaffActivity activity = Robolectric.buildActivity(RealTimeSalesStaffActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();

        assertTrue(DataTests.waitFor(() -> DataTests.shows(root, "Drinks")));
        assertEquals("W100", StubServer.store().lastRequest("v3.RealtimeSale/saleSummaryByCategroy").get("shop_id"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void backUpdateAndDetailAreWithinAPhoneScreen() throws Exception {
        RealTimeSalesStaffActivity activity = DataTests.openRealTimeSalesStaff(0);

        // Waits for the table first, so the bounds are checked after the data has filled the
        // screen.
        assertTrue(DataTests.waitFor(() -> DataTests.shows(activity.getWindow().getDecorView(), "Drinks")));
        assertTrue(DataTests.withinScreen(activity.findViewById(R.id.tvNavLeft)));
        assertTrue(DataTests.withinScreen(activity.findViewById(R.id.update)));
        assertTrue(DataTests.withinScreen(activity.findViewById(R.id.detail)));
    }
}
