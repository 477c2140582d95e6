/*
 * Robolectric tests open RealTimeSalesStaffActivity on its time-slot tab (index 2) after logging
 * in with 2. They check that the day's slots for store W100 show, that an empty slot list is
 * toasted as no data, and that a refused summary is toasted with no rows left showing.
 */
package com.braleren.xhm.views.data.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.braleren.xhm.views.data.DataTests;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import stubserver.StubServer;

/** The "by time slot" tab of the staff real-time sales: today's sales per hour of the store. */
@RunWith(RobolectricTestRunner.class)
public class RealTimePeriodSalesFragmentTest {

    /**
     * Endpoint key of the per-slot summary; tests seed it with "[]" or refuse it before opening.
     */
    private static final String SLOTS = "v3.RealtimeSale/saleSummary";

    @Before
    public void setUp() throws Exception {
        DataTests.resetServer();
        DataTests.logIn(2);
    }

    /**
     * Opens the third tab and returns the window's root view, which the checks search for text.
     */
    private View openSlotsTab() {
        return DataTests.openRealTimeSalesStaff(2).getWindow().getDecorView();
    }

    @Test
    public void todaysSlotsOfTheStoreShow() throws Exception {
        View root = openSlotsTab();

        assertTrue(DataTests.waitFor(() -> DataTests.shows(root, "09:00-10:00")));
        assertTrue(DataTests.shows(root, "25%"));
        assertEquals("W100", StubServer.store().lastRequest(SLOTS).get("shop_id"));
        // The expected date is today's, formatted yyyy-MM-dd with the default time zone, so the
        // check does not depend on the day the test runs.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), StubServer.store().lastRequest(SLOTS).get("date"));
    }

    @Test
    public void noSlotsSaysThereIsNoData() throws Exception {
        // An empty array response must give the "暂无数据" toast as the latest toast.
        StubServer.store().put(SLOTS, "[]");
        openSlotsTab();

        assertTrue(DataTests.waitFor(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void refusedSlotsAreToasted() throws Exception {
        StubServer.store().refuse(SLOTS, "门店未开通实时销售");
        View root = openSlotsTab();

        assertTrue(DataTests.waitFor(() -> ShadowToast.showedToast("门店未开通实时销售")));
        assertFalse(DataTests.shows(root, "09:00-10:00"));
    }
}
