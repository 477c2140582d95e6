/*
 * Drives the brand picker for one floor of a store: built with "storeId" and "floor", the screen
 * asks v2.Floor/selectByGroupFloor for that floor's brands, lists them, and hands the tapped one
 * back in its result intent. Without a floor it shows a toast and closes before any request.
 */
package com.braleren.xhm.views.login.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.braleren.xhm.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The brand picker of one floor, as PerfectInfoActivity / AddressEditActivity open it ("storeId", "floor"). */
@RunWith(RobolectricTestRunner.class)
public class SellerListByFloorActivityTest {

    @Before
    public void setUp() {
        StubServer.start();
        StubServer.store().reset();
    }

    @Test
    public void asksForTheFloorsBrandsAndHandsOneBack() throws Exception {
        // Waits inside brandsOf for the list adapter, so the floor request has been answered by
        // the time it is checked.
        SellerListByFloorActivity activity = brandsOf("1F");
        ListView list = activity.findViewById(R.id.sellerlist_listview);
        assertEquals("1F", StubServer.store().lastRequest("v2.Floor/selectByGroupFloor").get("floor"));
        assertEquals(2, list.getAdapter().getCount()); // Delta and the bill B-0012's Tea House

        // The item at position 0 is Delta; the click alone sets the result.
        list.performItemClick(null, 0, 0);

        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("Delta", result.getStringExtra("sellerName"));
        // The id comes back as an int extra, so 21 here is also a check of its type.
        assertEquals(21, result.getIntExtra("sellerId", 0));
        assertEquals("B021", result.getStringExtra("brand_no"));
    }

    @Test
    public void anotherFloorOffersNoneOfThese() throws Exception {
        // Floor B1 has no brands in the store's data, so the list is set but empty.
        ListView list = brandsOf("B1").findViewById(R.id.sellerlist_listview);
        assertEquals(0, list.getAdapter().getCount());
    }

    /** The screen of store 1's floor, once its brands have come. */
    private static SellerListByFloorActivity brandsOf(String floor) throws Exception {
        // storeId goes in as the string "1"; the list adapter is set only after the answer
        // arrives, so waiting for it means the brands have loaded.
        SellerListByFloorActivity activity = Robolectric.buildActivity(SellerListByFloorActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SellerListByFloorActivity.class)
                        .putExtra("storeId", "1").putExtra("floor", floor)).setup().get();
        ListView list = activity.findViewById(R.id.sellerlist_listview);
        LoginTestUsers.await("the floor's brands", () -> list.getAdapter() != null);
        return activity;
    }

    @Test
    public void withoutAFloorItClosesAtOnce() {
        // Same screen with no "floor" extra: it must toast 楼层不能为空 and finish at once, sending
        // nothing.
        SellerListByFloorActivity activity = Robolectric.buildActivity(SellerListByFloorActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SellerListByFloorActivity.class)
                        .putExtra("storeId", "1")).setup().get();
        assertEquals("楼层不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertNull(StubServer.store().lastRequest("v2.Floor/selectByGroupFloor"));
    }
}
