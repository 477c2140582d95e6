/*
 * Tests the "by floor" tab of the staff period sales, logged in with DataTests.logIn(2). open()
 * goes through DataTests.openPeriodSalesStaff(1) and picks a range. openLoaded() waits for the
 * floor sales request of that range, an "F1" row and the floor list request. Tests then click or
 * long-press a floor, filter by a picked floor, and stub refusals. A stub is changed before the
 * step that triggers the request, so the change applies to that request.
 */
package com.braleren.xhm.views.data.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.braleren.xhm.R;
import com.braleren.xhm.views.data.DataTests;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;

/** The "by floor" tab of the staff period sales (PeriodSalesStaffActivity as the sales overview opens it). */
@RunWith(RobolectricTestRunner.class)
public class PeriodFloorFragmentTest {

    /**
     * Floor sales endpoint; its most recent request is what the checks read.
     */
    private static final String FLOORS = "v3.DuringSale/getStatisticalFloor";

    private PeriodSalesStaffActivity activity;
    private View root;

    /**
     * Looks up the PeriodFloorFragment's own view, so checks are limited to this tab rather than
     * the whole window.
     */
    private View tab() {
        return DataTests.fragment(activity.getSupportFragmentManager(), PeriodFloorFragment.class).getView();
    }

    @Before
    public void setUp() throws Exception {
        DataTests.resetServer();
        DataTests.logIn(2);
    }

    /** Opens the staff period sales on its floor tab and picks the range 2024-03-01 .. 2025-03-31. */
    private void open() {
        activity = DataTests.openPeriodSalesStaff(1);
        root = activity.getWindow().getDecorView();
    }

    private void openLoaded() throws Exception {
        open();
        // Matching endDate to the picked end ignores any request sent for the range in place
        // before the pick.
        assertTrue(DataTests.waitFor(() -> StubServer.store().lastRequest(FLOORS) != null
                && "2025-03-31".equals(StubServer.store().lastRequest(FLOORS).get("endDate"))
                && DataTests.shows(root, "F1") && StubServer.store().lastRequest("v2.Floor/getWerksFloor") != null));
    }

    @Test
    public void pickedRangeShowsFloorsAndAFloorOpensItsDetail() throws Exception {
        openLoaded();
        Map<String, String> sent = StubServer.store().lastRequest(FLOORS);
        assertEquals("W100", sent.get("werks"));
        assertEquals("2024-03-01", sent.get("date"));
        // An empty floor means all floors; the table then includes the "总计" total row.
        assertEquals("", sent.get("floor"));
        assertTrue(DataTests.shows(root, "总计"));

        // Clicking a floor row starts FloorDetailActivity with that floor and the picked start and
        // end dates.
        DataTests.click(DataTests.find(root, "F1"));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(FloorDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("F1", detail.getStringExtra("floor"));
        assertEquals("2024-03-01", detail.getStringExtra("startTime"));
        assertEquals("2025-03-31", detail.getStringExtra("endTime"));
    }

    @Test
    public void pickedFloorFiltersTheTable() throws Exception {
        openLoaded();
        View floor = tab().findViewById(R.id.floor);
        DataTests.pickSecondEntryOnceListed(floor); // the picker opens once the floor list has come

        // The second entry in the floor list is "F2"; picking it sends a new sales request
        // filtered to that floor.
        assertTrue(DataTests.waitFor(() -> "F2".equals(StubServer.store().lastRequest(FLOORS).get("floor"))));
    }

    @Test
    public void longPressSubscribesTheFloorUnlessAlreadySubscribed() throws Exception {
        openLoaded();
        // With the default status answer, the subscription goes through: doFloor is sent for "F1"
        // and the success toast follows.
        DataTests.longPressAndConfirmSubscribe(root, "F1");
        assertTrue(DataTests.waitFor(() -> "订阅成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("F1", StubServer.store().lastRequest("v3.Subscription/doFloor").get("floor"));

        // Once hasFloor answers "1", the same gesture ends in the "already subscribed" toast
        // instead.
        StubServer.store().put("v3.Subscription/hasFloor", "1");
        DataTests.longPressAndConfirmSubscribe(root, "F1");
        assertTrue(DataTests.waitFor(() -> "该品类已订阅".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void refusedFloorListAndSalesAreToasted() throws Exception {
        StubServer.store().refuse("v2.Floor/getWerksFloor", "楼层列表获取失败");
        StubServer.store().refuse(FLOORS, "楼层销售查询失败");
        open();

        assertTrue(DataTests.waitFor(() -> ShadowToast.showedToast("楼层销售查询失败") && ShadowToast.showedToast("楼层列表获取失败")));
        // Checks the tab, not the window, so an "F1" outside this fragment would not count.
        assertFalse(DataTests.shows(tab(), "F1"));
        // opening loads the floors once per range step; the test ends when no further refusal comes (0.5 s),
        // so that no answer lands in the next test
        int[] toasts = {-1, 0};
        assertTrue(DataTests.waitFor(() -> {
            toasts[1] = ShadowToast.shownToastCount() == toasts[0] ? toasts[1] + 1 : 0;
            toasts[0] = ShadowToast.shownToastCount();
            return toasts[1] >= 25;
        }));
    }

    @Test
    public void refusedSubscriptionCheckSubscribesNothing() throws Exception {
        openLoaded();
        // A refused status check must stop before the subscribe request, so doFloor is never
        // asked.
        StubServer.store().refuse("v3.Subscription/hasFloor", "订阅状态查询失败");
        DataTests.longPressAndConfirmSubscribe(root, "F1");

        assertTrue(DataTests.waitFor(() -> ShadowToast.showedToast("订阅状态查询失败")));
        assertNull(StubServer.store().lastRequest("v3.Subscription/doFloor"));
    }

    @Test
    public void refusedSubscriptionIsToasted() throws Exception {
        openLoaded();
        StubServer.store().refuse("v3.Subscription/doFloor", "订阅数量已达上限");
        DataTests.longPressAndConfirmSubscribe(root, "F1");

        assertTrue(DataTests.waitFor(() -> ShadowToast.showedToast("订阅数量已达上限")));
        // The subscribe request still goes out for "F1"; it is the server's refusal that gets
        // toasted.
        assertEquals("F1", StubServer.store().lastRequest("v3.Subscription/doFloor").get("floor"));
    }
}
