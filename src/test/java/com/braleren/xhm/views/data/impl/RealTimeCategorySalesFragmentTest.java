/*
 * Robolectric tests open RealTimeSalesStaffActivity on its category tab (index 0) against the
 * StubServer after logging in with 2. They check three things: tapping a category row starts
 * BrandListStaffActivity with that category, picking a top-level category narrows the summary
 * request and shows the next level, and refused requests are toasted. openLoaded waits for both
 * the table and the category list, so the tests that click rows or use the picker start from a
 * loaded screen.
 */
package com.braleren.xhm.views.data.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

/** The "by category" tab of the staff real-time sales: a category opens its brands, a picked category narrows the table. */
@RunWith(RobolectricTestRunner.class)
public class RealTimeCategorySalesFragmentTest {

    /**
     * Endpoint key spelled as the server path, "Categroy" included, so recorded requests and
     * refusals match it.
     */
    private static final String SUMMARY = "v3.RealtimeSale/saleSummaryByCategroy";

    private RealTimeSalesStaffActivity activity;
    private View root;

    @Before
    public void setUp() throws Exception {
        DataTests.resetServer();
        DataTests.logIn(2);
    }

    /** Opens the staff real-time sales as the sales overview does; its first tab is by category. */
    private void open() {
        activity = DataTests.openRealTimeSalesStaff(0);
        root = activity.getWindow().getDecorView();
    }

    /**
     * Waits for both the sales table ("Drinks") and the category list request. The picker test
     * needs the list, the click test needs the rows.
     */
    private void openLoaded() throws Exception {
        open();
        assertTrue(DataTests.waitFor(() -> DataTests.shows(root, "Drinks")
                && StubServer.store().lastRequest("v2.Goods/category") != null));
    }

    @Test
    public void aCategoryOpensItsBrandsButTheTotalDoesNot() throws Exception {
        openLoaded();
        // The total row starts nothing, so getNextStartedActivity returns null here.
        DataTests.click(DataTests.find(root, "总计"));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        // A category row passes its own code as prodh ("10" for Drinks) and the store as werks.
        // BrandListStaffActivity.type is a static field that becomes 1 for a category; the floor
        // tab sets it to 2.
        DataTests.click(DataTests.find(root, "Drinks"));
        Intent brands = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrandListStaffActivity.class.getName(), brands.getComponent().getClassName());
        assertEquals("10", brands.getStringExtra("prodh"));
        assertEquals("W100", brands.getStringExtra("werks"));
        assertEquals(1, BrandListStaffActivity.type);
    }

    @Test
    public void pickedTopCategoryNarrowsTheTableAndOffersTheNextLevel() throws Exception {
        openLoaded();
        View level1 = activity.findViewById(R.id.category_1);
        // Picking the second top-level category re-queries the summary with prodh "20" and reveals
        // the second-level picker (category_2).
        DataTests.pickSecondEntryOnceListed(level1); // the picker opens once the category list has come

        assertTrue(DataTests.waitFor(() -> "20".equals(StubServer.store().lastRequest(SUMMARY).get("prodh"))));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.category_2).getVisibility());
        assertTrue(DataTests.shows(root, "Snacks"));
    }

    @Test
    public void refusedCategoriesAndSalesAreToasted() throws Exception {
        // Both the category list and the summary refuse, and each refusal must be toasted on its
        // own.
        StubServer.store().refuse("v2.Goods/category", "品类列表获取失败");
        StubServer.store().refuse(SUMMARY, "实时品类销售查询失败");
        open();

        assertTrue(DataTests.waitFor(() -> ShadowToast.showedToast("实时品类销售查询失败") && ShadowToast.showedToast("品类列表获取失败")));
        assertFalse(DataTests.shows(root, "Drinks"));
    }
}
