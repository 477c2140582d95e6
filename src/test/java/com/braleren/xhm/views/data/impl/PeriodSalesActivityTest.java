/*
 * Tests period sales per brand, opened with a store, a brand and "type" month, and logged in with
 * DataTests.logIn(6). open() builds the activity from extras only. askedUpTo() tells the request
 * for a picked range apart from the one sent at opening by its endDate. The tests cover a picked
 * range with a total row, the automatic month request at open, an empty answer and a refusal.
 */
package com.braleren.xhm.views.data.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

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
import java.util.Calendar;
import java.util.Map;

import stubserver.StubServer;

/** Period sales per brand, as the data overview opens it for a supplier ("type" month/week, the picked store and brand). */
@RunWith(RobolectricTestRunner.class)
public class PeriodSalesActivityTest {

    /**
     * Brand sales endpoint; askedUpTo and the checks read its most recent request.
     */
    private static final String PATH = "v3.DuringSale/getBusinessmenByBrand";

    @Before
    public void setUp() throws Exception {
        DataTests.resetServer();
        DataTests.logIn(6);
    }

    /**
     * "werks" and "brand_no" come back as request parameters; "storeName" and "brand_name" are
     * only for display.
     */
    private PeriodSalesActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PeriodSalesActivity.class);
        intent.putExtra("storeName", "Tea House(Central)");
        intent.putExtra("type", "month");
        intent.putExtra("werks", "W12");
        intent.putExtra("brand_no", "B2");
        intent.putExtra("brand_name", "Tea House");
        return Robolectric.buildActivity(PeriodSalesActivity.class, intent).setup().get();
    }

    /**
     * True only once a request exists whose endDate equals the given end; an earlier request with
     * another end does not count.
     */
    private static boolean askedUpTo(String endDate) {
        Map<String, String> sent = StubServer.store().lastRequest(PATH);
        return sent != null && endDate.equals(sent.get("endDate"));
    }

    @Test
    public void pickedRangeShowsBrandsWithATotalRow() throws Exception {
        PeriodSalesActivity activity = open();
        DataTests.pickRange(activity.findViewById(R.id.startDate), activity.findViewById(R.id.endDate));

        assertTrue(DataTests.waitFor(() -> askedUpTo("2025-03-31")
                && DataTests.shows(activity.getWindow().getDecorView(), "Tea House")));
        assertTrue(DataTests.shows(activity.getWindow().getDecorView(), "总计"));
        // The picked start goes out as "date".
        assertEquals("2024-03-01", StubServer.store().lastRequest(PATH).get("date"));
        assertEquals("W12", StubServer.store().lastRequest(PATH).get("werks"));
        assertEquals("B2", StubServer.store().lastRequest(PATH).get("brand_no"));
    }

    /** "This month" runs from the 1st to yesterday; on the 1st there is no such day yet, so nothing is asked. */
    @Test
    public void monthRunsFromTheFirstToYesterday() throws Exception {
        // Dates are compared as "yyyy-MM-dd" strings, where text order is the same as date order.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar day = Calendar.getInstance();
        day.set(Calendar.DAY_OF_MONTH, 1);
        String first = format.format(day.getTime());
        // A fresh Calendar, so "yesterday" is counted back from today and not from the 1st set
        // above.
        day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -1);
        String yesterday = format.format(day.getTime());
        // No range is picked: with "type" month the activity asks for this month as soon as it
        // opens.
        open();

        // On the 1st, yesterday belongs to the previous month and sorts before the first, so the
        // else branch applies. On the 15th, the first (day 01) sorts before yesterday (day 14), so
        // a request is expected.
        if (first.compareTo(yesterday) <= 0) {
            assertTrue(DataTests.waitFor(() -> askedUpTo(yesterday)));
            assertEquals(first, StubServer.store().lastRequest(PATH).get("date"));
        } else {
            // Checked without waiting: on the 1st the toast is shown at creation and no request is
            // sent.
            assertEquals("暂无本月数据", ShadowToast.getTextOfLatestToast());
            assertNull(StubServer.store().lastRequest(PATH));
        }
    }

    @Test
    public void noRowsSaysThereIsNoData() throws Exception {
        // A zero amount with an empty "data" array is the "no rows" answer, toasted as "暂无数据".
        StubServer.store().put(PATH, "{\"saleAmount\":\"0\",\"data\":[]}");
        PeriodSalesActivity activity = open();
        DataTests.pickRange(activity.findViewById(R.id.startDate), activity.findViewById(R.id.endDate));

        assertTrue(DataTests.waitFor(() -> askedUpTo("2025-03-31") && "暂无数据".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void refusedRangeIsToastedAndShowsNoTotal() throws Exception {
        StubServer.store().refuse(PATH, "查询区间超出权限");
        PeriodSalesActivity activity = open();
        DataTests.pickRange(activity.findViewById(R.id.startDate), activity.findViewById(R.id.endDate));

        // The wait needs both the request for the picked range and the refusal toast, so the check
        // for no total row runs after the answer.
        assertTrue(DataTests.waitFor(() -> askedUpTo("2025-03-31") && ShadowToast.showedToast("查询区间超出权限")));
        assertFalse(DataTests.shows(activity.getWindow().getDecorView(), "总计"));
    }
}
