package com.braleren.xhm.views.order.impl;

import static com.braleren.xhm.views.order.OrderTestSupport.allText;
import static com.braleren.xhm.views.order.OrderTestSupport.login;
import static com.braleren.xhm.views.order.OrderTestSupport.logout;
import static com.braleren.xhm.views.order.OrderTestSupport.waitForText;
import static com.braleren.xhm.views.order.OrderTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.braleren.xhm.views.login.impl.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** A goods (sub)order's detail, opened from the goods list or a push with the suborder id. */
@RunWith(RobolectricTestRunner.class)
public class GoodsOrderDetailActivityTest {

    private static GoodsOrderDetailActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsOrderDetailActivity.class);
        intent.putExtra("id", "4011");
        return Robolectric.buildActivity(GoodsOrderDetailActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheSuborder() {
        login(1);
        GoodsOrderDetailActivity activity = open();
        waitForText(activity.getWindow().getDecorView(), "Receipt paper");
        waitForText(activity.getWindow().getDecorView(), "G20261130001-1");
        assertEquals("4011", StubServer.store().lastRequest("v3.GoodsOrder/suborderDetail").get("id"));
    }

    @Test
    public void withoutALoggedInUserItAsksForTheLogIn() {
        login(1);
        logout();
        GoodsOrderDetailActivity activity = open();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNull(StubServer.store().lastRequest("v3.GoodsOrder/suborderDetail"));
    }

    @Test
    public void aRefusedDetailShowsTheMessage() {
        login(1);
        StubServer.store().refuse("v3.GoodsOrder/suborderDetail", "订单不存在");
        GoodsOrderDetailActivity activity = open();
        waitForToast("订单不存在");
        assertFalse(allText(activity.getWindow().getDecorView()).contains("Receipt paper"));
    }
}
