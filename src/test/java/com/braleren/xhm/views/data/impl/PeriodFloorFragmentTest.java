package com.braleren.xhm.views.data.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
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

import java.util.Map;

import stubserver.StubServer;

/** The "by floor" tab of the staff period sales (PeriodSalesStaffActivity as the sales overview opens it). */
@RunWith(RobolectricTestRunner.class)
public class PeriodFloorFragmentTest {

    private static final String FLOORS = "v3.DuringSale/getStatisticalFloor";

    private PeriodSalesStaffActivity activity;
    private View root;

    private View tab() {
        for (android.support.v4.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof PeriodFloorFragment) return f.getView();
        }
        throw new AssertionError("no PeriodFloorFragment");
    }

    @Before
    public void setUp() throws Exception {
        DataTests.resetServer();
        DataTests.logIn(2);
        StubServer.store().put("v2.Floor/getWerksFloor", "[{\"floor\":\"F1\"},{\"floor\":\"F2\"}]");
        StubServer.store().put(FLOORS, "{\"totalData\":{\"saleAmount\":\"900\",\"volume\":\"9\"},\"data\":["
                + "{\"vtext\":\"F1\",\"saleAmount\":\"900\",\"volume\":\"9\",\"grossProfit\":\"90\",\"grossMargin\":\"10%\","
                + "\"customerPrice\":\"100\"}]}");
    }

    /** Opens the staff period sales on its floor tab and picks the range 2024-03-01 .. 2025-03-31. */
    private void open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PeriodSalesStaffActivity.class);
        intent.putExtra("werks", "W100");
        intent.putExtra("storeName", "Central");
        intent.putExtra("type", "month");
        activity = Robolectric.buildActivity(PeriodSalesStaffActivity.class, intent).setup().get();
        root = activity.getWindow().getDecorView();
        ((TabLayout) activity.findViewById(R.id.tablayout)).getTabAt(1).select();
        DataTests.pickRange(activity.findViewById(R.id.startDate), activity.findViewById(R.id.endDate));
    }

    private void openLoaded() throws Exception {
        open();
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
        assertEquals("", sent.get("floor"));
        assertTrue(DataTests.shows(root, "总计"));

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
        assertTrue(DataTests.waitFor(() -> {
            DataTests.click(floor); // the picker opens once the floor list has come
            return DataTests.picker() != null;
        }));
        Dialog picker = DataTests.picker();
        DataTests.wheelsOf(picker).get(0).setValue(1);
        DataTests.click(picker.findViewById(android.R.id.button1));

        assertTrue(DataTests.waitFor(() -> "F2".equals(StubServer.store().lastRequest(FLOORS).get("floor"))));
    }

    @Test
    public void longPressSubscribesTheFloorUnlessAlreadySubscribed() throws Exception {
        openLoaded();
        StubServer.store().put("v3.Subscription/hasFloor", "0");
        DataTests.find(root, "F1").performLongClick();
        DataTests.click(DataTests.dialogWith(R.id.btnLeft).findViewById(R.id.btnLeft));
        assertTrue(DataTests.waitFor(() -> "订阅成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("F1", StubServer.store().lastRequest("v3.Subscription/doFloor").get("floor"));

        StubServer.store().put("v3.Subscription/hasFloor", "1");
        DataTests.find(root, "F1").performLongClick();
        DataTests.click(DataTests.dialogWith(R.id.btnLeft).findViewById(R.id.btnLeft));
        assertTrue(DataTests.waitFor(() -> "该品类已订阅".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void refusedFloorListAndSalesAreToasted() throws Exception {
        StubServer.store().refuse("v2.Floor/getWerksFloor", "楼层列表获取失败");
        StubServer.store().refuse(FLOORS, "楼层销售查询失败");
        open();

        assertTrue(DataTests.waitFor(() -> ShadowToast.showedToast("楼层销售查询失败") && ShadowToast.showedToast("楼层列表获取失败")));
        assertFalse(DataTests.shows(tab(), "F1"));
    }

    @Test
    public void refusedSubscriptionCheckSubscribesNothing() throws Exception {
        openLoaded();
        StubServer.store().refuse("v3.Subscription/hasFloor", "订阅状态查询失败");
        DataTests.find(root, "F1").performLongClick();
        DataTests.click(DataTests.dialogWith(R.id.btnLeft).findViewById(R.id.btnLeft));

        assertTrue(DataTests.waitFor(() -> ShadowToast.showedToast("订阅状态查询失败")));
        assertNull(StubServer.store().lastRequest("v3.Subscription/doFloor"));
    }

    @Test
    public void refusedSubscriptionIsToasted() throws Exception {
        openLoaded();
        StubServer.store().put("v3.Subscription/hasFloor", "0");
        StubServer.store().refuse("v3.Subscription/doFloor", "订阅数量已达上限");
        DataTests.find(root, "F1").performLongClick();
        DataTests.click(DataTests.dialogWith(R.id.btnLeft).findViewById(R.id.btnLeft));

        assertTrue(DataTests.waitFor(() -> ShadowToast.showedToast("订阅数量已达上限")));
        assertEquals("F1", StubServer.store().lastRequest("v3.Subscription/doFloor").get("floor"));
    }
}
