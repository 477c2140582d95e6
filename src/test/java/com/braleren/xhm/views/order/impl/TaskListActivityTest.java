/*
 * Tests TaskListActivity, which loads a task order's completion records from
 * v3.ServiceOrders/getTaskList, sending its "id" extra as order_id, and shows a summary head above
 * the record rows. Two tests open it directly with id "101" against canned data. The other two
 * reach it as the app does: they tap the task-list button of a row in AssignedOrderFragment or
 * NewTaskOrderFragment and build the activity from the intent the host was asked to start. One of
 * them first submits a new order through the order form, so the list holds an order without
 * records.
 */
package com.braleren.xhm.views.order.impl;

import static com.braleren.xhm.views.order.OrderTestSupport.allText;
import static com.braleren.xhm.views.order.OrderTestSupport.host;
import static com.braleren.xhm.views.order.OrderTestSupport.login;
import static com.braleren.xhm.views.order.OrderTestSupport.rowShowing;
import static com.braleren.xhm.views.order.OrderTestSupport.waitFor;
import static com.braleren.xhm.views.order.OrderTestSupport.waitForText;
import static com.braleren.xhm.views.order.OrderTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.braleren.xhm.R;
import com.braleren.xhm.views.login.impl.LoginTestUsers;
import com.braleren.xhm.views.xhm.XhmServices;
import com.braleren.xhm.views.xhm.XhmTestSupport;
import com.braleren.xhm.views.xhm.impl.MultipleTaskActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** The completion records of a task order, opened from a list row with the order id: its own head and rows. */
@RunWith(RobolectricTestRunner.class)
public class TaskListActivityTest {

    @Test
    public void showsTheRecordsAndTheirSummary() {
        login(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskListActivity.class).putExtra("id", "101");
        TaskListActivity activity = Robolectric.buildActivity(TaskListActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        // Each text is awaited separately, so the head's service name, the late-arrival count in
        // the summary and the staff name in the rows may arrive in any order.
        waitForText(root, "Shop cleaning");
        waitForText(root, "晚到：2次");
        waitForText(root, "Wang");
        assertEquals("101", StubServer.store().lastRequest("v3.ServiceOrders/getTaskList").get("order_id"));
    }

    @Test
    public void aNewTaskOrdersListShowsItsOwnServiceAndPeriod() throws Exception {
        // The back end is reset so the order submitted below starts with no completion records;
        // this test logs in and drives the form through XhmTestSupport.
        XhmTestSupport.freshBackEnd();
        XhmTestSupport.logIn(1);
        // Opens the multiple-task order form from the detail page of service "21".
        Activity form = XhmServices.orderFormFromItsDetail("21", "Shop cleaning", R.id.multiple_task_bt, MultipleTaskActivity.class);
        TextView price = form.findViewById(R.id.serviceorder_serviceprice);
        // The form is only filled in once the service price from the back end is shown.
        assertTrue(XhmTestSupport.idleUntil(() -> "¥120.00".equals(price.getText().toString())));
        XhmTestSupport.click(form.findViewById(R.id.serviceorder_cycle_rl));
        XhmTestSupport.pickerWheels().get(1).setValue(1); // from today to tomorrow
        XhmTestSupport.confirmPicker();
        XhmTestSupport.click(form.findViewById(R.id.serviceorder_frequency_rl));
        XhmTestSupport.pickerWheels().get(1).setValue(1); // 1天1次
        XhmTestSupport.confirmPicker();
        XhmServices.pickTimesAddressAndStaff(form);
        // The period as the form shows it, rewritten to the list's format: first each "-" becomes
        // " — ", then each "/" becomes "-", so "a/b-c/d" turns into "a-b — c-d".
        String period = ((TextView) form.findViewById(R.id.serviceorder_cycle_tv)).getText().toString().replace("-", " — ").replace('/', '-');
        XhmTestSupport.click(form.findViewById(R.id.serviceorder_pay));
        // awaitRequest waits until the submitOrder request has reached the stub, so the list below
        // can show the new order.
        XhmTestSupport.awaitRequest("v3.ServiceOrders/submitOrder");

        // the new order's 任务列表 in the 服务订单 list
        AssignedOrderFragment list = AssignedOrderFragment.newInstance("", true, false);
        // The list is hosted only after the submit, so its first load includes the new order,
        // S20261201004.
        Activity host = host(list);
        RecyclerView rows = list.getView().findViewById(R.id.service_order_recyclerview);
        // A one-element array lets the lambda store the found row, since a lambda can only capture
        // effectively final locals.
        View[] row = new View[1];
        waitFor(() -> (row[0] = rowShowing(rows, "S20261201004")) != null);
        XhmTestSupport.click(row[0].findViewById(R.id.item_serviceorder_tasklist));
        Intent opened = shadowOf(host).getNextStartedActivity();
        View root = Robolectric.buildActivity(TaskListActivity.class, opened).setup().get().getWindow().getDecorView();
        // The head pairs the chosen period with the service name. The absence of "Wang" shows the
        // rows are the new order's, not the canned ones of order 101.
        waitForText(root, period + " (Shop cleaning)");
        assertFalse(allText(root).contains("Wang"));
    }

    @Test
    public void aNewTaskOrdersListCountsItsUnconfirmedStaff() throws Exception {
        XhmTestSupport.freshBackEnd();
        // A different test user, whose new-task list holds T20261202004.
        LoginTestUsers.logInAs("13800000000");
        NewTaskOrderFragment list = NewTaskOrderFragment.newInstance("1", true, false);
        Activity host = host(list);
        View[] row = new View[1];
        waitFor(() -> (row[0] = rowShowing(list.getView().findViewById(R.id.service_order_recyclerview), "T20261202004")) != null);
        XhmTestSupport.click(row[0].findViewById(R.id.item_serviceorder_tasklist));
        View root = Robolectric.buildActivity(TaskListActivity.class, shadowOf(host).getNextStartedActivity()).setup().get().getWindow().getDecorView();
        // The head counts the staff who have not yet confirmed the task.
        waitForText(root, "未确认：1人");
    }

    @Test
    public void aRefusedListShowsTheMessage() {
        login(1);
        // The refusal is set before the activity is built because the list is requested during
        // setup.
        StubServer.store().refuse("v3.ServiceOrders/getTaskList", "订单不存在");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskListActivity.class).putExtra("id", "101");
        Robolectric.buildActivity(TaskListActivity.class, intent).setup();
        waitForToast("订单不存在");
    }
}
