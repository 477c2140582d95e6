/*
 * Tests the SKU sheet of the goods detail screen while logged in as user 1. Adding from the sheet
 * sends the SKU and closes the sheet, and picking attribute values asks the stub for the matching
 * SKU code and puts a separate row in the cart. On a 360x640 dp screen, every visible button of
 * the sheet lies on screen. The second test reaches the detail screen through the intent the store
 * list starts, so it gets the extras that list really sends. The cart is checked through
 * MallCartFragmentTest.open.
 */
package com.braleren.xhm.views.mmall.impl;

import static com.braleren.xhm.views.data.DataTests.find;
import static com.braleren.xhm.views.data.DataTests.laidOut;
import static com.braleren.xhm.views.mmall.MallTests.click;
import static com.braleren.xhm.views.mmall.MallTests.freshServer;
import static com.braleren.xhm.views.mmall.MallTests.logIn;
import static com.braleren.xhm.views.mmall.MallTests.onScreen;
import static com.braleren.xhm.views.mmall.MallTests.rowWithText;
import static com.braleren.xhm.views.mmall.MallTests.texts;
import static com.braleren.xhm.views.mmall.MallTests.waitFor;
import static com.braleren.xhm.views.mmall.MallTests.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.braleren.xhm.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Map;

import stubserver.StubServer;

/** The SKU sheet of the supplies mall goods detail: adding the goods to the cart. */
@RunWith(RobolectricTestRunner.class)
public class SkuGoodsFragmentTest {

    @Before
    public void setUp() throws Exception {
        freshServer();
        logIn(1);
    }

    @Test
    public void addingFromTheSheetSendsTheSkuAndClosesTheSheet() throws Exception {
        // Opened with the goods, the store and a preset SKU code of 501-1.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MallGoodsDetailsActivity.class)
                .putExtra("goods_id", "501").putExtra("shop_no", "1001").putExtra("sku_code", "501-1");
        MallGoodsDetailsActivity activity = Robolectric.buildActivity(MallGoodsDetailsActivity.class, intent).setup().get();
        // The goods name shows only once the details have loaded, so the taps below act on a
        // filled screen.
        waitFor(() -> "Mop set".contentEquals(((TextView) activity.findViewById(R.id.tv_goods_name)).getText()));

        // The detail screen's add button opens the sheet rather than adding at once.
        click(activity.findViewById(R.id.tv_add_to_cart));
        View sheet = activity.findViewById(R.id.sku_frameLayout);
        assertEquals(View.VISIBLE, sheet.getVisibility());
        waitFor(() -> activity.skuGoodsFragment.getView() != null);
        // The sheet's own button is looked up in the fragment's view, so the tap reaches the
        // sheet's add button.
        click(activity.skuGoodsFragment.getView().findViewById(R.id.tv_add_to_cart));

        // The sheet closing is the sign that the add has finished, so the request is read only
        // after it.
        waitFor(() -> sheet.getVisibility() == View.GONE);
        Map<String, String> sent = StubServer.store().lastRequest("retail/cart/add");
        assertEquals("501", sent.get("goods_id"));
        assertEquals("501-1", sent.get("sku_code"));
        assertEquals("1", sent.get("number"));
        // the cart's row of that SKU takes one more
        MallCartActivity cart = MallCartFragmentTest.open();
        assertEquals("2", ((TextView) cart.findViewById(R.id.tv_amount)).getText().toString());
    }

    @Test
    public void aTappedValueReplacesThePresetOneOfItsRowInTheSkuAskedFor() throws Exception {
        // The store list is opened only for the intent it starts, which carries the extras the
        // list hands to the detail screen.
        MallStoreChoicestActivity list = Robolectric.buildActivity(MallStoreChoicestActivity.class, new Intent()).setup().get();
        waitForText(list.findViewById(android.R.id.content), "Mop set");
        click(rowWithText(list.findViewById(android.R.id.content), "Mop set"));
        Intent opened = shadowOf(list).getNextStartedActivity();
        MallGoodsDetailsActivity activity = Robolectric.buildActivity(MallGoodsDetailsActivity.class, opened).setup().get();
        waitFor(() -> "Mop set".contentEquals(((TextView) activity.findViewById(R.id.tv_goods_name)).getText()));
        // This opens the sheet from the SKU row of the detail screen rather than from a buy or add
        // button.
        click(activity.findViewById(R.id.view_sku_layout));
        waitFor(() -> activity.skuGoodsFragment.getView() != null
                && find(laidOut(activity.skuGoodsFragment.getView()), "Small") != null);
        View sheet = activity.skuGoodsFragment.getView();

        click(find(sheet, "Small"));
        // A hidden progress bar means the answer to the Small pick is in before Blue is tapped.
        waitFor(() -> sheet.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        click(find(laidOut(sheet), "Blue"));

        // The wait ends only when the last SKU-code request holds the picks of both rows as
        // attr_values, in the stub's ids; goods_id 501 goes with it.
        waitFor(() -> "3:12,4:21".equals(StubServer.store().lastRequest("retail/shop-goods/get-skucode").get("attr_values")));
        assertEquals("501", StubServer.store().lastRequest("retail/shop-goods/get-skucode").get("goods_id"));
        // Large, the preset value of Small's row, is no longer selected, so a tap replaces its
        // row's value rather than adding to it.
        assertFalse(find(laidOut(sheet), "Large").isSelected());
        assertTrue(find(sheet, "Small").isSelected() && find(sheet, "Blue").isSelected());
        // 35.00 is the price the stub gives the Small Blue SKU.
        waitFor(() -> ((TextView) sheet.findViewById(R.id.tv_price)).getText().toString().equals("¥35.00"));
        // Small Red costs the same: the stock tells that Small Blue's answer has arrived
        waitFor(() -> ((TextView) sheet.findViewById(R.id.tv_stock_num)).getText().toString().equals("库存：4"));

        // added to the cart, it is a row of its own beside the one there, and both are ticked to buy
        click(sheet.findViewById(R.id.tv_add_to_cart2));
        // The add request must be recorded before the cart opens, or the cart could load without
        // the new row.
        waitFor(() -> StubServer.store().lastRequest("retail/cart/add") != null);
        MallCartActivity cart = MallCartFragmentTest.open();
        waitForText(cart.findViewById(android.R.id.content), "Small Blue");
        // A cart row shows the goods name and the SKU name on two lines.
        assertTrue(texts(cart.findViewById(android.R.id.content)).contains("Mop set\nSmall Blue"));
        // The total includes the new 35.00 row as well as the row already in the cart.
        assertTrue(((TextView) cart.findViewById(R.id.tv_all_moeny)).getText().toString().contains("74.00"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void onAPhoneTheSheetsButtonsLieOnTheScreen() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MallGoodsDetailsActivity.class)
                .putExtra("goods_id", "501").putExtra("shop_no", "1001").putExtra("sku_code", "501-1");
        MallGoodsDetailsActivity activity = Robolectric.buildActivity(MallGoodsDetailsActivity.class, intent).setup().get();
        waitFor(() -> "Mop set".contentEquals(((TextView) activity.findViewById(R.id.tv_goods_name)).getText()));
        click(activity.findViewById(R.id.tv_add_to_cart));
        waitFor(() -> activity.skuGoodsFragment.getView() != null);
        View sheet = activity.skuGoodsFragment.getView();

        int shown = 0;
        // Only the buttons the sheet shows are checked; hidden ones are skipped by the continue.
        for (int id : new int[]{R.id.tv_add_to_cart, R.id.tv_reveive, R.id.tv_buy_now, R.id.tv_add_to_cart2, R.id.tv_add_to_cart3, R.id.tv_receive2, R.id.tv_buy_now2}) {
            if (sheet.findViewById(id).getVisibility() != View.VISIBLE) continue;
            shown++;
            // The resource entry name is the failure message, so a failure names the button that
            // is off screen.
            assertTrue(activity.getResources().getResourceEntryName(id), onScreen(sheet.findViewById(id)));
        }
        // This keeps the test from passing when no button is visible at all.
        assertTrue(shown > 0);
    }
}
