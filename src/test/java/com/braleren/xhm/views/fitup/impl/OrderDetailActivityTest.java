/*
 * Opens OrderDetailActivity for order FO0001 as a logged-in user and checks it against the stub
 * server's v4.EnterOrder/detail answer. The first test checks that the order number is sent and
 * that the answer's title and status are shown. The second makes the server refuse the request and
 * checks that the bottom button bar is hidden.
 */
package com.braleren.xhm.views.fitup.impl;

import static com.braleren.xhm.views.xhm.XhmTestSupport.awaitRequest;
import static com.braleren.xhm.views.xhm.XhmTestSupport.freshBackEnd;
import static com.braleren.xhm.views.xhm.XhmTestSupport.logIn;
import static com.braleren.xhm.views.xhm.XhmTestSupport.showsText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.braleren.xhm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** A fit-up payment order, from the fit-up orders tab. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest {

    @Test
    public void asksForTheOrder() throws Exception {
        freshBackEnd();
        logIn(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("order_sn", "FO0001");
        Activity activity = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();

        assertEquals("FO0001", awaitRequest("v4.EnterOrder/detail").get("order_sn"));
        assertTrue(showsText(activity, "Shop front refit"));
        assertEquals("待支付", ((TextView) activity.findViewById(R.id.tv_order_status)).getText().toString());
    }

    @Test
    public void anOrderThatDoesNotComeOffersNoButtons() throws Exception {
        freshBackEnd();
        logIn(1);
        // The refusal is set before the activity is built, so the very first detail request
        // already gets the error.
        StubServer.store().refuse("v4.EnterOrder/detail", "No such order");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("order_sn", "FO0001");
        Activity activity = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();

        awaitRequest("v4.EnterOrder/detail");
        // The bar is expected to be GONE, not just INVISIBLE, so it takes no layout space either.
        assertEquals(View.GONE, activity.findViewById(R.id.layout_bottom).getVisibility());
    }
}
