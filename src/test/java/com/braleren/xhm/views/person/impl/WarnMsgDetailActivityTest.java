/*
 * Checks WarnMsgDetailActivity, which loads a floor report for a warning from the query string
 * given as its "reportPaarameter" extra. setUp resets the stub server and logs in as type 3. One
 * test checks that the extra is forwarded unchanged and that the summary row nests its own brand
 * list. The other checks that no report request is made when the extra is absent.
 */
package com.braleren.xhm.views.person.impl;

import static com.braleren.xhm.views.person.PersonTesting.await;
import static com.braleren.xhm.views.person.PersonTesting.freshServer;
import static com.braleren.xhm.views.person.PersonTesting.logIn;
import static com.braleren.xhm.views.person.PersonTesting.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.braleren.xhm.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class WarnMsgDetailActivityTest {

    @Before
    public void setUp() throws Exception {
        freshServer();
        logIn(3);
    }

    @Test
    public void showsTheFloorReportOfTheWarning() throws Exception {
        // as WarnNoticeItemAdapter opens a warning
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WarnMsgDetailActivity.class)
                .putExtra("reportPaarameter", "floor=1F&day=2026-12-01");
        WarnMsgDetailActivity activity = Robolectric.buildActivity(WarnMsgDetailActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview);

        // The report loads asynchronously, so the test waits until the summary row with this title
        // is bound.
        await("report", () -> row(list, "Sales below target—1F") != null);
        // the brands the summary counts (3 finished, 2 not) are listed under it
        RecyclerView brands = row(list, "Sales below target—1F").findViewById(R.id.recycler_view);
        assertEquals(5, brands.getAdapter().getItemCount());
        assertNotNull(row(brands, "Gamma"));
        // The request uses the same key as the extra and carries its value unchanged.
        assertEquals("floor=1F&day=2026-12-01",
                StubServer.store().lastRequest("v3.SalesTask/getFloorListReport").get("reportPaarameter"));
    }

    @Test
    public void withoutItsParameterNothingIsAsked() {
        // Built without an intent, so the extra is absent.
        Robolectric.buildActivity(WarnMsgDetailActivity.class).setup();

        // A null last request means the path was never called since the reset.
        assertNull(StubServer.store().lastRequest("v3.SalesTask/getFloorListReport"));
    }
}
