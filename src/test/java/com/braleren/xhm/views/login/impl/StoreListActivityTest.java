/*
 * Drives the shared store picker: the screen loads groups from v3.Group/getAllGroup, lists them
 * sorted, and a tap hands back storeName, storeId and werks with result code 1 and finishes. open
 * waits for the list or a toast; tests cover the pick, two stores sharing one short name, the
 * perfect-info filter with an empty answer, and the search hint.
 */
package com.braleren.xhm.views.login.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.braleren.xhm.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;

/** The shared store picker, as PerfectInfoActivity and OrderFragment open it for a result. */
@RunWith(RobolectricTestRunner.class)
public class StoreListActivityTest {

    @Before
    public void setUp() {
        StubServer.start();
        StubServer.store().reset();
        // Logs out so the store list is loaded without a logged-in user.
        LoginTestUsers.logOut();
    }

    /**
     * Polls up to 250 times at 20 ms, about 5 seconds, until the adapter is set or a toast shows;
     * an empty answer gives only a toast, so waiting for the adapter alone would run out the time.
     */
    private static StoreListActivity open(Intent intent) throws InterruptedException {
        StoreListActivity activity = Robolectric.buildActivity(StoreListActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.storelist_listview);
        for (int i = 0; i < 250 && list.getAdapter() == null && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void picksAStoreAndHandsItBack() throws Exception {
        StoreListActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), StoreListActivity.class));
        ListView list = activity.findViewById(R.id.storelist_listview);
        assertEquals(2, list.getAdapter().getCount());

        // Sorted by pinyin: North before Test.
        list.performItemClick(null, 0, 0);

        // The picker returns 1 rather than RESULT_OK; callers such as the staff form expect that
        // code.
        assertEquals(1, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("North", result.getStringExtra("storeName"));
        assertEquals(2, result.getIntExtra("storeId", 0));
        assertEquals("1002", result.getStringExtra("werks"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void twoStoresOfOneShortNameEachHandBackTheirOwnStore() throws Exception {
        // Renames the second group to "Test" so both stores share one short name and the sort
        // cannot tell them apart.
        StubServer.store().get("v3.Group/getAllGroup").getAsJsonArray().get(1).getAsJsonObject().addProperty("short_name", "Test");
        StoreListActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), StoreListActivity.class));
        ListView list = activity.findViewById(R.id.storelist_listview);
        assertEquals(2, list.getAdapter().getCount());

        list.performItemClick(null, 0, 0);
        // Reads the id and werks handed back by each tap as "id werks", such as "1 1001".
        String first = shadowOf(activity).getResultIntent().getIntExtra("storeId", 0) + " " + shadowOf(activity).getResultIntent().getStringExtra("werks");
        list.performItemClick(null, 1, 1);
        String second = shadowOf(activity).getResultIntent().getIntExtra("storeId", 0) + " " + shadowOf(activity).getResultIntent().getStringExtra("werks");

        // Compared as sets because the order of two equal names is not fixed; each row still has
        // to hand back its own store.
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList("1 1001", "2 1002")), new java.util.HashSet<>(java.util.Arrays.asList(first, second)));
    }

    @Test
    public void perfectInfoLeavesOutTheSuppliersStoresAndAnEmptyListIsReported() throws Exception {
        // Empty answer, so the screen reports no stores and leaves the list without an adapter.
        StubServer.store().put("v3.Group/getAllGroup", "[]");
        StoreListActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), StoreListActivity.class)
                .putExtra("isPerfectInfo", true).putExtra("supplier_no", "S0001"));

        Map<String, String> sent = StubServer.store().lastRequest("v3.Group/getAllGroup");
        // With isPerfectInfo set the request asks to leave out the supplier's stores: except "1"
        // with the given supplier_no.
        assertEquals("1", sent.get("except"));
        assertEquals("S0001", sent.get("supplier_no"));
        assertEquals("未获取到门店信息", ShadowToast.getTextOfLatestToast());
        assertEquals(null, ((ListView) activity.findViewById(R.id.storelist_listview)).getAdapter());
    }

    @Test
    public void theSearchBoxSaysWhatItSearches() throws Exception {
        StoreListActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), StoreListActivity.class));
        assertEquals("搜索门店", ((TextView) activity.findViewById(R.id.storelist_search)).getHint().toString());
    }
}
