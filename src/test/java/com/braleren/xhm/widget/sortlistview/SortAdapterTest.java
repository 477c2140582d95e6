/*
 * Serves three stores under v3.Provider/engList and opens StoreListActivity. It waits for the list
 * to fill, then checks the rows come back ordered by their sort letters and that tapping one sets
 * the activity result with that store's name and werks.
 */
package com.braleren.xhm.widget.sortlistview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.braleren.xhm.R;
import com.braleren.xhm.views.login.impl.StoreListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/** The store picker's list, sorted by pinyin initials through PinyinComparator and SortAdapter. */
@RunWith(RobolectricTestRunner.class)
public class SortAdapterTest {

    @Before
    public void setUp() {
        StubServer.start();
        StubServer.store().reset();
        // The server sends the stores in the reverse of the expected order (werks Z7, B8, A9), so
        // the asserted A, B, Z order can only come from the adapter's sorting.
        StubServer.store().put("v3.Provider/engList", "[{\"id\":7,\"short_name\":\"张江店\",\"werks\":\"Z7\"},"
                + "{\"id\":8,\"short_name\":\"北门店\",\"werks\":\"B8\"},"
                + "{\"id\":9,\"short_name\":\"安亭店\",\"werks\":\"A9\"}]");
    }

    @Test
    public void storesComeSortedByPinyinAndTheTappedOneIsReturned() throws Exception {
        Intent intent = new Intent().putExtra("storeType", "1");
        ActivityController<StoreListActivity> controller =
                Robolectric.buildActivity(StoreListActivity.class, intent).setup();
        StoreListActivity activity = controller.get();
        ListView list = activity.findViewById(R.id.storelist_listview);
        // Polls up to 250 rounds of 20 ms until an adapter exists and holds all three rows. Each
        // round idles the main looper so the fetched list can be applied to the view.
        for (int i = 0; i < 250 && (list.getAdapter() == null || list.getAdapter().getCount() < 3); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ListAdapter adapter = list.getAdapter();
        assertEquals("安亭店", ((SortModel) adapter.getItem(0)).getName());
        assertEquals("北门店", ((SortModel) adapter.getItem(1)).getName());
        assertEquals("张江店", ((SortModel) adapter.getItem(2)).getName());
        assertEquals("Z", ((SortModel) adapter.getItem(2)).getSortLetters());

        // Position 1 is the second row after sorting, 北门店, so the result must carry its name,
        // werks B8 and result code 1.
        list.performItemClick(null, 1, 1);
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(1, shadowOf(activity).getResultCode());
        assertEquals("北门店", result.getStringExtra("storeName"));
        assertEquals("B8", result.getStringExtra("werks"));
    }
}
