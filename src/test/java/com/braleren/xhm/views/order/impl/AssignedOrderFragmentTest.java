/*
 * Tests host AssignedOrderFragment, created with newInstance("", true, false) and logged in as
 * user 1, against the stub server. They check the order list and its radio tabs, the refund popup
 * with its required reason, and how refusals of the list and refund endpoints are shown. The list
 * loads asynchronously, so each test waits for order S20261130001 or for the refusal toast before
 * it acts or asserts. Refusals are registered on the stub store before the fragment is hosted or
 * before the refund is confirmed, so the matching request gets the message back.
 */
package com.braleren.xhm.views.order.impl;

import static com.braleren.xhm.views.order.OrderTestSupport.allText;
import static com.braleren.xhm.views.order.OrderTestSupport.click;
import static com.braleren.xhm.views.order.OrderTestSupport.host;
import static com.braleren.xhm.views.order.OrderTestSupport.login;
import static com.braleren.xhm.views.order.OrderTestSupport.waitFor;
import static com.braleren.xhm.views.order.OrderTestSupport.waitForText;
import static com.braleren.xhm.views.order.OrderTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.braleren.xhm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/** The service (assigned) orders list of the Work tab: its orders and the tabs listing them; a refund with its reason. */
@RunWith(RobolectricTestRunner.class)
public class AssignedOrderFragmentTest {

    @Test
    public void listsTheOrdersSentByTheStoreUnderAllAndUnfinishedOnly() {
        login(1);
        AssignedOrderFragment fragment = AssignedOrderFragment.newInstance("", true, false);
        host(fragment);
        waitForText(fragment.getView(), "S20261130001");
        // With these arguments the page shows no task-list heading, and the row offers no order
        // confirmation button.
        assertFalse(allText(fragment.getView()).contains("任务列表"));
        assertFalse(fragment.getView().findViewById(R.id.item_serviceorder_comfirm_order).isShown());

        // The filter tabs are the children of R.id.radio in order; the test uses indices one to
        // three.
        ViewGroup tabs = fragment.getView().findViewById(R.id.radio);
        View empty = fragment.getView().findViewById(R.id.ll_task_empty);
        click(tabs.getChildAt(1)); // 待确认: 待接单 only, and S20261130001 is 已接单
        // A tab with no matching orders shows the empty view instead of rows.
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        click(tabs.getChildAt(2)); // 未完成
        waitForText(fragment.getView(), "S20261130001");
        click(tabs.getChildAt(3)); // 评价
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        // Switching to the review tab also removes the order's text from the view, so the rows are
        // rebuilt per tab rather than only hidden.
        assertFalse(allText(fragment.getView()).contains("S20261130001"));
    }

    @Test
    public void aRefundNeedsAReasonAndThenShowsAsUnderReview() {
        login(1);
        AssignedOrderFragment fragment = AssignedOrderFragment.newInstance("", true, false);
        host(fragment);
        View root = fragment.getView();
        waitForText(root, "S20261130001");

        click(root.findViewById(R.id.item_serviceorder_refunds));
        // The refund form is a popup window, not a dialog, so it is fetched through the
        // application's shadow.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Confirming with an empty reason is refused on the spot with a toast, and no refund
        // request is sent.
        click(popup.findViewById(R.id.pop_comfirm));
        assertTrue(ShadowToast.showedToast("请填写退单原因"));
        assertNull(StubServer.store().lastRequest("v1.ServiceOrders/doRefund"));

        ((EditText) popup.findViewById(R.id.pop_editText)).setText("Booked the wrong day");
        click(popup.findViewById(R.id.pop_comfirm));

        // Same wait as a lambda would give; the refund reply arrives asynchronously.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return StubServer.store().lastRequest("v1.ServiceOrders/doRefund") != null;
            }
        });
        Map<String, String> sent = StubServer.store().lastRequest("v1.ServiceOrders/doRefund");
        // 201 is the id the stub gives order S20261130001, and the typed reason goes out as
        // remark.
        assertEquals("201", sent.get("order_id"));
        assertEquals("Booked the wrong day", sent.get("remark"));
        // After the accepted refund the row shows the under-review status.
        waitForText(root, "退单审核中");
    }

    @Test
    public void aRefusedListShowsTheMessageAndTheEmptyView() {
        login(1);
        StubServer.store().refuse("v3.OrdersCenter/mySend", "门店不存在");
        AssignedOrderFragment fragment = AssignedOrderFragment.newInstance("", true, false);
        host(fragment);
        waitForToast("门店不存在");
        // A refused list still leaves the page in its empty state rather than blank.
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.ll_task_empty).getVisibility());
    }

    @Test
    public void aRefusedRefundShowsTheMessageAndLeavesTheOrderAsItWas() {
        login(1);
        StubServer.store().refuse("v1.ServiceOrders/doRefund", "服务已开始，不能退单");
        AssignedOrderFragment fragment = AssignedOrderFragment.newInstance("", true, false);
        host(fragment);
        View root = fragment.getView();
        waitForText(root, "S20261130001");
        click(root.findViewById(R.id.item_serviceorder_refunds));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) popup.findViewById(R.id.pop_editText)).setText("Booked the wrong day");
        click(popup.findViewById(R.id.pop_comfirm));
        waitForToast("服务已开始，不能退单");
        // A refused refund must not switch the row to the under-review status.
        assertFalse(allText(root).contains("退单审核中"));
    }
}
