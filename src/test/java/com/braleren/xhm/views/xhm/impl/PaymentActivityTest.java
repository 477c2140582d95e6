package com.braleren.xhm.views.xhm.impl;

import static com.braleren.xhm.views.xhm.XhmTestSupport.awaitRequest;
import static com.braleren.xhm.views.xhm.XhmTestSupport.freshBackEnd;
import static com.braleren.xhm.views.xhm.XhmTestSupport.idleUntil;
import static com.braleren.xhm.views.xhm.XhmTestSupport.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.braleren.xhm.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;

/** Paying fees ("我要缴费") from the home tab, with the store's werks. */
@RunWith(RobolectricTestRunner.class)
public class PaymentActivityTest {

    @Before
    public void setUp() throws Exception {
        freshBackEnd();
        logIn(1);
    }

    @Test
    public void asksForTheStoresPaymentItems() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class).putExtra("werks", "1001");
        Robolectric.buildActivity(PaymentActivity.class, intent).setup();

        assertEquals("1001", awaitRequest("v3.BillPayment/selectItem").get("werks"));
    }

    @Test
    public void withoutAStoreTheScreenCloses() {
        Activity activity = Robolectric.buildActivity(PaymentActivity.class).setup().get();

        assertEquals(true, ShadowToast.showedToast("门店id不能为空"));
        assertEquals(true, activity.isFinishing());
    }

    @Test
    public void refusedItemsShowTheMessageAndTheNoPaymentState() {
        StubServer.store().refuse("v3.BillPayment/selectItem", "Store has no fees");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class).putExtra("werks", "1001");
        Activity activity = Robolectric.buildActivity(PaymentActivity.class, intent).setup().get();

        assertTrue(idleUntil(() -> "Store has no fees".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.noPayment).getVisibility());
        assertEquals(android.view.View.GONE, activity.findViewById(R.id.payment_rv_ll).getVisibility());
    }
}
