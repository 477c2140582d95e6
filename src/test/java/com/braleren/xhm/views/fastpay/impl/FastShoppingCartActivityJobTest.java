package com.braleren.xhm.views.fastpay.impl;

import static com.braleren.xhm.views.fastpay.FastPayTestSupport.await;
import static com.braleren.xhm.views.fastpay.FastPayTestSupport.shows;
import static com.braleren.xhm.views.fastpay.FastPayTestSupport.startLoggedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.braleren.xhm.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The fast-pay cart as the order list opens it: the goods and total, and emptying it. */
@RunWith(RobolectricTestRunner.class)
public class FastShoppingCartActivityJobTest {
    private FastShoppingCartActivity screen;

    @Before
    public void setUp() throws Exception {
        startLoggedIn(2);
        StubServer.store().put("v1/goods/cart", "{\"count\":2,\"checkedCount\":2,\"total\":\"10\",\"list\":[{\"id\":\"1\","
                + "\"barcode\":\"6901234\",\"number\":\"2\",\"checked\":true,\"goodsName\":\"Green Tea\",\"marketPrice\":\"6\","
                + "\"salePrice\":\"5\"}]}");
        screen = Robolectric.buildActivity(FastShoppingCartActivity.class).setup().get();
        await(() -> shows(screen, "Green Tea"));
    }

    @Test
    public void cartShowsItsGoodsAndTotal() {
        assertTrue(shows(screen, "Green Tea"));
        assertTrue(shows(screen, "¥ 10.00"));
    }

    @Test
    public void emptyingTheCartIsConfirmedAndSent() {
        screen.findViewById(R.id.delete).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(shows(confirm.getWindow().getDecorView(), "确认清空我的购物车?"));

        confirm.findViewById(R.id.btnLeft).performClick();
        await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));

        assertNotNull(StubServer.store().lastRequest("v1/goods/clren"));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }
}
