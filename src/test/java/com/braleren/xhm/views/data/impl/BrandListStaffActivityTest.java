/*
 * Checks both modes of the staff brand list. The mode comes from the static
 * BrandListStaffActivity.type, not from the intent, so open() sets it before building and tearDown
 * puts it back. Floor mode sends the floor and the werks extra to the floor summary endpoint.
 * Category mode sends prodh to the brand summary endpoint.
 */
package com.braleren.xhm.views.data.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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

import java.util.Map;

import stubserver.StubServer;

/** Brands of one floor or category, as the real-time floor/category tabs open it (static type + extras). */
@RunWith(RobolectricTestRunner.class)
public class BrandListStaffActivityTest {

    @Before
    public void setUp() throws Exception {
        DataTests.resetServer();
        DataTests.logIn(2);
    }

    /**
     * type is static and outlives each activity, so after every test it goes back to 1, the
     * category mode used in categoryModeAsksByCategory.
     */
    @After
    public void tearDown() {
        BrandListStaffActivity.type = 1;
    }

    private View open(int type, String key, String value) {
        // Set before the activity is built so the new screen starts in the chosen mode.
        BrandListStaffActivity.type = type;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrandListStaffActivity.class);
        intent.putExtra(key, value);
        intent.putExtra("titleTv", "2F");
        intent.putExtra("store", "Central");
        intent.putExtra("werks", "W100");
        return Robolectric.buildActivity(BrandListStaffActivity.class, intent).setup().get().getWindow().getDecorView();
    }

    @Test
    public void floorModeAsksByFloorAndListsItsBrands() throws Exception {
        View root = open(BrandListStaffActivity.TYPE_FLOOR, "floor", "2F");

        assertTrue(DataTests.waitFor(() -> DataTests.shows(root, "Tea House")));
        // The header joins the store, the realtime sales label and the titleTv extra with " | ".
        assertTrue(DataTests.shows(root, "Central | 实时销售 | 2F"));
        Map<String, String> sent = StubServer.store().lastRequest("v3.RealtimeSale/saleFloorSummaryByCategroy");
        assertEquals("2F", sent.get("floor"));
        // The werks extra is sent as shop_id.
        assertEquals("W100", sent.get("shop_id"));
        // Floor mode never calls the category brand endpoint.
        assertNull(StubServer.store().lastRequest("v3.RealtimeSale/saleBrandSummaryByCategroy"));
    }

    @Test
    public void categoryModeAsksByCategory() throws Exception {
        View root = open(1, "prodh", "10");

        assertTrue(DataTests.waitFor(() -> DataTests.shows(root, "Leaf Tea")));
        // In category mode the prodh extra is passed through unchanged.
        assertEquals("10", StubServer.store().lastRequest("v3.RealtimeSale/saleBrandSummaryByCategroy").get("prodh"));
    }
}
