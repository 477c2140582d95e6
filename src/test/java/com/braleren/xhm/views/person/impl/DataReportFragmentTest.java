/*
 * Tests the sales report form in the two activities that host it: the reporting screen's own tab
 * for a type-4 user, and the detail activity opened by an intent carrying input_no and type.
 * showForm waits until the form fragment has bound its Till 1 row and keeps that fragment's view
 * in form. field then uses form to reach the value boxes of the till's nested amount and
 * transaction lists. Each test fills those boxes, submits, and checks the parameters StubServer
 * recorded for the add, change or manual-report path.
 */
package com.braleren.xhm.views.person.impl;

import static com.braleren.xhm.views.person.PersonTesting.await;
import static com.braleren.xhm.views.person.PersonTesting.click;
import static com.braleren.xhm.views.person.PersonTesting.freshServer;
import static com.braleren.xhm.views.person.PersonTesting.logIn;
import static com.braleren.xhm.views.person.PersonTesting.page;
import static com.braleren.xhm.views.person.PersonTesting.rowAt;
import static com.braleren.xhm.views.person.PersonTesting.sent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.braleren.xhm.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** Entering and changing one sales report (DataReportFragment) in the hosts that open it. */
@RunWith(RobolectricTestRunner.class)
public class DataReportFragmentTest {

    /**
     * Assigned inside showForm's wait. It is null until the first showForm returns, and it holds
     * the form of the most recently shown host.
     */
    private View form;

    @Before
    public void setUp() {
        freshServer();
    }

    private void showForm(FragmentActivity host) throws Exception {
        // The assignment inside the condition re-reads the view on every poll, so form ends up
        // holding the view that finally showed the row.
        await("report form", () -> page(host, DataReportFragment.class) != null
                && row(form = page(host, DataReportFragment.class).getView(), "Till 1") != null);
    }

    /**
     * Hides PersonTesting.row inside this class. It takes a form view and searches that form's
     * recyclerview.
     */
    private static View row(View form, String text) {
        return com.braleren.xhm.views.person.PersonTesting.row((RecyclerView) form.findViewById(R.id.recyclerview), text);
    }

    private EditText field(int list) {
        // Throws a null pointer if showForm has not run or the till's nested list has no first
        // row.
        return rowAt((RecyclerView) row(form, "Till 1").findViewById(list), 0).findViewById(R.id.value);
    }

    /**
     * Builds the detail activity from an intent shaped like the ones the list and check pages
     * send. In these tests, type 1 opens a change to a sent report and type 3 opens a checker's
     * manual entry.
     */
    private DataReportDetailActivity openDetail(String inputNo, int type) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DataReportDetailActivity.class)
                .putExtra("input_no", inputNo).putExtra("type", type);
        DataReportDetailActivity activity = Robolectric.buildActivity(DataReportDetailActivity.class, intent).setup().get();
        showForm(activity);
        return activity;
    }

    @Test
    public void aGuideEntersTheDaysSalesOnlyOnceEveryAmountIsFilled() throws Exception {
        logIn(4);
        DataReportingActivity activity = Robolectric.buildActivity(DataReportingActivity.class).setup().get();
        showForm(activity);
        TextView submit = form.findViewById(R.id.submit);
        // Submit starts disabled and drawn in the disable colour. It stays so after the sale
        // amount alone is filled, and turns on only once the transaction count is also filled.
        assertFalse(submit.isEnabled());
        int off = submit.getCurrentTextColor();
        assertEquals(ContextCompat.getColor(activity, R.color.disable), off);

        field(R.id.sale_amount_recyclerview).setText("880.00");
        assertFalse(submit.isEnabled());
        field(R.id.transactions_recyclerview).setText("3");
        assertTrue(submit.isEnabled());
        assertNotEquals(off, submit.getCurrentTextColor());
        // Primes the stub's show-add answer for the check the tab runs after the send.
        StubServer.store().put("v2/hb-sale-input/show-add", "{\"is_add\":0}");
        click(submit);

        // The day and recnnr come from the stub's answer for the due report. list is JSON text of
        // the devices, so it is checked by substring.
        await("sent", () -> sent("v2/hb-sale-input/add", "list") != null);
        assertEquals("2026-12-15", sent("v2/hb-sale-input/add", "day"));
        assertEquals("R1", sent("v2/hb-sale-input/add", "recnnr"));
        String devices = sent("v2/hb-sale-input/add", "list");
        assertTrue(devices, devices.contains("\"sale_amount\":\"880.00\"") && devices.contains("\"total\":\"3\""));
        // once sent, the tab asks again whether a report is due and, none being due, lists the reports
        await("reports listed", () -> page(activity, DataReportListFragment.class) != null);
    }

    @Test
    public void aChangeToASentReportNeedsAReason() throws Exception {
        logIn(4);
        // Type 1 loads the sent report by its input_no through the info path and shows the reason
        // box.
        DataReportDetailActivity activity = openDetail("IN001", 1);
        assertEquals("IN001", sent("v2/hb-sale-input/info", "input_no"));
        assertEquals(View.VISIBLE, form.findViewById(R.id.reasonLl).getVisibility());
        field(R.id.sale_amount_recyclerview).setText("880.00");
        // While the reason box shows, an amount alone leaves submit disabled; typing a reason is
        // what lets it through.
        assertFalse(form.findViewById(R.id.submit).isEnabled());

        ((EditText) form.findViewById(R.id.reasonEt)).setText("Till total was wrong");
        click(form.findViewById(R.id.submit));

        await("change sent", activity::isFinishing);
        // The activity finishes with RESULT_OK once the change has gone to hb-sale-apply/add with
        // the reason as update_desc.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("IN001", sent("v2/hb-sale-apply/add", "input_no"));
        assertEquals("Till total was wrong", sent("v2/hb-sale-apply/add", "update_desc"));
        assertTrue(sent("v2/hb-sale-apply/add", "list").contains("\"sale_amount\":\"880.00\""));
    }

    @Test
    public void aCheckerSendsTheManualAmountOfABrand() throws Exception {
        logIn(3);
        DataReportDetailActivity activity = openDetail("R1", 3);
        // Type 3 sends the extra as recnnr to the device-list path and shows the brand layout.
        assertEquals("R1", sent("v2/hb-sale-input/device-list", "recnnr"));
        assertEquals(View.VISIBLE, form.findViewById(R.id.brand_layout).getVisibility());

        field(R.id.sale_amount_recyclerview).setText("1500.00");
        field(R.id.transactions_recyclerview).setText("5");
        click(form.findViewById(R.id.submit));

        await("manual amount sent", activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("R1", sent("v2/check-data/manual-report", "recnnr"));
        // The manual report must carry the same day that the device-list request used.
        assertEquals(sent("v2/hb-sale-input/device-list", "day"), sent("v2/check-data/manual-report", "day"));
        assertTrue(sent("v2/check-data/manual-report", "list").contains("\"sale_amount\":\"1500.00\""));
    }
}
