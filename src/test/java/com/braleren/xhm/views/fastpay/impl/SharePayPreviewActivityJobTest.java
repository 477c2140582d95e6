/*
 * Drives the share-to-pay preview for order 2026121600000100 against the stub server. open() can
 * blank the goods image in the stored pre-share reply, builds the activity with the sn extra, and
 * waits for the free-shipping text that marks the reply as shown. Tests then read the goods row,
 * the share button's state and the intent that the share click starts. The refusal test builds the
 * screen itself because that text never appears there.
 */
package com.braleren.xhm.views.fastpay.impl;

import static com.braleren.xhm.views.fastpay.FastPayTestSupport.await;
import static com.braleren.xhm.views.fastpay.FastPayTestSupport.click;
import static com.braleren.xhm.views.fastpay.FastPayTestSupport.shows;
import static com.braleren.xhm.views.fastpay.FastPayTestSupport.startLoggedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.braleren.xhm.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Preparing a share-to-pay order (opened by the order confirmation with sn): its goods rows, delivery choices, sharing. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class SharePayPreviewActivityJobTest {

    @Before
    public void setUp() throws Exception {
        startLoggedIn(2);
    }

    /** The preview of order 2026121600000100 (its one goods line has an image; "" drops it). */
    private static SharePayPreviewActivity open(String imageUrl) {
        // Only emptiness matters: any other imageUrl leaves the stored reply's image as it is. The
        // edit has to come before the activity is built, since the activity asks for pre-share
        // during setup.
        if (imageUrl.isEmpty()) {
            StubServer.store().get("v2/order-share/pre-share").getAsJsonObject().getAsJsonArray("goods").get(0)
                    .getAsJsonObject().addProperty("img_url", "");
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SharePayPreviewActivity.class).putExtra("sn", "2026121600000100");
        SharePayPreviewActivity screen = Robolectric.buildActivity(SharePayPreviewActivity.class, intent).setup().get();
        await(() -> shows(screen, "Free shipping"));
        return screen;
    }

    @Test
    public void shareOrderShowsItsGoodsAndDeliveryChoicesButWaitsForTheImages() {
        SharePayPreviewActivity screen = open("");

        // The sn extra is sent to pre-share as order_no.
        assertEquals("2026121600000100", StubServer.store().lastRequest("v2/order-share/pre-share").get("order_no"));
        assertTrue(shows(screen, "Free shipping"));
        View row = ((RecyclerView) screen.findViewById(R.id.recyclerview)).getChildAt(0);
        assertTrue(shows(row, "Green Tea"));
        assertTrue(shows(row, "x2"));
        // A positive height shows the row was laid out, under the class-wide 360dp by 1600dp
        // screen configuration.
        assertTrue(row.getHeight() > 0);
        // With a goods image missing, sharing stays disabled.
        assertFalse(screen.findViewById(R.id.share).isEnabled());
    }

    @Test
    public void orderWithEveryImageIsSharedWithItsDelivery() {
        SharePayPreviewActivity screen = open("http://img.example/1.png");
        assertTrue(screen.findViewById(R.id.share).isEnabled());

        click(screen.findViewById(R.id.share));

        // The share click starts the share screen directly; getIntExtra falls back to 0 here, so a
        // missing delivery_type extra would fail the check against 1.
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(SharePayShareActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("2026121600000100", opened.getStringExtra("order_no"));
        assertEquals(1, opened.getIntExtra("delivery_type", 0));
    }

    @Test
    public void refusedPreviewIsToldAndTheScreenStays() {
        StubServer.store().refuse("v2/order-share/pre-share", "订单已支付");
        // open() is not used here, since it waits for the free-shipping text that a refused
        // preview never shows.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SharePayPreviewActivity.class).putExtra("sn", "2026121600000100");

        SharePayPreviewActivity screen = Robolectric.buildActivity(SharePayPreviewActivity.class, intent).setup().get();
        await(() -> "订单已支付".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("订单已支付", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        // isShown is false when the view or any ancestor is not visible, so no delivery choice is
        // on screen.
        assertFalse(screen.findViewById(R.id.free_shipping).isShown());
    }
}
