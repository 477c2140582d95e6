/*
 * Opens DataReportDetailActivity for report IN001 with type 2, as a user set up by logIn(4). It
 * waits until the brand view shows Test Brand. It then checks that the info request carried the
 * input number and that the last submitter's name is shown.
 */
package com.braleren.xhm.views.person.impl;

import static com.braleren.xhm.views.person.PersonTesting.await;
import static com.braleren.xhm.views.person.PersonTesting.freshServer;
import static com.braleren.xhm.views.person.PersonTesting.logIn;
import static com.braleren.xhm.views.person.PersonTesting.sent;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.braleren.xhm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The report detail that DataReportListFragment opens for one of my reports (its DataReportFragment). */
@RunWith(RobolectricTestRunner.class)
public class DataReportDetailActivityTest {

    @Test
    public void showsTheReportOfTheGivenInputNumber() throws Exception {
        freshServer();
        logIn(4);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DataReportDetailActivity.class)
                .putExtra("input_no", "IN001").putExtra("type", 2);
        DataReportDetailActivity activity = Robolectric.buildActivity(DataReportDetailActivity.class, intent).setup().get();

        // The brand view is looked for only after the report form is shown, so the wait checks it
        // exists before reading its text.
        await("report", () -> activity.findViewById(R.id.brand) != null
                && "Test Brand".equals(((TextView) activity.findViewById(R.id.brand)).getText().toString()));
        // The input number from the intent is sent as input_no to the info endpoint.
        assertEquals("IN001", sent("v2/hb-sale-input/info", "input_no"));
        assertEquals("Guide User", ((TextView) activity.findViewById(R.id.tv_last_submit_person)).getText().toString());
    }
}
