/*
 * Drives the modification-record page of DataReportingActivity against a fresh stub server. setUp
 * logs in, opens the activity, switches tab2 to the audit tab and waits until a row holding "Test
 * Brand" is listed, storing that page's RecyclerView in the list field. Tests then act on that row
 * through record(), press buttons on the dialogs ShadowDialog reports, and read back the audit or
 * list request the screen sent, so each test depends on setUp having found the row. The guide test
 * logs in again, opens a second activity and reassigns list, so record() reads that activity's
 * rows instead.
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
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The modification-audit tab ("手报修改审核") of DataReportingActivity, as a checker uses it. */
@RunWith(RobolectricTestRunner.class)
public class DataReportRecordFragmentTest {

    /**
     * Assigned inside setUp's wait condition and again by the guide test, so it always points at
     * the records page of the activity opened last; record() cannot work before that assignment.
     */
    private RecyclerView list;
    private DataReportingActivity activity;

    @Before
    public void setUp() throws Exception {
        freshServer();
        logIn(3);
        activity = Robolectric.buildActivity(DataReportingActivity.class).setup().get();
        // The tab is found by its label, so this test depends on the user from logIn(3) being
        // shown the "手报修改审核" tab.
        click(withText(activity.findViewById(R.id.tab2), "手报修改审核"));
        // Both checks are needed: the fragment exists only once its tab is chosen, and its rows
        // appear only after the list request is answered. The assignment inside the condition
        // captures the RecyclerView for the tests.
        await("records", () -> page(activity, DataReportRecordFragment.class) != null
                && row(list = page(activity, DataReportRecordFragment.class).getView().findViewById(R.id.recyclerview),
                "Test Brand") != null);
    }

    /**
     * Finds the row again on every call instead of holding one view, so checks after an approval
     * or refusal read whichever row now holds "Test Brand".
     */
    private View record() {
        return row(list, "Test Brand");
    }

    @Test
    public void approvesAPendingModification() throws Exception {
        // Before any action the record shows the pending status and the applicant's reason.
        assertEquals("待审核", ((TextView) record().findViewById(R.id.status)).getText().toString());
        assertEquals("Wrong till total", ((TextView) record().findViewById(R.id.reason)).getText().toString());

        click(record().findViewById(R.id.approve));
        // btnLeft on the confirmation dialog is the button that goes ahead with the approval.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnLeft));

        // Approval is checked through the request: the audit call must carry status 2 and the
        // record's apply number A1.
        await("approved", () -> "2".equals(sent("v2/hb-sale-apply/audit", "status")));
        assertEquals("A1", sent("v2/hb-sale-apply/audit", "apply_no"));
        // After the audit answer a notice dialog with a centre button appears. Waiting for
        // btnCenter and the tip text keeps the test from reading the earlier confirmation dialog.
        await("notice", () -> ShadowDialog.getLatestDialog().findViewById(R.id.btnCenter) != null
                && "核查数据10分钟后生效".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvTip)).getText().toString()));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnCenter));
        // Once approved, the row shows the approved status and hides its action bar, so it offers
        // no second audit.
        assertEquals("已核准", ((TextView) record().findViewById(R.id.status)).getText().toString());
        assertEquals(View.GONE, record().findViewById(R.id.bottom_layout).getVisibility());
    }

    @Test
    public void aRefusalNeedsAReason() throws Exception {
        click(record().findViewById(R.id.refuse));
        Dialog reason = ShadowDialog.getLatestDialog();
        // Confirming with an empty reason only toasts. The null lastRequest shows that no audit
        // call left the screen.
        click(reason.findViewById(R.id.btnRight));
        assertEquals("请输入拒绝原因", ShadowToast.getTextOfLatestToast());
        assertNull(StubServer.store().lastRequest("v2/hb-sale-apply/audit"));

        ((EditText) reason.findViewById(R.id.dialog_refuse_reason_et)).setText("No receipt attached");
        click(reason.findViewById(R.id.btnRight));

        // With a reason typed, the audit goes out with status 3 and the reason as check_desc. The
        // row later shows the refused status and the same text.
        await("refused", () -> "3".equals(sent("v2/hb-sale-apply/audit", "status")));
        assertEquals("No receipt attached", sent("v2/hb-sale-apply/audit", "check_desc"));
        await("row refused", () -> "已拒绝".equals(((TextView) record().findViewById(R.id.status)).getText().toString()));
        assertEquals("No receipt attached", ((TextView) record().findViewById(R.id.audit_desc)).getText().toString());
    }

    @Test
    public void aStatusWithoutRecordsSaysSo() throws Exception {
        View page = page(activity, DataReportRecordFragment.class).getView();
        // Choosing the refused filter queries the list again with status 3. Here no records come
        // back, so the empty view must show.
        click(withText(page.findViewById(R.id.radio), "已拒绝"));

        await("none refused", () -> "3".equals(sent("v2/hb-sale-apply/lists", "status"))
                && page.findViewById(R.id.empty).isShown());
        assertEquals("暂无数据", ((TextView) page.findViewById(R.id.empty)).getText().toString());
    }

    @Test
    public void aGuidesRecordsFollowTheStartDayPicked() throws Exception {
        // Logs in as another user, whose records tab is labelled "修改记录". list is reassigned below,
        // so record() now reads this activity's rows.
        logIn(4);
        DataReportingActivity guide = Robolectric.buildActivity(DataReportingActivity.class).setup().get();
        click(withText(guide.findViewById(R.id.tab2), "修改记录"));
        await("my records", () -> page(guide, DataReportRecordFragment.class) != null
                && row(list = page(guide, DataReportRecordFragment.class).getView().findViewById(R.id.recyclerview), "Test Brand") != null);
        DataReportRecordFragment records = page(guide, DataReportRecordFragment.class);
        TextView start = records.getView().findViewById(R.id.date_start);

        click(start);
        // Calls the fragment's callback directly instead of going through the date picker. The box
        // then reads 2026-12-16, so the month argument 12 is written as given, not shifted as a
        // zero-based month.
        records.onDaySelected(2026, 12, 16); // as its date picker does
        // No record is listed from 12-16 on, so the page shows its empty view.
        await("none from 12-16", () -> records.getView().findViewById(R.id.empty).isShown());
        assertEquals("2026-12-16", start.getText().toString());
        assertEquals("暂无数据", ((TextView) records.getView().findViewById(R.id.empty)).getText().toString());

        click(start);
        // Moving the start back to 12-14 brings the record back, and the list request carries
        // start_day 2026-12-14 in the same format as the box.
        records.onDaySelected(2026, 12, 14);
        await("12-14's", () -> record() != null);
        assertEquals("2026-12-14", start.getText().toString());
        assertEquals("2026-12-14", sent("v2/hb-sale-apply/lists", "start_day"));
    }

    @Test
    public void theDateBoxesSayWhichDateTheyHold() {
        // Only the hints are checked, read before any date is picked.
        View page = page(activity, DataReportRecordFragment.class).getView();
        assertEquals("开始日期", ((TextView) page.findViewById(R.id.date_start)).getHint().toString());
        assertEquals("结束日期", ((TextView) page.findViewById(R.id.date_end)).getHint().toString());
    }
}
