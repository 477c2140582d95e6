/*
 * Opens CategoryBrandListActivity with the extras the period category tab passes: the start and
 * end dates, the category "prodh", the store code and name, and the title. The tests check the
 * brand list, the header line, the getProdhList request and the key-brand subscription calls.
 * PeriodSalesStaffActivity.type is a static that each test sets to "week" before the activity is
 * built; tearDown nulls it so the value does not reach later tests running in the same process.
 */
package com.braleren.xhm.views.data.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.braleren.xhm.views.data.DataTests;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;

/** Brands of one category for a period, as the period category tab opens it. */
@RunWith(RobolectricTestRunner.class)
public class CategoryBrandListActivityTest {

    @Before
    public void setUp() throws Exception {
        DataTests.resetServer();
        // Logs in as user type 2 after the stub server is reset.
        DataTests.logIn(2);
    }

    @After
    public void tearDown() {
        // type is static, so without this line "week" would carry over to every later test.
        PeriodSalesStaffActivity.type = null;
    }

    @Test
    public void weekBrandsOfTheCategoryAreListed() throws Exception {
        // Must be set before the activity is built, because the header text depends on the period.
        PeriodSalesStaffActivity.type = "week";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoryBrandListActivity.class);
        intent.putExtra("startTime", "2026-12-14");
        intent.putExtra("endTime", "2026-12-15");
        intent.putExtra("prodh", "10");
        intent.putExtra("werks", "W100");
        intent.putExtra("store", "Central");
        intent.putExtra("titleTv", "Drinks");
        View root = Robolectric.buildActivity(CategoryBrandListActivity.class, intent).setup().get().getWindow().getDecorView();

        assertTrue(DataTests.waitFor(() -> DataTests.shows(root, "Tea House")));
        // The header joins the store extra, the period label for "week" and the titleTv extra with
        // " | ".
        assertTrue(DataTests.shows(root, "Central | 本周销售 | Drinks"));
        Map<String, String> sent = StubServer.store().lastRequest("v3.DuringSale/getProdhList");
        // The request key is "categroyNo", spelled as the activity sends it; it carries the prodh
        // extra, and "date" carries startTime.
        assertEquals("10", sent.get("categroyNo"));
        assertEquals("2026-12-14", sent.get("date"));
    }

    /** Opens the brands of category 10 ("Drinks") for this week, as the period category tab does. */
    private static View openDrinksOfTheWeek() {
        // Builds the same intent as the first test, so the refusal tests differ from it only in
        // the stub they change.
        PeriodSalesStaffActivity.type = "week";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoryBrandListActivity.class);
        intent.putExtra("startTime", "2026-12-14");
        intent.putExtra("endTime", "2026-12-15");
        intent.putExtra("prodh", "10");
        intent.putExtra("werks", "W100");
        intent.putExtra("store", "Central");
        intent.putExtra("titleTv", "Drinks");
        return Robolectric.buildActivity(CategoryBrandListActivity.class, intent).setup().get().getWindow().getDecorView();
    }

    @Test
    public void refusedBrandsAreToastedAndShowNoTable() throws Exception {
        StubServer.store().refuse("v3.DuringSale/getProdhList", "品类数据未开放");
        View root = openDrinksOfTheWeek();

        assertTrue(DataTests.waitFor(() -> ShadowToast.showedToast("品类数据未开放")));
        // "总计" is the total row, so its absence shows that no table was drawn after the refusal.
        assertFalse(DataTests.shows(root, "总计"));
    }

    @Test
    public void refusedSubscriptionIsToasted() throws Exception {
        StubServer.store().refuse("v3.Subscription/doBrand", "订阅数量已达上限");
        View root = openDrinksOfTheWeek();
        assertTrue(DataTests.waitFor(() -> DataTests.shows(root, "Tea House")));

        // The brand row Tea House comes from the stub's brand list; subscribing it as a key brand
        // should send brand B1 with type "2".
        DataTests.subscribeAsKeyBrand(root, "Tea House");

        assertTrue(DataTests.waitFor(() -> ShadowToast.showedToast("订阅数量已达上限")));
        assertEquals("B1", StubServer.store().lastRequest("v3.Subscription/doBrand").get("brand_no"));
        assertEquals("2", StubServer.store().lastRequest("v3.Subscription/doBrand").get("type"));
    }

    @Test
    public void refusedSubscriptionCheckIsToastedAndSubscribesNothing() throws Exception {
        // The subscription check is refused here, not the subscription itself.
        StubServer.store().refuse("v3.Subscription/hasBrand", "订阅状态查询失败");
        View root = openDrinksOfTheWeek();
        assertTrue(DataTests.waitFor(() -> DataTests.shows(root, "Tea House")));

        DataTests.subscribeAsKeyBrand(root, "Tea House");

        assertTrue(DataTests.waitFor(() -> ShadowToast.showedToast("订阅状态查询失败")));
        // A refused check must stop the flow before doBrand is ever requested.
        assertEquals(null, StubServer.store().lastRequest("v3.Subscription/doBrand"));
    }
}
