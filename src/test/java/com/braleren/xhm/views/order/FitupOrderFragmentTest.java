package com.braleren.xhm.views.order;

import static com.braleren.xhm.views.order.OrderTestSupport.host;
import static com.braleren.xhm.views.order.OrderTestSupport.login;
import static com.braleren.xhm.views.order.OrderTestSupport.waitForText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
}
