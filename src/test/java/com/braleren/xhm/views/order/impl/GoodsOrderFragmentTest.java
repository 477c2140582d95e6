package com.braleren.xhm.views.order.impl;

import static com.braleren.xhm.views.order.OrderTestSupport.host;
import static com.braleren.xhm.views.order.OrderTestSupport.login;
import static com.braleren.xhm.views.order.OrderTestSupport.waitForText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The goods orders list of the Work tab. */
@RunWith(RobolectricTestRunner.class)
public class GoodsOrderFragmentTest {

    @Test
    public void listsGoodsOrdersWithTheirGoods() {
        login(1);
        GoodsOrderFragment fragment = GoodsOrderFragment.newInstance("", false);
        host(fragment);
        waitForText(fragment.getView(), "Receipt paper");
    }
}
