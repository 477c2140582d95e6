/*
 * Tests FastManualInputActivity, where a barcode is typed and confirmed. A known barcode's lookup
 * shows a dialog with its name and price. Confirming it sends addcart with number 1, toasts
 * success and finishes with RESULT_OK, after which a fresh FastShoppingCartActivity lists the
 * goods. An unknown barcode gets a price dialog, then a list of codes whose chosen entry goes out
 * as mycode. Blank input disables confirm, a plain refusal only toasts, and refusal code 1002
 * opens the price input instead.
 */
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
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.braleren.xhm.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The scanner's "type it in": a barcode typed by hand is looked up and its goods added to the fast-pay cart. */
@RunWith(RobolectricTestRunner.class)
public class FastManualInputActivityJobTest {
    private FastManualInputActivity screen;

    @Before
    public void setUp() throws Exception {
        // startLoggedIn restarts and resets StubServer before saving the type 1 user, so
        // lastRequest only sees this test's requests.
        startLoggedIn(1);
        screen = Robolectric.buildActivity(FastManualInputActivity.class).setup().get();
    }

    @Test
    public void typedBarcodeIsAddedToTheCart() {
        ((EditText) screen.findViewById(R.id.input)).setText("6901234567891");
        click(screen.findViewById(R.id.confirm));
        // The lookup answers off the main thread; await idles the main looper until the dialog
        // lists the goods, for at most 500 rounds of 20 ms.
        await(() -> ShadowDialog.getLatestDialog() != null
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Rice Cake"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(shows(dialog.getWindow().getDecorView(), "Rice Cake"));
        assertTrue(shows(dialog.getWindow().getDecorView(), "¥ 8.00"));

        click(dialog.findViewById(R.id.btnRight));
        // The screen finishes once the cart request has answered, so isFinishing marks the point
        // where addcart has been recorded.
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
    @Config(qualifiers = "w360dp-h1600dp")
    public void unknownBarcodePricedByHandJoinsTheCartUnderTheChosenCode() {
        ((EditText) screen.findViewById(R.id.input)).setText("7654321");
        click(screen.findViewById(R.id.confirm));
        // An unknown barcode gets a dialog with the goods_price field for a hand-typed price
        // instead of goods details.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.goods_price) != null);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.goods_price)).setText("13");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnRight));
        // Confirming the price opens a second dialog that lists codes in goods_list; the first row
        // is picked and confirmed.
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.goods_list) != null
                && ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.goods_list)).getChildCount() > 0);
        Dialog codes = ShadowDialog.getLatestDialog();
        click(((RecyclerView) codes.findViewById(R.id.goods_list)).getChildAt(0));
        click(codes.findViewById(R.id.btnRight));
        await(screen::isFinishing);

        // The cart request carries the chosen code C-6901234567890 as mycode.
        assertEquals("C-6901234567890", StubServer.store().lastRequest("v1/goods/addcart").get("mycode"));
        // its cart row has the code's name, and the typed price as its market price too
        FastShoppingCartActivity cart = Robolectric.buildActivity(FastShoppingCartActivity.class).setup().get();
        await(() -> shows(cart, "7654321"));
        RecyclerView rows = cart.findViewById(R.id.recyclerview);
        View row = null;
        // Searches all cart rows for the typed barcode, because the cart can list other goods too;
        // if several match, the last one is kept.
        for (int i = 0; i < rows.getChildCount(); i++) if (shows(rows.getChildAt(i), "7654321")) row = rows.getChildAt(i);
        assertTrue(shows(row, "Green Tea"));
        // The typed 13 comes back formatted as ¥ 13.00 in the row's oldPrice.
        assertEquals("¥ 13.00", ((TextView) row.findViewById(R.id.oldPrice)).getText().toString());
    }

    @Test
    public void emptyBarcodeCannotBeConfirmed() {
        ((EditText) screen.findViewById(R.id.input)).setText("   ");
        // Three spaces count as empty: after the click confirm is disabled and no lookup has been
        // sent.
        click(screen.findViewById(R.id.confirm));

        assertFalse(screen.findViewById(R.id.confirm).isEnabled());
        assertNull(StubServer.store().lastRequest("v1/goods/getinfo"));
    }

    @Test
    public void refusedBarcodeIsToldButAnUnknownOneGetsThePriceInput() {
        // The first lookup is refused without a code, which only toasts the message.
        StubServer.store().refuse("v1/goods/getinfo", "商品已下架");
        ((EditText) screen.findViewById(R.id.input)).setText("6901234");
        click(screen.findViewById(R.id.confirm));
        await(() -> "商品已下架".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("商品已下架", ShadowToast.getTextOfLatestToast());

        // The second confirm reuses the typed 6901234. Refusal code 1002 is handled as unknown
        // goods, opening the price dialog with name -- and that barcode while adding nothing to
        // the cart.
        StubServer.store().refuse("v1/goods/getinfo", "1002", "商品不存在");
        click(screen.findViewById(R.id.confirm));
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "商品名称：--"));

        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "6901234"));
        assertNull(StubServer.store().lastRequest("v1/goods/addcart"));
    }
}
