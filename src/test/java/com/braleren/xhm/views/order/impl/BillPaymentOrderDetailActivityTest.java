/*
 * Tests the payment order detail screen after a login that resets the stub server. Each test opens
 * it through open(id) with order_mode 1 and a group name. In the default data, order 302 still has
 * a remainder to pay and order 301 has been paid, so each test picks the id for the branch it
 * needs. Paying hands off to the next activity with the amounts as string extras. A refund goes
 * through a popup that requires a reason before v3.BillPaymentOrders/doRefund is sent. Refused
 * requests are checked through their toasts, and a short-screen test checks that the pay button
 * can still be reached.
 */
package com.braleren.xhm.views.order.impl;

import static com.braleren.xhm.views.order.OrderTestSupport.allText;
import static com.braleren.xhm.views.order.OrderTestSupport.click;
import static com.braleren.xhm.views.order.OrderTestSupport.login;
import static com.braleren.xhm.views.order.OrderTestSupport.waitFor;
import static com.braleren.xhm.views.order.OrderTestSupport.waitForText;
import static com.braleren.xhm.views.order.OrderTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.braleren.xhm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/** A payment order's detail, opened from the payment list: paying what is left, asking for a refund. */
@RunWith(RobolectricTestRunner.class)
public class BillPaymentOrderDetailActivityTest {

    /**
     * The id is put as an int extra, while the recorded request holds it as a string, as the "302"
     * and "301" assertions show.
     */
    private static BillPaymentOrderDetailActivity open(int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BillPaymentOrderDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("order_mode", 1);
        intent.putExtra("group_name", "Central Plaza");
        return Robolectric.buildActivity(BillPaymentOrderDetailActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheBillAndPaysTheRemainder() {
        login(1);
        BillPaymentOrderDetailActivity activity = open(302);
        View root = activity.getWindow().getDecorView();
        waitForText(root, "P20261201002");
        waitForText(root, "¥1200.00");
        // The detail request records the same id the intent carried.
        assertEquals("302", StubServer.store().lastRequest("v3.BillPaymentOrders/billOrderDetail").get("id"));

        // The pay button starts the next activity, so the started intent can be read as soon as
        // the click returns.
        click(activity.findViewById(R.id.payment_order_detail_topay));

        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals("302", pay.getStringExtra("orderId"));
        assertEquals("4", pay.getStringExtra("order_type"));
        // The order id, order type 4 and totalPrice all arrive as strings. totalPrice is 1000, not
        // the ¥1200.00 waited for above.
        assertEquals("1000", pay.getStringExtra("totalPrice"));
    }

    @Test
    public void aPaidOrderOffersARefundAndNoPay() {
        login(1);
        BillPaymentOrderDetailActivity activity = open(301);
        waitForText(activity.getWindow().getDecorView(), "P20261130001");
        // A paid order shows the refund button and hides the pay button.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.payment_order_detail_return).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.payment_order_detail_topay).getVisibility());
    }

    @Test
    public void aRefundNeedsAReasonAndIsThenSent() {
        login(1);
        BillPaymentOrderDetailActivity activity = open(301);
        waitForText(activity.getWindow().getDecorView(), "P20261130001");

        click(activity.findViewById(R.id.payment_order_detail_return));
        // The refund reason is typed into a PopupWindow, which is found through the application
        // shadow.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(popup.findViewById(R.id.pop_comfirm));
        // An empty reason only shows a toast and sends nothing.
        assertEquals("请输入退款原因", ShadowToast.getTextOfLatestToast());
        assertNull(StubServer.store().lastRequest("v3.BillPaymentOrders/doRefund"));

        ((EditText) popup.findViewById(R.id.pop_editText)).setText("Paid twice");
        click(popup.findViewById(R.id.pop_comfirm));

        // Waits for the success toast, after which the recorded request can be read.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "申请退款成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        Map<String, String> sent = StubServer.store().lastRequest("v3.BillPaymentOrders/doRefund");
        assertEquals("301", sent.get("id"));
        // group_id 1 matches the group_id that login saved for the user.
        assertEquals("1", sent.get("group_id"));
        assertEquals("Paid twice", sent.get("remark"));
    }

    @Test
    public void aRefusedDetailShowsTheMessage() {
        login(1);
        // Refused before opening, so the first detail load fails.
        StubServer.store().refuse("v3.BillPaymentOrders/billOrderDetail", "订单不存在");
        BillPaymentOrderDetailActivity activity = open(301);
        waitForToast("订单不存在");
        // No order number appears after the refusal.
        assertFalse(allText(activity.getWindow().getDecorView()).contains("P20261130001"));
    }

    @Test
    public void aRefusedRefundShowsTheMessage() {
        login(1);
        BillPaymentOrderDetailActivity activity = open(301);
        waitForText(activity.getWindow().getDecorView(), "P20261130001");
        // Refused after the detail has loaded, so only the refund fails.
        StubServer.store().refuse("v3.BillPaymentOrders/doRefund", "已超过退款期限");
        click(activity.findViewById(R.id.payment_order_detail_return));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) popup.findViewById(R.id.pop_editText)).setText("Paid twice");
        click(popup.findViewById(R.id.pop_comfirm));
        waitForToast("已超过退款期限");
    }

    /**
     * The config uses a screen only 320 dp tall. getGlobalVisibleRect returning true means some
     * part of the pay button lies inside the visible window.
     */
    @Test
    @Config(qualifiers = "w360dp-h320dp")
    public void aShortScreenListsEveryBasicRowAndReachesPay() {
        login(1);
        BillPaymentOrderDetailActivity activity = open(302);
        waitForText(activity.getWindow().getDecorView(), "P20261201002");
        // Waits for the phone label string, so the lower basic rows have their text before the
        // button is checked.
        waitForText(activity.getWindow().getDecorView(), activity.getString(R.string.payment_order_pay_phone));
        assertTrue(activity.findViewById(R.id.payment_order_detail_topay).getGlobalVisibleRect(new android.graphics.Rect()));
    }
}
