/*
 * Checks the service order and task order detail screens, each built by the generic open helper
 * from an intent that holds the order id under "id". One test per screen checks that its order
 * number and name appear, and the service test also checks the id sent to orderDetails. The last
 * test refuses that one endpoint and expects both screens to show the message and none of the
 * order.
 */
package com.braleren.xhm.views.order.impl;

import static com.braleren.xhm.views.order.OrderTestSupport.allText;
import static com.braleren.xhm.views.order.OrderTestSupport.login;
import static com.braleren.xhm.views.order.OrderTestSupport.waitForText;
import static com.braleren.xhm.views.order.OrderTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The service and task order details, opened from a list row with the order's id. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivitiesTest {

    /**
     * One helper serves both screens, because each needs only the "id" extra.
     */
    private static <T extends Activity> T open(Class<T> type, String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        intent.putExtra("id", id);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void serviceOrderDetailShowsTheRequestedOrder() {
        login(1);
        ServiceOrderDetailActivity activity = open(ServiceOrderDetailActivity.class, "201");
        waitForText(activity.getWindow().getDecorView(), "S20261130001");
        waitForText(activity.getWindow().getDecorView(), "Weekly clean");
        assertEquals("201", StubServer.store().lastRequest("v3.ServiceOrders/orderDetails").get("id"));
    }

    @Test
    public void taskOrderDetailShowsTheRequestedOrder() {
        login(1);
        TaskOrderDetailActivity activity = open(TaskOrderDetailActivity.class, "101");
        waitForText(activity.getWindow().getDecorView(), "T20261201001");
        waitForText(activity.getWindow().getDecorView(), "Shop cleaning");
    }

    @Test
    public void aRefusedDetailShowsTheMessageOnBothScreens() {
        login(1);
        // This single refusal serves both screens, because the task detail is expected to load
        // through the same orderDetails endpoint.
        StubServer.store().refuse("v3.ServiceOrders/orderDetails", "订单不存在");
        ServiceOrderDetailActivity service = open(ServiceOrderDetailActivity.class, "201");
        waitForToast("订单不存在");
        assertFalse(allText(service.getWindow().getDecorView()).contains("S20261130001"));

        // Clears the toast the service screen showed, so the next wait cannot be satisfied by that
        // earlier message.
        ShadowToast.reset();
        TaskOrderDetailActivity task = open(TaskOrderDetailActivity.class, "101");
        waitForToast("订单不存在");
        // The refused task detail must not show the task's number anywhere in its window.
        assertFalse(allText(task.getWindow().getDecorView()).contains("T20261201001"));
    }
}
