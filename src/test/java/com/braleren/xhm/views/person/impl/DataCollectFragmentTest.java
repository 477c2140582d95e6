/*
 * Exercises the monthly summary tab of the reporting screen as a type-3 user. Each test resets
 * StubServer, logs in and builds the activity itself rather than in a shared setUp. Pages are
 * found with page, which also searches child fragments, and day rows are found by their date text.
 * One test files a manual amount through the detail activity started from the check tab, then
 * expects the summary to count it. Another picks an earlier month in the wheel picker and expects
 * a zero total.
 */
package com.braleren.xhm.views.person.impl;

import static com.braleren.xhm.views.data.DataTests.wheelsOf;
import static com.braleren.xhm.views.login.impl.LoginTestUsers.confirm;
import static com.braleren.xhm.views.login.impl.LoginTestUsers.openPicker;
import static com.braleren.xhm.views.person.PersonTesting.await;
import static com.braleren.xhm.views.person.PersonTesting.click;
import static com.braleren.xhm.views.person.PersonTesting.freshServer;
import static com.braleren.xhm.views.person.PersonTesting.logIn;
import static com.braleren.xhm.views.person.PersonTesting.page;
import static com.braleren.xhm.views.person.PersonTesting.row;
import static com.braleren.xhm.views.person.PersonTesting.rowAt;
import static com.braleren.xhm.views.person.PersonTesting.sent;
import static com.braleren.xhm.views.person.PersonTesting.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.braleren.xhm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The summary tab ("数据汇总") of DataReportingActivity, as a checker sees it. */
@RunWith(RobolectricTestRunner.class)
public class DataCollectFragmentTest {

    @Test
    public void summarisesTheLatestMonthAndOpensTheUnreportedBrandsOfADay() throws Exception {
        freshServer();
        logIn(3);
        DataReportingActivity activity = Robolectric.buildActivity(DataReportingActivity.class).setup().get();
        // The tab label is found by its exact text under the tab strip. The summary fragment is
        // looked up only after the click has shown it.
        click(withText(activity.findViewById(R.id.tab2), "数据汇总"));
        View summary = page(activity, DataCollectFragment.class).getView();
        RecyclerView list = summary.findViewById(R.id.recyclerview);

        // Waiting on a row keeps idling the main looper until the summary answer has bound. The ym
        // parameter recorded for the summary path then shows which month was asked for.
        await("summary", () -> row(list, "12.14") != null);
        assertEquals("2026-12", sent("v2/check-data/summary", "ym"));
        assertEquals("2026-12", ((TextView) summary.findViewById(R.id.tv_data)).getText().toString());
        assertEquals("¥900.00", ((TextView) summary.findViewById(R.id.tv_reported_amount)).getText().toString());
        // A day with one unreported brand shows 0%. The day with one reported brand shows 100% and
        // 900.00, which equals the month total of ¥900.00.
        assertDay(row(list, "12.10"), "0%", "0", "1", "0.00");
        assertDay(row(list, "12.14"), "100%", "1", "0", "900.00");

        // Tapping a day's unreported count switches to the check page for that day with status 1.
        // The header's status and date labels then show the same choice.
        click(row(list, "12.10").findViewById(R.id.tv_brand_not_report));

        RecyclerView checks = page(activity, DataReportOverviewFragment.class).getView().findViewById(R.id.recyclerview);
        await("unreported brands of the day", () -> row(checks, "Test Brand-1F") != null);
        assertEquals("1", sent("v2/check-data/list", "status"));
        assertEquals("未报", ((TextView) activity.findViewById(R.id.tv_status)).getText().toString());
        assertEquals("2026-12-10", ((TextView) activity.findViewById(R.id.operation_date)).getText().toString());
    }

    @Test
    public void aManualReportCountsInItsDay() throws Exception {
        freshServer();
        logIn(3);
        DataReportingActivity activity = Robolectric.buildActivity(DataReportingActivity.class).setup().get();
        RecyclerView checks = page(activity, DataReportOverviewFragment.class).getView().findViewById(R.id.recyclerview);
        // Called directly, as the date picker would call it, to load that day's check items before
        // the brand row is awaited.
        activity.onDaySelected(2026, 12, 10);
        await("C1", () -> row(checks, "Test Brand-1F") != null);
        click(row(checks, "Test Brand-1F").findViewById(R.id.manual_input_amount));
        // The intent recorded by the shadow is fed to the builder, so the detail activity opens
        // with the extras the check row put in.
        DataReportDetailActivity detail = Robolectric.buildActivity(DataReportDetailActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        // Waits for both the form fragment and its Till 1 row, because amount reads that row's
        // nested lists and would otherwise hit null.
        await("form", () -> page(detail, DataReportFragment.class) != null && till(detail) != null);
        amount(detail, R.id.sale_amount_recyclerview).setText("1500.00");
        amount(detail, R.id.transactions_recyclerview).setText("5");
        click(page(detail, DataReportFragment.class).getView().findViewById(R.id.submit));
        // The detail activity finishes only after the manual report has been sent, so the summary
        // read below comes after that send.
        await("sent", detail::isFinishing);

        click(withText(activity.findViewById(R.id.tab2), "数据汇总"));
        View summary = page(activity, DataCollectFragment.class).getView();
        RecyclerView list = summary.findViewById(R.id.recyclerview);
        // The wait also reads the day's reported count and not only the row. A row for that day
        // can already be bound from an earlier answer before the new count arrives.
        await("12-10 reported", () -> row(list, "12.10") != null
                && "1".equals(((TextView) row(list, "12.10").findViewById(R.id.tv_brand_reported)).getText().toString()));
        assertDay(row(list, "12.10"), "100%", "1", "0", "1500.00");
        // The month total adds the new 1500.00 to the 900.00 already reported: 900 + 1500 = 2400.
        assertEquals("¥2400.00", ((TextView) summary.findViewById(R.id.tv_reported_amount)).getText().toString());
    }

    /**
     * The form's row that shows Till 1, or null while the form's list has not bound it yet.
     */
    private static View till(DataReportDetailActivity detail) {
        return row(page(detail, DataReportFragment.class).getView().findViewById(R.id.recyclerview), "Till 1");
    }

    /**
     * The value box of the first row in one of the till's nested lists, chosen by that list's id.
     * rowAt lays the nested list out before reading it.
     */
    private static EditText amount(DataReportDetailActivity detail, int list) {
        return rowAt((RecyclerView) till(detail).findViewById(list), 0).findViewById(R.id.value);
    }

    /**
     * Compares a day row's four labels in this order: ratio, reported count, unreported count,
     * amount. The first mismatch fails the test.
     */
    private static void assertDay(View day, String ratio, String done, String undo, String amount) {
        int[] ids = {R.id.tv_process, R.id.tv_brand_reported, R.id.tv_brand_not_report, R.id.tv_money_reported};
        String[] texts = {ratio, done, undo, amount};
        for (int i = 0; i < ids.length; i++) assertEquals(texts[i], ((TextView) day.findViewById(ids[i])).getText().toString());
    }

    @Test
    public void aMonthWithoutReportsSumsNothing() throws Exception {
        freshServer();
        logIn(3);
        DataReportingActivity activity = Robolectric.buildActivity(DataReportingActivity.class).setup().get();
        // the page beside the first loads its month first; the tab's own load (the list emptied at the tap) lands after it,
        // so no December answer can come after the pick below
        await("December, beside", () -> page(activity, DataCollectFragment.class) != null && "¥900.00".equals(((TextView)
                page(activity, DataCollectFragment.class).getView().findViewById(R.id.tv_reported_amount)).getText().toString()));
        // The summary tab is opened only after the neighbouring page has shown its total.
        click(withText(activity.findViewById(R.id.tab2), "数据汇总"));
        View summary = page(activity, DataCollectFragment.class).getView();
        TextView amount = summary.findViewById(R.id.tv_reported_amount);
        await("December", () -> row(summary.findViewById(R.id.recyclerview), "12.10") != null);

        // Only the first wheel is turned. confirm then makes the tab request the picked month.
        Dialog picker = openPicker(summary.findViewById(R.id.tv_data));
        wheelsOf(picker).get(0).setValue(1); // 2026-11
        confirm(picker);
        // A month with no reports gives a zero total and the empty text. The zero total is what
        // tells the new answer apart from the earlier one.
        await("November", () -> "¥0.00".equals(amount.getText().toString()));
        assertEquals("2026-11", sent("v2/check-data/summary", "ym"));
        assertTrue(withText(summary, "暂无数据").isShown());
    }
}
