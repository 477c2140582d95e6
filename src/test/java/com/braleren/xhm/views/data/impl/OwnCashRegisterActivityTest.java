/*
 * Tests OwnCashRegisterActivity, opened through open(type) with a store code and name, which loads
 * v3.SalCollection/getList and shows brands with a total row. With type today, both ends of the
 * requested range are the current date. An empty answer gives a no-data toast. A refused request
 * gives its message as a toast and draws no table.
 */
package com.braleren.xhm.views.data.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import stubserver.StubServer;

/** Self-cashier sales of a store, as the sales overview opens it ("type", "werks", "storeName"). */
@RunWith(RobolectricTestRunner.class)
public class OwnCashRegisterActivityTest {

    @Before
    public void setUp() throws Exception {
        DataTests.resetServer();
        DataTests.logIn(2);
    }

    /**
     * Passes the extras the sales overview passes; type picks the period.
     */
    private OwnCashRegisterActivity open(String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OwnCashRegisterActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("werks", "W100");
        intent.putExtra("storeName", "Central");
        return Robolectric.buildActivity(OwnCashRegisterActivity.class, intent).setup().get();
    }

    @Test
    public void todayAsksForOneDayAndShowsBrandsWithATotal() throws Exception {
        OwnCashRegisterActivity activity = open("today");
        View root = activity.getWindow().getDecorView();

        assertTrue(DataTests.waitFor(() -> DataTests.shows(root, "Tea House")));
        assertTrue(DataTests.shows(root, "总计"));
        Map<String, String> sent = StubServer.store().lastRequest("v3.SalCollection/getList");
        // Formatted as yyyy-MM-dd, the form in which the activity sends both ends of the range.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(today, sent.get("date"));
        assertEquals(today, sent.get("endDate"));
        assertEquals("W100", sent.get("werks"));
    }

    @Test
    public void noSalesSaysThereIsNoData() throws Exception {
        // Zero totals with an empty data array give a no-data toast.
        StubServer.store().put("v3.SalCollection/getList", "{\"totalIncome\":\"0\",\"totalNumber\":\"0\",\"data\":[]}");
        open("today");

        assertTrue(DataTests.waitFor(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void refusedSalesAreToastedAndShowNoTable() throws Exception {
        StubServer.store().refuse("v3.SalCollection/getList", "门店未开通自助收银");
        OwnCashRegisterActivity activity = open("today");

        assertTrue(DataTests.waitFor(() -> ShadowToast.showedToast("门店未开通自助收银")));
        // Without the total label, no table was drawn.
        assertFalse(DataTests.shows(activity.getWindow().getDecorView(), "总计"));
    }
}
