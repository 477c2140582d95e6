/*
 * Tests the fast-pay receipt screen built from an order_sn extra. One test checks that the ticket
 * request carries that order number. The other makes the store refuse the request and checks that
 * the refusal text is shown as a toast while the invoice layout stays off screen. There is no
 * setup method, so each test resets the back end and logs in itself.
 */
package com.braleren.xhm.views.xhm.impl;

import static com.braleren.xhm.views.xhm.XhmTestSupport.awaitRequest;
import static com.braleren.xhm.views.xhm.XhmTestSupport.freshBackEnd;
import static com.braleren.xhm.views.xhm.XhmTestSupport.idleUntil;
import static com.braleren.xhm.views.xhm.XhmTestSupport.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

/** A fast-pay receipt, as the scanners open it with its order number. */
@RunWith(RobolectricTestRunner.class)
public class FpayReceiptOperateActivityTest {

    @Test
    public void fetchesTheReceiptByItsOrderNumber() throws Exception {
        freshBackEnd();
        logIn(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FpayReceiptOperateActivity.class).putExtra("order_sn", "F100");
        // Only start-up is needed here; the request is read back from the store rather than from
        // the screen.
        Robolectric.buildActivity(FpayReceiptOperateActivity.class, intent).setup();

        assertEquals("F100", awaitRequest("v1/order/get-ticket").get("order_sn"));
    }

    @Test
    public void aRefusedReceiptOffersNoMarks() throws Exception {
        freshBackEnd();
        logIn(1);
        StubServer.store().refuse("v1/order/get-ticket", "小票不存在");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FpayReceiptOperateActivity.class).putExtra("order_sn", "F100");
        Activity screen = Robolectric.buildActivity(FpayReceiptOperateActivity.class, intent).setup().get();
        // The result is ignored; the assertion below reports the failure if the toast never
        // arrived.
        idleUntil(() -> "小票不存在".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("小票不存在", ShadowToast.getTextOfLatestToast());
        // isShown also requires every ancestor to be visible, so this passes whether the layout
        // itself or one of its parents is hidden.
        assertFalse(screen.findViewById(R.id.invoice_layout).isShown());
    }
}
