/*
 * Checks CollectMoneyActivity as a bill detail opens it for POS checkout, through
 * DataTests.openCollectMoney(2). The successful test expects a toCheckout request with bill_id
 * "31" and payType "2", the POS title, and the barcode from the stub answer. The refused test
 * expects the toast, the empty view and a blank barcode.
 */
package com.braleren.xhm.views.data.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.braleren.xhm.R;
import com.braleren.xhm.views.data.DataTests;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import org.robolectric.shadows.ShadowToast;
import stubserver.StubServer;

/** Checkout at the POS, as a bill detail opens it ("pay_type" 2, "order_id"). */
@RunWith(RobolectricTestRunner.class)
public class CollectMoneyActivityTest {

    @Before
    public void setUp() throws Exception {
        DataTests.resetServer();
        // Logs in as user type 6, the same type the cross-order tests use.
        DataTests.logIn(6);
    }

    private CollectMoneyActivity open() {
        return DataTests.openCollectMoney(2);
    }

    @Test
    public void posCheckoutShowsTheBillsBarcode() throws Exception {
        CollectMoneyActivity activity = open();

        // The null check comes before the text is read, so a barcode view that is not there yet
        // makes the condition false instead of throwing.
        assertTrue(DataTests.waitFor(() -> activity.findViewById(R.id.bar_code) != null
                && "6901234567892".equals(((TextView) activity.findViewById(R.id.bar_code)).getText().toString())));
        assertEquals("POS收银支付", ((TextView) activity.findViewById(R.id.tvNavTitle)).getText().toString());
        assertEquals("31", StubServer.store().lastRequest("v4.FinanceBillOrder/toCheckout").get("bill_id"));
        assertEquals("2", StubServer.store().lastRequest("v4.FinanceBillOrder/toCheckout").get("payType"));
    }

    @Test
    public void aRefusedPosCheckoutShowsTheEmptyViewWithoutBarcode() throws Exception {
        StubServer.store().refuse("v4.FinanceBillOrder/toCheckout", "POS收银暂不可用");
        CollectMoneyActivity activity = open();

        assertTrue(DataTests.waitFor(() -> ShadowToast.showedToast("POS收银暂不可用")));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty).getVisibility());
        // An empty string shows that nothing was written to the barcode view after the refusal.
        assertEquals("", ((TextView) activity.findViewById(R.id.bar_code)).getText().toString());
    }
}
