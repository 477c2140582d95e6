/*
 * Tests MallOrderSubmitActivity, the order confirmation, reached as a user reaches it: open builds
 * the cart or a goods detail's buy-now sheet, taps through, and starts the intent that screen
 * queued. Submitting sends retail/order/cart-buy or retail/order/single-buy. A claim (order_type
 * 2) then opens MallReceiveOrderResultActivity, while a purchase (1) asks for a payment method and
 * posts retail/order/pay. The first order made in a test is M102, and the tests open the order
 * detail, the orders tab or the cart to see that order recorded. setUp also resets the default
 * EventBus, so a WxPayEvent reaches only this test's screens.
 */
package com.braleren.xhm.views.mmall.impl;

import static com.braleren.xhm.views.data.DataTests.laidOut;
import static com.braleren.xhm.views.mmall.MallTests.click;
import static com.braleren.xhm.views.mmall.MallTests.freshServer;
import static com.braleren.xhm.views.mmall.MallTests.logIn;
import static com.braleren.xhm.views.mmall.MallTests.texts;
import static com.braleren.xhm.views.mmall.MallTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.braleren.xhm.R;
import com.braleren.xhm.bean.event.WxPayEvent;
import com.braleren.xhm.widget.TipDialog;
import com.google.gson.JsonPrimitive;

import org.greenrobot.eventbus.EventBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;

import stubserver.StubServer;

/** Confirming a supplies mall order, opened by the cart with orderInfo and order_type. */
@RunWith(RobolectricTestRunner.class)
public class MallOrderSubmitActivityTest {

    @Before
    public void setUp() throws Exception {
        freshServer();
        logIn(1);
        // the screens of earlier tests are never destroyed and stay on the bus, where a WeChat result would make
        // them ask for their own orders too; a new bus leaves only this test's screens to answer it
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        // The field is private, so access must be lifted before the write.
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** Opens the order as the cart's buy (1) or claim (2) button or a goods detail's buy-now ("single") does. */
    private static MallOrderSubmitActivity open(String orderType, boolean single) throws Exception {
        // For single, the activity returned by MallGoodsDetailsActivityTest.buyNowFromTheSheet is
        // used as it comes, with no tap made here. Otherwise the cart opens and either tv_reveive
        // (claim, order type 2) or tv_buy is tapped.
        Activity opener = single ? MallGoodsDetailsActivityTest.buyNowFromTheSheet(1) : MallCartFragmentTest.open();
        if (!single) click(opener.findViewById("2".equals(orderType) ? R.id.tv_reveive : R.id.tv_buy));
        // The confirmation is started only once the opener has queued its intent, and it is built
        // from that exact intent, so its extras are the ones the app produced.
        waitFor(() -> shadowOf(opener).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(MallOrderSubmitActivity.class, shadowOf(opener).getNextStartedActivity()).setup().get();
    }

    @Test
    public void aClaimSubmitsTheCartWithTheRemarkAndShowsTheResult() throws Exception {
        MallOrderSubmitActivity activity = open("2", false);
        assertEquals("Li Lei", ((TextView) activity.findViewById(R.id.tv_person_name)).getText().toString());
        ((EditText) activity.findViewById(R.id.et_bz)).setText("for the front shop");

        click(activity.findViewById(R.id.tv_submit));

        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MallReceiveOrderResultActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The claim's type and the remark typed into et_bz travel as order_type and order_desc.
        Map<String, String> sent = StubServer.store().lastRequest("retail/order/cart-buy");
        assertEquals("2", sent.get("order_type"));
        assertEquals("for the front shop", sent.get("order_desc"));
        // the new order's detail (M102, as its row of the orders tab opens it) shows the remark (备注)
        MallOrderDetailsActivity detail = Robolectric.buildActivity(MallOrderDetailsActivity.class, new Intent(RuntimeEnvironment
                .getApplication(), MallOrderDetailsActivity.class).putExtra("order_sn", "M102").putExtra("orderType", "2")).setup().get();
        // The remark is read back through the detail screen, which loads M102 from the server, so
        // it must have been stored with the order and not only sent.
        TextView remark = detail.findViewById(R.id.tv_order_bz);
        waitFor(() -> "for the front shop".contentEquals(remark.getText()));
    }

    @Test
    public void aPurchaseWhosePaymentIsRefusedStaysWithTheReason() throws Exception {
        MallOrderSubmitActivity activity = open("1", false);

        click(activity.findViewById(R.id.tv_submit));
        // Runs whatever the submit tap queued on the main thread before view_ali_pay is tapped.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        click(activity.findViewById(R.id.view_ali_pay));

        // Waiting on the pay request as well as on a toast stops an unrelated toast from ending
        // the wait before the payment has been asked for.
        waitFor(() -> StubServer.store().lastRequest("retail/order/pay") != null && ShadowToast.getTextOfLatestToast() != null);
        assertEquals("未支付", ShadowToast.getTextOfLatestToast());
        assertEquals("M102", StubServer.store().lastRequest("retail/order/pay").get("order_sn"));
        // After the refused payment no screen is started and the confirmation stays open.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // the order is made all the same: the orders tab lists it beside M100, and the cart no longer holds what it bought
        Intent orders = new Intent(RuntimeEnvironment.getApplication(), MallHomeActivity.class).putExtra("goToIndex", 3);
        MallHomeActivity home = Robolectric.buildActivity(MallHomeActivity.class, orders).setup().get();
        // Splitting on Mop set with limit -1 gives one more piece than there are matches, so a
        // length of 3 means two rows name it: M100 and the new order.
        waitFor(() -> texts(laidOut(home.findViewById(R.id.order_recycler))).split("Mop set", -1).length == 3);
        MallCartActivity cart = Robolectric.buildActivity(MallCartActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MallCartActivity.class).putExtra("goodsId", "501")).setup().get();
        // tv_edit turning GONE is the sign taken here that the cart has loaded before its text is
        // checked.
        waitFor(() -> cart.findViewById(R.id.tv_edit).getVisibility() == View.GONE);
        assertFalse(texts(cart.findViewById(android.R.id.content)).contains("Mop set"));
    }

    @Test
    public void aSingleGoodsIsOrderedAloneAndItsPaymentAsked() throws Exception {
        MallOrderSubmitActivity activity = open("1", true);

        click(activity.findViewById(R.id.tv_submit));
        click(activity.findViewById(R.id.view_ali_pay));

        waitFor(() -> "未支付".equals(ShadowToast.getTextOfLatestToast()));
        // The single-buy request carries the goods id, its sku and a number of 1, with no cart
        // involved.
        Map<String, String> sent = StubServer.store().lastRequest("retail/order/single-buy");
        assertEquals("501", sent.get("goods_id"));
        assertEquals("501-1", sent.get("sku_code"));
        assertEquals("1", sent.get("number"));
        assertEquals("M102", StubServer.store().lastRequest("retail/order/pay").get("order_sn"));
    }

    @Test
    public void aSecondSingleGoodsOrderIsANewOrderWhoseDetailShowsWhatWasBought() throws Exception {
        for (int order = 0; order < 2; order++) {
            MallOrderSubmitActivity activity = open("1", true);
            // Clearing toasts makes the wait below see only this round's 未支付 (unpaid), not the
            // toast left by the first order.
            ShadowToast.reset();
            click(activity.findViewById(R.id.tv_submit));
            click(activity.findViewById(R.id.view_ali_pay));
            waitFor(() -> "未支付".equals(ShadowToast.getTextOfLatestToast()));
        }

        // the first took M102; the second takes none of the shipped orders' numbers either (M103-M105)
        String sn = StubServer.store().lastRequest("retail/order/pay").get("order_sn");
        assertEquals("M106", sn);
        MallOrderDetailsActivity detail = Robolectric.buildActivity(MallOrderDetailsActivity.class, new Intent(RuntimeEnvironment
                .getApplication(), MallOrderDetailsActivity.class).putExtra("order_sn", sn).putExtra("orderType", "1")).setup().get();
        // Waiting for the ¥39.00 total makes sure the detail has loaded before all its text is
        // read. One Mop set at 39 gives both that total and x1.
        waitFor(() -> "¥39.00".contentEquals(((TextView) detail.findViewById(R.id.tv_total)).getText()));
        String shown = texts(laidOut(detail.findViewById(android.R.id.content)));
        assertTrue(shown, shown.contains("Mop set\nLarge Red\n¥39.00\nx1"));
    }

    @Test
    public void afterTheWalletTheOrderIsAskedAndAnUnpaidOneIsStillBeingConfirmed() throws Exception {
        // the back end hands out the WeChat payment (a payment answers unpaid unless a test says otherwise)
        StubServer.store().put("retail/order/pay", new JsonPrimitive("{\"appid\":\"wx-stub\"}"));
        MallOrderSubmitActivity activity = open("1", true);
        click(activity.findViewById(R.id.tv_submit));
        click(activity.findViewById(R.id.view_weChat_pay));
        // the payment has reached the screen, which hands it to the WeChat app (none on this device)
        waitFor(() -> "您的手机未安装微信客户端".equals(ShadowToast.getTextOfLatestToast()));

        EventBus.getDefault().post(new WxPayEvent(1)); // as the WeChat callback does

        // The event makes the screen query order M102. An unpaid answer ends in a showing
        // TipDialog, whose text says the result is still being confirmed.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof TipDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("M102", StubServer.store().lastRequest("retail/order/query-mini-order").get("order_sn"));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("支付结果确认中，请稍后查询订单详情"));
    }

    @Test
    public void aRefusedOrderShowsTheMessageAndClosesTheScreen() throws Exception {
        // The store answers cart-buy with this stock message as a refusal instead of an order.
        StubServer.store().refuse("retail/order/cart-buy", "商品库存不足");
        MallOrderSubmitActivity activity = open("2", false);

        click(activity.findViewById(R.id.tv_submit));

        // Unlike the refused payment, a refused order finishes the confirmation screen.
        waitFor(activity::isFinishing);
        assertTrue(ShadowToast.showedToast("商品库存不足"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
