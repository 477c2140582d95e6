/*
 * Checks FloorListActivity with and without a store id. With "storeId" 1 it waits for the floor
 * list from v3.ShopsManage/floorListByGroupId, taps the first floor and expects the floor name
 * back as a result. Without an id it must toast and finish without asking the server. setUp starts
 * the stub server and clears its store, so the null check on the request applies to each test
 * alone.
 */
package com.braleren.xhm.views.login.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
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

/** The floor picker of a store, as PerfectInfoActivity / AddressEditActivity open it for a result ("storeId"). */
@RunWith(RobolectricTestRunner.class)
public class FloorListActivityTest {

    @Before
    public void setUp() {
        StubServer.start();
        StubServer.store().reset();
    }

    @Test
    public void listsTheStoresFloorsAndHandsOneBack() throws Exception {
        FloorListActivity activity = Robolectric.buildActivity(FloorListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FloorListActivity.class).putExtra("storeId", "1")).setup().get();
        ListView list = activity.findViewById(R.id.floorlist_listview);
        // Polls until the list has an adapter, at most 250 rounds of 20 ms; the adapter is
        // expected to be set only once the answer has been handled.
        for (int i = 0; i < 250 && list.getAdapter() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("1", StubServer.store().lastRequest("v3.ShopsManage/floorListByGroupId").get("group_id"));
        // The store id is expected to go out as group_id, with other_type "0".
        assertEquals("0", StubServer.store().lastRequest("v3.ShopsManage/floorListByGroupId").get("other_type"));

        list.performItemClick(null, 0, 0);

        // The expected result code is 1, not RESULT_OK (-1).
        assertEquals(1, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        String floor = shadowOf(activity).getResultIntent().getStringExtra("floorName");
        // Either floor is accepted, because the test does not fix which of the two comes first in
        // the list.
        assertTrue("1F".equals(floor) || "B1".equals(floor));
    }

    @Test
    public void withoutAStoreItClosesAtOnce() {
        FloorListActivity activity = Robolectric.buildActivity(FloorListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FloorListActivity.class)).setup().get();
        // (shown among the toasts: a late answer to an earlier test's screen may toast after it)
        assertTrue(ShadowToast.showedToast("门店id不能为空"));
        assertTrue(activity.isFinishing());
        assertNull(StubServer.store().lastRequest("v3.ShopsManage/floorListByGroupId"));
    }
}
