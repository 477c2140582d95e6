/*
 * Launches EnterPayActivity with the sn extra "N100", after freshBackEnd() and logIn(3) run at the
 * start of each test. It checks that the screen asks "v4.entrance_order/orderInfo" for that sn and
 * shows the order number EO0001 from the answer. The refusal tests make orderInfo fail before
 * launch, wait for the toast with idleUntil, and check that nothing from the order is drawn. They
 * also check that go-to-pay adds no "pay" fragment. The last test checks, on a phone-sized screen,
 * that the order time and the pay button can be reached.
 */
package com.braleren.xhm.views.member;

import static com.braleren.xhm.views.xhm.XhmTestSupport.awaitRequest;
import static com.braleren.xhm.views.xhm.XhmTestSupport.click;
import static com.braleren.xhm.views.xhm.XhmTestSupport.freshBackEnd;
import static com.braleren.xhm.views.xhm.XhmTestSupport.logIn;
import static com.braleren.xhm.views.xhm.XhmTestSupport.showsText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;

import com.braleren.xhm.R;
import com.braleren.xhm.views.person.PersonTesting;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;

/** Paying a member's entry fee, from a notice with the order's sn. */
@RunWith(RobolectricTestRunner.class)
public class EnterPayActivityTest {

    @Test
    public void loadsTheOrder() throws Exception {
        freshBackEnd();
        logIn(3);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EnterPayActivity.class).putExtra("sn", "N100");
        Activity activity = Robolectric.buildActivity(EnterPayActivity.class, intent).setup().get();

        // awaitRequest waits for the orderInfo call and returns its parameters, so the sn extra is
        // shown to be forwarded unchanged.
        assertEquals("N100", awaitRequest("v4.entrance_order/orderInfo").get("sn"));
        assertTrue(showsText(activity, "EO0001"));
        // The two headings are fixed labels and must read as given whatever order is loaded.
        assertEquals("缴费明细", ((android.widget.TextView) activity.findViewById(R.id.pay_detail)).getText().toString());
        assertEquals("订单编号", ((android.widget.TextView) activity.findViewById(R.id.order_no)).getText().toString());
    }

    @Test
    public void refusedOrderReadShowsTheMessage() throws Exception {
        freshBackEnd();
        logIn(3);
        StubServer.store().refuse("v4.entrance_order/orderInfo", "Order closed");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EnterPayActivity.class).putExtra("sn", "N100");
        Activity activity = Robolectric.buildActivity(EnterPayActivity.class, intent).setup().get();

        // idleUntil keeps running the main looper until the toast appears. assertTrue fails the
        // test if it never does.
        assertTrue(com.braleren.xhm.views.xhm.XhmTestSupport.idleUntil(() -> "Order closed".equals(ShadowToast.getTextOfLatestToast())));
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        // findViewsWithText searches the whole window. An empty result means EO0001 is drawn
        // nowhere after the refusal.
        activity.getWindow().getDecorView().findViewsWithText(found, "EO0001", android.view.View.FIND_VIEWS_WITH_TEXT);
        assertTrue(found.isEmpty());
    }

    @Test
    public void goToPayWithoutALoadedOrderOpensNothing() throws Exception {
        freshBackEnd();
        logIn(3);
        StubServer.store().refuse("v4.entrance_order/orderInfo", "Order closed");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EnterPayActivity.class).putExtra("sn", "N100");
        EnterPayActivity activity = Robolectric.buildActivity(EnterPayActivity.class, intent).setup().get();
        assertTrue(com.braleren.xhm.views.xhm.XhmTestSupport.idleUntil(() -> "Order closed".equals(ShadowToast.getTextOfLatestToast())));

        // Go-to-pay is tapped while no order has loaded, because the orderInfo read was refused.
        click(activity.findViewById(R.id.btn_goto_pay));

        // "pay" is the tag the pay sheet is shown under in EnterPaySelectFragmentTest. A null
        // lookup means no sheet was added.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("pay"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void onAPhoneTheOrderAndGoToPayAreReached() throws Exception {
        freshBackEnd();
        logIn(3);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EnterPayActivity.class).putExtra("sn", "N100");
        Activity activity = Robolectric.buildActivity(EnterPayActivity.class, intent).setup().get();
        // The order must be drawn before the reachability checks, so they test the filled-in
        // layout.
        assertTrue(showsText(activity, "EO0001"));

        assertTrue(PersonTesting.reachable(activity.findViewById(R.id.tv_order_time)));
        assertTrue(PersonTesting.reachable(activity.findViewById(R.id.btn_goto_pay)));
    }
}
