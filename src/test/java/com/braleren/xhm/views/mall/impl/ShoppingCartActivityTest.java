package com.braleren.xhm.views.mall.impl;

import static com.braleren.xhm.views.mmall.MallTests.click;
import static com.braleren.xhm.views.mmall.MallTests.freshServer;
import static com.braleren.xhm.views.mmall.MallTests.logIn;
import static com.braleren.xhm.views.mmall.MallTests.texts;
import static com.braleren.xhm.views.mmall.MallTests.waitFor;
import static com.braleren.xhm.views.mmall.MallTests.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.braleren.xhm.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.StubServer;

/** Old mall cart, opened from the mall home: lists the cart and checks out what is ticked. */
@RunWith(RobolectricTestRunner.class)
public class ShoppingCartActivityTest {

    @Before
    public void setUp() {
        freshServer();
        StubServer.store().put("v1.Shopping/listCart", "[{\"id\":\"7\",\"goods_id\":\"31\",\"goods_name\":\"Floor cleaner\","
                + "\"retail_price\":\"25.00\",\"number\":\"2\",\"stock\":50,\"goods_stock\":50}]");
    }

    @Test
    public void listsTheCartAndChecksOutEverythingTicked() throws Exception {
        logIn(1);
        ShoppingCartActivity activity = Robolectric.buildActivity(ShoppingCartActivity.class, new Intent()).setup().get();
        View root = activity.findViewById(android.R.id.content);
        waitForText(root, "Floor cleaner");

        click(activity.findViewById(R.id.shoppingcart_comfirm));

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsBuyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("type"));
        assertEquals(1, ((List<?>) next.getSerializableExtra("cart")).size());
    }

    @Test
    public void aGuestIsSentAwayFromTheCart() throws Exception {
        ShoppingCartActivity activity = Robolectric.buildActivity(ShoppingCartActivity.class, new Intent()).setup().get();

        assertTrue(activity.isFinishing());
    }
}
