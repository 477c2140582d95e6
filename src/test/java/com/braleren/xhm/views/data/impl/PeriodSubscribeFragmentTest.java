/*
 * Tests the "subscribed" tab of PeriodSalesStaffActivity. That tab loads subscribed categories,
 * floors and a chain of brand tables for the picked range, which DataTests.openPeriodSalesStaff
 * sets up. The tests check the request fields, the rows drawn, the category-level picker, the
 * update button, silent refusals, and replies dropped after the screen is destroyed. Each test
 * resets the stub store and logs in as a type-2 user; activity and root are set by open(), except
 * in the last test, which builds the screen itself.
 */
package com.braleren.xhm.views.data.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.braleren.xhm.R;
import com.braleren.xhm.views.data.DataTests;
import com.braleren.xhm.views.person.impl.SubscriptionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The "subscribed" tab of the staff period sales: subscribed categories, floors and brands for the range. */
@RunWith(RobolectricTestRunner.class)
public class PeriodSubscribeFragmentTest {

    /**
     * Stub store keys of the category table and of the brand tables, which are all sent to one
     * path and told apart by "type".
     */
    private static final String CATEGORIES = "v3.DuringSale/getSubscriptionCategory";
    private static final String BRANDS = "v3.DuringSale/getSubscriptionBrand";

    private PeriodSalesStaffActivity activity;
    private View root;

    /**
     * Looks up the tab's fragment each time it is called; it fails with a NullPointerException if
     * that fragment has not been made yet.
     */
    private View tab() {
        return DataTests.fragment(activity.getSupportFragmentManager(), PeriodSubscribeFragment.class).getView();
    }

    @Before
    public void setUp() throws Exception {
        DataTests.resetServer();
        DataTests.logIn(2);
    }

    /** Opens the staff period sales on its subscribed tab and picks the range 2024-03-01 .. 2025-03-31. */
    private void open() {
        activity = DataTests.openPeriodSalesStaff(2);
        root = activity.getWindow().getDecorView();
    }

    @Test
    public void pickedRangeShowsSubscribedCategoriesFloorsAndBrands() throws Exception {
        open();
        // Waits for the brand request with type "4" and the range end as "endDate", which is the
        // last table in the brand chain.
        assertTrue(DataTests.waitFor(() -> StubServer.store().lastRequest(BRANDS) != null
                && "4".equals(StubServer.store().lastRequest(BRANDS).get("type"))
                && "2025-03-31".equals(StubServer.store().lastRequest(BRANDS).get("endDate"))));
        assertTrue(DataTests.waitFor(() -> DataTests.shows(root, "Drinks")));
        assertTrue(DataTests.waitFor(() -> DataTests.shows(root, "F1")));
        assertTrue(DataTests.waitFor(() -> DataTests.shows(root, "Tea House")));
        // The category request carries the range start as "date" and the store's werks.
        assertTrue(DataTests.waitFor(() -> "2024-03-01".equals(StubServer.store().lastRequest(CATEGORIES).get("date"))));
        assertEquals("W100", StubServer.store().lastRequest(CATEGORIES).get("werks"));
        assertTrue(DataTests.waitFor(() -> DataTests.shows(root, "重点品牌")));
        assertTrue(DataTests.waitFor(() -> DataTests.shows(root, "汰换品牌"))); // the last of the chained brand tables
    }

    @Test
    public void pickedCategoryLevelReloadsAndUpdateOpensTheSubscriptions() throws Exception {
        open();
        assertTrue(DataTests.waitFor(() -> DataTests.shows(root, "Drinks")));
        DataTests.click(tab().findViewById(R.id.type));
        Dialog picker = DataTests.picker();
        // Index 1 on the first wheel is the second category level; it is sent as prodh "2" and
        // shown as "中类".
        DataTests.wheelsOf(picker).get(0).setValue(1);
        DataTests.click(picker.findViewById(android.R.id.button1));
        assertTrue(DataTests.waitFor(() -> "2".equals(StubServer.store().lastRequest(CATEGORIES).get("prodh"))));
        assertTrue(DataTests.shows(root, "中类"));

        // The update button starts SubscriptionActivity and passes the store's werks along.
        DataTests.click(tab().findViewById(R.id.update_subscription));
        Intent update = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubscriptionActivity.class.getName(), update.getComponent().getClassName());
        assertEquals("W100", update.getStringExtra("werks"));
    }

    /** A refused table is left out without a word, and the chain of brand tables still goes on to its last one. */
    @Test
    public void refusedTablesAreLeftOutAndTheBrandChainGoesOn() throws Exception {
        StubServer.store().refuse(CATEGORIES, "品类订阅数据获取失败");
        StubServer.store().refuse("v3.DuringSale/getSubscriptionFloor", "楼层订阅数据获取失败");
        // All three table requests are refused.
        StubServer.store().refuse(BRANDS, "品牌订阅数据获取失败");
        open();

        assertTrue(DataTests.waitFor(() -> StubServer.store().lastRequest(BRANDS) != null
                && "4".equals(StubServer.store().lastRequest(BRANDS).get("type"))
                && "2025-03-31".equals(StubServer.store().lastRequest(BRANDS).get("endDate"))));
        // None of the refused tables draws any rows.
        assertFalse(DataTests.shows(tab(), "Drinks"));
        assertFalse(DataTests.shows(tab(), "Tea House"));
        // The refusals are not toasted.
        assertFalse(ShadowToast.showedToast("品类订阅数据获取失败"));
    }

    /** Leaving the screen while its tables load drops their replies: no table is built for a screen that is gone. */
    @Test
    public void leavingWhileTheTablesLoadDropsTheirReplies() throws Exception {
        // The screen is built here without open(); the extras give the store and the period type.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PeriodSalesStaffActivity.class)
                .putExtra("werks", "W100").putExtra("storeName", "Central").putExtra("type", "month");
        ActivityController<PeriodSalesStaffActivity> screen = Robolectric.buildActivity(PeriodSalesStaffActivity.class, intent).setup();
        activity = screen.get();
        PeriodSalesStaffActivity.startDate = "2024-03-01"; // the range the pickers set, whatever day the test runs
        PeriodSalesStaffActivity.endDate = "2025-03-31";
        ((android.support.design.widget.TabLayout) activity.findViewById(R.id.tablayout)).getTabAt(2).select();
        // The screen is destroyed straight away, while its table requests may still be pending.
        screen.pause().stop().destroy();

        // waitFor must time out: the type-4 brand request is never sent, because the chain stops
        // once the screen is gone.
        assertFalse(DataTests.waitFor(() -> StubServer.store().lastRequest(BRANDS) != null
                && "4".equals(StubServer.store().lastRequest(BRANDS).get("type"))));
    }
}
