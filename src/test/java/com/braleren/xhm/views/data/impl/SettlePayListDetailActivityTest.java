/*
 * Checks the fee bill detail screen opened with type 1 and bill id 31 by a user logged in with 6,
 * against a stub server reset before each test. One test loads the stub's bill and follows the
 * mobile payment button into CollectMoneyActivity. The others replace the bill with one that owes
 * nothing, or refuse the request, and check that payment is blocked or never offered.
 */
package com.braleren.xhm.views.data.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.braleren.xhm.R;
import com.braleren.xhm.views.data.DataTests;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import org.robolectric.shadows.ShadowToast;
import stubserver.StubServer;

/** Fee bill detail, as the fee bill list opens it ("type" 1 = payment notice, "id" = bill id). */
@RunWith(RobolectricTestRunner.class)
public class SettlePayListDetailActivityTest {

    @Before
    public void setUp() throws Exception {
        DataTests.resetServer();
        DataTests.logIn(6);
    }

    private SettlePayListDetailActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettlePayListDetailActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("id", 31);
        return Robolectric.buildActivity(SettlePayListDetailActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheBillAndPaysItByMobile() throws Exception {
        SettlePayListDetailActivity activity = open();
        View root = activity.getWindow().getDecorView();

        // The bill number appearing marks the billItem response as bound; the request's id is the
        // intent's int 31 sent as text.
        assertTrue(DataTests.waitFor(() -> DataTests.shows(root, "F-31")));
        assertEquals("31", StubServer.store().lastRequest("v4.FinanceBillOrder/billItem").get("id"));
        assertTrue(DataTests.shows(DataTests.laidOut(root), "Test Supplier"));
        assertTrue(DataTests.shows(root, "S0001"));
        assertTrue(DataTests.shows(root, "2026.12.01-2026.12.31"));
        assertTrue(DataTests.shows(root, "2026-12-01"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pos_pay).getVisibility());
        View mobile = activity.findViewById(R.id.mobile_pay);
        assertEquals(View.VISIBLE, mobile.getVisibility());

        DataTests.click(mobile);
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(CollectMoneyActivity.class.getName(), pay.getComponent().getClassName());
        // The checkout is given pay_type 1 and the bill id as the string order_id, although it
        // came into this screen as an int.
        assertEquals(1, pay.getIntExtra("pay_type", 0));
        assertEquals("31", pay.getStringExtra("order_id"));
    }

    @Test
    public void aBillWithNothingDueCannotBePaid() throws Exception {
        // The stored response is a one-element array with needPay 0.0 and a pay_list holding 1, so
        // the mobile button is still made visible but must be disabled.
        StubServer.store().put("v4.FinanceBillOrder/billItem", "[{\"b_id\":31,\"bill_sn\":\"F-31\",\"needPay\":0.0,"
                + "\"pay_list\":[1],\"items\":[]}]");
        SettlePayListDetailActivity activity = open();

        assertTrue(DataTests.waitFor(() -> DataTests.shows(activity.getWindow().getDecorView(), "F-31")));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mobile_pay).getVisibility());
        assertFalse(activity.findViewById(R.id.mobile_pay).isEnabled());
    }

    @Test
    public void aRefusedBillIsToastedAndOffersNoPayment() throws Exception {
        StubServer.store().refuse("v4.FinanceBillOrder/billItem", "缴费单已作废");
        SettlePayListDetailActivity activity = open();

        assertTrue(DataTests.waitFor(() -> ShadowToast.showedToast("缴费单已作废")));
        // After the refusal the bill number must never appear, no activity may be started, and the
        // screen must stay open rather than finish.
        assertFalse(DataTests.shows(activity.getWindow().getDecorView(), "F-31"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }
}
