/*
 * Drives FastOrderConfirmActivity end to end against StubServer, whose store answers each
 * quick-pay call and records the last request per path. Tests therefore assert on both screen text
 * and the parameters sent. Each test resets the store and logs in a business type 2 user, and the
 * cart holds Green Tea x2 at ¥5 each. Helpers chain the flows. payByMobile submits a mobile order
 * and feeds back a scanned pay code, mobilePaymentLeftUnpaid waits on that for the unpaid dialog,
 * annPaysWithPoints spends member points, and listedUnder finds an order on a status tab of the
 * order centre. await gives up silently after about ten seconds, so tests assert again after
 * waiting.
 */
package com.braleren.xhm.views.fastpay.impl;

import static com.braleren.xhm.views.fastpay.FastPayTestSupport.await;
import static com.braleren.xhm.views.fastpay.FastPayTestSupport.click;
import static com.braleren.xhm.views.fastpay.FastPayTestSupport.numberOf;
import static com.braleren.xhm.views.fastpay.FastPayTestSupport.openOrderCenter;
import static com.braleren.xhm.views.fastpay.FastPayTestSupport.orderRow;
import static com.braleren.xhm.views.fastpay.FastPayTestSupport.shownView;
import static com.braleren.xhm.views.fastpay.FastPayTestSupport.shows;
import static com.braleren.xhm.views.fastpay.FastPayTestSupport.startLoggedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.braleren.xhm.R;
import com.braleren.xhm.barcodescanner.BarcodeScannerActivity;
import com.braleren.xhm.bean.FPayCrmInfo;
import com.braleren.xhm.views.data.DataTests;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Confirming a fast-pay order: the shop's pay methods are loaded first, then the cart's checked goods without a member,
 * or an open order to collect (isReceipt).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class FastOrderConfirmActivityJobTest {

    @Before
    public void setUp() throws Exception {
        // startLoggedIn also resets the store, so recorded requests start empty in every test.
        startLoggedIn(2);
    }

    @Test
    public void cartWithoutMemberShowsTheGoodsToPay() {
        FastOrderConfirmActivity screen = Robolectric.buildActivity(FastOrderConfirmActivity.class).setup().get();
        // await never fails on timeout, so the goods are asserted again below.
        await(() -> shows(screen, "Green Tea"));

        assertTrue(shows(screen, "Green Tea"));
        assertTrue(shows(screen, "x2"));
        // Without isCrm or isReceipt extras, the goods come from the no-member call.
        assertNotNull(StubServer.store().lastRequest("v1/quick-pay/no-member"));
    }

    @Test
    public void openOrderIsCollectedByItsNumber() {
        // isReceipt turns the screen to collecting an existing order, found by its order_sn.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FastOrderConfirmActivity.class)
                .putExtra("isReceipt", true).putExtra("order_sn", "2026121600000100");

        Robolectric.buildActivity(FastOrderConfirmActivity.class, intent).setup();
        await(() -> StubServer.store().lastRequest("v1/quick-pay/order-search") != null);

        // The order number reaches order-search as orderSn.
        assertEquals("2026121600000100", StubServer.store().lastRequest("v1/quick-pay/order-search").get("orderSn"));
    }

    /** Ann's (M000123) confirmation of the cart's goods, rights 2, with her 100 points (¥1) taken off by her card scanned. */
    private static FastOrderConfirmActivity annPaysWithPoints() {
        // A member built from JSON is passed as the crm extra together with rights type 2.
        FPayCrmInfo member = new Gson().fromJson("{\"cardNo\":\"M000123\",\"memberLevel\":\"1\",\"memberName\":\"Ann\"}", FPayCrmInfo.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FastOrderConfirmActivity.class)
                .putExtra("isCrm", true).putExtra("crm", member).putExtra("right", "2");
        FastOrderConfirmActivity screen = Robolectric.buildActivity(FastOrderConfirmActivity.class, intent).setup().get();
        await(() -> shows(screen, "Green Tea"));
        // The card number and the right extra are sent to member-right as cardNo and rightType.
        assertEquals("M000123", StubServer.store().lastRequest("v1/quick-pay/member-right").get("cardNo"));
        assertEquals("2", StubServer.store().lastRequest("v1/quick-pay/member-right").get("rightType"));

        // Tapping the points row starts a scan for result with request code 1004; the scanned card
        // number is fed back as its result.
        click(screen.findViewById(R.id.integrate_layout));
        ShadowActivity.IntentForResult scan = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(1004, scan.requestCode);
        shadowOf(screen).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("result", "M000123"));
        // Returns only once ¥1.00 shows as deducted, meaning the 100 points were applied.
        await(() -> shows(screen, "已抵：¥ 1.00"));
        return screen;
    }

    @Test
    public void memberPaysPartWithPointsAndACoupon() {
        FastOrderConfirmActivity screen = annPaysWithPoints();

        // Ann's 100 points are worth ¥1 of the cart's ¥10
        assertEquals("M000123", StubServer.store().lastRequest("v1/quick-pay/member-point").get("cardNo"));
        // The ¥10 cart less ¥1 of points leaves ¥9.00 to pay.
        assertTrue(shows(screen, "已抵：¥ 1.00"));
        assertTrue(shows(screen, "¥ 9.00"));

        // The coupon row also starts a scan; its result CP-1 is sent to member-coupon as couponNo.
        click(screen.findViewById(R.id.coupon_layout));
        ShadowActivity.IntentForResult scan = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("result", "CP-1"));
        // The coupon takes ¥3 off on top of the points, so 10 − 1 − 3 leaves ¥7.00.
        await(() -> shows(screen, "优惠 ¥ 3.00"));

        assertEquals("CP-1", StubServer.store().lastRequest("v2/quick-pay/member-coupon").get("couponNo"));
        assertTrue(shows(screen, "¥ 7.00"));
        // the coupon files the cart's order, ¥7 left to pay: its detail and the 待付款 tab show it
        FpayOrderDetailActivity detail = Robolectric.buildActivity(FpayOrderDetailActivity.class,
                new Intent(screen, FpayOrderDetailActivity.class).putExtra("order_sn", "2026121600000200")).setup().get();
        // The detail of the order that the coupon filed must show the ¥7 still owed.
        await(() -> shows(detail, "Green Tea"));
        assertTrue(shows(detail, "¥ 7"));
        // Tab 1 is the unpaid tab of the order centre.
        assertTrue(shows(listedUnder(1, "2026121600000200"), "2026121600000200"));
    }

    @Test
    public void couponLeavingNothingToPayFilesThePaidOrder() {
        // the cart's Green Tea taken down to one (¥5), checked out without a member (非会员)
        FastShoppingCartActivity cart = Robolectric.buildActivity(FastShoppingCartActivity.class).setup().get();
        await(() -> shows(cart, "Green Tea"));
        // Minus on the first shown row takes Green Tea from 2 to 1, so the total drops from ¥10.00
        // to ¥5.00.
        click(shownView(cart.getWindow().getDecorView(), R.id.minus));
        await(() -> "¥ 5.00".equals(((TextView) cart.findViewById(R.id.price)).getText().toString()));
        // Submit raises a dialog whose right button checks out without a member and starts the
        // confirmation screen.
        click(cart.findViewById(R.id.submit));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnRight));
        // The confirmation is built from the intent the cart started, so it carries the single
        // remaining item.
        FastOrderConfirmActivity screen = Robolectric.buildActivity(FastOrderConfirmActivity.class, shadowOf(cart).getNextStartedActivity()).setup().get();
        await(() -> shows(screen, "x1"));

        click(screen.findViewById(R.id.coupon_layout));
        ShadowActivity.IntentForResult scan = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("result", "CP-2"));
        // A ¥5 coupon on a ¥5 order leaves 0 to pay, so the screen goes straight to a dialog with
        // a confirm button.
        await(() -> DataTests.dialogWith(R.id.confirm) != null);

        // CP-2's ¥5 leaves nothing to pay: the pay-success dialog's button says so and opens the order, filed paid
        TextView confirm = DataTests.dialogWith(R.id.confirm).findViewById(R.id.confirm);
        // The button text says payment succeeded and offers to view the order; clicking it
        // finishes the screen and opens the detail.
        assertEquals("支付成功，查看订单", confirm.getText().toString());
        click(confirm);
        await(screen::isFinishing);
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(FpayOrderDetailActivity.class.getName(), opened.getComponent().getClassName());
        FpayOrderDetailActivity detail = Robolectric.buildActivity(FpayOrderDetailActivity.class, opened).setup().get();
        await(() -> shows(detail, "Green Tea"));
        // Paid in full by the coupon: the order is completed, offers return_order and has no
        // cancel action.
        assertTrue(shows(detail, "已完成"));
        assertFalse(shows(detail, "待付款"));
        assertTrue(detail.findViewById(R.id.return_order).isShown());
        assertFalse(shows(detail, "取消订单"));
        // Tab 2 is the completed tab.
        assertTrue(shows(listedUnder(2, opened.getStringExtra("order_sn")), opened.getStringExtra("order_sn")));
    }

    @Test
    public void leavingAfterPointsGivesUpAndCloses() {
        FastOrderConfirmActivity screen = annPaysWithPoints();

        // Going back after points were spent asks whether to give up the order already created.
        screen.onBackPressed();
        assertTrue(dialogShows("当前订单已生成，是否放弃支付？"));
        // The left button gives up and the screen finishes.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnLeft));
        await(screen::isFinishing);

        assertTrue(screen.isFinishing());
        assertNull(StubServer.store().lastRequest("v2/quick-pay/order-cancel").get("orderSn"));
    }

    /** The page of this status tab (1 待付款, 2 已完成, 3 已关闭) in the 数据 tab's order centre, once it lists this order. */
    private static View listedUnder(int tab, String orderSn) {
        // Opens the order centre with the Data tab's date, shop, brand and floor filters cleared.
        FragmentActivity host = openOrderCenter();
        // The radio child index is the tab number: 1 unpaid, 2 completed, 3 closed.
        click(((ViewGroup) host.findViewById(R.id.filter_radio)).getChildAt(tab));
        View[] page = new View[1];
        await(() -> {
            // Status pages are child fragments of the first fragment added; each page's param1
            // argument holds its tab number as a string.
            for (Fragment f : host.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()) {
                if (String.valueOf(tab).equals(f.getArguments().getString("param1"))) page[0] = f.getView();
            }
            // If the wait runs out, the page found so far is returned, possibly without the order,
            // and the callers' shows assertions then fail.
            return page[0] != null && shows(page[0], orderSn);
        });
        return page[0];
    }

    @Test
    public void cashOrderOfTheCartsGoodsOpensItsDetail() {
        FastOrderConfirmActivity screen = Robolectric.buildActivity(FastOrderConfirmActivity.class).setup().get();
        // Waits for both the pay methods, shown by the cash row, and the goods.
        await(() -> screen.findViewById(R.id.cash_layout).isShown() && shows(screen, "Green Tea"));

        click(screen.findViewById(R.id.cash_layout));
        // Cash asks for the customer's phone number in a dialog; its right button submits the
        // order.
        Dialog phone = ShadowDialog.getLatestDialog();
        ((EditText) phone.findViewById(R.id.number)).setText("13900000001"); // Bob's, a member (M000124, level 2)
        click(phone.findViewById(R.id.btnRight));
        await(screen::isFinishing);

        // Cash is submitted with payType 4, mobile pay with payType 1.
        assertEquals("4", StubServer.store().lastRequest("v2/quick-pay/order-submit").get("payType"));
        Intent opened = shadowOf(screen).getNextStartedActivity();
        FpayOrderDetailActivity detail = Robolectric.buildActivity(FpayOrderDetailActivity.class, opened).setup().get();
        await(() -> shows(detail, "Green Tea"));
        // The detail loads its goods using the order number from its intent, sent as orderNo.
        assertEquals(opened.getStringExtra("order_sn"), StubServer.store().lastRequest("v2/order/order-goods").get("orderNo"));
        assertTrue(shows(detail, "Green Tea"));
        assertTrue(shows(detail, opened.getStringExtra("order_sn")));
        assertTrue(shows(detail, "¥ 10"));
        // Each unit is ¥5.00, so the two units make the ¥10 total.
        assertEquals("¥ 5.00", ((TextView) shownView(detail.getWindow().getDecorView(), R.id.goods_price)).getText().toString());
        // cash is paid at the counter: the order is done, not awaiting payment, and its receipt print opens
        assertTrue(shows(detail, "已完成"));
        // Cash is taken at the counter, so the order is already completed rather than awaiting
        // payment.
        assertFalse(shows(detail, "待付款"));
        assertTrue(detail.findViewById(R.id.return_order).isShown());
        assertNotNull(DataTests.find(detail.getWindow().getDecorView(), "快付")); // 订单来源
        // The pay-time row must hold today's date in yyyy.MM.dd form, since the order was paid
        // just now.
        assertTrue(shows(DataTests.rowShowing(detail.getWindow().getDecorView(), "支付时间"), new SimpleDateFormat("yyyy.MM.dd").format(new Date())));
        assertEquals("Bob", ((TextView) detail.findViewById(R.id.crm_name)).getText().toString());
        assertTrue(shows(detail, "2会员"));
        // Nothing is clicked here, so the detail starts the receipt print for the same order as
        // soon as it opens.
        Intent print = shadowOf(detail).getNextStartedActivity();
        assertEquals(PrintReceiptActivity.class.getName(), print.getComponent().getClassName());
        assertEquals(opened.getStringExtra("order_sn"), print.getStringExtra("order_sn"));
        // the 数据 tab lists it under 已完成, where the unpaid 2026121600000100 is not
        View done = listedUnder(2, opened.getStringExtra("order_sn"));
        // The new order is listed under tab 2.
        assertTrue(shows(done, opened.getStringExtra("order_sn")));
        // The unpaid order 2026121600000100 belongs under tab 1, not here.
        assertFalse(shows(done, "2026121600000100"));
        assertEquals("1", numberOf(done, opened.getStringExtra("order_sn"))); // newest first, 2026121600000101 after it
        // The older completed order follows it as number 2.
        assertEquals("2", numberOf(done, "2026121600000101"));
        // The row shows the order's source together with the member's name and level.
        assertEquals("快付APP", ((TextView) orderRow(done, opened.getStringExtra("order_sn")).findViewById(R.id.order_type)).getText().toString());
        assertEquals("Bob", ((TextView) orderRow(done, opened.getStringExtra("order_sn")).findViewById(R.id.username)).getText().toString());
        assertEquals("2会员", ((TextView) orderRow(done, opened.getStringExtra("order_sn")).findViewById(R.id.crm_info)).getText().toString());
    }

    /** Mobile pay on the cart's goods: the order is made, the customer's pay code scanned, and the payment answers unpaid. */
    private FastOrderConfirmActivity mobilePaymentLeftUnpaid() {
        // Builds on payByMobile and waits until the latest showing dialog contains 未支付.
        FastOrderConfirmActivity screen = payByMobile();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "未支付"));
        return screen;
    }

    /** Mobile pay on the cart's goods: the order 2026121600000200 is made and the customer's pay code PAYCODE1 is scanned. */
    private FastOrderConfirmActivity payByMobile() {
        FastOrderConfirmActivity screen = Robolectric.buildActivity(FastOrderConfirmActivity.class).setup().get();
        await(() -> screen.findViewById(R.id.mobile_pay_layout).isShown() && shows(screen, "Green Tea"));

        click(screen.findViewById(R.id.mobile_pay_layout));
        // The scan starts only after order-submit answers, so it is waited for instead of read at
        // once.
        await(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult scan = shadowOf(screen).getNextStartedActivityForResult();
        // The order is submitted with payType 1 before any pay code is scanned.
        assertEquals("1", StubServer.store().lastRequest("v2/quick-pay/order-submit").get("payType"));
        assertEquals(BarcodeScannerActivity.class.getName(), scan.intent.getComponent().getClassName());

        // Feeding back PAYCODE1 as the scan result triggers order-payment.
        shadowOf(screen).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("result", "PAYCODE1"));
        return screen;
    }

    /** A latest dialog that is showing this text. */
    private static boolean dialogShows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A missing or hidden dialog counts as not showing the text.
        return dialog != null && dialog.isShowing() && shows(dialog.getWindow().getDecorView(), text);
    }

    @Test
    public void unpaidPaymentOffersToCollectAgain() {
        FastOrderConfirmActivity screen = mobilePaymentLeftUnpaid();
        Map<String, String> paid = StubServer.store().lastRequest("v2/quick-pay/order-payment");
        // The default payment answer leaves the order unpaid, and the failure dialog offers to
        // collect again.
        assertEquals("2026121600000200", paid.get("orderSn"));
        assertEquals("PAYCODE1", paid.get("payCode"));
        Dialog unpaid = ShadowDialog.getLatestDialog();
        assertTrue(shows(unpaid.getWindow().getDecorView(), "支付失败"));

        // The left button rebuilds the order and starts a new scan.
        click(unpaid.findViewById(R.id.btnLeft));
        await(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);

        // The rebuild request names the old order number.
        assertEquals("2026121600000200", StubServer.store().lastRequest("v2/quick-pay/order-rebuild").get("orderSn"));
        ShadowActivity.IntentForResult scan = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(BarcodeScannerActivity.class.getName(), scan.intent.getComponent().getClassName());

        // The rebuilt order, left unpaid and given up, opens its detail with the goods.
        shadowOf(screen).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("result", "PAYCODE2"));
        // The rebuilt order is 2026121600000201; also waiting on that number keeps the first
        // order's dialog from matching.
        await(() -> dialogShows("未支付") && "2026121600000201".equals(StubServer.store().lastRequest("v2/quick-pay/order-payment").get("orderSn")));
        // The right button gives up, which finishes the screen and opens the rebuilt order's
        // detail.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnRight));
        await(screen::isFinishing);
        Intent opened = shadowOf(screen).getNextStartedActivity();
        FpayOrderDetailActivity detail = Robolectric.buildActivity(FpayOrderDetailActivity.class, opened).setup().get();
        await(() -> shows(detail, "Green Tea"));
        assertEquals("2026121600000201", opened.getStringExtra("order_sn"));
        assertTrue(shows(detail, "Green Tea"));
        assertTrue(shows(detail, "¥ 10"));
    }

    @Test
    public void givingUpAnUnpaidPaymentCancelsTheOrder() {
        FastOrderConfirmActivity screen = mobilePaymentLeftUnpaid();

        // The right button of the unpaid dialog cancels the order and opens its detail.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnRight));
        await(screen::isFinishing);

        assertEquals("2026121600000200", StubServer.store().lastRequest("v2/quick-pay/order-cancel").get("orderSn"));
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(FpayOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2026121600000200", detail.getStringExtra("order_sn"));
        // closed: its detail says so and offers 重新购买, as does its row the 数据 tab lists under 已关闭
        FpayOrderDetailActivity closed = Robolectric.buildActivity(FpayOrderDetailActivity.class, detail).setup().get();
        await(() -> shows(closed, "Green Tea"));
        assertTrue(shows(closed, "已关闭"));
        assertTrue(shows(DataTests.rowShowing(closed.getWindow().getDecorView(), "关闭时间"), new SimpleDateFormat("yyyy.MM.dd").format(new Date())));
        assertTrue(closed.findViewById(R.id.rebuy).isShown());
        // The rebuy button sits in the parent of the row head that orderRow returns, on the closed
        // tab.
        assertTrue(((View) orderRow(listedUnder(3, "2026121600000200"), "2026121600000200").getParent()).findViewById(R.id.rebuy).isShown());
        // 重新购买 puts the order's Green Tea x2 into the cart that the order emptied: the cart opens on those two at ¥ 5
        click(closed.findViewById(R.id.rebuy));
        // Rebuy sends the order number to v1/order/again, then finishes the detail and starts the
        // cart.
        await(closed::isFinishing);
        assertEquals("2026121600000200", StubServer.store().lastRequest("v1/order/again").get("orderNo"));
        FastShoppingCartActivity cart = Robolectric.buildActivity(FastShoppingCartActivity.class, shadowOf(closed).getNextStartedActivity()).setup().get();
        await(() -> shows(cart, "Green Tea"));
        // The cart holds the two Green Teas again: 2 × ¥5 = ¥10.00.
        assertEquals("¥ 10.00", ((TextView) cart.findViewById(R.id.price)).getText().toString());
        assertEquals("2", ((TextView) shownView(cart.getWindow().getDecorView(), R.id.count)).getText().toString());

        // The next order's confirmation loads the shop's pay methods as before.
        FastOrderConfirmActivity next = Robolectric.buildActivity(FastOrderConfirmActivity.class).setup().get();
        // A fresh confirmation after a cancel must still load the pay methods and the goods.
        await(() -> next.findViewById(R.id.mobile_pay_layout).isShown() && shows(next, "Green Tea"));
        assertTrue(next.findViewById(R.id.mobile_pay_layout).isShown());
    }

    @Test
    public void storedCardLeftUnpaidIsRefused() {
        FastOrderConfirmActivity screen = Robolectric.buildActivity(FastOrderConfirmActivity.class).setup().get();
        await(() -> screen.findViewById(R.id.elec_store_layout).isShown() && shows(screen, "Green Tea"));

        click(screen.findViewById(R.id.elec_store_layout));
        ShadowActivity.IntentForResult scan = shadowOf(screen).getNextStartedActivityForResult();
        // The stored-card scan carries type 51; 0 is the fallback, so a missing extra would fail
        // the check.
        assertEquals(51, scan.intent.getIntExtra("type", 0));
        shadowOf(screen).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("result", "CARD1"));
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "支付失败"));

        // The scanned card goes out as pay_code, and the failure dialog offers to collect again.
        assertEquals("CARD1", StubServer.store().lastRequest("v2/quick-pay/pay-elec-stored").get("pay_code"));
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "重新收款"));
    }

    @Test
    public void shopWithoutPayMethodsGetsTheErrorPageAndNoOrder() {
        // An empty pay-config list leaves the shop with no pay methods.
        StubServer.store().put("v2/quick-pay/shop-pay-config", "[]");

        FastOrderConfirmActivity screen = Robolectric.buildActivity(FastOrderConfirmActivity.class).setup().get();
        await(() -> screen.findViewById(R.id.error_page).getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, screen.findViewById(R.id.error_page).getVisibility());
        // Without pay methods the goods are never requested and zg_layout stays hidden.
        assertNull(StubServer.store().lastRequest("v1/quick-pay/no-member"));
        assertFalse(screen.findViewById(R.id.zg_layout).isShown());
    }

    @Test
    public void paymentStillInProgressIsQueriedUntilPaid() {
        // Code 1003 leaves the payment in progress, so the screen polls pay-status, which answers
        // with the order number.
        StubServer.store().refuse("v2/quick-pay/order-payment", "1003", "支付处理中");
        StubServer.store().put("v2/quick-pay/pay-status", "{\"orderSn\":\"2026121600000200\"}");
        FastOrderConfirmActivity screen = payByMobile();

        // Without a time_interval from the back end the screen asks again after 5 s: waited for up to twice ~10 s.
        BooleanSupplier paid = () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.confirm) != null;
        // Each await gives up after at most 500 rounds of a 20 ms sleep, about 10 s, so two calls
        // cover the 5 s re-query.
        await(paid);
        await(paid);

        assertEquals("2026121600000200", StubServer.store().lastRequest("v2/quick-pay/pay-status").get("orderSn"));
        assertTrue(paid.getAsBoolean());
        // A successful poll shows the success dialog without finishing the screen.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void paymentAwaitingRefundOffersToQueryAgain() {
        // Code 1004 means the money was taken and the order awaits a refund; a dialog offers
        // refund and reorder before any status query.
        StubServer.store().refuse("v2/quick-pay/order-payment", "1004", "顾客已扣款，订单待退款");
        payByMobile();
        await(() -> dialogShows("顾客已扣款，订单待退款"));
        Dialog query = ShadowDialog.getLatestDialog();
        assertTrue(shows(query.getWindow().getDecorView(), "退款并重新下单"));
        assertNull(StubServer.store().lastRequest("v2/quick-pay/pay-status"));

        // The left button queries pay-status; the default answer is unpaid, so the failure dialog
        // follows.
        click(query.findViewById(R.id.btnLeft));
        await(() -> dialogShows("未支付"));

        assertEquals("2026121600000200", StubServer.store().lastRequest("v2/quick-pay/pay-status").get("orderSn"));
        assertTrue(dialogShows("支付失败"));
    }

    @Test
    public void refusedGoodsLookupShowsTheMessageAndNoGoods() {
        // A refused goods lookup toasts its message and hides list_layout.
        StubServer.store().refuse("v1/quick-pay/no-member", "购物车已失效");

        FastOrderConfirmActivity screen = Robolectric.buildActivity(FastOrderConfirmActivity.class).setup().get();
        await(() -> "购物车已失效".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("购物车已失效", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, screen.findViewById(R.id.list_layout).getVisibility());
    }

    @Test
    public void refusedOrderIsToldAndNothingIsScanned() {
        // A refused submit toasts its message, starts no scan and leaves the screen open.
        StubServer.store().refuse("v2/quick-pay/order-submit", "库存不足");
        FastOrderConfirmActivity screen = Robolectric.buildActivity(FastOrderConfirmActivity.class).setup().get();
        await(() -> screen.findViewById(R.id.mobile_pay_layout).isShown() && shows(screen, "Green Tea"));

        click(screen.findViewById(R.id.mobile_pay_layout));
        await(() -> "库存不足".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivityForResult());
        assertFalse(screen.isFinishing());
    }
}
