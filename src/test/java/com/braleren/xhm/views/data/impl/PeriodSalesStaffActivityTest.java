package com.braleren.xhm.views.data.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import android.content.Intent;
import android.view.View;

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
    public void monthCategoryTabShowsTheStoreSalesPerCategory() throws Exception {
        assumeTrue(DataTests.monthHasPastDay());
        StubServer.store().put("v2.Goods/category", "[{\"prodh\":\"10\",\"vtext\":\"Drinks\"}]");
        StubServer.store().put("v3.DuringSale/getCategoryCount", "{\"saleAmount\":\"500\",\"volume\":\"7\","
                + "\"grossProfit\":\"100\",\"grossMargin\":\"20%\",\"customerPrice\":\"71\",\"data\":[{\"categroyNo\":\"10\","
                + "\"categroyName\":\"Drinks\",\"saleAmount\":\"500\",\"volume\":\"7\",\"grossProfit\":\"100\","
                + "\"grossProfitMargin\":\"20%\",\"unitPrice\":\"71\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PeriodSalesStaffActivity.class);
        intent.putExtra("werks", "W100");
        intent.putExtra("storeName", "Central");
        intent.putExtra("type", "month");
        View root = Robolectric.buildActivity(PeriodSalesStaffActivity.class, intent).setup().get().getWindow().getDecorView();

        assertTrue(DataTests.shows(root, "Central | 本月销售"));
        assertTrue(DataTests.waitFor(() -> DataTests.shows(root, "Drinks")));
        Map<String, String> sent = StubServer.store().lastRequest("v3.DuringSale/getCategoryCount");
        assertEquals("W100", sent.get("werks"));
        assertEquals(PeriodSalesStaffActivity.startDate, sent.get("date"));
    }
}
