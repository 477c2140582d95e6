package com.braleren.xhm.views.fastpay.impl;

import static com.braleren.xhm.views.fastpay.FastPayTestSupport.await;
import static com.braleren.xhm.views.fastpay.FastPayTestSupport.shows;
import static com.braleren.xhm.views.fastpay.FastPayTestSupport.startLoggedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** Preparing a share-to-pay order (opened by the order confirmation with sn): the order's delivery choices. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class SharePayPreviewActivityJobTest {

    @Before
    public void setUp() throws Exception {
        startLoggedIn(2);
    }

    @Test
    public void shareOrderIsPreparedWithItsDeliveryChoices() {
        StubServer.store().put("v2/order-share/pre-share", "{\"title\":\"Test Store\",\"order_no\":\"S100\",\"amount\":\"10\","
                + "\"goods\":[{\"id\":\"9\",\"code\":\"C-6901234\",\"number\":\"2\",\"price\":\"5\"}],"
                + "\"delivery\":[{\"type\":1,\"desc\":\"Free shipping\",\"checked\":true}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SharePayPreviewActivity.class).putExtra("sn", "S100");

        SharePayPreviewActivity screen = Robolectric.buildActivity(SharePayPreviewActivity.class, intent).setup().get();
        await(() -> shows(screen, "Free shipping"));

        assertEquals("S100", StubServer.store().lastRequest("v2/order-share/pre-share").get("order_no"));
        assertTrue(shows(screen, "Free shipping"));
    }
}
