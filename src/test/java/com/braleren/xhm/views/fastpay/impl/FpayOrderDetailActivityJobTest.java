/*
 * Drives the fast-pay order detail screen under Robolectric against the stub server. Each test
 * builds the activity with an order number and an opening place, clicks through one job, and
 * checks both the screen and the parameters the stub server recorded for each request. setUp calls
 * startLoggedIn before every test. The stub store is shared state: share rewrites a stored order
 * in place, so a detail opened afterwards reads the changed share info, and refuse makes an
 * endpoint answer with a message. Activities the detail starts are checked through the intents
 * Robolectric captured, not by running them.
 */
package com.braleren.xhm.views.fastpay.impl;

import static com.braleren.xhm.views.fastpay.FastPayTestSupport.await;
import static com.braleren.xhm.views.fastpay.FastPayTestSupport.click;
import static com.braleren.xhm.views.fastpay.FastPayTestSupport.openOrderCenter;
import static com.braleren.xhm.views.fastpay.FastPayTestSupport.reachable;
import static com.braleren.xhm.views.fastpay.FastPayTestSupport.shownView;
import static com.braleren.xhm.views.fastpay.FastPayTestSupport.shows;
import static com.braleren.xhm.views.fastpay.FastPayTestSupport.startLoggedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.braleren.xhm.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;

/**
 * A fast-pay order's detail (opened from the order lists with order_sn, or by the payment with from=pay): its goods,
 * collecting, cancelling, asking a refund, sharing, shipping, the receipt print after payment.
 */
@RunWith(RobolectricTestRunner.class)
public class FpayOrderDetailActivityJobTest {

    @Before
    public void setUp() throws Exception {
        startLoggedIn(2);
    }

    /** The detail of a shipped order (2026121600000100 unpaid and 2026121600000104 paid to invoice and record, with Green Tea; 2026121600000101 paid, 2026121600000102 unpaid
     * to share and 2026121600000105 paid to ship, with Rice Cake), opened from the given place. */
    private static FpayOrderDetailActivity open(String orderSn, String from) {
        // Both extras go on the intent: order_sn picks the order the detail asks for, and from
        // tells the screen where it was opened; the pay test passes "pay" and the others pass
        // "list".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FpayOrderDetailActivity.class)
                .putExtra("order_sn", orderSn).putExtra("from", from);
        // setup() runs the activity through create, start and resume before the wait for its goods
        // begins.
        FpayOrderDetailActivity screen = Robolectric.buildActivity(FpayOrderDetailActivity.class, intent).setup().get();
        await(() -> shows(screen, orderSn.matches("S10[04]") ? "Green Tea" : "Rice Cake"));
        return screen;
    }

    /** Sets the share info (is_share) of 2026121600000102, the shipped order that offers 分享 (button 13). */
    private static void share(int isShare) {
        // The store's order-goods entry is a JSON array of orders; each is matched by order_sn and
        // changed in place, so the next detail reading this order sees the new is_share while
        // other orders stay as they were.
        for (JsonElement order : (JsonArray) StubServer.store().get("v2/order/order-goods")) {
            if ("2026121600000102".equals(order.getAsJsonObject().get("order_sn").getAsString())) order.getAsJsonObject().addProperty("is_share", isShare);
        }
    }

    @Test
    public void unpaidOrderIsShownAndCanBeCancelled() {
        FpayOrderDetailActivity screen = open("2026121600000100", "list");
        // The detail request names the order with the key orderNo, while the cancel request
        // checked below uses orderSn for the same number.
        assertEquals("2026121600000100", StubServer.store().lastRequest("v2/order/order-goods").get("orderNo"));
        assertTrue(shows(screen, "Green Tea"));

        click(screen.findViewById(R.id.cancel));
        // btnLeft is the confirming button of the cancel dialog; the cancel request and the 取消成功
        // toast follow it.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnLeft));
        await(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("2026121600000100", StubServer.store().lastRequest("v2/quick-pay/order-cancel").get("orderSn"));
        // read again, closed: it offers 重新购买
        await(() -> screen.findViewById(R.id.rebuy).isShown());
        assertTrue(shows(screen, "已关闭"));
        assertTrue(screen.findViewById(R.id.rebuy).isShown());
    }

    @Test
    public void goodsShowTheirPrice() {
        FpayOrderDetailActivity screen = open("2026121600000100", "list");

        // shownView searches the whole decor view for the visible goods_price view; the stub's
        // Green Tea costs 5, shown with the currency sign, a space and two decimals.
        assertEquals("¥ 5.00", ((TextView) shownView(screen.getWindow().getDecorView(), R.id.goods_price)).getText().toString());
    }

    @Test
    public void collectingOpensTheConfirmationForThisOrder() {
        FpayOrderDetailActivity screen = open("2026121600000100", "list");

        click(screen.findViewById(R.id.receipt));

        // The collect button starts an intent that must target FastOrderConfirmActivity, carry
        // this order's number and set isReceipt, which reads as false when absent because of the
        // default passed here.
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(FastOrderConfirmActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("2026121600000100", opened.getStringExtra("order_sn"));
        assertTrue(opened.getBooleanExtra("isReceipt", false));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void returnButtonOpensTheRefundRequest() {
        FpayOrderDetailActivity screen = open("2026121600000100", "list");
        View button = screen.findViewById(R.id.return_order);
        // The refund button is checked with reachable on the small phone screen set by @Config
        // before it is clicked.
        assertTrue(reachable(screen, button));

        click(button);

        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(FpayOrderRefundActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("2026121600000100", opened.getStringExtra("order_sn"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void orderTappedInTheListShowsItsBodyAndRefundOnAPhone() {
        // This reaches the detail the way a user does: the order centre lists the order, the tap
        // on its row starts an intent, and the detail is built from that very intent, so it
        // receives exactly the extras the list put on it.
        FragmentActivity orders = openOrderCenter();
        await(() -> shows(orders, "2026121600000100"));
        click(shownView(orders.getWindow().getDecorView(), R.id.layout));
        FpayOrderDetailActivity screen = Robolectric.buildActivity(FpayOrderDetailActivity.class,
                shadowOf(orders).getNextStartedActivity()).setup().get();
        await(() -> shows(screen, "Green Tea"));

        // main_layout must have a height above zero on this phone size, and both the price and the
        // refund button must be reachable there.
        assertTrue(screen.findViewById(R.id.main_layout).getHeight() > 0);
        assertTrue(reachable(screen, shownView(screen.getWindow().getDecorView(), R.id.goods_price)));
        assertTrue(reachable(screen, screen.findViewById(R.id.return_order)));
        assertTrue(shows(screen, "退款/退货"));
    }

    @Test
    public void orderPaidJustNowOpensItsReceiptPrint() {
        // Opened with from=pay, as after a payment, the detail requests its goods and then starts
        // PrintReceiptActivity for the same order.
        FpayOrderDetailActivity screen = open("2026121600000101", "pay");

        assertEquals("2026121600000101", StubServer.store().lastRequest("v2/order/order-goods").get("orderNo"));
        assertFalse(shows(screen, "Green Tea"));
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(PrintReceiptActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("2026121600000101", opened.getStringExtra("order_sn"));
    }

    @Test
    public void orderIsSharedOnlyWithItsShareInfo() {
        // The stored order starts with its share info, so the first detail shows the share button,
        // and tapping it starts SharePayShareActivity.
        FpayOrderDetailActivity shared = open("2026121600000102", "list");
        assertTrue(shared.findViewById(R.id.share).isShown());
        click(shared.findViewById(R.id.share));
        assertEquals(SharePayShareActivity.class.getName(),
                shadowOf(shared).getNextStartedActivity().getComponent().getClassName());

        // share(0) changes the stored order before a second detail is opened; that detail reads
        // is_share 0, answers the tap with a toast and starts nothing, which
        // getNextStartedActivity shows by returning null.
        share(0);
        FpayOrderDetailActivity unshared = open("2026121600000102", "list");
        click(unshared.findViewById(R.id.share));
        assertEquals("订单分享信息未完善，请取消订单后重新下单分享", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(unshared).getNextStartedActivity());
    }

    @Test
    public void invoiceShowsThisOrdersCodeWithShareAndClose() {
        FpayOrderDetailActivity screen = open("2026121600000104", "list");

        click(screen.findViewById(R.id.invoice));
        // The code dialog is filled in after its own request returns, so the wait needs both a
        // dialog and its qrcode view before anything in it is read.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.qrcode) != null);

        Dialog code = ShadowDialog.getLatestDialog();
        assertEquals("2026121600000104", StubServer.store().lastRequest("v1/order-ticket/get-myh-qrcode-url").get("order_sn"));
        // String.valueOf of the image controller is searched for a slash followed by the order
        // number, which ties the loaded code image to this order.
        assertTrue(String.valueOf(((SimpleDraweeView) code.findViewById(R.id.qrcode)).getController()).contains("/2026121600000104"));
        assertEquals("分享", ((TextView) code.findViewById(R.id.share)).getText().toString());
        assertEquals("关闭", ((TextView) code.findViewById(R.id.close_btn)).getText().toString());
    }

    @Test
    public void recordedGoodsShowTheyAreRecorded() {
        FpayOrderDetailActivity screen = open("2026121600000104", "list");

        click(screen.findViewById(R.id.record));
        // The status text is taken before confirming so the same view can be watched; the
        // confirming btnCenter is looked up in the status text's parent rather than in the whole
        // dialog.
        View status = ShadowDialog.getLatestDialog().findViewById(R.id.status_text);
        click(((View) status.getParent()).findViewById(R.id.btnCenter));
        await(() -> status.isShown());

        // The record request sends row_num 1, and the status text then reads 已录单.
        assertEquals("1", StubServer.store().lastRequest("v1/order/input-order-goods").get("row_num"));
        assertEquals("已录单", ((TextView) status).getText().toString());
    }

    @Test
    public void goodsAreShippedOnlyWithAWaybillNumber() {
        FpayOrderDetailActivity screen = open("2026121600000105", "list");
        // This paid order is the one that offers delivery.
        assertTrue(screen.findViewById(R.id.delivery).isShown());

        click(screen.findViewById(R.id.delivery));
        // The shipping dialog lists its carriers only after loading them, so it is used once Swift
        // Express is shown in it.
        await(() -> ShadowDialog.getLatestDialog() != null
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Swift Express"));
        Dialog shipping = ShadowDialog.getLatestDialog();
        ((EditText) shipping.findViewById(R.id.tv_express_fee)).setText("12");
        click(shipping.findViewById(R.id.btnRight));
        // A fee alone is not enough: with the waybill field empty, the press gives the 请输入运单号
        // toast and lastRequest stays null, showing nothing was sent.
        assertEquals("请输入运单号", ShadowToast.getTextOfLatestToast());
        assertNull(StubServer.store().lastRequest("v2/order-express/send-goods"));

        ((EditText) shipping.findViewById(R.id.goods_code)).setText("SF1000");
        // With waybill SF1000 the same press sends the goods; no carrier was picked in the dialog,
        // so the request carries name_sn SF beside the typed number and the fee of 12.
        click(shipping.findViewById(R.id.btnRight));
        await(() -> StubServer.store().lastRequest("v2/order-express/send-goods") != null);

        Map<String, String> sent = StubServer.store().lastRequest("v2/order-express/send-goods");
        assertEquals("2026121600000105", sent.get("order_sn"));
        assertEquals("SF", sent.get("name_sn"));
        assertEquals("SF1000", sent.get("express_no"));
        assertEquals("12", sent.get("price"));
        // the re-read detail shows the carrier and waybill kept on the order
        await(() -> shows(screen, "SF1000"));
        assertTrue(shows(screen, "Swift Express"));
    }

    @Test
    public void refusedDetailShowsTheMessageInsteadOfTheOrder() {
        // refuse makes the detail endpoint answer with 订单不存在; the order number S404 is used only
        // by this test.
        StubServer.store().refuse("v2/order/order-goods", "订单不存在");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FpayOrderDetailActivity.class)
                .putExtra("order_sn", "S404").putExtra("from", "list");

        FpayOrderDetailActivity screen = Robolectric.buildActivity(FpayOrderDetailActivity.class, intent).setup().get();
        await(() -> shows(screen, "订单不存在"));

        assertTrue(shows(screen, "订单不存在"));
        // The refusal is told twice, on the screen and as a toast, and no other activity is
        // started.
        assertEquals("订单不存在", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
