package com.braleren.xhm.views.fastpay.impl;

import static com.braleren.xhm.views.fastpay.FastPayTestSupport.await;
import static com.braleren.xhm.views.fastpay.FastPayTestSupport.shows;
import static com.braleren.xhm.views.fastpay.FastPayTestSupport.startLoggedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.braleren.xhm.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** A fast-pay order's detail (opened from the order lists with order_sn): its goods, cancelling, asking a refund. */
@RunWith(RobolectricTestRunner.class)
public class FpayOrderDetailActivityJobTest {
    private FpayOrderDetailActivity screen;

    @Before
    public void setUp() throws Exception {
        startLoggedIn(2);
        StubServer.store().put("v2/order/order-goods", "{\"order_sn\":\"S100\",\"pay_status\":\"0\",\"create_time\":\"2026-12-16 10:00\","
                + "\"paid_total\":\"10\",\"paid_money\":\"10\",\"button\":[1,4],\"goods\":[{\"name\":\"Green Tea\",\"barcode\":\"6901234\","
                + "\"number\":2,\"price\":\"5\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FpayOrderDetailActivity.class).putExtra("order_sn", "S100");
        screen = Robolectric.buildActivity(FpayOrderDetailActivity.class, intent).setup().get();
        await(() -> shows(screen, "Green Tea"));
    }

    @Test
    public void unpaidOrderIsShownAndCanBeCancelled() {
        assertEquals("S100", StubServer.store().lastRequest("v2/order/order-goods").get("orderNo"));
        assertTrue(shows(screen, "Green Tea"));

        screen.findViewById(R.id.cancel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnLeft).performClick();
        await(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("S100", StubServer.store().lastRequest("v2/quick-pay/order-cancel").get("orderSn"));
    }

    @Test
    public void returnButtonOpensTheRefundRequest() {
        screen.findViewById(R.id.return_order).performClick();

        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(FpayOrderRefundActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("S100", opened.getStringExtra("order_sn"));
    }
}
