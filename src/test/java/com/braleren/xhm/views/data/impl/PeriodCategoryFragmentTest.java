/*
 * Tests the "by category" tab of the staff period sales, logged in with DataTests.logIn(2). open()
 * goes through DataTests.openPeriodSalesStaff(0) and picks a range. openLoaded() waits until four
 * things hold: the counts request exists, that request's endDate is the picked end, a "Drinks" row
 * is shown, and the category list has been asked for. The tests then click a row, pick a top
 * category, or long-press to subscribe, and check the requests that follow. Refusals are stubbed
 * before the step that triggers the request.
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

import stubserver.StubServer;

/** The "by category" tab of the staff period sales: a category opens its brands, a picked category narrows the table. */
@RunWith(RobolectricTestRunner.class)
public class PeriodCategoryFragmentTest {

    /**
     * Category sales endpoint; most checks read its most recent request.
     */
    private static final String COUNTS = "v3.DuringSale/getCategoryCount";

    /**
     * Set by open(); root is the window's decor view, searched by text.
     */
    private PeriodSalesStaffActivity activity;
    private View root;

    @Before
    public void setUp() throws Exception {
        DataTests.resetServer();
        DataTests.logIn(2);
    }

    /** Opens the staff period sales (its first tab is by category) and picks the range 2024-03-01 .. 2025-03-31. */
    private void open() {
        activity = DataTests.openPeriodSalesStaff(0);
        root = activity.getWindow().getDecorView();
    }

    private void openLoaded() throws Exception {
        open();
        // Matching endDate to "2025-03-31" tells the request for the picked range apart from one
        // made before the pick.
        assertTrue(DataTests.waitFor(() -> StubServer.store().lastRequest(COUNTS) != null
                && "2025-03-31".equals(StubServer.store().lastRequest(COUNTS).get("endDate"))
                && DataTests.shows(root, "Drinks") && StubServer.store().lastRequest("v2.Goods/category") != null));
    }

    @Test
    public void aCategoryOpensItsBrandsForTheRange() throws Exception {
        openLoaded();
        // "Drinks" is the row for category code "10" in the stub answer. Clicking it starts
        // CategoryBrandListActivity with that code, the picked range and the store code.
        DataTests.click(DataTests.find(root, "Drinks"));

        Intent brands = shadowOf(activity).getNextStartedActivity();
        assertEquals(CategoryBrandListActivity.class.getName(), brands.getComponent().getClassName());
        assertEquals("10", brands.getStringExtra("prodh"));
        assertEquals("2024-03-01", brands.getStringExtra("startTime"));
        assertEquals("2025-03-31", brands.getStringExtra("endTime"));
        assertEquals("W100", brands.getStringExtra("werks"));
    }

    @Test
    public void pickedTopCategoryNarrowsTheTableAndOffersTheNextLevel() throws Exception {
        openLoaded();
        View level1 = activity.findViewById(R.id.category_1);
        DataTests.pickSecondEntryOnceListed(level1); // the picker opens once the category list has come

        // The second entry of the top-level picker has code "20". Picking it sends a fresh counts
        // request filtered to that code.
        assertTrue(DataTests.waitFor(() -> "20".equals(StubServer.store().lastRequest(COUNTS).get("prodh"))));
        // A top-level pick goes out with type "1".
        assertEquals("1", StubServer.store().lastRequest(COUNTS).get("type"));
        // After a top-level pick the second-level picker is made visible, and the narrowed table
        // shows "Snacks".
        assertEquals(View.VISIBLE, activity.findViewById(R.id.category_2).getVisibility());
        assertTrue(DataTests.shows(root, "Snacks"));
    }

    @Test
    public void refusedCategoriesAndSalesAreToasted() throws Exception {
        // Both endpoints are refused before open() because opening asks both.
        StubServer.store().refuse("v2.Goods/category", "品类列表获取失败");
        StubServer.store().refuse(COUNTS, "品类销售查询失败");
        open();

        assertTrue(DataTests.waitFor(() -> ShadowToast.showedToast("品类销售查询失败") && ShadowToast.showedToast("品类列表获取失败")));
        // With the sales refused, no category row appears.
        assertFalse(DataTests.shows(root, "Drinks"));
    }

    @Test
    public void refusedSubscriptionCheckSubscribesNothing() throws Exception {
        openLoaded();
        // Refused only after loading, so the table is intact and only the subscription path fails.
        StubServer.store().refuse("v3.Subscription/hasProdh", "订阅状态查询失败");
        DataTests.longPressAndConfirmSubscribe(root, "Drinks");

        assertTrue(DataTests.waitFor(() -> ShadowToast.showedToast("订阅状态查询失败")));
        // A failed status check stops the flow before the subscribe request, so doProdh is never
        // asked.
        assertNull(StubServer.store().lastRequest("v3.Subscription/doProdh"));
    }

    @Test
    public void refusedSubscriptionIsToasted() throws Exception {
        openLoaded();
        StubServer.store().refuse("v3.Subscription/doProdh", "订阅数量已达上限");
        DataTests.longPressAndConfirmSubscribe(root, "Drinks");

        assertTrue(DataTests.waitFor(() -> ShadowToast.showedToast("订阅数量已达上限")));
        // Here the status check passes and doProdh is sent with Drinks' code "10"; the server's
        // refusal is what gets toasted.
        assertEquals("10", StubServer.store().lastRequest("v3.Subscription/doProdh").get("prodh"));
    }
}
