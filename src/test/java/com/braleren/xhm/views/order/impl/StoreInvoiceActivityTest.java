/*
 * Tests StoreInvoiceActivity, which reads an invoice through v3.Invoice/getInvoice while it is set
 * up and requests it through v3.Invoice/orderInvoice when the submit button is tapped. open()
 * builds the activity with the extras an order list row would give. Stub replies and refusals for
 * the read must be set before open(), and for the submit at any time before the tap. A successful
 * submit shows a toast and finishes the screen. A null or refused read hides the submit button,
 * and a refused submit keeps the screen open.
 */
package com.braleren.xhm.views.order.impl;

import static com.braleren.xhm.views.order.OrderTestSupport.click;
import static com.braleren.xhm.views.order.OrderTestSupport.login;
import static com.braleren.xhm.views.order.OrderTestSupport.waitFor;
import static com.braleren.xhm.views.order.OrderTestSupport.waitForText;
import static com.braleren.xhm.views.order.OrderTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;

import com.braleren.xhm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/** Requesting the invoice of a service order from the order list. */
@RunWith(RobolectricTestRunner.class)
public class StoreInvoiceActivityTest {

    /**
     * Extras: order id "201" and order_type "2" as strings, invoice_status as the int 1001; the
     * tests check that id and order_type reach the requests.
     */
    private static StoreInvoiceActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreInvoiceActivity.class);
        intent.putExtra("id", "201");
        intent.putExtra("order_type", "2");
        intent.putExtra("invoice_status", 1001);
        return Robolectric.buildActivity(StoreInvoiceActivity.class, intent).setup().get();
    }

    @Test
    public void invoiceIsShownAndRequested() {
        login(1);
        final StoreInvoiceActivity activity = open();
        // Waiting for the invoice number from the stub reply ensures the data is loaded before the
        // submit uses it.
        waitForText(activity.getWindow().getDecorView(), "INV20261130001");
        assertEquals("201", StubServer.store().lastRequest("v3.Invoice/getInvoice").get("id"));

        click(activity.findViewById(R.id.invoice_to_pay));

        // The submit request is asynchronous; the activity finishing is the sign it succeeded, and
        // only then are the request and the toast checked.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        Map<String, String> sent = StubServer.store().lastRequest("v3.Invoice/orderInvoice");
        // invoice_no comes from the loaded invoice, order_type from the intent extra.
        assertEquals("INV20261130001", sent.get("invoice_no"));
        assertEquals("2", sent.get("order_type"));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noInvoiceDataHidesTheSubmit() {
        login(1);
        // The stub answers getInvoice with a JSON null body, so the reply has no invoice data.
        StubServer.store().put("v3.Invoice/getInvoice", "null");
        final StoreInvoiceActivity activity = open();
        // Polls until the failure toast appears; the button's visibility is checked only after
        // that.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "发票信息获取失败，请重试".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals(View.GONE, activity.findViewById(R.id.invoice_to_pay).getVisibility());
    }

    @Test
    public void aRefusedInvoiceReadHidesTheSubmit() {
        login(1);
        StubServer.store().refuse("v3.Invoice/getInvoice", "发票未开具");
        StoreInvoiceActivity activity = open();
        waitForToast("发票未开具");
        assertEquals(View.GONE, activity.findViewById(R.id.invoice_to_pay).getVisibility());
    }

    @Test
    public void aRefusedInvoiceRequestShowsTheMessageAndKeepsTheScreenOpen() {
        login(1);
        // Only the submit is refused, so the read succeeds and the invoice number is on screen
        // before the tap.
        StubServer.store().refuse("v3.Invoice/orderInvoice", "发票已申请");
        StoreInvoiceActivity activity = open();
        waitForText(activity.getWindow().getDecorView(), "INV20261130001");
        click(activity.findViewById(R.id.invoice_to_pay));
        waitForToast("发票已申请");
        assertFalse(activity.isFinishing());
    }
}
