package com.braleren.xhm.views.data.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import android.content.Intent;

import com.braleren.xhm.views.data.DataTests;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Map;

import stubserver.StubServer;

/** Period sales per brand, as the sales overview opens it ("type" month/week, store name). */
@RunWith(RobolectricTestRunner.class)
public class PeriodSalesActivityTest {

    @Before
    public void setUp() throws Exception {
        DataTests.resetServer();
        DataTests.logIn(2);
    }

    private PeriodSalesActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PeriodSalesActivity.class);
        intent.putExtra("storeName", "Central");
        intent.putExtra("type", "month");
        return Robolectric.buildActivity(PeriodSalesActivity.class, intent).setup().get();
    }

    @Test
    public void monthAsksFromTheFirstAndShowsBrandsWithATotalRow() throws Exception {
        assumeTrue(DataTests.monthHasPastDay());
        StubServer.store().put("v3.DuringSale/getBusinessmenByBrand", "{\"saleAmount\":\"500\",\"volume\":\"7\","
                + "\"grossProfit\":\"100\",\"grossMargin\":\"20%\",\"customerPrice\":\"71.4\",\"data\":["
                + "{\"brandName\":\"Tea House\",\"saleAmount\":\"500\",\"volume\":\"7\",\"grossProfit\":\"100\","
                + "\"grossProfitMargin\":\"20%\",\"unitPrice\":\"71.4\"}]}");
        PeriodSalesActivity activity = open();

        assertTrue(DataTests.waitFor(() -> DataTests.shows(activity.getWindow().getDecorView(), "Tea House")));
        assertTrue(DataTests.shows(activity.getWindow().getDecorView(), "总计"));
        Map<String, String> sent = StubServer.store().lastRequest("v3.DuringSale/getBusinessmenByBrand");
        Calendar first = Calendar.getInstance();
        first.set(Calendar.DAY_OF_MONTH, 1);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(first.getTime()), sent.get("date"));
    }

    @Test
    public void noRowsSaysThereIsNoData() throws Exception {
        assumeTrue(DataTests.monthHasPastDay());
        StubServer.store().put("v3.DuringSale/getBusinessmenByBrand", "{\"saleAmount\":\"0\",\"data\":[]}");
        open();

        assertTrue(DataTests.waitFor(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast())));
    }
}
