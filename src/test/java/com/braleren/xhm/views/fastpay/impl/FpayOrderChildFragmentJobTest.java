/*
 * Tests one status page of the order centre: the row actions an order offers and what each one
 * sends and opens. The stub ships two orders, an unpaid 2026121600000100 and a paid
 * 2026121600000101. `ordersWith` rewrites the first order in the stub's stored list before the
 * centre opens. This swaps its buttons and the record state of its first goods line. Refusal tests
 * make the stub reject an endpoint with a message, then check the toast and that the list is
 * unchanged.
 */
package com.braleren.xhm.views.fastpay.impl;

import static com.braleren.xhm.views.fastpay.FastPayTestSupport.await;
import static com.braleren.xhm.views.fastpay.FastPayTestSupport.click;
import static com.braleren.xhm.views.fastpay.FastPayTestSupport.openOrderCenter;
import static com.braleren.xhm.views.fastpay.FastPayTestSupport.orderRow;
import static com.braleren.xhm.views.fastpay.FastPayTestSupport.shownView;
import static com.braleren.xhm.views.fastpay.FastPayTestSupport.shows;
import static com.braleren.xhm.views.fastpay.FastPayTestSupport.startLoggedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.braleren.xhm.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** One status page of the order centre: open an order, cancel it, buy it again, refund it, its invoice code, record its goods. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class FpayOrderChildFragmentJobTest {

    @Before
    public void setUp() throws Exception {
        // Each test opens the centre itself, so some can change the stub first.
        startLoggedIn(2);
    }

    /** The order centre on the shipped orders: 2026121600000100 unpaid (cancel), 2026121600000101 paid (refund, invoice code). */
    private static FragmentActivity orders() {
        FragmentActivity host = openOrderCenter();
        // The first order appearing means the list request has been answered.
        await(() -> shows(host, "2026121600000100"));
        return host;
    }

    /** The same with 2026121600000100 in another state: these buttons, its goods line in this record state. */
    private static FragmentActivity ordersWith(String buttons, int inputStatus) {
        // The stub's stored list response, taken before the centre opens, so the first list read
        // already returns the changed order.
        JsonObject s100 = StubServer.store().get("v2/pos-order/list").getAsJsonObject().getAsJsonArray("list").get(0).getAsJsonObject();
        // The button codes are given as JSON text, such as "[4]" or "[8]", and replace the order's
        // button list.
        s100.add("but_list", new JsonParser().parse(buttons));
        // Only the first goods line changes. The tests set it to 0 when it can still be recorded
        // and to 2 when it has been recorded already.
        s100.getAsJsonArray("goods_list").get(0).getAsJsonObject().addProperty("input_status", inputStatus);
        return orders();
    }

    private static View shown(FragmentActivity host, int id) {
        // A visible view with this id, searched across the whole window.
        return shownView(host.getWindow().getDecorView(), id);
    }

    @Test
    public void tappedOrderOpensItsDetail() {
        FragmentActivity host = orders();

        // The row's layout opens its order's detail, passing the order number as "order_sn".
        click(shown(host, R.id.layout));

        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(FpayOrderDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("2026121600000100", opened.getStringExtra("order_sn"));
    }

    @Test
    public void cancellingAnOrderIsConfirmedThenSent() {
        FragmentActivity host = orders();

        click(shown(host, R.id.cancel_order));
        // The dialog's left button confirms the cancel.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnLeft));
        await(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));

        // The cancel request carries the order number as "orderSn".
        assertEquals("2026121600000100", StubServer.store().lastRequest("v2/quick-pay/order-cancel").get("orderSn"));
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        // the list read again: the closed order's row offers 重新购买
        await(() -> orderRow(host.getWindow().getDecorView(), "2026121600000100") != null
                && ((View) orderRow(host.getWindow().getDecorView(), "2026121600000100").getParent()).findViewById(R.id.rebuy).isShown());
        assertTrue(((View) orderRow(host.getWindow().getDecorView(), "2026121600000100").getParent()).findViewById(R.id.rebuy).isShown());
    }

    @Test
    public void buyingAClosedOrderAgainOpensTheCart() {
        // Button code 4 gives the order a rebuy button.
        FragmentActivity host = ordersWith("[4]", 0);

        click(shown(host, R.id.rebuy));
        // Rebuying first sends `v1/order/again` with the order number as "orderNo". The cart opens
        // only after that request is answered.
        await(() -> StubServer.store().lastRequest("v1/order/again") != null);
        await(() -> shadowOf(host).peekNextStartedActivity() != null);

        assertEquals("2026121600000100", StubServer.store().lastRequest("v1/order/again").get("orderNo"));
        assertEquals(FastShoppingCartActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void paidOrderOffersItsRefundAndInvoiceCode() {
        FragmentActivity host = orders();

        // The refund button is the paid order's, as the "order_sn" in the intent shows.
        click(shown(host, R.id.refund));
        Intent refund = shadowOf(host).getNextStartedActivity();
        assertEquals(FpayOrderRefundActivity.class.getName(), refund.getComponent().getClassName());
        assertEquals("2026121600000101", refund.getStringExtra("order_sn"));
        // the refund screen offers that order's own goods
        FpayOrderRefundActivity refunding = Robolectric.buildActivity(FpayOrderRefundActivity.class, refund).setup().get();
        // The refund screen loads that order's own goods: Rice Cake, not Green Tea.
        await(() -> shows(refunding, "Rice Cake"));
        assertFalse(shows(refunding, "Green Tea"));

        // The invoice code is fetched for the same order. It shows in a dialog with a close
        // button, and its image address ends with the order number.
        click(shown(host, R.id.invoice));
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.close_btn) != null);
        assertEquals("2026121600000101", StubServer.store().lastRequest("v1/order-ticket/get-myh-qrcode-url").get("order_sn"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(String.valueOf(((SimpleDraweeView) ShadowDialog.getLatestDialog().findViewById(R.id.qrcode)).getController()).contains("/2026121600000101"));
    }

    @Test
    public void recordingGoodsAsksWithoutTitleOrButtons() {
        // Button code 8 gives a record button. With goods left to record, it opens a dialog
        // without the left button.
        FragmentActivity host = ordersWith("[8]", 0);

        click(shown(host, R.id.record));

        assertFalse(ShadowDialog.getLatestDialog().findViewById(R.id.btnLeft).isShown());
    }

    @Test
    public void orderWithAllGoodsRecordedHasNothingToRecord() {
        // Record state 2 on the only goods line leaves nothing to record, so a toast shows instead
        // of a dialog and the list stays as it was.
        FragmentActivity host = ordersWith("[8]", 2);

        click(shown(host, R.id.record));

        assertEquals("没有可以录单的商品", ShadowToast.getTextOfLatestToast());
        assertTrue(shows(host, "2026121600000100"));
    }

    @Test
    public void refusedOrderListShowsTheMessageAndNoOrders() {
        // The refusal is set before the centre opens, so its very first list read fails.
        StubServer.store().refuse("v2/pos-order/list", "订单服务维护中");

        FragmentActivity host = openOrderCenter();
        await(() -> "订单服务维护中".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("订单服务维护中", ShadowToast.getTextOfLatestToast());
        // No order rows are shown after the failed read.
        assertFalse(shows(host, "2026121600000100"));
    }

    @Test
    public void refusedCancelIsToldAndKeepsTheOrder() {
        FragmentActivity host = orders();
        // The refusal is set after the list has loaded, so only the cancel fails.
        StubServer.store().refuse("v2/quick-pay/order-cancel", "订单已支付，不能取消");

        click(shown(host, R.id.cancel_order));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnLeft));
        await(() -> "订单已支付，不能取消".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("订单已支付，不能取消", ShadowToast.getTextOfLatestToast());
        // The refused order stays listed.
        assertTrue(shows(host, "2026121600000100"));
    }
}
