/*
 * Hosts PaymentOrderFragment, built by newInstance with an empty first argument, and checks it
 * against the stub server's payment endpoint. The tests cover the first page request, paying an
 * order through PayActivity, cancelling after a confirmation dialog, and the toast and empty view
 * shown when the stub server refuses a call. Setting the third newInstance argument to true gives
 * the search form of the list, which the last test shows has no tab bar. Every test except the
 * first and last relies on the stub row P20261201002 offering both pay and cancel.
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
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.braleren.xhm.R;
import com.braleren.xhm.views.xhm.impl.PayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/** The payment orders list of the Work tab: its orders; paying or cancelling an unpaid one. */
@RunWith(RobolectricTestRunner.class)
public class PaymentOrderFragmentTest {

    @Test
    public void listsTheStoresPaymentOrders() {
        login(1);
        PaymentOrderFragment fragment = PaymentOrderFragment.newInstance("", true, false);
        host(fragment);
        waitForText(fragment.getView(), "P20261201002");
        // Pages are counted from 1, so the first load sends page "1".
        assertEquals("1", StubServer.store().lastRequest("v3.OrdersCenter/payment").get("page"));
    }

    @Test
    public void anUnpaidOrderOpensItsPaymentOrIsCancelledAfterConfirmation() {
        login(1);
        PaymentOrderFragment fragment = PaymentOrderFragment.newInstance("", true, false);
        AppCompatActivity activity = host(fragment);
        View root = fragment.getView();
        waitForText(root, "P20261201002");

        click(root.findViewById(R.id.item_serviceorder_topay));
        // Robolectric records the intent for PayActivity instead of starting it. The intent
        // carries the order id, 302, and the order's bill number as string extras.
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("302", pay.getStringExtra("orderId"));
        assertEquals("B20261201002", pay.getStringExtra("bill_sn"));

        // "Think again" sends nothing; "OK" cancels the order.
        click(root.findViewById(R.id.item_serviceorder_cancel));
        // In this dialog, btnRight is the side that dismisses and btnLeft the side that confirms.
        // Once the dialog is dismissed, the cancel button has to be tapped again to get a new one.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnRight));
        assertNull(StubServer.store().lastRequest("v3.BillPaymentOrders/cancelOrder"));
        click(root.findViewById(R.id.item_serviceorder_cancel));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnLeft));

        // The cancel request is sent asynchronously, so the test polls for it before reading its
        // parameters.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return StubServer.store().lastRequest("v3.BillPaymentOrders/cancelOrder") != null;
            }
        });
        Map<String, String> sent = StubServer.store().lastRequest("v3.BillPaymentOrders/cancelOrder");
        // The cancel names the row by the same id, 302, that was passed to PayActivity.
        assertEquals("302", sent.get("id"));
        assertEquals("1", sent.get("order_mode"));
        // The row's status text changes only after the stub server accepts the cancel.
        waitForText(root, "已取消");
    }

    @Test
    public void aRefusedListShowsTheMessageAndTheEmptyView() {
        login(1);
        // The refusal is registered before hosting because the list is requested as soon as the
        // fragment is shown.
        StubServer.store().refuse("v3.OrdersCenter/payment", "门店不存在");
        PaymentOrderFragment fragment = PaymentOrderFragment.newInstance("", true, false);
        host(fragment);
        waitForToast("门店不存在");
        // A refused load shows the server's message as a toast and makes the empty view visible.
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.empty).getVisibility());
    }

    @Test
    public void aRefusedCancelShowsTheMessageAndLeavesTheOrderOpen() {
        login(1);
        StubServer.store().refuse("v3.BillPaymentOrders/cancelOrder", "订单已部分支付，不能取消");
        PaymentOrderFragment fragment = PaymentOrderFragment.newInstance("", true, false);
        host(fragment);
        View root = fragment.getView();
        waitForText(root, "P20261201002");
        click(root.findViewById(R.id.item_serviceorder_cancel));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnLeft));
        waitForToast("订单已部分支付，不能取消");
        // A refused cancel must leave the row without the cancelled status text.
        assertFalse(allText(root).contains("已取消"));
    }

    @Test
    public void theSearchListHasNoTabBar() {
        login(1);
        PaymentOrderFragment fragment = PaymentOrderFragment.newInstance("", true, true);
        host(fragment);
        // isShown is false if the view or any of its ancestors is not visible, so this passes
        // whichever level hides the tab bar.
        assertFalse(fragment.getView().findViewById(R.id.radio).isShown());
    }
}
