package com.braleren.xhm.views.order.impl;

import static com.braleren.xhm.views.order.OrderTestSupport.host;
import static com.braleren.xhm.views.order.OrderTestSupport.login;
import static com.braleren.xhm.views.order.OrderTestSupport.waitForText;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The payment orders list of the Work tab. */
@RunWith(RobolectricTestRunner.class)
public class PaymentOrderFragmentTest {

    @Test
    public void listsTheStoresPaymentOrders() {
        login(1);
        PaymentOrderFragment fragment = PaymentOrderFragment.newInstance("", true, false);
        host(fragment);
        waitForText(fragment.getView(), "P20261130001");
        assertEquals("1", StubServer.store().lastRequest("v3.OrdersCenter/payment").get("page"));
    }
}
