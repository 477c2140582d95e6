/*
 * Tests FloorDetailActivity, which is started with period, floor, werks and store extras. The
 * tests check the brand table that it draws from getStatisticalFloorDetailed and the key-brand
 * subscription that starts from one of its rows. Each test resets the stub store and logs in as a
 * type-2 user. Refusals are stored before the activity is built, since it requests its data during
 * setup. openFloorF2 waits for the "Tea House" row, so the subscription tests start from a table
 * that has loaded.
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
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;

/** Brand figures of one floor for a period, as the period floor tab opens it. */
@RunWith(RobolectricTestRunner.class)
public class FloorDetailActivityTest {

    @Before
    public void setUp() throws Exception {
        DataTests.resetServer();
        DataTests.logIn(2);
    }

    @Test
    public void showsTheFloorsBrandsWithATotalRow() throws Exception {
        // The extras map onto the request: startTime is sent as "date", endTime as "endDate" and
        // floor as "floor", as checked below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FloorDetailActivity.class);
        intent.putExtra("startTime", "2026-12-01");
        intent.putExtra("endTime", "2026-12-15");
        intent.putExtra("floor", "2F");
        intent.putExtra("werks", "W100");
        intent.putExtra("store", "Central");
        View root = Robolectric.buildActivity(FloorDetailActivity.class, intent).setup().get().getWindow().getDecorView();

        assertTrue(DataTests.waitFor(() -> DataTests.shows(root, "Tea House")));
        // "总计" is the total row, and it is drawn together with the brand rows.
        assertTrue(DataTests.shows(root, "总计"));
        Map<String, String> sent = StubServer.store().lastRequest("v3.DuringSale/getStatisticalFloorDetailed");
        assertEquals("2026-12-01", sent.get("date"));
        assertEquals("2026-12-15", sent.get("endDate"));
        assertEquals("2F", sent.get("floor"));
    }

    @Test
    public void refusedFloorDetailIsToastedAndShowsNoTotal() throws Exception {
        // The refusal is stored before the activity is built, so its first request is refused.
        StubServer.store().refuse("v3.DuringSale/getStatisticalFloorDetailed", "楼层数据未开放");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FloorDetailActivity.class);
        intent.putExtra("startTime", "2026-12-01");
        intent.putExtra("endTime", "2026-12-15");
        intent.putExtra("floor", "2F");
        intent.putExtra("werks", "W100");
        intent.putExtra("store", "Central");
        View root = Robolectric.buildActivity(FloorDetailActivity.class, intent).setup().get().getWindow().getDecorView();

        assertTrue(DataTests.waitFor(() -> ShadowToast.showedToast("楼层数据未开放")));
        // With no data there is no total row, so a refused reply draws no empty table.
        assertFalse(DataTests.shows(root, "总计"));
    }

    /**
     * Shared opener that fails the calling test early if the table never shows the "Tea House"
     * row.
     */
    private View openFloorF2() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FloorDetailActivity.class);
        intent.putExtra("startTime", "2026-12-01");
        intent.putExtra("endTime", "2026-12-15");
        intent.putExtra("floor", "2F");
        intent.putExtra("werks", "W100");
        intent.putExtra("store", "Central");
        View root = Robolectric.buildActivity(FloorDetailActivity.class, intent).setup().get().getWindow().getDecorView();
        assertTrue(DataTests.waitFor(() -> DataTests.shows(root, "Tea House")));
        return root;
    }

    @Test
    public void refusedSubscriptionCheckIsToastedAndSubscribesNothing() throws Exception {
        // Refusing the subscription check should stop the flow before any subscribe call.
        StubServer.store().refuse("v3.Subscription/hasBrand", "订阅状态查询失败");
        DataTests.subscribeAsKeyBrand(openFloorF2(), "Tea House");

        assertTrue(DataTests.waitFor(() -> ShadowToast.showedToast("订阅状态查询失败")));
        // The check is sent with type "2".
        assertEquals("2", StubServer.store().lastRequest("v3.Subscription/hasBrand").get("type"));
        // No doBrand request was made, because the refused check ends the flow.
        assertEquals(null, StubServer.store().lastRequest("v3.Subscription/doBrand"));
    }

    @Test
    public void refusedSubscriptionIsToasted() throws Exception {
        // Here the check passes, so doBrand is reached and its refusal text is toasted.
        StubServer.store().refuse("v3.Subscription/doBrand", "订阅数量已达上限");
        DataTests.subscribeAsKeyBrand(openFloorF2(), "Tea House");

        assertTrue(DataTests.waitFor(() -> ShadowToast.showedToast("订阅数量已达上限")));
        // The subscribe call carries the brand number of the "Tea House" row, "B1".
        assertEquals("B1", StubServer.store().lastRequest("v3.Subscription/doBrand").get("brand_no"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void backIsWithinAPhoneScreen() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FloorDetailActivity.class);
        intent.putExtra("floor", "2F");
        intent.putExtra("werks", "W100");
        FloorDetailActivity activity = Robolectric.buildActivity(FloorDetailActivity.class, intent).setup().get();

        assertTrue(DataTests.waitFor(() -> DataTests.shows(activity.getWindow().getDecorView(), "Tea House")));
        // The back button tvNavLeft must lie inside the screen bounds on a screen of this size.
        assertTrue(DataTests.withinScreen(activity.findViewById(R.id.tvNavLeft)));
    }

    /** A brand row that comes without its name still gets its row, and the table is drawn. */
    @Test
    public void aBrandRowWithoutANameIsDrawn() throws Exception {
        // The second row, "B9", has no "vtext" field; the total row appearing afterwards shows
        // that the missing name does not stop the table from being drawn.
        StubServer.store().put("v3.DuringSale/getStatisticalFloorDetailed", "{\"totalData\":{\"saleAmount\":\"530\",\"volume\":\"8\",\"customerPrice\":\"66\",\"grossMargin\":\"20%\",\"grossProfit\":\"106\"},"
                + "\"data\":[{\"brand_no\":\"B1\",\"vtext\":\"Tea House\",\"saleAmount\":\"500\",\"volume\":\"7\",\"customerPrice\":\"71\",\"grossMargin\":\"20%\",\"grossProfit\":\"100\"},{\"brand_no\":\"B9\",\"saleAmount\":\"30\",\"volume\":\"1\",\"customerPrice\":\"30\",\"grossMargin\":\"20%\",\"grossProfit\":\"6\"}]}");
        View root = openFloorF2();
        assertTrue(DataTests.shows(root, "总计"));
    }
}
