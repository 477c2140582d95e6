/*
 * Checks the payment activity, which is started with an order number and a pay type, sends `toPay`
 * with that order, and finishes after reporting the outcome in a toast. `open` builds it for pay
 * type 1. A missing order number makes it finish at once without any request. A pay type 2 reply
 * that carries WeChat parameters ends with a toast saying the WeChat client is not installed,
 * since none is present under Robolectric.
 */
package com.braleren.xhm.views.data.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.braleren.xhm.views.data.DataTests;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Payment runner of a settlement order ("order_sn", "pay_type"), as the mobile pay tab starts it. */
@RunWith(RobolectricTestRunner.class)
public class TransparentPayActivityTest {

    @Before
    public void setUp() throws Exception {
        DataTests.resetServer();
        DataTests.logIn(6);
    }

    private TransparentPayActivity open(String orderSn) {
        // An explicit component intent, as the pay tab starts it, carrying the two extras the
        // activity reads.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TransparentPayActivity.class);
        intent.putExtra("order_sn", orderSn);
        intent.putExtra("pay_type", 1);
        return Robolectric.buildActivity(TransparentPayActivity.class, intent).setup().get();
    }

    @Test
    public void aRefusedPaymentIsReportedAndTheScreenCloses() throws Exception {
        TransparentPayActivity activity = open("SN-31");

        // Finishing happens after the reply arrives, so it is waited for.
        assertTrue(DataTests.waitFor(activity::isFinishing));
        assertEquals("SN-31", StubServer.store().lastRequest("v4.FinanceBillOrder/toPay").get("orderSn"));
        // With the stub's default `toPay` reply, the outcome reported is "未支付" (not paid).
        assertEquals("未支付", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutAnOrderNumberNothingIsAsked() {
        TransparentPayActivity activity = open(null);

        // No wait is needed: the activity finishes during `setup` with a payment-method error
        // toast.
        assertTrue(activity.isFinishing());
        assertEquals("支付方式异常", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weChatPayWithoutTheWeChatAppIsRefused() throws Exception {
        // The reply is a JSON string whose content is itself JSON, so the activity receives the
        // pay parameters as an encoded string.
        StubServer.store().put("v4.FinanceBillOrder/toPay", "\"{\\\"appid\\\":\\\"wx-stub\\\",\\\"timestamp\\\":\\\"1\\\"}\"");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TransparentPayActivity.class)
                .putExtra("order_sn", "SN-31").putExtra("pay_type", 2);
        TransparentPayActivity activity = Robolectric.buildActivity(TransparentPayActivity.class, intent).setup().get();

        assertTrue(DataTests.waitFor(activity::isFinishing));
        assertEquals("您的手机未安装微信客户端", ShadowToast.getTextOfLatestToast());
    }
}
