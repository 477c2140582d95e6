/*
 * Checks the service order list for the user logged in with 4. Setup waits for a row matched by
 * its store text. One test reads the row's price and opens the detail with the order number, and
 * the other presses pay and waits for the refusal text as a toast.
 */
package com.braleren.xhm.views.person.impl;

import static com.braleren.xhm.views.person.PersonTesting.await;
import static com.braleren.xhm.views.person.PersonTesting.click;
import static com.braleren.xhm.views.person.PersonTesting.freshServer;
import static com.braleren.xhm.views.person.PersonTesting.logIn;
import static com.braleren.xhm.views.person.PersonTesting.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.braleren.xhm.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DataServiceOrderActivityTest {

    private DataServiceOrderActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        freshServer();
        logIn(4);
        activity = Robolectric.buildActivity(DataServiceOrderActivity.class).setup().get();
        // This screen's list uses the id data_recyclerview, not the recyclerview id used by the
        // report screens.
        list = activity.findViewById(R.id.data_recyclerview);
        await("orders", () -> row(list, "Test Store | 1F") != null);
    }

    @Test
    public void listsOrdersAndOpensTheDetail() {
        // The price shows two decimals followed by a unit character.
        assertEquals("30.00元", ((TextView) row(list, "Test Store | 1F").findViewById(R.id.order_price)).getText().toString());

        // Clicking the row itself, not a button inside it, starts the detail activity.
        click(row(list, "Test Store | 1F"));

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(DataServiceOrderDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("DS202612010001", opened.getStringExtra("order_no"));
    }

    @Test
    public void aRefusedPaymentShowsTheReason() throws Exception {
        // Pay posts the row's order number to the topay endpoint. The test then waits for the
        // not-paid text to appear as the toast.
        click(row(list, "Test Store | 1F").findViewById(R.id.order_pay));

        await("refusal", () -> "未支付".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("DS202612010001", StubServer.store().lastRequest("v3.DataService/topay").get("order_no"));
    }
}
