/*
 * Exercises the first page that DataReportingActivity shows to the user logged in with 3,
 * DataReportOverviewFragment. Setup waits for a known brand row. One test opens that row's
 * manual-entry detail and checks its extras. The other archives the row through an options dialog,
 * then checks the row's status, the toast and the fields sent to the stub server.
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
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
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
        // The list can be looked up right after setup because this page is shown first; only its
        // rows arrive later, so only they are awaited.
        list = page(activity, DataReportOverviewFragment.class).getView().findViewById(R.id.recyclerview);
        await("check items", () -> row(list, "Test Brand-1F") != null);
    }

    @Test
    public void aBrandWithoutManualAmountOpensItsEntryByShopAssistant() {
        View item = row(list, "Test Brand-1F");
        // A row with no manual amount shows the not-submitted text in that field, while the amount
        // field holds its figure with two decimals.
        assertEquals("未提交", ((TextView) item.findViewById(R.id.manual_input_amount)).getText().toString());
        assertEquals("1200.00", ((TextView) item.findViewById(R.id.amount)).getText().toString());

        // Clicking the not-submitted text opens the detail with the row's input_no and type 3,
        // unlike the 1 and 2 sent from the report list.
        click(item.findViewById(R.id.manual_input_amount));

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(DataReportDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("R1", opened.getStringExtra("input_no"));
        assertEquals(3, opened.getIntExtra("type", -1));
    }

    @Test
    public void archivesACheckItemWithTheChosenAmounts() throws Exception {

        click(row(list, "Test Brand-1F").findViewById(R.id.archive));
        // The dialog can be the latest one before its list is in place, so the wait checks both
        // that a dialog exists and that its RecyclerView is found.
        await("archive options", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView) != null);
        Dialog options = ShadowDialog.getLatestDialog();
        // The pre-archive request carries the row's check id before any option is picked.
        assertEquals("C1", sent("v2/check-data/pre-archive", "check_id"));
        // Picking the first option and then pressing the right button sends the do-archive
        // request.
        click(rowAt((RecyclerView) options.findViewById(R.id.recyclerView), 0).findViewById(R.id.layout));
        click(options.findViewById(R.id.btnRight));

        // The row's status text changes only after the do-archive answer, so the toast and the
        // request fields are checked after this wait.
        await("archived", () -> "已归档".equals(((TextView) row(list, "Test Brand-1F").findViewById(R.id.status)).getText().toString()));
        assertEquals("归档成功", ShadowToast.getTextOfLatestToast());
        // The chosen option goes as type 2. Barcodes and sale amounts each go as a comma-joined
        // list of two entries.
        assertEquals("2", sent("v2/check-data/do-archive", "type"));
        assertEquals("BC1,BC2", sent("v2/check-data/do-archive", "barcodes"));
        assertEquals("1000.00,500.00", sent("v2/check-data/do-archive", "sale_amount"));
    }
}
