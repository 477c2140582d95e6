/*
 * Tests host NewTaskOrderFragment against the stub server, logged in as user 1. Argument "1" gives
 * the new-task list and "2" the processed list. New-task tests cover the accept confirmation
 * dialog, where btnLeft confirms and btnRight cancels, which buttons a row with order_mode 2
 * offers, and refusals. Processed-list tests go through openFromProcessedRow, which taps a chosen
 * view on a chosen order's row, checks which activity the tap started, and builds that activity,
 * so each test only checks the opened screen. Two tests fix the screen size with Config
 * qualifiers; the 640dp-tall one checks scrolling on the detail screen.
 */
package com.braleren.xhm.views.order.impl;

import static com.braleren.xhm.views.order.OrderTestSupport.allText;
import static com.braleren.xhm.views.order.OrderTestSupport.click;
import static com.braleren.xhm.views.order.OrderTestSupport.host;
import static com.braleren.xhm.views.order.OrderTestSupport.login;
import static com.braleren.xhm.views.order.OrderTestSupport.rowShowing;
import static com.braleren.xhm.views.order.OrderTestSupport.waitFor;
import static com.braleren.xhm.views.order.OrderTestSupport.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.braleren.xhm.views.order.OrderTestSupport.waitForToast;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.braleren.xhm.R;
import com.braleren.xhm.views.order.PricingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/** The new-task and processed lists of the Work tab: accepting a new task after a confirmation, opening a processed one. */
@RunWith(RobolectricTestRunner.class)
public class NewTaskOrderFragmentTest {

    @Test
    public void aNewTaskIsAcceptedAfterConfirmation() {
        login(1);
        NewTaskOrderFragment fragment = NewTaskOrderFragment.newInstance("1", true, false);
        host(fragment);
        final View root = fragment.getView();
        waitForText(root, "T20261201001");
        // Rows show "时间：" followed by the service day and its time range.
        waitForText(root, "时间：2026-12-01 09:00-11:00");

        // Cancelling the confirmation sends nothing.
        click(root.findViewById(R.id.item_serviceorder_receive));
        // btnRight dismisses the confirmation, and no accept request may follow.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnRight));
        assertNull(StubServer.store().lastRequest("v1.ServiceTaskOrders/acceptOrder"));

        click(root.findViewById(R.id.item_serviceorder_receive));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(allText(confirm.getWindow().getDecorView()).contains("确认接受该订单？"));
        // btnLeft confirms, which sends the accept request.
        click(confirm.findViewById(R.id.btnLeft));

        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return StubServer.store().lastRequest("v1.ServiceTaskOrders/acceptOrder") != null;
            }
        });
        // 101 is the id the stub gives task T20261201001.
        assertEquals("101", StubServer.store().lastRequest("v1.ServiceTaskOrders/acceptOrder").get("id"));
        // The accepted row no longer offers to accept it.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The row is redrawn after the accept reply, so the test waits rather than
                // checking at once.
                return root.findViewById(R.id.item_serviceorder_receive).getVisibility() != View.VISIBLE;
            }
        });
    }

    @Test
    public void aDispatchedNewTaskRowOffersOnlyWhatItsStateAsks() {
        login(1);
        // a variant of the shipped new task: the same row as a dispatched (order_mode 2) task, still to be confirmed
        com.google.gson.JsonObject list = StubServer.store().get("v3.OrdersCenter/newTask").getAsJsonObject();
        // Only the first row's order_mode is changed to 2, and the list is put back so the
        // fragment's next newTask request returns it.
        list.getAsJsonArray("rows").get(0).getAsJsonObject().addProperty("order_mode", 2);
        StubServer.store().put("v3.OrdersCenter/newTask", list);
        NewTaskOrderFragment fragment = NewTaskOrderFragment.newInstance("1", true, false);
        host(fragment);
        waitForText(fragment.getView(), "T20261201001");

        // Only the first row's text is read, so buttons of other rows cannot affect the checks.
        String shown = allText(((RecyclerView) fragment.getView().findViewById(R.id.service_order_recyclerview)).getChildAt(0));
        // The indexOf and lastIndexOf equality holds when "转单" appears at most once, including not
        // at all. The row text is the failure message.
        assertTrue(shown, shown.contains("确认订单") && shown.indexOf("转单") == shown.lastIndexOf("转单"));
        // None of the pricing, price-change, completion or handling labels may appear on this row.
        assertTrue(shown, !shown.contains("定价") && !shown.contains("调价") && !shown.contains("确认完成") && !shown.contains("处理"));
    }

    @Test
    public void theProcessedTabListsHandledTasksWithTheirDate() {
        login(1);
        NewTaskOrderFragment fragment = NewTaskOrderFragment.newInstance("2", true, false);
        host(fragment);
        waitForText(fragment.getView(), "T20261128002");
        // Processed rows show their date the same way as new tasks.
        waitForText(fragment.getView(), "时间：2026-11-28 14:00-16:00");
    }

    @Test
    public void aProcessedRowOpensItsOrderDetail() {
        // Tapping the whole row opens the service order detail.
        ServiceOrderDetailActivity detail = openFromProcessedRow("T20261128002", R.id.item_serviceorder_rootview,
                ServiceOrderDetailActivity.class);
        waitForText(detail.getWindow().getDecorView(), "Air-conditioner repair");
        // The detail screen fetches orderDetails with the id the stub gives T20261128002.
        assertEquals("102", StubServer.store().lastRequest("v3.ServiceOrders/orderDetails").get("id"));
    }

    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void anAcceptedUnpaidRowIsPricedOnThePricingScreen() {
        // The pricing button on this row opens PricingActivity, which fetches the same
        // orderDetails endpoint for id 103.
        PricingActivity pricing = openFromProcessedRow("T20261129003", R.id.item_serviceorder_pricing, PricingActivity.class);
        waitForText(pricing.getWindow().getDecorView(), "Door lock repair");
        assertEquals("103", StubServer.store().lastRequest("v3.ServiceOrders/orderDetails").get("id"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void onAPhoneAProcessedRowsDetailScrollsToItsCreationTime() {
        ServiceOrderDetailActivity detail = openFromProcessedRow("T20261128002", R.id.item_serviceorder_rootview,
                ServiceOrderDetailActivity.class);
        waitForText(detail.getWindow().getDecorView(), "Air-conditioner repair");
        View made = detail.findViewById(R.id.so_detail_create_time);
        // Passing true asks the scrolling parent to bring the creation-time field into view
        // immediately; idle then lets the pending layout and scroll run.
        made.requestRectangleOnScreen(new android.graphics.Rect(0, 0, made.getWidth(), made.getHeight()), true);
        com.braleren.xhm.views.order.OrderTestSupport.idle();
        android.graphics.Rect seen = new android.graphics.Rect();
        // A visible rectangle as tall as the view means it is fully on screen. The
        // greater-than-zero check stops a zero-height view from passing trivially.
        assertTrue(made.getGlobalVisibleRect(seen) && seen.height() == made.getHeight() && seen.height() > 0);
    }

    @Test
    public void aDispatchedProcessedRowOpensItsDetailAndItsTaskList() {
        // The same row tap on this order opens TaskOrderDetailActivity instead of
        // ServiceOrderDetailActivity, showing the confirmed status.
        TaskOrderDetailActivity detail = openFromProcessedRow("T20261202006", R.id.item_serviceorder_rootview, TaskOrderDetailActivity.class);
        waitForText(detail.getWindow().getDecorView(), "Floor cleaning");
        waitForText(detail.getWindow().getDecorView(), "已确认");
        // A second call logs in and hosts a fresh fragment, then taps this order's task-list
        // button.
        TaskListActivity tasks = openFromProcessedRow("T20261202006", R.id.item_serviceorder_tasklist, TaskListActivity.class);
        waitForText(tasks.getWindow().getDecorView(), "2026-12-02 — 2026-12-02 (Floor cleaning)");
        // Each task entry shows its day, worker and time slot on separate lines.
        waitForText(tasks.getWindow().getDecorView(), "2026-12-02\nWang\n08:00-10:00");
    }

    @Test
    public void aTaskConfirmedDoneListsTheStepInItsProcess() {
        login(1);
        NewTaskOrderFragment fragment = NewTaskOrderFragment.newInstance("2", true, false);
        AppCompatActivity host = host(fragment);
        RecyclerView rows = fragment.getView().findViewById(R.id.service_order_recyclerview);
        // A one-element array lets the lambda keep the row it finds, since captured locals must be
        // effectively final.
        View[] row = new View[1];
        waitFor(() -> (row[0] = rowShowing(rows, "T20261202007")) != null);
        click(row[0].findViewById(R.id.item_serviceorder_comfirm));
        // The completion button starts TaskOrderComfirmActivity, which is built from that exact
        // intent.
        TaskOrderComfirmActivity done = Robolectric.buildActivity(TaskOrderComfirmActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        ((EditText) done.findViewById(R.id.comfirm_remark)).setText("灯已全部检查");
        click(done.findViewById(R.id.servicecomfirm_submit));
        // Finishing marks the completion as sent before the process popup is opened.
        waitFor(done::isFinishing);

        // The same row object is reused, so its process button opens the popup for this order.
        click(row[0].findViewById(R.id.item_serviceorder_process));
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        ViewGroup steps = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_process_recyclerview);
        View[] step = new View[1];
        waitFor(() -> (step[0] = rowShowing(steps, "确认完成")) != null);
        String shown = allText(step[0]);
        // The expected date is today's, formatted when the assertion runs, so the step must carry
        // the date of the completion just submitted along with its remark.
        assertTrue(shown, shown.contains("灯已全部检查") && shown.contains(new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
    }

    /** Taps this view of the processed tab's row of this order and opens the screen it starts, which must be this one. */
    private static <T extends Activity> T openFromProcessedRow(String orderNo, int view, Class<T> screen) {
        login(1);
        NewTaskOrderFragment fragment = NewTaskOrderFragment.newInstance("2", true, false);
        AppCompatActivity host = host(fragment);
        RecyclerView rows = fragment.getView().findViewById(R.id.service_order_recyclerview);
        View[] row = new View[1];
        // Rows are searched by the order number shown, because the processed list loads
        // asynchronously.
        waitFor(() -> (row[0] = rowShowing(rows, orderNo)) != null);
        click(row[0].findViewById(view));
        Intent opened = shadowOf(host).getNextStartedActivity();
        // Failing here names the activity actually started, before any attempt is made to build
        // the wrong screen.
        assertEquals(screen.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(screen, opened).setup().get();
    }

    @Test
    public void aRefusedListShowsTheMessageAndTheEmptyView() {
        login(1);
        StubServer.store().refuse("v3.OrdersCenter/newTask", "门店不存在");
        NewTaskOrderFragment fragment = NewTaskOrderFragment.newInstance("1", true, false);
        host(fragment);
        waitForToast("门店不存在");
        // This list's empty view is R.id.empty, unlike the ll_task_empty view on the assigned
        // list.
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.empty).getVisibility());
    }

    @Test
    public void aRefusedAcceptanceShowsTheMessageAndKeepsTheAcceptButton() {
        login(1);
        StubServer.store().refuse("v1.ServiceTaskOrders/acceptOrder", "订单已被他人接单");
        NewTaskOrderFragment fragment = NewTaskOrderFragment.newInstance("1", true, false);
        host(fragment);
        View root = fragment.getView();
        waitForText(root, "T20261201001");
        click(root.findViewById(R.id.item_serviceorder_receive));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnLeft));
        waitForToast("订单已被他人接单");
        // After the refusal the accept button is still offered, so the task can be tried again.
        assertEquals(View.VISIBLE, root.findViewById(R.id.item_serviceorder_receive).getVisibility());
    }
}
