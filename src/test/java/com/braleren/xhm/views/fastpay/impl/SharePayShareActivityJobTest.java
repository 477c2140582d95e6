/*
 * Drives the pay-link share screen, given its order_no and delivery_type extras, against the stub
 * server. The screen submits the order to v2/order-share/submit and passes the returned link to
 * WeChat through WXUtil's static api field. weChat() swaps that field for a recording proxy or for
 * null, and tearDown puts null back so that no test inherits another test's proxy.
 */
package com.braleren.xhm.views.fastpay.impl;

import static com.braleren.xhm.views.fastpay.FastPayTestSupport.await;
import static com.braleren.xhm.views.fastpay.FastPayTestSupport.startLoggedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.braleren.xhm.wxapi.WXUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

import stubserver.StubServer;

/** Sharing a pay link for an order (opened by the order detail and the share preview with order_no). */
@RunWith(RobolectricTestRunner.class)
public class SharePayShareActivityJobTest {

    @Before
    public void setUp() throws Exception {
        startLoggedIn(2);
    }

    @After
    public void tearDown() throws Exception {
        weChat(null);
    }

    /** WeChat installed in place of the app's (none for null), keeping the message of the link it is handed in sent. */
    private static void weChat(WXMediaMessage[] sent) throws Exception {
        // The field is static, so set(null, …) replaces it for the whole app. sendReq's request
        // message is copied into sent[0], boolean methods answer true, and every other method
        // returns null.
        Field api = WXUtil.class.getDeclaredField("api");
        api.setAccessible(true);
        api.set(null, sent == null ? null : Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[] {IWXAPI.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("sendReq")) sent[0] = ((SendMessageToWX.Req) args[0]).message;
                    return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
                }));
    }

    @Test
    public void shareLinkIsAskedForAndNeedsWeChat() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SharePayShareActivity.class)
                .putExtra("order_no", "2026121600000100").putExtra("delivery_type", 1);

        // No WeChat is set in this test, so once the submit answers, the screen toasts the install
        // prompt; the submit request itself still went out.
        Robolectric.buildActivity(SharePayShareActivity.class, intent).setup();
        await(() -> "请先安装微信应用".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("2026121600000100", StubServer.store().lastRequest("v2/order-share/submit").get("order_no"));
        // The int delivery_type extra is sent as the string "1".
        assertEquals("1", StubServer.store().lastRequest("v2/order-share/submit").get("delivery_type"));
        assertEquals("请先安装微信应用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weChatIsHandedTheLinkOfTheOrderShared() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SharePayShareActivity.class)
                .putExtra("order_no", "2026121600000102").putExtra("delivery_type", 1);
        WXMediaMessage[] sent = new WXMediaMessage[1];

        // the stand-in answers nothing while its store is held: the link comes back once WeChat is in place
        synchronized (StubServer.store()) {
            Robolectric.buildActivity(SharePayShareActivity.class, intent).setup();
            // Setting the proxy inside the held block puts it in place before the submit reply can
            // be handled; otherwise the screen could find no WeChat and toast the install prompt.
            weChat(sent);
        }
        // The share happens after the lock is released, so the sent message is polled for.
        await(() -> sent[0] != null);

        assertEquals("Pay for 2026121600000102", sent[0].title);
        assertEquals("Rice Cake", sent[0].description);
        // The link ends with the order number given as the extra.
        assertTrue(((WXWebpageObject) sent[0].mediaObject).webpageUrl.endsWith("/2026121600000102"));
    }

    @Test
    public void refusedShareLinkIsToldAndWeChatIsNotAsked() {
        StubServer.store().refuse("v2/order-share/submit", "订单已关闭");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SharePayShareActivity.class)
                .putExtra("order_no", "2026121600000100").putExtra("delivery_type", 1);

        Robolectric.buildActivity(SharePayShareActivity.class, intent).setup();
        await(() -> "订单已关闭".equals(ShadowToast.getTextOfLatestToast()));

        // No WeChat is in place here either, so the refusal staying the latest toast, rather than
        // the install prompt, shows that the screen stopped before sharing.
        assertEquals("订单已关闭", ShadowToast.getTextOfLatestToast());
    }
}
