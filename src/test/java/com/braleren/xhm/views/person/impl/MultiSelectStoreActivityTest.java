/*
 * Drives MultiSelectStoreActivity under Robolectric against the stub server. It checks the store
 * request it sends, what the confirm button hands back, and how an empty or refused store list is
 * reported. Every test starts from setUp, then opens the screen through open() and, where rows
 * matter, waits until the list adapter holds two stores. Results are read from the activity's
 * shadow: result code 1 plus the werks and storeName extras, which hold comma-joined values when
 * several stores are ticked.
 */
package com.braleren.xhm.views.person.impl;

import static com.braleren.xhm.views.person.PersonTesting.await;
import static com.braleren.xhm.views.person.PersonTesting.click;
import static com.braleren.xhm.views.person.PersonTesting.freshServer;
import static com.braleren.xhm.views.person.PersonTesting.logIn;
import static com.braleren.xhm.views.person.PersonTesting.reachable;
import static org.junit.Assert.assertEquals;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MultiSelectStoreActivityTest {

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so any put or refuse call a test makes on the stub store comes
        // after the reset and the login.
        freshServer();
        logIn(6);
    }

    /** As PersonInfoEditActivity opens it, with the stores already chosen. */
    private static MultiSelectStoreActivity open() {
        // The supplier_no extra S0001 is the value the first test expects the activity to forward
        // to v3.Group/getAllGroup.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MultiSelectStoreActivity.class)
                .putExtra("werks", "1002").putExtra("supplier_no", "S0001");
        // setup() runs create, start and resume, but the store list can still be empty on return,
        // so callers await the adapter before touching rows.
        return Robolectric.buildActivity(MultiSelectStoreActivity.class, intent).setup().get();
    }

    @Test
    public void handsBackTheChosenStores() throws Exception {
        MultiSelectStoreActivity activity = open();
        ListView list = activity.findViewById(R.id.sellerlist_listview);
        // The null check comes first so getCount is never called on a missing adapter; the count
        // of two means the response has been bound.
        await("stores", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals("S0001", StubServer.store().lastRequest("v3.Group/getAllGroup").get("supplier_no"));

        // No box is touched, so confirming returns only the preselected store: werks 1002 with the
        // name North.
        click(activity.findViewById(R.id.submit_bt));

        // The screen answers with the custom code 1, not Activity.RESULT_OK, which is -1.
        assertEquals(1, shadowOf(activity).getResultCode());
        assertEquals("1002", shadowOf(activity).getResultIntent().getStringExtra("werks"));
        assertEquals("North", shadowOf(activity).getResultIntent().getStringExtra("storeName"));
    }

    @Test
    public void theHeaderBoxTicksEveryStoreOfTheSortedList() throws Exception {
        MultiSelectStoreActivity activity = open();
        ListView list = activity.findViewById(R.id.sellerlist_listview);
        await("stores", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);

        // The header box ticks every row; the expected order 1002 then 1001 shows the joined
        // extras follow the list's sorted order, not ascending werks.
        click(activity.findViewById(R.id.sort_checkbox));
        click(activity.findViewById(R.id.submit_bt));

        assertEquals("1002,1001", shadowOf(activity).getResultIntent().getStringExtra("werks"));
        assertEquals("North,Test", shadowOf(activity).getResultIntent().getStringExtra("storeName"));
    }

    @Test
    public void noStoresIsReported() throws Exception {
        // An empty JSON array gives zero stores, which must be reported with the toast rather than
        // shown as an empty list.
        StubServer.store().put("v3.Group/getAllGroup", "[]");
        open();

        await("report", () -> "未获取到门店信息".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void confirmIsReachableOnAPhone() throws Exception {
        // The qualifier sets a 360 by 640 dp screen, so reachable() judges the confirm button on a
        // small phone viewport.
        MultiSelectStoreActivity activity = open();
        ListView list = activity.findViewById(R.id.sellerlist_listview);
        await("stores", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertTrue(reachable(activity.findViewById(R.id.submit_bt)));
    }

    @Test
    public void confirmAfterARefusedListHandsBackNoStores() throws Exception {
        // A refused request gives the same toast as an empty list; confirming afterwards still
        // yields a result intent whose werks is an empty string, not null.
        StubServer.store().refuse("v3.Group/getAllGroup", "No stores");
        MultiSelectStoreActivity activity = open();
        await("report", () -> "未获取到门店信息".equals(ShadowToast.getTextOfLatestToast()));

        click(activity.findViewById(R.id.submit_bt));

        assertEquals("", shadowOf(activity).getResultIntent().getStringExtra("werks"));
    }
}
