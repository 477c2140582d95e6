/*
 * Tests the loan form. Once the v3.Financial/can request returns, the phone field is filled in.
 * The first tap on confirm reveals the contact boxes and relabels the button, and the second tap
 * submits. Each test therefore waits for that first request before acting and taps confirm twice
 * to reach submission. An empty name must stop the submit with a toast and send no request.
 */
package com.braleren.xhm.views.xhm.impl;

import static com.braleren.xhm.views.xhm.XhmTestSupport.awaitRequest;
import static com.braleren.xhm.views.xhm.XhmTestSupport.click;
import static com.braleren.xhm.views.xhm.XhmTestSupport.freshBackEnd;
import static com.braleren.xhm.views.xhm.XhmTestSupport.idleUntil;
import static com.braleren.xhm.views.xhm.XhmTestSupport.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.braleren.xhm.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;

/** The loan application, opened from a home banner. */
@RunWith(RobolectricTestRunner.class)
public class LoanActivityTest {

    @Before
    public void setUp() throws Exception {
        freshBackEnd();
        // The prefilled phone, and the contact name the submit test expects, come from the user
        // this log-in stores.
        logIn(1);
    }

    @Test
    public void appliesWithTheUsersNameAndPhone() {
        Activity activity = Robolectric.buildActivity(LoanActivity.class).setup().get();
        // Waiting for this request first lets the test assert the prefilled phone before it taps
        // anything.
        awaitRequest("v3.Financial/can");
        assertEquals("13800000000", ((EditText) activity.findViewById(R.id.phone)).getText().toString());

        // The first tap only reveals the contact boxes; the second tap is the one that sends.
        click(activity.findViewById(R.id.confirm));
        click(activity.findViewById(R.id.confirm));

        Map<String, String> sent = awaitRequest("v3.Financial/submit_loan");
        assertEquals("Test User", sent.get("contactName"));
        assertEquals("13800000000", sent.get("mobile"));
        assertEquals("S0001", sent.get("supplierNo"));
    }

    @Test
    public void emptyNameIsRefusedBeforeSending() {
        Activity activity = Robolectric.buildActivity(LoanActivity.class).setup().get();
        awaitRequest("v3.Financial/can");
        ((EditText) activity.findViewById(R.id.name)).setText("");

        // The name is cleared after the form was filled, so validation runs on the edited field
        // rather than on the prefilled value.
        click(activity.findViewById(R.id.confirm));
        click(activity.findViewById(R.id.confirm));

        assertEquals("请输入名称", ShadowToast.getTextOfLatestToast());
        // lastRequest is null when the path has not been requested since the store was reset.
        assertNull(StubServer.store().lastRequest("v3.Financial/submit_loan"));
    }

    @Test
    public void theContactBoxesShowAfterTheFirstTap() {
        Activity activity = Robolectric.buildActivity(LoanActivity.class).setup().get();
        awaitRequest("v3.Financial/can");
        assertFalse(activity.findViewById(R.id.name).isShown());

        click(activity.findViewById(R.id.confirm));
        assertTrue(activity.findViewById(R.id.name).isShown());
        // After the first tap the same button carries the submit label, which is why the second
        // tap sends.
        assertEquals("提交", ((TextView) activity.findViewById(R.id.confirm)).getText().toString());
    }
}
