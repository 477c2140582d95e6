/*
 * Checks the report list that the reporting tab shows a type-4 user when the stub's show-add
 * answer says no report is due. setUp primes that answer before building the activity, then waits
 * for the list page and its row for the earlier report, keeping the page's recycler view in list.
 * Tests tap rows and read the next started intent. Others change the range by clicking a date box
 * and then calling onDaySelected, and read the start_day or end_day the lists request sent.
 */
package com.braleren.xhm.views.person.impl;

import static com.braleren.xhm.views.person.PersonTesting.await;
import static com.braleren.xhm.views.person.PersonTesting.click;
import static com.braleren.xhm.views.person.PersonTesting.freshServer;
import static com.braleren.xhm.views.person.PersonTesting.logIn;
import static com.braleren.xhm.views.person.PersonTesting.page;
import static com.braleren.xhm.views.person.PersonTesting.row;
import static com.braleren.xhm.views.person.PersonTesting.sent;
import static com.braleren.xhm.views.person.PersonTesting.withText;
import static com.braleren.xhm.views.data.DataTests.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.braleren.xhm.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** A guide's list of her sales reports, which the report tab of DataReportingActivity shows when none is due. */
@RunWith(RobolectricTestRunner.class)
public class DataReportListFragmentTest {

    private DataReportingActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        freshServer();
        logIn(4);
        // Set before the activity is built, so the tab's show-add check during start-up already
        // gets is_add 0.
        StubServer.store().put("v2/hb-sale-input/show-add", "{\"is_add\":0}");
        activity = Robolectric.buildActivity(DataReportingActivity.class).setup().get();
        // The assignment inside the condition re-reads the page's recycler view on each poll, so
        // list holds the one that showed the row.
        await("my reports", () -> page(activity, DataReportListFragment.class) != null
                && row(list = page(activity, DataReportListFragment.class).getView().findViewById(R.id.recyclerview),
                "2026-12-14") != null);
    }

    private Intent opened() {
        // Takes the next started intent from the shadow, so each call consumes one; null when
        // nothing was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void opensAReportToReadOrToChange() {
        View report = row(list, "2026-12-14");
        // Tapping the date opens the report read-only with type 2, carrying its input_no. The
        // update button opens the same report with type 1 to change it.
        tap(report.findViewById(R.id.date));
        Intent read = opened();
        assertEquals(DataReportDetailActivity.class.getName(), read.getComponent().getClassName());
        assertEquals("IN001", read.getStringExtra("input_no"));
        assertEquals(2, read.getIntExtra("type", -1));

        click(report.findViewById(R.id.updateBtn));
        assertEquals(1, opened().getIntExtra("type", -1));
    }

    @Test
    public void aReportNotYetSentCannotBeOpened() {
        // A report not yet sent hides its update button. A tap on its layout only shows a toast
        // and starts no activity.
        assertEquals(View.INVISIBLE, row(list, "2026-12-15").findViewById(R.id.updateBtn).getVisibility());

        click(row(list, "2026-12-15").findViewById(R.id.layout));

        assertEquals("不能操作未提交的手报", ShadowToast.getTextOfLatestToast());
        assertNull(opened());
    }

    @Test
    public void listsTheReportsOfTheRangePicked() throws Exception {
        DataReportListFragment reports = page(activity, DataReportListFragment.class);
        // The box is clicked first so the page knows which date the following onDaySelected sets.
        click(reports.getView().findViewById(R.id.date_start));
        reports.onDaySelected(2026, 12, 15); // as its date picker does

        // The wait also requires the earlier row to be gone, so it passes only on the reloaded
        // list.
        await("12-15 on", () -> row(list, "2026-12-15") != null && row(list, "2026-12-14") == null);
        assertEquals("2026-12-15", sent("v2/hb-sale-input/lists", "start_day"));
        assertEquals("2026-12-15", ((TextView) reports.getView().findViewById(R.id.date_start)).getText().toString());
    }

    @Test
    public void aRangeWithoutReportsSaysSo() throws Exception {
        DataReportListFragment reports = page(activity, DataReportListFragment.class);
        // The same steps for the end date. A range that ends before every report the stub holds
        // shows the empty text.
        click(reports.getView().findViewById(R.id.date_end));
        reports.onDaySelected(2026, 12, 13); // as its date picker does

        await("nothing by 12-13", () -> withText(reports.getView(), "暂无数据").isShown());
        assertEquals("2026-12-13", sent("v2/hb-sale-input/lists", "end_day"));
    }

    @Test
    public void theDateBoxesSayWhichDateTheyHold() {
        View page = page(activity, DataReportListFragment.class).getView();
        // The hints are compared, not the text, because the boxes hold no date until one is
        // picked.
        assertEquals("开始日期", ((TextView) page.findViewById(R.id.date_start)).getHint().toString());
        assertEquals("结束日期", ((TextView) page.findViewById(R.id.date_end)).getHint().toString());
    }
}
