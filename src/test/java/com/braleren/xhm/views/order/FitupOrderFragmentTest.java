package com.braleren.xhm.views.order;

import static com.braleren.xhm.views.order.OrderTestSupport.host;
import static com.braleren.xhm.views.order.OrderTestSupport.login;
import static com.braleren.xhm.views.order.OrderTestSupport.waitForText;
import static com.braleren.xhm.views.order.OrderTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.braleren.xhm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The supplier's fit-up orders list of the Work tab. */
@RunWith(RobolectricTestRunner.class)
public class FitupOrderFragmentTest {

    @Test
    public void listsTheFitupOrders() {
        login(6);
        FitupOrderFragment fragment = FitupOrderFragment.newInstance("", false);
        host(fragment);
        waitForText(fragment.getView(), "E20261130001");
    }

    @Test
    public void aRefusedListShowsTheMessageAndTheEmptyView() {
        login(6);
        StubServer.store().refuse("v4.EnterOrder/orders", "门店未开通装修");
        FitupOrderFragment fragment = FitupOrderFragment.newInstance("", false);
        host(fragment);
        waitForToast("门店未开通装修");
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.empty).getVisibility());
    }
}
