/*
 * Checks the child-order list screen of one goods order, built directly from an intent that
 * carries the parent order id "401" under "id". Both tests call login before the activity is
 * built. One checks that a child order's price appears and that the list request carried the same
 * id. The other checks that a refusal registered in StubServer's store reaches the user as a
 * toast.
 */
package com.braleren.xhm.views.order.impl;

import static com.braleren.xhm.views.order.OrderTestSupport.login;
import static com.braleren.xhm.views.order.OrderTestSupport.waitForText;
import static com.braleren.xhm.views.order.OrderTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** The child orders of one goods order. */
@RunWith(RobolectricTestRunner.class)
public class GoodsChildorderActivityTest {

    @Test
    public void listsTheChildOrdersOfTheOrder() {
        login(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsChildorderActivity.class).putExtra("id", "401");
        GoodsChildorderActivity activity = Robolectric.buildActivity(GoodsChildorderActivity.class, intent).setup().get();
        // The list counts as loaded once a child order's price text appears anywhere in the
        // window, and only then is the recorded request read.
        waitForText(activity.getWindow().getDecorView(), "¥88");
        assertEquals("401", StubServer.store().lastRequest("v1.GoodsOrder/suborderList").get("id"));
    }

    @Test
    public void aRefusedListShowsTheMessage() {
        login(1);
        // The refusal is registered before the activity is built, so the list request sent while
        // the screen starts up is the one that gets refused.
        StubServer.store().refuse("v1.GoodsOrder/suborderList", "订单不存在");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsChildorderActivity.class).putExtra("id", "401");
        Robolectric.buildActivity(GoodsChildorderActivity.class, intent).setup();
        waitForToast("订单不存在");
    }
}
