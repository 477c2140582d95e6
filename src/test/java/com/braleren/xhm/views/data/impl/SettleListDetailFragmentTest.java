/*
 * Robolectric tests for SettlePayListDetailActivity opened with "type" and "id" extras, mostly as
 * a supplier (login 6). open seeds the billItem endpoint with a single bill before starting, so
 * each test defines the bill it sees. A bill with an amount due offers bank transfer through
 * CollectMoneyActivity. A bill with a negative needPay offers cross-bill settlement in
 * SettlePaymentActivity and finishes itself. A refused bill is toasted, starts nothing and stays
 * open. One test reaches the detail from the shop's bill list with a login of 1 and passes the
 * list's own intent to the detail.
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

/** Settlement bill detail, as the fee bill list opens it (SettlePayListDetailActivity, "type" 2, "id"). */
@RunWith(RobolectricTestRunner.class)
public class SettleListDetailFragmentTest {

    @Before
    public void setUp() throws Exception {
        DataTests.resetServer();
        DataTests.logIn(6);
    }

    /**
     * Wraps the given bill JSON in a one-element array as the billItem response, then opens the
     * detail with type 2 and the int id 32.
     */
    private SettlePayListDetailActivity open(String bill) {
        StubServer.store().put("v4.FinanceBillOrder/billItem", "[" + bill + "]");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettlePayListDetailActivity.class)
                .putExtra("type", 2).putExtra("id", 32);
        return Robolectric.buildActivity(SettlePayListDetailActivity.class, intent).setup().get();
    }

    @Test
    public void aBillWithAmountDuePaysByBankTransfer() throws Exception {
        SettlePayListDetailActivity activity = open("{\"b_id\":32,\"bill_type\":2,\"bill_sn\":\"S-32\",\"shop_id\":\"S1\","
                + "\"shop_name\":\"Central\",\"brand_name\":\"Tea House\",\"needPay\":120.0,\"pay_list\":[3],\"items\":[]}");
        View root = activity.getWindow().getDecorView();

        assertTrue(DataTests.waitFor(() -> DataTests.shows(root, "S-32")));
        // The int extra 32 reaches the server as the string "32".
        assertEquals("32", StubServer.store().lastRequest("v4.FinanceBillOrder/billItem").get("id"));
        // needPay 120.0 is shown with two decimals as "¥ 120.00".
        assertTrue(DataTests.shows(root, "¥ 120.00"));
        // With pay_list [3], the mobile payment view is GONE.
        assertEquals(View.GONE, activity.findViewById(R.id.mobile_pay).getVisibility());

        // Bank pay starts CollectMoneyActivity with pay_type 3, the value in the bill's pay_list,
        // and the bill id as the string order_id "32".
        DataTests.click(activity.findViewById(R.id.bank_pay));
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(CollectMoneyActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(3, pay.getIntExtra("pay_type", 0));
        assertEquals("32", pay.getStringExtra("order_id"));
    }

    @Test
    public void aBillInCreditIsSettledAcrossBills() throws Exception {
        // A needPay of -50.0 puts the bill in credit, which shows the cross-order button and the
        // notice and still hides mobile payment.
        SettlePayListDetailActivity activity = open("{\"b_id\":32,\"bill_type\":2,\"bill_sn\":\"S-32\",\"shop_id\":\"S1\","
                + "\"shop_name\":\"Central\",\"brand_no\":\"B1\",\"brand_name\":\"Tea House\",\"bill_month\":\"2026-12\","
                + "\"needPay\":-50.0,\"pay_list\":[1],\"items\":[]}");

        assertTrue(DataTests.waitFor(() -> DataTests.shows(activity.getWindow().getDecorView(), "S-32")));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.to_cross_order).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.notice).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.mobile_pay).getVisibility());

        // Cross settlement starts SettlePaymentActivity with "from" = "detail", the bill's shop_id
        // and bill_month, and finishes this detail.
        DataTests.click(activity.findViewById(R.id.to_cross_order));
        Intent cross = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettlePaymentActivity.class.getName(), cross.getComponent().getClassName());
        assertEquals("detail", cross.getStringExtra("from"));
        assertEquals("S1", cross.getStringExtra("shop_id"));
        assertEquals("2026-12", cross.getStringExtra("bill_month"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRefusedBillIsToastedAndOffersNoPayment() throws Exception {
        // Opened without seeding a bill, so the only response is the refusal.
        StubServer.store().refuse("v4.FinanceBillOrder/billItem", "费用单已作废");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettlePayListDetailActivity.class)
                .putExtra("type", 2).putExtra("id", 32);
        SettlePayListDetailActivity activity = Robolectric.buildActivity(SettlePayListDetailActivity.class, intent).setup().get();

        assertTrue(DataTests.waitFor(() -> ShadowToast.showedToast("费用单已作废")));
        assertFalse(DataTests.shows(activity.getWindow().getDecorView(), "S-32"));
        // Nothing is started and the activity keeps running after the refusal.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.findViewById(R.id.mobile_pay).isShown());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aServiceBillTappedInAShopsListShowsItsOwnItemsAndSupplier() throws Exception {
        // Logs in again with 1, replacing the login from setUp, before the shop's bill list opens
        // with an empty intent.
        DataTests.logIn(1);
        SettlePaymentActivity bills = Robolectric.buildActivity(SettlePaymentActivity.class, new Intent()).setup().get();
        View root = bills.getWindow().getDecorView();
        assertTrue(DataTests.waitFor(() -> DataTests.shows(DataTests.laidOut(root), "Lighting repair")));

        DataTests.click(DataTests.rowShowing(root, "Lighting repair"));
        // The detail is built from the intent the list actually started, so the extras under test
        // are the ones the list passes.
        View bill = Robolectric.buildActivity(SettlePayListDetailActivity.class, shadowOf(bills).getNextStartedActivity()).setup().get()
                .getWindow().getDecorView();
        assertTrue(DataTests.waitFor(() -> DataTests.shows(DataTests.laidOut(bill), "S-41")));
        // The tapped row's bill, 41, is the one requested.
        assertEquals("41", StubServer.store().lastRequest("v4.FinanceBillOrder/billItem").get("id"));
        // The detail shows that bill's own item "Service fee", the supplier "Bright Repairs" and
        // "S0002", and not "Rent".
        assertTrue(DataTests.shows(bill, "Service fee"));
        assertTrue(DataTests.shows(bill, "Bright Repairs"));
        assertTrue(DataTests.shows(bill, "S0002"));
        assertFalse(DataTests.shows(bill, "Rent"));
    }

    @Test
    public void aRefusedPaymentBillOffersNoPayment() throws Exception {
        // Same refusal with type 1 instead of 2; mobile payment must not show here either.
        StubServer.store().refuse("v4.FinanceBillOrder/billItem", "费用单已作废");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettlePayListDetailActivity.class)
                .putExtra("type", 1).putExtra("id", 32);
        SettlePayListDetailActivity activity = Robolectric.buildActivity(SettlePayListDetailActivity.class, intent).setup().get();
        assertTrue(DataTests.waitFor(() -> ShadowToast.showedToast("费用单已作废")));
        assertFalse(activity.findViewById(R.id.mobile_pay).isShown());
    }
}
