package com.braleren.xhm.views.order.impl;

import static com.braleren.xhm.views.order.OrderTestSupport.click;
import static com.braleren.xhm.views.order.OrderTestSupport.login;
import static com.braleren.xhm.views.order.OrderTestSupport.waitForText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.braleren.xhm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** A payment order's detail, opened from the payment list, and paying what is left. */
@RunWith(RobolectricTestRunner.class)
public class BillPaymentOrderDetailActivityTest {

    @Test
    public void showsTheBillAndPaysTheRemainder() {
        login(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BillPaymentOrderDetailActivity.class);
        intent.putExtra("id", 301);
        intent.putExtra("order_mode", 1);
        intent.putExtra("group_name", "Central Plaza");
        BillPaymentOrderDetailActivity activity =
                Robolectric.buildActivity(BillPaymentOrderDetailActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        waitForText(root, "P20261130001");
        waitForText(root, "¥1200.00");
        assertEquals("301", StubServer.store().lastRequest("v3.BillPaymentOrders/billOrderDetail").get("id"));

        click(activity.findViewById(R.id.payment_order_detail_topay));

        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals("301", pay.getStringExtra("orderId"));
        assertEquals("4", pay.getStringExtra("order_type"));
        assertEquals("1000", pay.getStringExtra("totalPrice"));
    }
}
