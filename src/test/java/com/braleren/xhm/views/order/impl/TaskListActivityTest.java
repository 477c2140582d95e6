package com.braleren.xhm.views.order.impl;

import static com.braleren.xhm.views.order.OrderTestSupport.login;
import static com.braleren.xhm.views.order.OrderTestSupport.waitForText;
import static com.braleren.xhm.views.order.OrderTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** The completion records of a task order, opened from a list row with the order id. */
@RunWith(RobolectricTestRunner.class)
public class TaskListActivityTest {

    @Test
    public void showsTheRecordsAndTheirSummary() {
        login(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskListActivity.class).putExtra("id", "101");
        TaskListActivity activity = Robolectric.buildActivity(TaskListActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        waitForText(root, "Shop cleaning");
        waitForText(root, "晚到：2次");
        waitForText(root, "Wang");
        assertEquals("101", StubServer.store().lastRequest("v3.ServiceOrders/getTaskList").get("order_id"));
    }

    @Test
    public void aRefusedListShowsTheMessage() {
        login(1);
        StubServer.store().refuse("v3.ServiceOrders/getTaskList", "订单不存在");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskListActivity.class).putExtra("id", "101");
        Robolectric.buildActivity(TaskListActivity.class, intent).setup();
        waitForToast("订单不存在");
    }
}
