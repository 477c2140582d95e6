package com.braleren.xhm.views.order.impl;

import static com.braleren.xhm.views.order.OrderTestSupport.host;
import static com.braleren.xhm.views.order.OrderTestSupport.login;
import static com.braleren.xhm.views.order.OrderTestSupport.waitForText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The supplier's marketing (SMS) orders list of the Work tab. */
@RunWith(RobolectricTestRunner.class)
public class MarketingOrderFragmentTest {

    @Test
    public void listsTheSmsOrders() {
        login(6);
        MarketingOrderFragment fragment = MarketingOrderFragment.Companion.newInstance("", "");
        host(fragment);
        waitForText(fragment.getView(), "1000 SMS");
    }
}
