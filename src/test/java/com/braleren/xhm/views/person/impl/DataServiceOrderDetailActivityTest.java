/*
 * Opens DataServiceOrderDetailActivity with and without an order_no extra, after a fresh stub
 * server and login. With the number, the screen requests v3.DataService/orderinfo with it, lists
 * the order's rows and shows the unpaid state with a pay button. Without it, the screen toasts and
 * no orderinfo request is recorded.
 */
package com.braleren.xhm.views.person.impl;

import static com.braleren.xhm.views.person.PersonTesting.await;
import static com.braleren.xhm.views.person.PersonTesting.freshServer;
import static com.braleren.xhm.views.person.PersonTesting.logIn;
import static com.braleren.xhm.views.person.PersonTesting.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.braleren.xhm.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * Each test builds its own activity because the intent extras decide which path the screen takes.
 */
@RunWith(RobolectricTestRunner.class)
public class DataServiceOrderDetailActivityTest {

    @Before
    public void setUp() throws Exception {
        freshServer();
        logIn(4);
    }

    @Test
    public void showsTheUnpaidOrder() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DataServiceOrderDetailActivity.class)
                .putExtra("order_no", "DS202612010001");
        DataServiceOrderDetailActivity activity = Robolectric.buildActivity(DataServiceOrderDetailActivity.class, intent).setup().get();
        RecyclerView rows = activity.findViewById(R.id.recyclerview);

        // The store row appearing means the orderinfo answer has been bound, so the later rows and
        // pay texts are read without waiting.
        await("order rows", () -> row(rows, "Test Store | 1F") != null);
        assertNotNull(row(rows, "1 month"));
        assertEquals("待付款", ((TextView) activity.findViewById(R.id.pay_status)).getText().toString());
        assertEquals("立即支付", ((TextView) activity.findViewById(R.id.order_pay)).getText().toString());
        // The order_no sent is the same string passed in the extra.
        assertEquals("DS202612010001", StubServer.store().lastRequest("v3.DataService/orderinfo").get("order_no"));
    }

    @Test
    public void withoutAnOrderNumberNothingIsAsked() {
        // Built with no intent, so order_no is absent and the screen must stop at the toast.
        Robolectric.buildActivity(DataServiceOrderDetailActivity.class).setup();

        assertEquals("订单编号获取失败", ShadowToast.getTextOfLatestToast());
        assertNull(StubServer.store().lastRequest("v3.DataService/orderinfo"));
    }
}
