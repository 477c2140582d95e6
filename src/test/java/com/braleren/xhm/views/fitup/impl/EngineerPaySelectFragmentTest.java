/*
 * Tests the order pay sheet, EngineerPaySelectFragment, shown over OrderDetailActivity for order
 * E100 with user 1 logged in. The WeChat test checks the topay request and that the store's unpaid
 * answer ends in a toast. The Alipay test makes topay answer with an order string and taps Alipay.
 * It then recreates the activity while the answer is being handled. The failed outcome must still
 * be toasted, and the recreated screen must hold no sheet.
 */
package com.braleren.xhm.views.fitup.impl;

import static com.braleren.xhm.views.xhm.XhmTestSupport.awaitRequest;
import static com.braleren.xhm.views.xhm.XhmTestSupport.click;
import static com.braleren.xhm.views.xhm.XhmTestSupport.freshBackEnd;
import static com.braleren.xhm.views.xhm.XhmTestSupport.logIn;
import static com.braleren.xhm.views.xhm.XhmTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.braleren.xhm.R;
import com.braleren.xhm.views.fitup.EngineerPaySelectFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;

/** The fit-up order pay sheet, as the order detail shows it. */
@RunWith(RobolectricTestRunner.class)
public class EngineerPaySelectFragmentTest {

    @Test
    public void wechatAsksForThePaymentOfTheOrderAndShowsARefusal() throws Exception {
        freshBackEnd();
        logIn(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("order_sn", "E100");
        OrderDetailActivity activity = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        // The screen's order detail is awaited so the sheet is shown over a screen that has
        // already loaded its order.
        awaitRequest("v4.EnterOrder/detail");
        EngineerPaySelectFragment sheet = EngineerPaySelectFragment.newInstance("E100");
        sheet.show(activity.getSupportFragmentManager(), "pay");
        // The second wait on the same detail request covers the sheet's own load before the pay
        // row is tapped.
        awaitRequest("v4.EnterOrder/detail");

        click(sheet.getView().findViewById(R.id.view_weChat_pay));

        Map<String, String> sent = awaitRequest("v4.EnterOrder/topay");
        assertEquals("E100", sent.get("order_sn"));
        // The WeChat row must send type 2 for order E100.
        assertEquals("2", sent.get("type"));
        // The stand-in refuses the payment (unpaid): the sheet says so.
        assertEquals(true, com.braleren.xhm.views.xhm.XhmTestSupport.idleUntil(
                () -> org.robolectric.shadows.ShadowToast.showedToast("未支付")));
    }

    @Test
    public void anAlipayOutcomeAfterTheScreenIsMadeAgainClosesTheSheetShown() throws Exception {
        freshBackEnd();
        logIn(1);
        // topay is made to answer with an Alipay-style order string for E100, so the tap goes on
        // to start a payment instead of stopping at an error.
        StubServer.store().put("v4.EnterOrder/topay", "\"app_id=1&biz_content=E100\"");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("order_sn", "E100");
        ActivityController<OrderDetailActivity> screen = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup();
        EngineerPaySelectFragment sheet = EngineerPaySelectFragment.newInstance("E100");
        sheet.show(screen.get().getSupportFragmentManager(), "pay");
        awaitRequest("v4.EnterOrder/detail");
        synchronized (StubServer.store()) { // the back end answers once the tap's own work has run
            click(sheet.getView().findViewById(R.id.view_ali_pay));
        }
        // The loop sleeps until the main looper has work queued, that is until the answer has
        // posted its handling. It gives up after 250 rounds of 20 ms, about five seconds.
        for (int i = 0; i < 250 && shadowOf(Looper.getMainLooper()).isIdle(); i++) Thread.sleep(20);
        // the screen is turned while Alipay is open: right after the answer starts the payment
        new Handler(Looper.getMainLooper()).post(screen::recreate);

        // The outcome arrives after recreation, so the failure toast must still be shown and the
        // new screen's fragment manager must hold nothing under pay.
        assertTrue(idleUntil(() -> ShadowToast.showedToast("支付失败")));
        assertNull(screen.get().getSupportFragmentManager().findFragmentByTag("pay"));
    }
}
