/*
 * Checks the supplier picker for order M100 while logged in as user 6. The picker asks the
 * sku-supplier endpoint with the order number as apply_no, lists the suppliers in rows, and
 * returns a tapped supplier as the activity result with RESULT_OK. Tapping a letter row must leave
 * the picker open.
 */
package com.braleren.xhm.views.mmall.impl;

import static com.braleren.xhm.views.mmall.MallTests.freshServer;
import static com.braleren.xhm.views.mmall.MallTests.logIn;
import static com.braleren.xhm.views.mmall.MallTests.texts;
import static com.braleren.xhm.views.mmall.MallTests.waitFor;
import static com.braleren.xhm.views.mmall.MallTests.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.braleren.xhm.R;
import com.braleren.xhm.bean.MallSupplierSectionBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** Supplier picker of a purchase order, opened by the purchase screen with order_sn. */
@RunWith(RobolectricTestRunner.class)
public class MallSupplierSelectActivityTest {

    @Before
    public void setUp() throws Exception {
        freshServer();
        logIn(6);
    }

    @Test
    public void aTappedSupplierGoesBackButALetterDoesNot() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MallSupplierSelectActivity.class).putExtra("order_sn", "M100");
        MallSupplierSelectActivity activity = Robolectric.buildActivity(MallSupplierSelectActivity.class, intent).setup().get();
        View root = activity.findViewById(android.R.id.content);
        // Waiting for the last supplier's row means the list is loaded before the request and rows
        // are read.
        waitForText(root, "Care Co/SUP2");
        assertEquals("M100", StubServer.store().lastRequest("retail/buy-order/sku-supplier").get("apply_no"));
        RecyclerView list = activity.findViewById(R.id.recycler_view);

        // Row 0 is a letter row, so tapping it must not finish the picker.
        list.getChildAt(0).performClick();
        assertFalse(activity.isFinishing());
        // Row 2 holds supplier SUP2; tapping it sets the result and finishes.
        list.getChildAt(2).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result extra "data" is the tapped row's section bean, whose t field holds the
        // supplier.
        MallSupplierSectionBean picked = (MallSupplierSectionBean) shadowOf(activity).getResultIntent().getSerializableExtra("data");
        assertEquals("SUP2", picked.t.getSupplier_no());
    }
}
