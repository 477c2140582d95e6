package com.braleren.xhm.views.order.impl;

import static com.braleren.xhm.views.order.OrderTestSupport.host;
import static com.braleren.xhm.views.order.OrderTestSupport.login;
import static com.braleren.xhm.views.order.OrderTestSupport.waitForText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The service (assigned) orders list of the Work tab. */
@RunWith(RobolectricTestRunner.class)
public class AssignedOrderFragmentTest {

    @Test
    public void listsTheOrdersSentByTheStore() {
        login(1);
        AssignedOrderFragment fragment = AssignedOrderFragment.newInstance("", true, false);
        host(fragment);
        waitForText(fragment.getView(), "S20261130001");
    }
}
