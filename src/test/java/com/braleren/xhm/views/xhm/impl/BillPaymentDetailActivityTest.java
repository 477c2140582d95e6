/*
 * Tests BillPaymentDetailActivity, the payment notice screen keyed by a "bill_no" extra. Each test
 * resets the stub server first. With a type 1 login, the tests check that the notice request sends
 * the number, the screen shows its content and the pay row, and, entering from
 * PaymentListActivity's second row, that the tapped notice is the one shown and paid. Without a
 * logged-in user the screen opens login once, sends no request, and finishes when resumed still
 * without a user. A refused request shows the server's message and the empty view and hides the
 * pay row.
 */
package com.braleren.xhm.views.xhm.impl;

import static com.braleren.xhm.views.xhm.XhmTestSupport.awaitRequest;
import static com.braleren.xhm.views.xhm.XhmTestSupport.click;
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
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.braleren.xhm.R;
import com.braleren.xhm.views.data.impl.PaymentListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;

/** A payment notice, opened with its bill number. */
@RunWith(RobolectricTestRunner.class)
public class BillPaymentDetailActivityTest {

    /**
     * The intent used by tests that open the notice directly, not through the list.
     */
    private Intent intent() {
        return new Intent(RuntimeEnvironment.getApplication(), BillPaymentDetailActivity.class).putExtra("bill_no", "P-2026-05");
    }

    @Before
    public void setUp() {
        freshBackEnd();
    }

    @Test
    public void asksForTheNoticeByItsNumber() throws Exception {
        logIn(1);
        Activity activity = Robolectric.buildActivity(BillPaymentDetailActivity.class, intent()).setup().get();

        // The extra's key bill_no is sent as the request parameter BILL_NO, with the same value.
        assertEquals("P-2026-05", awaitRequest("v2.PaymentBill/paymentDetailedData").get("BILL_NO"));
        assertTrue(showsText(activity, "Leaf Co"));
        assertTrue(showsText(activity, "共1项"));
        // The pay row is shown once a notice has loaded.
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.bill_payment_topay_rl).getVisibility());
    }

    @Test
    public void theNoticeTappedInTheListIsTheOneShownAndPaid() throws Exception {
        logIn(1);
        PaymentListActivity list = Robolectric.buildActivity(PaymentListActivity.class, new Intent()).setup().get();
        RecyclerView rows = list.findViewById(R.id.payment_list_rv);
        // Waits for at least two rows so that index 1 exists before the tap.
        assertTrue(idleUntil(() -> rows.getChildCount() > 1));
        click(rows.getChildAt(1).findViewById(R.id.payment_list_item_ll));

        // The intent the list started is used as-is, so the test covers exactly what the list
        // passes along.
        Intent opened = shadowOf(list).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(BillPaymentDetailActivity.class, opened).setup().get();
        // This number differs from the one in intent(), which shows the detail uses the tapped
        // row's number.
        assertEquals("P-2026-06", awaitRequest("v2.PaymentBill/paymentDetailedData").get("BILL_NO"));
        assertTrue(showsText(activity, "共1项"));
        click(activity.findViewById(R.id.bill_payment_topay));

        Intent pay = shadowOf(activity).getNextStartedActivity();
        // The pay screen gets the bill number as "bill_sn" and the total as a two-decimal string.
        assertEquals("P-2026-06", pay.getStringExtra("bill_sn"));
        assertEquals("90.00", pay.getStringExtra("totalPrice"));
    }

    @Test
    public void withoutAUserItSendsToLogInInstead() {
        // No logIn call, so there is no current user.
        Activity activity = Robolectric.buildActivity(BillPaymentDetailActivity.class, intent()).setup().get();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.braleren.xhm.views.login.impl.LoginActivity", next.getComponent().getClassName());
        // With no user the notice is never requested.
        assertNull(StubServer.store().lastRequest("v2.PaymentBill/paymentDetailedData"));
    }

    @Test
    public void logInOpensOnceAndBackingOutOfItClosesTheNotice() {
        ActivityController<BillPaymentDetailActivity> controller =
                Robolectric.buildActivity(BillPaymentDetailActivity.class, intent()).setup();
        Activity activity = controller.get();
        // Login is the first screen started.
        assertEquals("com.braleren.xhm.views.login.impl.LoginActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // A second poll returns null, so login was started only once.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Pausing and resuming mimics coming back from the login screen; still without a user, the
        // notice finishes instead of opening login again.
        controller.pause().resume();

        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void refusedNoticeShowsTheMessageAndNoPayButton() throws Exception {
        logIn(1);
        // Makes the stub reject the notice request with this message.
        StubServer.store().refuse("v2.PaymentBill/paymentDetailedData", "Notice withdrawn");
        Activity activity = Robolectric.buildActivity(BillPaymentDetailActivity.class, intent()).setup().get();

        assertTrue(idleUntil(() -> "Notice withdrawn".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.empty).getVisibility());
        // With no notice loaded, the empty view shows and the pay row stays hidden.
        assertEquals(android.view.View.GONE, activity.findViewById(R.id.bill_payment_topay_rl).getVisibility());
    }
}
