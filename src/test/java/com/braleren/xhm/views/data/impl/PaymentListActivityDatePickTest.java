/*
 * Tests the month picker of PaymentListActivity. setUp starts the stub server, stores an empty
 * list reply and saves a type-6 user into the application's xUtils database. pick() opens the
 * picker dialog, walks its view tree for NumberPicker wheels, sets the year and month, confirms,
 * and then waits through await() for a list request with the expected date. The request's "date"
 * field and the date label are then checked for a real month and for the "all" entry.
 */
package com.braleren.xhm.views.data.impl;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.braleren.xhm.R;
import com.braleren.xhm.XhmApplication;
import com.braleren.xhm.bean.LoginRes;
import com.braleren.xhm.views.data.DataTests;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.xutils.x;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/** The payment list's month picker (AndroidPicker DatePicker, year-month with "all"): the picked month filters the list. */
@RunWith(RobolectricTestRunner.class)
public class PaymentListActivityDatePickTest {

    private static final String PATH = "v3.PaymentBill/paymentIndexData";

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        StubServer.store().reset();
        // An empty list is enough here; only the request's "date" field is checked.
        StubServer.store().put(PATH, "[]");
        LoginRes.UserBean user = new LoginRes.UserBean();
        user.setId(1);
        user.setToken("stub-token-1");
        user.setType_id(6);
        // The user is saved into the database configured by the application's DaoConfig.
        x.getDb(((XhmApplication) RuntimeEnvironment.getApplication()).getDaoConfig()).save(user);
    }

    /**
     * Depth-first walk in child order; pick() takes the first wheel found as the year and the
     * second as the month.
     */
    private static void wheels(View view, List<NumberPicker> out) {
        if (view instanceof NumberPicker) {
            out.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) wheels(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private static String pick(PaymentListActivity activity, int yearIndex, int monthIndex, String expected) throws InterruptedException {
        DataTests.click(activity.findViewById(R.id.payment_list_date));
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        wheels(dialog.getWindow().getDecorView(), wheels);
        // The first entry of the year wheel is "全部" (all), which is why real years start at index
        // 1.
        assertEquals("全部", wheels.get(0).getDisplayedValues()[0]);
        wheels.get(0).setValue(yearIndex);
        wheels.get(1).setValue(monthIndex);
        // button1 is the dialog's positive button, which applies the picked values.
        dialog.findViewById(android.R.id.button1).performClick();
        await(expected);
        // Reads the date from the latest request, after await() has given it time to arrive.
        return StubServer.store().lastRequest(PATH).get("date");
    }

    /** Waits until the last list request carried the date. */
    private static void await(String date) throws InterruptedException {
        // Polls up to 250 times, 20 ms apart, which is about five seconds, running the main
        // looper's queued tasks on each pass. On a timeout it returns quietly, and the caller's
        // assertEquals reports the mismatch.
        for (int i = 0; i < 250; i++) {
            Map<String, String> sent = StubServer.store().lastRequest(PATH);
            if (sent != null && date.equals(sent.get("date"))) return;
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void pickedMonthFiltersTheListAndAllClearsTheFilter() throws Exception {
        PaymentListActivity activity = Robolectric.buildActivity(PaymentListActivity.class).setup().get();
        TextView date = activity.findViewById(R.id.payment_list_date);
        // The first load is sent with an empty date.
        await("");

        // Years run from 1980 after the "all" entry: index 46 is 2025, whose first month is January.
        assertEquals("2025-01", pick(activity, 46, 0, "2025-01"));
        assertEquals("2025-01", date.getText().toString());

        // Index 0 on the year wheel is "all". It clears the filter to an empty date and turns the
        // label back to "开单时间".
        assertEquals("", pick(activity, 0, 0, ""));
        assertEquals("开单时间", date.getText().toString());
    }
}
