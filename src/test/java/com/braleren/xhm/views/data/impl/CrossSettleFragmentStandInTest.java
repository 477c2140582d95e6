package com.braleren.xhm.views.data.impl;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.braleren.xhm.views.data.DataTests;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Cross-order settlement of a supplier (type 6), brought back by a bill detail: the store items the stand-in offers. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class CrossSettleFragmentStandInTest {

    @Test
    public void anItemHeldByATransferAwaitingRecognitionIsNotOffered() throws Exception {
        DataTests.resetServer();
        DataTests.logIn(6);
        ActivityController<SettlePaymentActivity> controller = Robolectric.buildActivity(SettlePaymentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettlePaymentActivity.class)).setup();
        controller.newIntent(new Intent(RuntimeEnvironment.getApplication(), SettlePaymentActivity.class)
                .putExtra("from", "detail").putExtra("order_id", "31").putExtra("bill_month", "2026-11")
                .putExtra("shop_id", "S1").putExtra("brand_no", "B1").putExtra("shop_name", "Central")
                .putExtra("brand_name", "Tea House"));
        View root = controller.get().getWindow().getDecorView();

        assertTrue(DataTests.waitFor(() -> DataTests.rowShowing(root, "Rent") != null));
        assertNull(DataTests.rowShowing(root, "Service fee")); // held by the transfer 52
    }
}
