package com.braleren.xhm.views.fastpay.impl;

import static com.braleren.xhm.views.fastpay.FastPayTestSupport.await;
import static com.braleren.xhm.views.fastpay.FastPayTestSupport.shows;
import static com.braleren.xhm.views.fastpay.FastPayTestSupport.startLoggedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.braleren.xhm.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/**
 * Confirming a fast-pay order: the shop's pay methods are loaded first, then the cart's checked goods without a member,
 * or an open order to collect (isReceipt).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class FastOrderConfirmActivityJobTest {

    @Before
    public void setUp() throws Exception {
        startLoggedIn(2);
        StubServer.store().put("v2/quick-pay/shop-pay-config", "[\"point\",\"coupon\",\"ticket\"]");
    }

    @Test
    public void cartWithoutMemberShowsTheGoodsToPay() {
        StubServer.store().put("v1/quick-pay/no-member", "{\"total\":10,\"orignal\":12,\"count\":2,\"checkedCount\":2,"
                + "\"list\":[{\"goodsName\":\"Green Tea\",\"barcode\":\"6901234\",\"number\":2,\"salePrice\":5,\"marketPrice\":6}]}");

        FastOrderConfirmActivity screen = Robolectric.buildActivity(FastOrderConfirmActivity.class).setup().get();
        await(() -> shows(screen, "Green Tea"));

        assertTrue(shows(screen, "Green Tea"));
        assertTrue(shows(screen, "x2"));
        assertNotNull(StubServer.store().lastRequest("v1/quick-pay/no-member"));
    }

    @Test
    public void openOrderIsCollectedByItsNumber() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FastOrderConfirmActivity.class)
                .putExtra("isReceipt", true).putExtra("order_sn", "S100");

        Robolectric.buildActivity(FastOrderConfirmActivity.class, intent).setup();
        await(() -> StubServer.store().lastRequest("v1/quick-pay/order-search") != null);

        assertEquals("S100", StubServer.store().lastRequest("v1/quick-pay/order-search").get("orderSn"));
    }

    @Test
    public void shopWithoutPayMethodsGetsTheErrorPageAndNoOrder() {
        StubServer.store().put("v2/quick-pay/shop-pay-config", "[]");

        FastOrderConfirmActivity screen = Robolectric.buildActivity(FastOrderConfirmActivity.class).setup().get();
        await(() -> screen.findViewById(R.id.error_page).getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, screen.findViewById(R.id.error_page).getVisibility());
        assertNull(StubServer.store().lastRequest("v1/quick-pay/no-member"));
    }
}
