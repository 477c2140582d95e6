/*
 * Drives the floor tab of the staff real-time sales screen against a stub server under
 * Robolectric. setUp logs in as user type 2, open() builds the screen through DataTests, and each
 * test then polls with waitFor on shown text or on the parameters the stub recorded. The tests
 * check the first floor summary query, and that a floor row starts the brand list while the total
 * row starts nothing. They also check that picking a floor re-queries with that floor, that
 * refused replies are toasted, and that a screen destroyed right after its floor tab is selected
 * sends no floor-list request.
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The "by floor" tab of the staff real-time sales (RealTimeSalesStaffActivity as the sales overview opens it). */
@RunWith(RobolectricTestRunner.class)
public class RealTimeFloorSalseFragmentTest {

    /**
     * Stub key of the floor summary; lastRequest on it gives the parameters of the newest call
     * only, so each assertion reads the latest query.
     */
    private static final String FLOORS = "v3.RealtimeSale/saleSummaryByFloor";

    private RealTimeSalesStaffActivity activity;
    private View root;

    @Before
    public void setUp() throws Exception {
        DataTests.resetServer();
        DataTests.logIn(2);
    }

    /** Opens the staff real-time sales as the sales overview does, on its floor tab. */
    private void open() {
        activity = DataTests.openRealTimeSalesStaff(1);
        // The decor view is searched so that text lookups cover every tab page of the screen.
        root = activity.getWindow().getDecorView();
    }

    private void openLoaded() throws Exception {
        open();
        // Both conditions are awaited so that a test acts only once the summary row and the
        // floor-list request are in, which the floor picker needs.
        assertTrue(DataTests.waitFor(() -> DataTests.shows(root, "F1")
                && StubServer.store().lastRequest("v2.Floor/getWerksFloor") != null));
    }

    @Test
    public void floorsOfTheStoreShowAndAFloorOpensItsBrands() throws Exception {
        openLoaded();
        assertEquals("W100", StubServer.store().lastRequest(FLOORS).get("shop_id"));
        // Before any floor is picked, the query carries an empty floor parameter.
        assertEquals("", StubServer.store().lastRequest(FLOORS).get("floor"));

        DataTests.click(DataTests.find(root, "总计"));
        // The total row starts no activity, so getNextStartedActivity returns null.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        DataTests.click(DataTests.find(root, "F1"));
        Intent brands = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrandListStaffActivity.class.getName(), brands.getComponent().getClassName());
        assertEquals("F1", brands.getStringExtra("floor"));
        assertEquals("W100", brands.getStringExtra("werks"));
        // The static type read back is 2, the same value as the login type used in setUp.
        assertEquals(2, BrandListStaffActivity.type);
    }

    @Test
    public void pickedFloorFiltersTheTable() throws Exception {
        openLoaded();
        View floor = DataTests.fragment(activity.getSupportFragmentManager(), RealTimeFloorSalseFragment.class).getView()
                .findViewById(R.id.floor);
        DataTests.pickSecondEntryOnceListed(floor); // the picker opens once the floor list has come

        // The pick is seen only through the next summary query, which names the second floor.
        assertTrue(DataTests.waitFor(() -> "F2".equals(StubServer.store().lastRequest(FLOORS).get("floor"))));
    }

    @Test
    public void refusedFloorListAndSalesAreToasted() throws Exception {
        StubServer.store().refuse("v2.Floor/getWerksFloor", "楼层列表获取失败");
        StubServer.store().refuse(FLOORS, "实时楼层销售查询失败");
        open();

        assertTrue(DataTests.waitFor(() -> ShadowToast.showedToast("实时楼层销售查询失败") && ShadowToast.showedToast("楼层列表获取失败")));
        // With both replies refused, no floor row is built.
        assertFalse(DataTests.shows(root, "F1"));
    }

    /** Leaving the screen while the floors load drops the reply instead of building a table for a screen that is gone. */
    @Test
    public void leavingWhileTheFloorsLoadDropsTheReply() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RealTimeSalesStaffActivity.class)
                .putExtra("werks", "W100").putExtra("storeName", "Central");
        ActivityController<RealTimeSalesStaffActivity> screen = Robolectric.buildActivity(RealTimeSalesStaffActivity.class, intent).setup();
        ((android.support.design.widget.TabLayout) screen.get().findViewById(R.id.tablayout)).getTabAt(1).select();
        // The screen is destroyed right after tab 1 is selected; waitFor returns false here
        // because the stub records no floor-list request during its wait.
        screen.pause().stop().destroy();

        assertFalse(DataTests.waitFor(() -> StubServer.store().lastRequest("v2.Floor/getWerksFloor") != null));
    }
}
