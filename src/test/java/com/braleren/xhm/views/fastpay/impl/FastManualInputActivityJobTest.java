package com.braleren.xhm.views.fastpay.impl;

import static com.braleren.xhm.views.fastpay.FastPayTestSupport.await;
import static com.braleren.xhm.views.fastpay.FastPayTestSupport.click;
import static com.braleren.xhm.views.fastpay.FastPayTestSupport.shows;
import static com.braleren.xhm.views.fastpay.FastPayTestSupport.startLoggedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.braleren.xhm.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The scanner's "type it in": a barcode typed by hand is looked up and its goods added to the fast-pay cart. */
@RunWith(RobolectricTestRunner.class)
public class FastManualInputActivityJobTest {
    private FastManualInputActivity screen;

    @Before
    public void setUp() throws Exception {
        startLoggedIn(1);
        screen = Robolectric.buildActivity(FastManualInputActivity.class).setup().get();
    }

    @Test
    public void typedBarcodeIsAddedToTheCart() {
        ((EditText) screen.findViewById(R.id.input)).setText("6901234567891");
        click(screen.findViewById(R.id.confirm));
        await(() -> ShadowDialog.getLatestDialog() != null
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Rice Cake"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(shows(dialog.getWindow().getDecorView(), "Rice Cake"));
        assertTrue(shows(dialog.getWindow().getDecorView(), "¥ 8.00"));

        click(dialog.findViewById(R.id.btnRight));
        await(screen::isFinishing);

        assertEquals("6901234567891", StubServer.store().lastRequest("v1/goods/addcart").get("barcode"));
        assertEquals("1", StubServer.store().lastRequest("v1/goods/addcart").get("number"));
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The goods went into the cart that the cart screen reads, with their name and price.
        FastShoppingCartActivity cart = Robolectric.buildActivity(FastShoppingCartActivity.class).setup().get();
        await(() -> shows(cart, "Rice Cake"));
        assertTrue(shows(cart, "¥ 18.00"));
    }

    @Test
    public void emptyBarcodeCannotBeConfirmed() {
        ((EditText) screen.findViewById(R.id.input)).setText("   ");
        click(screen.findViewById(R.id.confirm));

        assertFalse(screen.findViewById(R.id.confirm).isEnabled());
        assertNull(StubServer.store().lastRequest("v1/goods/getinfo"));
    }

    @Test
    public void refusedBarcodeIsToldButAnUnknownOneGetsThePriceInput() {
        StubServer.store().refuse("v1/goods/getinfo", "商品已下架");
        ((EditText) screen.findViewById(R.id.input)).setText("6901234");
        click(screen.findViewById(R.id.confirm));
        await(() -> "商品已下架".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("商品已下架", ShadowToast.getTextOfLatestToast());

        StubServer.store().refuse("v1/goods/getinfo", "1002", "商品不存在");
        click(screen.findViewById(R.id.confirm));
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "商品名称：--"));

        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "6901234"));
        assertNull(StubServer.store().lastRequest("v1/goods/addcart"));
    }
}
