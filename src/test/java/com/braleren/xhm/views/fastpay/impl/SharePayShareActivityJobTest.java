/*
 * Robolectric tests for SharePayShareActivity, built with order_no S100 and delivery_type 1. The
 * screen posts both values to v2/order-share/submit as soon as it is set up. On success it moves
 * on to WeChat; in this test environment that move ends in the toast asking for WeChat to be
 * installed. On a refusal it shows the server's message instead.
 */
package com.braleren.xhm.views.fastpay.impl;

import static com.braleren.xhm.views.fastpay.FastPayTestSupport.await;
import static com.braleren.xhm.views.fastpay.FastPayTestSupport.startLoggedIn;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Sharing a pay link for an order (opened by the order detail and the share preview with order_no). */
@RunWith(RobolectricTestRunner.class)
public class SharePayShareActivityJobTest {

    /**
     * Runs before every test, ahead of any refusal a test stores.
     */
    @Before
    public void setUp() throws Exception {
        startLoggedIn(2);
    }

    @Test
    public void shareLinkIsAskedForAndNeedsWeChat() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SharePayShareActivity.class)
                .putExtra("order_no", "S100").putExtra("delivery_type", 1);

        // The activity itself is not kept; each result is read from the stub's recorded request
        // and from the latest toast.
        Robolectric.buildActivity(SharePayShareActivity.class, intent).setup();
        await(() -> "请先安装微信应用".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("S100", StubServer.store().lastRequest("v2/order-share/submit").get("order_no"));
        // The int extra reaches the server as the string "1".
        assertEquals("1", StubServer.store().lastRequest("v2/order-share/submit").get("delivery_type"));
        assertEquals("请先安装微信应用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedShareLinkIsToldAndWeChatIsNotAsked() {
        // Stored before setup, because the submit request is sent while the activity is created.
        StubServer.store().refuse("v2/order-share/submit", "订单已关闭");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SharePayShareActivity.class)
                .putExtra("order_no", "S100").putExtra("delivery_type", 1);

        Robolectric.buildActivity(SharePayShareActivity.class, intent).setup();
        await(() -> "订单已关闭".equals(ShadowToast.getTextOfLatestToast()));

        // The server's message replaces the install prompt, so that prompt is never reached on a
        // refused link.
        assertEquals("订单已关闭", ShadowToast.getTextOfLatestToast());
    }
}
