/*
 * Checks that the order process screen, opened with an order_sn extra, asks for that order's steps
 * and shows a step from the seeded response. The test calls freshBackEnd and logIn(1) before
 * building the activity.
 */
package com.braleren.xhm.views.fitup;

import static com.braleren.xhm.views.xhm.XhmTestSupport.awaitRequest;
import static com.braleren.xhm.views.xhm.XhmTestSupport.freshBackEnd;
import static com.braleren.xhm.views.xhm.XhmTestSupport.idleUntil;
import static com.braleren.xhm.views.xhm.XhmTestSupport.logIn;
import static com.braleren.xhm.views.xhm.XhmTestSupport.showsText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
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

/** The examine steps of a fit-up order. */
@RunWith(RobolectricTestRunner.class)
public class OrderExamineProcessActivityTest {

    @Test
    public void asksForTheOrdersSteps() throws Exception {
        freshBackEnd();
        logIn(1);
        // The order number is the only extra the screen is given.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderExamineProcessActivity.class).putExtra("order_sn", "FO0001");
        Activity activity = Robolectric.buildActivity(OrderExamineProcessActivity.class, intent).setup().get();

        // The same order_sn is expected in the process request.
        assertEquals("FO0001", awaitRequest("v4.EnterOrder/process").get("order_sn"));
        // "Order created" comes from the response, so the steps have been shown.
        assertTrue(showsText(activity, "Order created"));
    }
}
