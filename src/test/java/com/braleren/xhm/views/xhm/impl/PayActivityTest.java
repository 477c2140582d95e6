/*
 * Exercises PayActivity's pay-way lookup against the stub server, reaching the screen through a
 * direct intent, the pay buttons of the payment-order and goods-order lists, and a bill notice's
 * detail page. Each test waits for the payType request and checks the fields that source puts on
 * it: order_type, group_id, id or bill_sn. It then waits for the due amount or the offered pay
 * rows to appear. A refused lookup must show the server's message, the empty view and no pay
 * button.
 */
package com.braleren.xhm.views.xhm.impl;

import static com.braleren.xhm.views.xhm.XhmTestSupport.awaitRequest;
import static com.braleren.xhm.views.xhm.XhmTestSupport.click;
import static com.braleren.xhm.views.xhm.XhmTestSupport.freshBackEnd;
import static com.braleren.xhm.views.xhm.XhmTestSupport.idleUntil;
import static com.braleren.xhm.views.xhm.XhmTestSupport.logIn;
import static com.braleren.xhm.views.xhm.XhmTestSupport.showsText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.braleren.xhm.R;
import com.braleren.xhm.views.mall.impl.GoodsBuyActivity;
import com.braleren.xhm.views.mall.impl.ShoppingCartActivity;
import com.braleren.xhm.views.order.OrderTestSupport;
import com.braleren.xhm.views.order.impl.GoodsOrderFragment;
import com.braleren.xhm.views.order.impl.PaymentOrderFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;

/** Paying an order: the pay ways offered for it. */
@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {

    /**
     * The order_type and storeId extras reach payType as order_type and group_id. The due amount
     * and the pay rows then show, while the success page and the password pad stay hidden.
     */
    @Test
    public void asksForThePayWaysOfTheOrderAndShowsWhatIsDue() throws Exception {
        freshBackEnd();
        logIn(1);
        // service order 101: 200.00, nothing paid yet
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class)
                .putExtra("storeId", "1").putExtra("orderId", "101").putExtra("order_type", "2").putExtra("title", "Shop cleaning");
        Activity activity = Robolectric.buildActivity(PayActivity.class, intent).setup().get();

        Map<String, String> sent = awaitRequest("v3.PayManage/payType");
        assertEquals("2", sent.get("order_type"));
        assertEquals("1", sent.get("group_id"));
        TextView price = activity.findViewById(R.id.servicepay_price);
        // The amount appears with a yuan sign and two decimals after payType replies. The current
        // text is the assertion message, so a failure shows what was displayed.
        assertTrue(price.getText().toString(), idleUntil(() -> "¥200.00".equals(price.getText().toString())));
        // getVisibility checks only the view's own flag, while isShown below also requires every
        // ancestor to be visible. That is how the pages sharing this screen are told apart.
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.pay_layout).getVisibility());
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.servicepay_alipay_ll).getVisibility());
        // the pay page alone: no success page, no password pad until account payment is chosen
        assertTrue(activity.findViewById(R.id.pay_page).isShown());
        assertFalse(activity.findViewById(R.id.to_home_tv).isShown());
        assertFalse(activity.findViewById(R.id.view_keyboard).isShown());
    }

    @Test
    public void onlyTheWaysTheOrderOffersShow() {
        // an unpaid payment order of the Work tab's list opens its payment
        OrderTestSupport.login(1);
        // The list loads payment order P20261201002 from the stub. Its pay button then starts
        // PayActivity through the hosting activity.
        PaymentOrderFragment list = PaymentOrderFragment.newInstance("", true, false);
        Activity host = OrderTestSupport.host(list);
        OrderTestSupport.waitForText(list.getView(), "P20261201002");
        OrderTestSupport.click(list.getView().findViewById(R.id.item_serviceorder_topay));
        // getNextStartedActivity returns the intent the host recorded, so PayActivity gets exactly
        // the extras the list put on it.
        Activity activity = Robolectric.buildActivity(PayActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();

        awaitRequest("v3.PayManage/payType");
        // The pay rows show only after payType replies, so the first one is waited for. The others
        // are set by the same reply.
        assertTrue(idleUntil(() -> activity.findViewById(R.id.servicepay_alipay_ll).isShown()));
        assertTrue(activity.findViewById(R.id.servicepay_wxpay_ll).isShown());
        assertTrue(activity.findViewById(R.id.servicepay_zhangkoupay_ll).isShown());
        // The ylpay row and its dot stay hidden because the ways returned for this order do not
        // include it.
        assertFalse(activity.findViewById(R.id.servicepay_ylpay_ll).isShown());
        assertFalse(activity.findViewById(R.id.servicepay_ylpay_dot).isShown());
    }

    @Test
    public void aNoticeIsPaidWithTheMoneyOfThatBill() throws Exception {
        freshBackEnd();
        logIn(1);
        Intent notice = new Intent(RuntimeEnvironment.getApplication(), BillPaymentDetailActivity.class)
                .putExtra("bill_no", "P-2026-05");
        Activity detail = Robolectric.buildActivity(BillPaymentDetailActivity.class, notice).setup().get();
        // Waiting for the detail request ensures the bill's data has loaded before its pay button
        // is tapped.
        awaitRequest("v2.PaymentBill/paymentDetailedData");
        click(detail.findViewById(R.id.bill_payment_topay));
        Intent pay = shadowOf(detail).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(PayActivity.class, pay).setup().get();

        // The bill number travels from the notice's extra, through the detail page's intent, to
        // payType as bill_sn.
        assertEquals("P-2026-05", awaitRequest("v3.PayManage/payType").get("bill_sn"));
        TextView price = activity.findViewById(R.id.servicepay_price);
        // The due amount, ¥880.00, comes from the bill and not from an order price.
        assertTrue(price.getText().toString(), idleUntil(() -> "¥880.00".equals(price.getText().toString())));
    }

    @Test
    public void anOldMallOrderIsPaidWithItsTotal() throws Exception {
        freshBackEnd();
        logIn(1);
        // the old mall's cart checks out its one floor cleaner (25.00) to the default address
        Activity cart = Robolectric.buildActivity(ShoppingCartActivity.class, new Intent()).setup().get();
        assertTrue(showsText(cart, "Floor cleaner"));
        click(cart.findViewById(R.id.shoppingcart_comfirm));
        Activity buy = Robolectric.buildActivity(GoodsBuyActivity.class, shadowOf(cart).getNextStartedActivity()).setup().get();
        assertTrue(showsText(buy, "Test Store1FB-12Test Brand"));
        click(buy.findViewById(R.id.goodsorder_comfirm));
        // goods_ids is the single cart item's id, 31, with no separator.
        assertEquals("31", awaitRequest("v3.GoodsOrder/submitOrder").get("goods_ids"));
        // the goods orders of the Work tab: the new order is the unpaid one, with 去支付
        GoodsOrderFragment list = GoodsOrderFragment.newInstance("", false);
        Activity host = OrderTestSupport.host(list);
        RecyclerView rows = list.getView().findViewById(R.id.goods_order_recyclerview);
        View[] row = new View[1];
        // The one-element array lets the lambda hand the found row out. idleUntil retries until a
        // row showing 去支付 is laid out, and that row's pay button is tapped next.
        assertTrue(idleUntil(() -> (row[0] = OrderTestSupport.rowShowing(rows, "去支付")) != null));
        click(row[0].findViewById(R.id.item_goodsorder_topay));
        Activity activity = Robolectric.buildActivity(PayActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();

        Map<String, String> sent = awaitRequest("v3.PayManage/payType");
        // A mall order reaches payType with order_type "1" and the new order's id "404". Its due
        // amount is the 25.00 item total.
        assertEquals("1", sent.get("order_type"));
        assertEquals("404", sent.get("id"));
        TextView price = activity.findViewById(R.id.servicepay_price);
        assertTrue(price.getText().toString(), idleUntil(() -> "¥25.00".equals(price.getText().toString())));
    }

    @Test
    public void refusedPayWaysShowTheMessageAndNoPayButtons() throws Exception {
        freshBackEnd();
        logIn(1);
        // The refusal's message must appear as a toast.
        StubServer.store().refuse("v3.PayManage/payType", "Order already paid");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class)
                .putExtra("storeId", "1").putExtra("orderId", "88").putExtra("order_type", "2").putExtra("title", "Service");
        Activity activity = Robolectric.buildActivity(PayActivity.class, intent).setup().get();

        assertTrue(idleUntil(() -> "Order already paid".equals(ShadowToast.getTextOfLatestToast())));
        // On refusal the empty view shows and pay_layout is GONE. The pay button is therefore not
        // shown, because isShown checks its ancestors too.
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.empty).getVisibility());
        assertEquals(android.view.View.GONE, activity.findViewById(R.id.pay_layout).getVisibility());
        assertFalse(activity.findViewById(R.id.servicepay_topay).isShown());
    }
}
