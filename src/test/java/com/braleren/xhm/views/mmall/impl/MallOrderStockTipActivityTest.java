/*
 * Exercises MallOrderStockTipActivity, which lists goods the cart cannot supply in full and
 * submits a purchase application for them. The first test builds the short goods itself from JSON
 * and passes them as the "data" extra. The other two reach the screen the way the cart does,
 * through checkOut, which taps the cart's buy button and builds the activity from the intent the
 * cart queued. Each row offers choices from rl_select_first to rl_select_fourth plus a quantity
 * view. Submitting sends retail/purchase-apply/submit, and the tests read its sku_code_list back
 * from the StubServer store to see what each choice produced.
 */
package com.braleren.xhm.views.mmall.impl;

import static com.braleren.xhm.views.data.DataTests.laidOut;
import static com.braleren.xhm.views.mmall.MallTests.click;
import static com.braleren.xhm.views.mmall.MallTests.freshServer;
import static com.braleren.xhm.views.mmall.MallTests.logIn;
import static com.braleren.xhm.views.mmall.MallTests.rowWithText;
import static com.braleren.xhm.views.mmall.MallTests.texts;
import static com.braleren.xhm.views.mmall.MallTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.braleren.xhm.R;
import com.braleren.xhm.bean.MallGoodsStockBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Map;

import stubserver.StubServer;

/** Out-of-stock tip, opened by the cart checkout with orderType and the short goods ("data"). */
@RunWith(RobolectricTestRunner.class)
public class MallOrderStockTipActivityTest {

    @Before
    public void setUp() throws Exception {
        freshServer();
        logIn(1);
    }

    @Test
    public void theShortGoodsGoToPurchaseAndTheOrdersTabOpens() throws Exception {
        // Both goods have stock_sale 0 and belong to shop S001, so the submit's shop_no is S001
        // and nothing is taken from stock.
        ArrayList<MallGoodsStockBean> shortGoods = new Gson().fromJson("[{\"id\":\"9\",\"shop_no\":\"S001\","
                + "\"goods_name\":\"Mop set\",\"sku_code\":\"501-1\",\"price\":\"39\",\"stock_sale\":0,\"number\":5},"
                + "{\"id\":\"10\",\"shop_no\":\"S001\",\"goods_name\":\"Bags\",\"sku_code\":\"502-1\",\"price\":\"15\","
                + "\"stock_sale\":0,\"number\":4}]", new TypeToken<ArrayList<MallGoodsStockBean>>() { }.getType());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MallOrderStockTipActivity.class)
                .putExtra("orderType", "1").putExtra("data", shortGoods);
        MallOrderStockTipActivity activity = Robolectric.buildActivity(MallOrderStockTipActivity.class, intent).setup().get();

        // Submitting with no choice touched shows what the rows send by default.
        click(activity.findViewById(R.id.tv_submit));

        // The submit finishes this screen and starts MallHomeActivity on tab 3, the orders tab.
        waitFor(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MallHomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("goToIndex", 0));
        Map<String, String> sent = StubServer.store().lastRequest("retail/purchase-apply/submit");
        // Entries are id:sku_code followed by two counts, joined by commas. Here the 5 and 4
        // wanted land in the first count and 0 in the second, since neither goods has stock.
        assertEquals("9:501-1:5:0,10:502-1:4:0", sent.get("sku_code_list"));
        assertEquals("S001", sent.get("shop_no"));
        assertEquals("1", sent.get("apply_type"));
    }

    @Test
    public void eachShortGoodsOffersOnlyItsOwnChoicesAndTheChosenOneIsSent() throws Exception {
        // Sets the store's cart-stock answer to two goods of shop 1001: goods 9 with 2 of the 5
        // wanted in stock, and goods 10 with none of its 4.
        StubServer.store().put("retail/purchase-apply/cart-stock", "[{\"id\":\"9\",\"shop_no\":\"1001\",\"goods_name\":\"Mop set\","
                + "\"sku_code\":\"501-1\",\"price\":\"39\",\"stock_sale\":2,\"number\":5},{\"id\":\"10\",\"shop_no\":\"1001\","
                + "\"goods_name\":\"Bags\",\"sku_code\":\"502-1\",\"price\":\"15\",\"stock_sale\":0,\"number\":4}]");
        MallCartActivity cart = MallCartFragmentTest.open();
        MallOrderStockTipActivity activity = checkOut(cart);
        RecyclerView rows = activity.findViewById(R.id.recyclerView);
        View shortRow = rows.findViewHolderForAdapterPosition(0).itemView;
        // Row 0 (goods 9, part in stock) hides its third choice. Picking its second choice turns
        // its entry into 0:2, the two in stock.
        assertFalse(shortRow.findViewById(R.id.rl_select_third).isShown());
        click(shortRow.findViewById(R.id.rl_select_second));
        // Row 1 may not be bound yet, so the list is scrolled to it and the test waits for its
        // view holder before reading it.
        rows.scrollToPosition(1);
        waitFor(() -> rows.findViewHolderForAdapterPosition(1) != null);
        View noneRow = rows.findViewHolderForAdapterPosition(1).itemView;
        // Goods 10 has no stock, so its first choice and quantity view are hidden. Its fourth
        // choice then sends 0:0.
        assertFalse(noneRow.findViewById(R.id.rl_select_first).isShown());
        assertFalse(noneRow.findViewById(R.id.goods_amount_view).isShown());
        click(noneRow.findViewById(R.id.rl_select_fourth));
        click(activity.findViewById(R.id.tv_submit));

        waitFor(() -> StubServer.store().lastRequest("retail/purchase-apply/submit") != null);
        assertEquals("9:501-1:0:2,10:502-1:0:0", StubServer.store().lastRequest("retail/purchase-apply/submit").get("sku_code_list"));
    }

    @Test
    public void directBuyFilesTheShortPartAndConfirmsTheStockInHand() throws Exception {
        MallCartActivity cart = MallCartFragmentTest.open();
        MallCartFragmentTest.setNumber(cart, "10"); // 10 Mop set Large Red, 8 in stock
        MallOrderStockTipActivity activity = checkOut(cart);
        RecyclerView rows = activity.findViewById(R.id.recyclerView);
        // rowWithText finds the row holding 直接购买 (direct buy) wherever the list placed it, and its
        // first choice is then ticked.
        click(rowWithText(rows, "直接购买").findViewById(R.id.rl_select_first));
        click(activity.findViewById(R.id.tv_submit));

        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // With 10 wanted and 8 in stock, goods 501's entry is 2:8: two go into the application and
        // eight are taken from stock.
        assertEquals("501:501-1:2:8", StubServer.store().lastRequest("retail/purchase-apply/submit").get("sku_code_list"));
        // The tip then starts MallOrderSubmitActivity for the stock in hand, so that screen must
        // list Mop set at x8.
        MallOrderSubmitActivity submit = Robolectric.buildActivity(MallOrderSubmitActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        String shown = texts(submit.findViewById(android.R.id.content));
        assertTrue(shown, shown.contains("Mop set") && shown.contains("x8"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MallHomeActivity.class).putExtra("goToIndex", 3);
        MallHomeActivity orders = Robolectric.buildActivity(MallHomeActivity.class, intent).setup().get();
        RecyclerView applies = MallOrderFragmentTest.tab(orders, 4).findViewById(R.id.order_recycler); // 采购申请
        // The application shows on tab 4 of a freshly opened orders screen as 待响应 (awaiting
        // response), holding the short two at ¥39.00 each.
        waitFor(() -> texts(laidOut(applies)).contains("待响应"));
        assertTrue(texts(rowWithText(applies, "待响应")).contains("Mop set\nLarge Red\n¥39.00\nx2"));
    }

    /** Checks the cart out and opens the stock tip it starts, with its first row bound. */
    private static MallOrderStockTipActivity checkOut(MallCartActivity cart) throws Exception {
        click(cart.findViewById(R.id.tv_buy));
        // The cart starts the next screen only after its request returns, so the test waits for an
        // intent to be queued. peek leaves that intent for getNextStartedActivity to take.
        waitFor(() -> shadowOf(cart).peekNextStartedActivity() != null);
        MallOrderStockTipActivity activity = Robolectric.buildActivity(MallOrderStockTipActivity.class,
                shadowOf(cart).getNextStartedActivity()).setup().get();
        RecyclerView rows = activity.findViewById(R.id.recyclerView);
        waitFor(() -> rows.findViewHolderForAdapterPosition(0) != null);
        return activity;
    }
}
