/*
 * Shows EnterPaySelectFragment for order "N100" on top of an EnterPayActivity, taps the Alipay
 * option, and checks the "v4.EntranceOrder/toPay" request and the outcome toast. Both tests add
 * the sheet under the tag "pay" and wait for the activity's orderInfo request before tapping. The
 * second test recreates the activity while the payment is under way. It checks that the outcome
 * still reaches the user and that the sheet is gone from the new activity's fragment manager.
 */
package com.braleren.xhm.views.member;

import static com.braleren.xhm.views.xhm.XhmTestSupport.awaitRequest;
import static com.braleren.xhm.views.xhm.XhmTestSupport.click;
import static com.braleren.xhm.views.xhm.XhmTestSupport.freshBackEnd;
import static com.braleren.xhm.views.xhm.XhmTestSupport.logIn;
import static com.braleren.xhm.views.xhm.XhmTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.braleren.xhm.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;

/** The entry fee pay sheet, as EnterPayActivity shows it for an order. */
@RunWith(RobolectricTestRunner.class)
public class EnterPaySelectFragmentTest {

    @Test
    public void alipayAsksForThePaymentOfTheOrderAndShowsARefusal() throws Exception {
        freshBackEnd();
        logIn(3);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EnterPayActivity.class).putExtra("sn", "N100");
        EnterPayActivity activity = Robolectric.buildActivity(EnterPayActivity.class, intent).setup().get();
        EnterPaySelectFragment sheet = EnterPaySelectFragment.newInstance("N100");
        // The sheet is added under the tag "pay", which is the tag the later fragment lookups
        // search for.
        sheet.show(activity.getSupportFragmentManager(), "pay");
        // Waiting for the activity's own orderInfo request keeps that load from being interleaved
        // with the tap.
        awaitRequest("v4.entrance_order/orderInfo");

        click(sheet.getView().findViewById(R.id.view_ali_pay));

        Map<String, String> sent = awaitRequest("v4.EntranceOrder/toPay");
        assertEquals("N100", sent.get("sn"));
        // Tapping view_ali_pay sends type "1" along with the order's sn.
        assertEquals("1", sent.get("type"));
        // The stand-in refuses the payment (unpaid): the sheet says so.
        assertEquals(true, com.braleren.xhm.views.xhm.XhmTestSupport.idleUntil(
                () -> org.robolectric.shadows.ShadowToast.showedToast("未支付")));
    }

    @Test
    public void anAlipayOutcomeAfterTheScreenIsMadeAgainClosesTheSheetShown() throws Exception {
        freshBackEnd();
        logIn(3);
        // The stored toPay answer is replaced with a JSON string body, which the tap then receives
        // as the payment data.
        StubServer.store().put("v4.EntranceOrder/toPay", "\"app_id=1&biz_content=N100\"");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EnterPayActivity.class).putExtra("sn", "N100");
        // The controller is kept, not just the activity, so the test can call recreate on it
        // later.
        ActivityController<EnterPayActivity> screen = Robolectric.buildActivity(EnterPayActivity.class, intent).setup();
        EnterPaySelectFragment sheet = EnterPaySelectFragment.newInstance("N100");
        sheet.show(screen.get().getSupportFragmentManager(), "pay");
        awaitRequest("v4.entrance_order/orderInfo");
        // The store's lock is released only after click returns.
        synchronized (StubServer.store()) { // the back end answers once the tap's own work has run
            click(sheet.getView().findViewById(R.id.view_ali_pay));
        }
        // The loop polls up to 250 times at 20 ms, about 5 seconds in all, while the main looper
        // stays idle. It ends as soon as the answer posts work to the looper.
        for (int i = 0; i < 250 && shadowOf(Looper.getMainLooper()).isIdle(); i++) Thread.sleep(20);
        // the screen is turned while Alipay is open: right after the answer starts the payment
        new Handler(Looper.getMainLooper()).post(screen::recreate);

        // "支付失败" must still be shown after the recreate, so the payment outcome is not lost with
        // the old activity.
        assertTrue(idleUntil(() -> ShadowToast.showedToast("支付失败")));
        // After recreate, screen.get() returns the new activity. A null lookup there means the
        // outcome also closed the sheet.
        assertNull(screen.get().getSupportFragmentManager().findFragmentByTag("pay"));
    }
}
