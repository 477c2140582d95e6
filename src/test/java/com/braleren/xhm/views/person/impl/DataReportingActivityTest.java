/*
 * Checks what DataReportingActivity shows when opened with no extras, for different users that
 * logIn sets up on a fresh stub server. One user gets the check-item list for the date in
 * operation_date and can switch tab2 to audit records that reuse that date. Another gets a report
 * list and a record tab with its own date range. A phone-sized configuration checks that the
 * search box and tabs can be reached. Tabs are found by label and pages by fragment class, so the
 * tests wait for fragments and rows before reading them.
 */
package com.braleren.xhm.views.person.impl;

import static com.braleren.xhm.views.person.PersonTesting.await;
import static com.braleren.xhm.views.person.PersonTesting.click;
import static com.braleren.xhm.views.person.PersonTesting.freshServer;
import static com.braleren.xhm.views.person.PersonTesting.logIn;
import static com.braleren.xhm.views.person.PersonTesting.page;
import static com.braleren.xhm.views.person.PersonTesting.reachable;
import static com.braleren.xhm.views.person.PersonTesting.row;
import static com.braleren.xhm.views.person.PersonTesting.sent;
import static com.braleren.xhm.views.person.PersonTesting.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.braleren.xhm.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** The sales-data reporting screen as PersonFragment opens it (no extras); its tabs depend on the user. */
@RunWith(RobolectricTestRunner.class)
public class DataReportingActivityTest {

    @Before
    public void setUp() {
        freshServer();
    }

    /**
     * Uses the support-library Fragment type, matching the page fragments that page() returns.
     */
    private static RecyclerView listOf(android.support.v4.app.Fragment fragment) {
        return fragment.getView().findViewById(R.id.recyclerview);
    }

    @Test
    public void aCheckerSeesTheCheckItemsOfYesterdayAndSwitchesToTheModificationRecords() throws Exception {
        logIn(3);
        DataReportingActivity activity = Robolectric.buildActivity(DataReportingActivity.class).setup().get();
        // The check-item request goes out on its own at start. Waiting for its date param keeps
        // the test from reading the request before it is sent.
        await("check items", () -> sent("v2/check-data/list", "date") != null);
        String day = ((TextView) activity.findViewById(R.id.operation_date)).getText().toString();
        // The date shown on screen and the date sent must match, and the list asks for status 0.
        assertEquals(day, sent("v2/check-data/list", "date"));
        assertEquals("0", sent("v2/check-data/list", "status"));

        click(withText(activity.findViewById(R.id.tab2), "手报修改审核"));

        await("records", () -> page(activity, DataReportRecordFragment.class) != null
                && row(listOf(page(activity, DataReportRecordFragment.class)), "Test Brand") != null);
        // The records tab queries the same day shown in operation_date, so both pages use one
        // operation date.
        assertEquals(day, sent("v2/hb-sale-apply/lists", "day"));
        // For this user the tv_status view stays hidden after switching to the records tab.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_status).getVisibility());
    }

    @Test
    public void aGuideWithoutNewReportsSeesHerReportsAndTheirModificationRecords() throws Exception {
        logIn(4);
        // Set before the activity is built, so the show-add answer is ready whenever the screen
        // asks for it. With is_add 0, the date bar is hidden and tab2 offers "销售提报".
        StubServer.store().put("v2/hb-sale-input/show-add", "{\"is_add\":0}");
        DataReportingActivity activity = Robolectric.buildActivity(DataReportingActivity.class).setup().get();
        assertEquals(View.GONE, activity.findViewById(R.id.operation_date_ll).getVisibility());
        assertNotNull(withText(activity.findViewById(R.id.tab2), "销售提报"));

        await("my reports", () -> page(activity, DataReportListFragment.class) != null
                && row(listOf(page(activity, DataReportListFragment.class)), "880.00") != null);
        // Report rows are found by their amount text.
        View report = row(listOf(page(activity, DataReportListFragment.class)), "880.00");
        assertEquals("待审核", ((TextView) report.findViewById(R.id.status)).getText().toString());

        click(withText(activity.findViewById(R.id.tab2), "修改记录"));

        await("records", () -> row(listOf(page(activity, DataReportRecordFragment.class)), "Test Brand") != null);
        DataReportRecordFragment records = page(activity, DataReportRecordFragment.class);
        // For this user the records page shows its own date bar, with a start date of 2026-12-01.
        assertEquals(View.VISIBLE, records.getView().findViewById(R.id.guide_date_ll).getVisibility());
        assertEquals("2026-12-01", ((TextView) records.getView().findViewById(R.id.date_start)).getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void onAPhoneTheBrandSearchAndTheTabsLieAboveThePages() throws Exception {
        logIn(3);
        DataReportingActivity activity = Robolectric.buildActivity(DataReportingActivity.class).setup().get();
        assertTrue(reachable(activity.findViewById(R.id.search)));
        assertTrue(reachable(activity.findViewById(R.id.tab2)));
    }
}
