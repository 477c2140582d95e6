/*
 * Robolectric tests for ChangeDateActivity, opened with the project from FitupTesting.project()
 * and pro_id "1". The screen shows the project's current start and end dates. New dates are chosen
 * with pickers, and the end picker refuses to open until a start is chosen. An end before the
 * start is rejected and the end field is cleared. Submitting asks for confirmation in a dialog and
 * then posts to v4.project/addChange. On success it toasts and finishes; a refusal leaves the
 * screen open with no success toast.
 */
package com.braleren.xhm.views.fitup;

import static com.braleren.xhm.views.xhm.XhmTestSupport.awaitRequest;
import static com.braleren.xhm.views.xhm.XhmTestSupport.click;
import static com.braleren.xhm.views.xhm.XhmTestSupport.confirmPicker;
import static com.braleren.xhm.views.xhm.XhmTestSupport.freshBackEnd;
import static com.braleren.xhm.views.xhm.XhmTestSupport.idleUntil;
import static com.braleren.xhm.views.xhm.XhmTestSupport.logIn;
import static com.braleren.xhm.views.xhm.XhmTestSupport.pickerWheels;
import static com.braleren.xhm.views.xhm.XhmTestSupport.tapInDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.braleren.xhm.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import stubserver.StubServer;

/** Changing a project's schedule, as the project detail opens it (engineerDetail, pro_id). */
@RunWith(RobolectricTestRunner.class)
public class ChangeDateActivityTest {

    private Activity activity;

    @Before
    public void open() throws Exception {
        freshBackEnd();
        logIn(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangeDateActivity.class)
                .putExtra("engineerDetail", FitupTesting.project()).putExtra("pro_id", "1");
        activity = Robolectric.buildActivity(ChangeDateActivity.class, intent).setup().get();
    }

    /**
     * Reads a field's shown text by id, whatever TextView subclass it is.
     */
    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheScheduleAndSendsTheConfirmedNewOne() {
        // The current schedule comes from the project passed in the intent, not from a request.
        assertEquals("2026-12-01", text(R.id.et_time_start));
        assertEquals("2026-12-31", text(R.id.et_time_end));
        click(activity.findViewById(R.id.et_time_start_now));
        // Confirming at the wheels' starting values picks today, as the end date check below
        // shows.
        confirmPicker();
        click(activity.findViewById(R.id.et_time_end_now));
        confirmPicker();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(today, text(R.id.et_time_end_now));
        // Start and end fall on the same day, and that counts as one day, so both ends are
        // included.
        assertEquals(" (共1天)", text(R.id.tv_days_now));
        ((EditText) activity.findViewById(R.id.et_change_data_reason)).setText("Late delivery");

        click(activity.findViewById(R.id.btn_submit));
        // Submit only opens the confirmation dialog; the right button is what sends the request.
        tapInDialog(R.id.btnRight);

        Map<String, String> sent = awaitRequest("v4.project/addChange");
        assertEquals("1", sent.get("pro_id"));
        assertEquals(today, sent.get("start_time"));
        assertEquals(today, sent.get("end_time"));
        assertEquals("Late delivery", sent.get("reason"));
        assertTrue(idleUntil(activity::isFinishing));
        // The success toast is shown along with finishing.
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void endNeedsAStartAndMayNotComeBeforeIt() {
        // Without a start date the end picker does not open; only the prompt appears.
        click(activity.findViewById(R.id.et_time_end_now));
        assertEquals("请选择开始时间", ShadowToast.getTextOfLatestToast());

        click(activity.findViewById(R.id.et_time_start_now));
        confirmPicker();
        click(activity.findViewById(R.id.et_time_end_now));
        // The first wheel is the year; moving it back one year puts the end a year before the
        // start.
        NumberPicker year = pickerWheels().get(0);
        year.setValue(year.getValue() - 1);
        confirmPicker();

        assertEquals("结束时间不能早于开始时间", ShadowToast.getTextOfLatestToast());
        // The rejected end date is not kept.
        assertEquals("", text(R.id.et_time_end_now));
    }

    @Test
    public void refusedChangeKeepsTheScreenOpenWithoutSuccess() {
        // Stored before the dates are picked so that the one submit made is refused.
        StubServer.store().refuse("v4.project/addChange", "Schedule locked");
        click(activity.findViewById(R.id.et_time_start_now));
        confirmPicker();
        click(activity.findViewById(R.id.et_time_end_now));
        confirmPicker();
        ((EditText) activity.findViewById(R.id.et_change_data_reason)).setText("Late delivery");

        click(activity.findViewById(R.id.btn_submit));
        tapInDialog(R.id.btnRight);

        awaitRequest("v4.project/addChange");
        // The screen has no handler of its own for a refusal (BaseFitupActivity.getDataFail is empty).
        assertFalse(activity.isFinishing());
        // Checks every toast shown in the test, not just the latest one.
        assertFalse(ShadowToast.showedToast("提交成功"));
    }
}
