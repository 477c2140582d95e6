package com.braleren.xhm.views.data.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.braleren.xhm.views.data.DataTests;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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
        StubServer.store().put("v2.Goods/category", "[{\"prodh\":\"10\",\"vtext\":\"Drinks\"}]");
        StubServer.store().put("v3.RealtimeSale/saleSummaryByCategroy", "[{\"prdha\":\"10\",\"prdhaName\":\"Drinks\","
                + "\"saleAmount\":\"120\",\"volume\":\"3\",\"grossProfit\":\"30\",\"grossProfitMargin\":\"25%\",\"unitPrice\":\"40\"}]");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RealTimeSalesStaffActivity.class);
        intent.putExtra("werks", "W100");
        intent.putExtra("storeName", "Central");
        RealTimeSalesStaffActivity activity = Robolectric.buildActivity(RealTimeSalesStaffActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();

        assertTrue(DataTests.waitFor(() -> DataTests.shows(root, "Drinks")));
        assertEquals("W100", StubServer.store().lastRequest("v3.RealtimeSale/saleSummaryByCategroy").get("shop_id"));
    }
}
