/*
 * Covers the check tab that the reporting screen opens first for a type-3 user. setUp resets
 * StubServer, builds the activity and keeps the tab's recycler view. It then selects a day through
 * onDaySelected and waits for the brand row the stub returns for that day. Tests open the manual
 * entry from that row, filter by search text, day and status, and run the archive dialog. They
 * read the recorded request parameters together with the latest dialog and toast.
 */
package com.braleren.xhm.views.person.impl;

import static com.braleren.xhm.views.person.PersonTesting.await;
import static com.braleren.xhm.views.person.PersonTesting.click;
import static com.braleren.xhm.views.person.PersonTesting.freshServer;
import static com.braleren.xhm.views.person.PersonTesting.logIn;
import static com.braleren.xhm.views.person.PersonTesting.page;
import static com.braleren.xhm.views.person.PersonTesting.row;
import static com.braleren.xhm.views.person.PersonTesting.rowAt;
import static com.braleren.xhm.views.person.PersonTesting.sent;
import static com.braleren.xhm.views.data.DataTests.wheelsOf;
import static com.braleren.xhm.views.login.impl.LoginTestUsers.confirm;
import static com.braleren.xhm.views.login.impl.LoginTestUsers.openPicker;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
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

/** The check tab ("数据核查") that DataReportingActivity shows a checker first. */
@RunWith(RobolectricTestRunner.class)
public class DataReportOverviewFragmentTest {

    private DataReportingActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        freshServer();
        logIn(3);
        activity = Robolectric.buildActivity(DataReportingActivity.class).setup().get();
        // The list is taken before the day is picked, so it is the view that the later loads bind
        // into.
        list = page(activity, DataReportOverviewFragment.class).getView().findViewById(R.id.recyclerview);
        activity.onDaySelected(2026, 12, 10); // as the operation date's picker does
        await("check items", () -> row(list, "Test Brand-1F") != null);
    }

    @Test
    public void aBrandWithoutManualAmountOpensItsEntryByShopAssistant() throws Exception {
        View item = row(list, "Test Brand-1F");
        // A brand with no manual amount shows 未提交 in its manual-amount cell, next to the amount
        // the system holds.
        assertEquals("未提交", ((TextView) item.findViewById(R.id.manual_input_amount)).getText().toString());
        assertEquals("1200.00", ((TextView) item.findViewById(R.id.amount)).getText().toString());

        click(item.findViewById(R.id.manual_input_amount));

        // The intent carries the brand's R1 as input_no and type 3, which the detail form sends as
        // recnnr to the device-list path.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(DataReportDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("R1", opened.getStringExtra("input_no"));
        assertEquals(3, opened.getIntExtra("type", -1));

        DataReportDetailActivity detail = Robolectric.buildActivity(DataReportDetailActivity.class, opened).setup().get();
        // The form's heading row names the selected day, and the device-list request carries that
        // same day.
        await("the day's form", () -> row(detail.findViewById(R.id.recyclerview), "请录入2026-12-10销售数据") != null);
        assertEquals("2026-12-10", sent("v2/hb-sale-input/device-list", "day"));
    }

    @Test
    public void listsTheRowsOfTheBrandDayAndStatusAsked() throws Exception {
        View empty = page(activity, DataReportOverviewFragment.class).getView().findViewById(R.id.empty);
        // Shoes-2F has no row on the first day. Searching for it there leaves only the empty view,
        // and its row appears once the day changes.
        assertNull(row(list, "Shoes-2F"));
        EditText search = activity.findViewById(R.id.search);
        search.setText("Shoes");
        // The search runs on the keyboard's search action, not on each text change.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await("no Shoes on 12-10", () -> empty.getVisibility() == View.VISIBLE);
        assertEquals("暂无数据", ((TextView) empty).getText().toString());

        activity.onDaySelected(2026, 12, 14);
        await("Shoes on 12-14", () -> row(list, "Shoes-2F") != null);
        Dialog picker = openPicker(activity.findViewById(R.id.tv_status));
        wheelsOf(picker).get(0).setValue(1); // 未报
        confirm(picker);
        // The wait needs both the status sent and the empty view. Either one alone could hold
        // before the filtered answer binds.
        await("Shoes reported", () -> "1".equals(sent("v2/check-data/list", "status")) && empty.getVisibility() == View.VISIBLE);
    }

    @Test
    public void archivesACheckItemWithTheChosenAmounts() throws Exception {

        click(row(list, "Test Brand-1F").findViewById(R.id.archive));
        // The dialog is built after the pre-archive answer, so the wait checks for its option list
        // and not just for a dialog.
        await("archive options", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView) != null);
        Dialog options = ShadowDialog.getLatestDialog();
        assertEquals("C1", sent("v2/check-data/pre-archive", "check_id"));
        // Choosing the first option and confirming sends do-archive with type 2. Barcodes and sale
        // amounts are comma-joined in matching order.
        click(rowAt((RecyclerView) options.findViewById(R.id.recyclerView), 0).findViewById(R.id.layout));
        click(options.findViewById(R.id.btnRight));

        // The row's status turns to 已归档 only after the list reloads, and a toast confirms the
        // archive.
        await("archived", () -> "已归档".equals(((TextView) row(list, "Test Brand-1F").findViewById(R.id.status)).getText().toString()));
        assertEquals("归档成功", ShadowToast.getTextOfLatestToast());
        assertEquals("2", sent("v2/check-data/do-archive", "type"));
        assertEquals("BC1,BC2", sent("v2/check-data/do-archive", "barcodes"));
        assertEquals("1000.00,500.00", sent("v2/check-data/do-archive", "sale_amount"));
    }

    @Test
    public void confirmingTheArchiveWithoutAnOptionArchivesNothing() throws Exception {
        click(row(list, "Test Brand-1F").findViewById(R.id.archive));
        await("archive options", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView) != null);
        Dialog options = ShadowDialog.getLatestDialog();
        // Confirming with no option chosen must record no do-archive request.
        click(options.findViewById(R.id.btnRight));

        assertNull(sent("v2/check-data/do-archive", "check_id"));
    }
}
