/*
 * Tests the out-of-stock tip screen. The first test feeds it two short goods parsed from JSON. The
 * second reaches it through the cart's buy button with a stubbed stock answer, so the screen gets
 * the intent the cart really builds. Each row offers choices based on its stock, and submitting
 * posts retail/purchase-apply/submit with one entry per goods joined by commas. The screen then
 * finishes and opens the orders tab.
 */
package com.braleren.xhm.views.mmall.impl;

import static com.braleren.xhm.views.mmall.MallTests.click;
import static com.braleren.xhm.views.mmall.MallTests.freshServer;
import static com.braleren.xhm.views.mmall.MallTests.logIn;
import static com.braleren.xhm.views.mmall.MallTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
        // Mop set has 2 in stock against 5 wanted, and Bags has 0 against 4. Together they give
        // one partly short row and one row with none in stock.
        ArrayList<MallGoodsStockBean> shortGoods = new Gson().fromJson("[{\"id\":\"9\",\"shop_no\":\"S001\","
                + "\"goods_name\":\"Mop set\",\"sku_code\":\"501-1\",\"price\":\"39\",\"stock_sale\":2,\"number\":5},"
                + "{\"id\":\"10\",\"shop_no\":\"S001\",\"goods_name\":\"Bags\",\"sku_code\":\"502-1\",\"price\":\"15\","
                + "\"stock_sale\":0,\"number\":4}]", new TypeToken<ArrayList<MallGoodsStockBean>>() { }.getType());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MallOrderStockTipActivity.class)
                .putExtra("orderType", "1").putExtra("data", shortGoods);
        MallOrderStockTipActivity activity = Robolectric.buildActivity(MallOrderStockTipActivity.class, intent).setup().get();

        // Submits without touching any row, so every row keeps its default choice.
        click(activity.findViewById(R.id.tv_submit));

        // The screen finishes before the next activity is read, so the intent checked below is the
        // one started on submit.
        waitFor(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MallHomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("goToIndex", 0));
        Map<String, String> sent = StubServer.store().lastRequest("retail/purchase-apply/submit");
        // With the defaults the entries read 9:501-1:3:2 and 10:502-1:4:0, so the third field
        // equals number minus stock_sale here: 5−2=3 and 4−0=4.
        assertEquals("9:501-1:3:2,10:502-1:4:0", sent.get("sku_code_list"));
        assertEquals("S001", sent.get("shop_no"));
        // apply_type repeats the orderType extra "1", and shop_no is taken from the goods.
        assertEquals("1", sent.get("apply_type"));
    }

    @Test
    public void eachShortGoodsOffersOnlyItsOwnChoicesAndTheChosenOneIsSent() throws Exception {
        // With this stock answer the cart's buy button opens the tip screen with these two goods.
        StubServer.store().put("retail/purchase-apply/cart-stock", "[{\"id\":\"9\",\"shop_no\":\"1001\",\"goods_name\":\"Mop set\","
                + "\"sku_code\":\"501-1\",\"price\":\"39\",\"stock_sale\":2,\"number\":5},{\"id\":\"10\",\"shop_no\":\"1001\","
                + "\"goods_name\":\"Bags\",\"sku_code\":\"502-1\",\"price\":\"15\",\"stock_sale\":0,\"number\":4}]");
        MallCartActivity cart = MallCartFragmentTest.open();
        click(cart.findViewById(R.id.tv_buy));
        waitFor(() -> shadowOf(cart).peekNextStartedActivity() != null);
        // The intent the cart started is used to build the screen, so its extras are the cart's
        // own and not hand-made ones.
        MallOrderStockTipActivity activity = Robolectric.buildActivity(MallOrderStockTipActivity.class,
                shadowOf(cart).getNextStartedActivity()).setup().get();
        RecyclerView rows = activity.findViewById(R.id.recyclerView);
        // Rows bind after layout, so the first holder may be null until this wait passes.
        waitFor(() -> rows.findViewHolderForAdapterPosition(0) != null);
        View shortRow = rows.findViewHolderForAdapterPosition(0).itemView;
        // The partly stocked row hides the third choice, and the test then picks its second.
        assertFalse(shortRow.findViewById(R.id.rl_select_third).isShown());
        click(shortRow.findViewById(R.id.rl_select_second));
        // Row 1 may not be bound until the list scrolls to it.
        rows.scrollToPosition(1);
        waitFor(() -> rows.findViewHolderForAdapterPosition(1) != null);
        View noneRow = rows.findViewHolderForAdapterPosition(1).itemView;
        assertFalse(noneRow.findViewById(R.id.rl_select_first).isShown());
        // The row with none in stock hides the first choice and the amount view.
        assertFalse(noneRow.findViewById(R.id.goods_amount_view).isShown());
        click(noneRow.findViewById(R.id.rl_select_fourth));
        click(activity.findViewById(R.id.tv_submit));

        waitFor(() -> StubServer.store().lastRequest("retail/purchase-apply/submit") != null);
        // After these picks the third field of both entries drops to 0, while the fourth field
        // stays 2 and 0.
        assertEquals("9:501-1:0:2,10:502-1:0:0", StubServer.store().lastRequest("retail/purchase-apply/submit").get("sku_code_list"));
    }
}
