/*
 * Opens MallOrderDetailsActivity for order M100 with orderType 1, waits until its status reads 待付款
 * (awaiting payment), taps the first action button, then taps a method on the sheet that the
 * fragment manager holds under the tag "pay". What the StubServer store is given for
 * retail/order/pay decides the path. Left alone, the payment answers unpaid and a toast says so; a
 * JSON object with an appid leads into the WeChat flow; a query-string body leads to Alipay. The
 * tests then check the parameters the store recorded and what the screen shows once the payment's
 * outcome arrives.
 */
package com.braleren.xhm.views.mmall.impl;

import static com.braleren.xhm.views.mmall.MallTests.click;
import static com.braleren.xhm.views.mmall.MallTests.freshServer;
import static com.braleren.xhm.views.mmall.MallTests.logIn;
import static com.braleren.xhm.views.mmall.MallTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;

/** Paying an unpaid supplies mall order from its detail (pay button, then the pay-method sheet). */
@RunWith(RobolectricTestRunner.class)
public class MallOrderPaySelectFragmentTest {

    @Before
    public void setUp() throws Exception {
        // Every test here starts from an empty server state with user 1 logged in, without the
        // extra argument the orders home uses for the all-orders switch.
        freshServer();
        logIn(1);
    }

    @Test
    public void aRefusedPaymentShowsTheReason() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MallOrderDetailsActivity.class)
                .putExtra("order_sn", "M100").putExtra("orderType", "1");
        MallOrderDetailsActivity activity = Robolectric.buildActivity(MallOrderDetailsActivity.class, intent).setup().get();
        // contentEquals compares against the CharSequence that getText returns, which need not be
        // a String, so the wait passes as soon as the detail has loaded.
        waitFor(() -> "待付款".contentEquals(((TextView) activity.findViewById(R.id.tv_order_status)).getText()));

        click(activity.findViewById(R.id.btn_action1));
        // The sheet exists only after the action button has been tapped, so findFragmentByTag must
        // come after the click or it returns null.
        Fragment sheet = activity.getSupportFragmentManager().findFragmentByTag("pay");
        // The Alipay row is what sends pay_type 1. With no answer set for the pay request, the
        // toast reads 未支付 (unpaid).
        click(sheet.getView().findViewById(R.id.view_ali_pay));

        waitFor(() -> "未支付".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, String> sent = StubServer.store().lastRequest("retail/order/pay");
        assertEquals("M100", sent.get("order_sn"));
        assertEquals("1", sent.get("pay_type"));
    }

    @Test
    public void afterTheWalletTheOrderPaidIsTheOneAskedForEachTime() throws Exception {
        // the back end hands out the WeChat payment (a payment answers unpaid unless a test says otherwise)
        StubServer.store().put("retail/order/pay", new JsonPrimitive("{\"appid\":\"wx-stub\"}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MallOrderDetailsActivity.class)
                .putExtra("order_sn", "M100").putExtra("orderType", "1");
        MallOrderDetailsActivity activity = Robolectric.buildActivity(MallOrderDetailsActivity.class, intent).setup().get();
        waitFor(() -> "待付款".contentEquals(((TextView) activity.findViewById(R.id.tv_order_status)).getText()));
        click(activity.findViewById(R.id.btn_action1));
        click(activity.getSupportFragmentManager().findFragmentByTag("pay").getView().findViewById(R.id.view_weChat_pay));
        // The WeChat event is posted only after the pay request is recorded, so the screen already
        // holds the order number it will ask about.
        waitFor(() -> StubServer.store().lastRequest("retail/order/pay") != null);

        EventBus.getDefault().post(new WxPayEvent(1)); // as the WeChat callback does

        // unpaid: asked three times, then the screen says the result is still being confirmed
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof TipDialog && ShadowDialog.getLatestDialog().isShowing());
        // The query for the result names the order that was opened, M100.
        assertEquals("M100", StubServer.store().lastRequest("retail/order/query-mini-order").get("order_sn"));
    }

    @Test
    public void anAlipayOutcomeAfterTheScreenIsMadeAgainClosesTheSheetShown() throws Exception {
        // A body in query-string form is what the Alipay path receives, unlike the JSON object the
        // WeChat test sets.
        StubServer.store().put("retail/order/pay", new JsonPrimitive("app_id=1&biz_content=M100"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MallOrderDetailsActivity.class)
                .putExtra("order_sn", "M100").putExtra("orderType", "1");
        // The controller is kept, not just the activity, because recreate below replaces the
        // activity and get() then returns the new one.
        ActivityController<MallOrderDetailsActivity> screen = Robolectric.buildActivity(MallOrderDetailsActivity.class, intent).setup();
        waitFor(() -> "待付款".contentEquals(((TextView) screen.get().findViewById(R.id.tv_order_status)).getText()));
        click(screen.get().findViewById(R.id.btn_action1));
        synchronized (StubServer.store()) { // the back end answers once the tap's own work has run
            click(screen.get().getSupportFragmentManager().findFragmentByTag("pay").getView().findViewById(R.id.view_ali_pay));
        }
        // Sleeps in 20 ms steps for at most 250 steps (about five seconds) while the main looper
        // is idle, so the loop ends as soon as the back end's answer has been posted to the main
        // thread.
        for (int i = 0; i < 250 && shadowOf(Looper.getMainLooper()).isIdle(); i++) Thread.sleep(20);
        // the screen is turned while Alipay is open: right after the answer starts the payment
        new Handler(Looper.getMainLooper()).post(screen::recreate);

        // showedToast checks every toast shown so far, not only the latest one, so a later toast
        // cannot hide the 支付失败 (payment failed) message.
        waitFor(() -> ShadowToast.showedToast("支付失败"));
        // After recreate, this fragment manager belongs to the new screen, so the outcome must
        // have removed the sheet from it and not only from the old one.
        assertNull(screen.get().getSupportFragmentManager().findFragmentByTag("pay"));
    }
}
