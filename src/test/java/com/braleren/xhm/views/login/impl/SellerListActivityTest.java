/*
 * Drives SellerListActivity, the brand picker for one store, which is opened for a result with a
 * storeId extra. open builds it for store 1 and waits for the list adapter, and pick clicks a row
 * by its shown name. The tests check that only store 1's brands plus an "All" row are listed.
 * Picking a brand returns result code 1 with its name, id and brand number and finishes the
 * screen; picking "All" returns an empty name and no id.
 */
package com.braleren.xhm.views.login.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.braleren.xhm.R;
import com.braleren.xhm.widget.sortlistview.SortModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** The brand picker of a store, as BillActivity / PersonInfoActivity open it for a result ("storeId"). */
@RunWith(RobolectricTestRunner.class)
public class SellerListActivityTest {

    @Before
    public void setUp() {
        StubServer.start();
        StubServer.store().reset();
    }

    /**
     * Polls up to 250 × 20 ms until the list gets an adapter, which happens when the brand list
     * arrives; on timeout it still returns, and the caller's asserts then fail.
     */
    private static SellerListActivity open() throws InterruptedException {
        SellerListActivity activity = Robolectric.buildActivity(SellerListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SellerListActivity.class)
                        .putExtra("storeId", "1")).setup().get();
        ListView list = activity.findViewById(R.id.sellerlist_listview);
        for (int i = 0; i < 250 && list.getAdapter() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    /** Clicks the row that shows this name. */
    private static void pick(SellerListActivity activity, String name) {
        ListView list = activity.findViewById(R.id.sellerlist_listview);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Matches the SortModel name, for example "Alpha[B011]", and passes the index as both
            // position and id. A name that is not found fails the test instead of clicking
            // nothing.
            if (name.equals(((SortModel) list.getAdapter().getItem(i)).getName())) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void listsTheStoresBrandsAndHandsOneBack() throws Exception {
        SellerListActivity activity = open();
        ListView list = activity.findViewById(R.id.sellerlist_listview);
        // "All", Alpha and Beta; Gamma belongs to store 2.
        assertEquals(3, list.getAdapter().getCount());

        pick(activity, "Alpha[B011]");

        Intent result = shadowOf(activity).getResultIntent();
        // Result code 1 is what the screen sets when a row is picked.
        assertEquals(1, shadowOf(activity).getResultCode());
        // The result carries the bare name Alpha, with id 11 and B011 kept separately as brand_no.
        assertEquals("Alpha", result.getStringExtra("sellerName"));
        assertEquals(11, result.getIntExtra("sellerId", 0));
        assertEquals("B011", result.getStringExtra("brand_no"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theAllRowHandsBackNoBrand() throws Exception {
        SellerListActivity activity = open();
        pick(activity, "All");

        Intent result = shadowOf(activity).getResultIntent();
        // The "All" row hands back an empty name and no sellerId extra at all.
        assertEquals("", result.getStringExtra("sellerName"));
        assertEquals(false, result.hasExtra("sellerId"));
    }
}
