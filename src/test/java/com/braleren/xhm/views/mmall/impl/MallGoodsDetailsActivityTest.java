/*
 * Robolectric tests drive MallGoodsDetailsActivity against StubServer and check both what the
 * screen shows and which requests the server recorded. Most tests open the page with the goods 501
 * extras from opener and wait for the goods name to load. They then reach the SKU sheet fragment
 * through the page's buy, cart or sku-layout control and tap inside skuGoodsFragment's view.
 * Buying calls logIn(1) first; the one guest test skips it and expects the login screen.
 * buyNowFromTheSheet is package-visible, so MallOrderFragmentTest creates orders through the same
 * path.
 */
package com.braleren.xhm.views.mmall.impl;

import static com.braleren.xhm.views.data.DataTests.find;
import static com.braleren.xhm.views.data.DataTests.laidOut;
import static com.braleren.xhm.views.mmall.MallTests.click;
import static com.braleren.xhm.views.mmall.MallTests.freshServer;
import static com.braleren.xhm.views.mmall.MallTests.logIn;
import static com.braleren.xhm.views.mmall.MallTests.rowWithText;
import static com.braleren.xhm.views.mmall.MallTests.texts;
import static com.braleren.xhm.views.mmall.MallTests.waitFor;
import static com.braleren.xhm.views.mmall.MallTests.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.braleren.xhm.R;
import com.braleren.xhm.views.login.impl.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;

/** Supplies mall goods detail, opened from a goods list with goods_id, shop_no and sku_code. */
@RunWith(RobolectricTestRunner.class)
public class MallGoodsDetailsActivityTest {

    @Before
    public void setUp() {
        // Every test begins with freshServer, and the names, stock and prices asserted below are
        // the data the stub server holds after it.
        freshServer();
    }

    /**
     * Builds the explicit intent a goods list row would send; the three string extras 501, 1001
     * and 501-1 are what the detail request is expected to echo.
     */
    private static Intent opener() {
        return new Intent(RuntimeEnvironment.getApplication(), MallGoodsDetailsActivity.class)
                .putExtra("goods_id", "501").putExtra("shop_no", "1001").putExtra("sku_code", "501-1");
    }

    @Test
    public void showsTheGoodsOfTheChosenStore() throws Exception {
        // setup() carries the activity through create, start and resume, but the goods detail
        // arrives later, so each read of the page waits for the goods name first.
        MallGoodsDetailsActivity activity = Robolectric.buildActivity(MallGoodsDetailsActivity.class, opener()).setup().get();
        TextView name = activity.findViewById(R.id.tv_goods_name);

        waitFor(() -> "Mop set".contentEquals(name.getText()));
        // Store name and stock come from the detail for shop 1001; stock 8 is also the limit the
        // ten-item tests run into.
        assertEquals("East store", ((TextView) activity.findViewById(R.id.tv_store_content)).getText().toString());
        assertEquals("8", ((TextView) activity.findViewById(R.id.tv_stock)).getText().toString());
        // Each extra must reach the shop-goods detail request unchanged, under its own field.
        Map<String, String> sent = StubServer.store().lastRequest("retail/shop-goods/detail");
        assertEquals("501", sent.get("goods_id"));
        assertEquals("1001", sent.get("shop_no"));
        assertEquals("501-1", sent.get("sku_code"));
    }

    /** Opens the goods, then the SKU sheet, takes this number of them there and taps its buy-now. */
    static MallGoodsDetailsActivity buyNowFromTheSheet(int number) throws Exception {
        MallGoodsDetailsActivity activity = Robolectric.buildActivity(MallGoodsDetailsActivity.class, opener()).setup().get();
        waitFor(() -> "Mop set".contentEquals(((TextView) activity.findViewById(R.id.tv_goods_name)).getText()));
        // The page's buy-now only opens the SKU sheet; the sheet's view is null until the fragment
        // is attached, hence the wait before reading it.
        click(activity.findViewById(R.id.tv_buy_now));
        waitFor(() -> activity.skuGoodsFragment.getView() != null);
        View sheet = activity.skuGoodsFragment.getView();
        // The loop taps add number minus one times, so it assumes the amount view starts at 1:
        // number 1 taps nothing, number 10 taps nine times.
        for (int i = 1; i < number; i++) click(sheet.findViewById(R.id.amount_view).findViewById(R.id.iv_add));
        click(sheet.findViewById(R.id.tv_buy_now));
        return activity;
    }

    @Test
    public void buyNowChecksTheStockAndOpensTheOrderToConfirm() throws Exception {
        // Logged in, since a guest's buy-now goes to LoginActivity instead, as
        // aGuestBuyingIsSentToLogIn checks.
        logIn(1);
        MallGoodsDetailsActivity activity = buyNowFromTheSheet(1);

        // peekNextStartedActivity leaves the intent queued, so the getNextStartedActivity call
        // after the wait still returns it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MallOrderSubmitActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("order_type"));
        assertTrue(next.getBooleanExtra("single", false));
        // Buy-now first queries single-stock for the shop, then asks single-buy-info for the
        // chosen SKU and amount; both requests are checked.
        assertEquals("1001", StubServer.store().lastRequest("retail/purchase-apply/single-stock").get("shop_no"));
        Map<String, String> sent = StubServer.store().lastRequest("retail/order/single-buy-info");
        assertEquals("501-1", sent.get("sku_code"));
        assertEquals("1", sent.get("number"));
    }

    @Test
    public void buyingTwoOrdersTwoAtTheirTotal() throws Exception {
        logIn(1);
        MallGoodsDetailsActivity activity = buyNowFromTheSheet(2);
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        MallOrderSubmitActivity order = Robolectric.buildActivity(MallOrderSubmitActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();

        // texts gathers the text of the whole order screen; 2 of the ¥39.00 Mop set give the
        // ¥78.00 total.
        String shown = texts(order.findViewById(android.R.id.content));
        assertTrue(shown, shown.contains("Mop set") && shown.contains("x2") && shown.contains("¥78.00"));
        click(order.findViewById(R.id.tv_submit));
        // The single-buy request is only waited for after a payment view is tapped, and it must
        // carry number 2.
        click(order.findViewById(R.id.view_ali_pay));
        waitFor(() -> StubServer.store().lastRequest("retail/order/single-buy") != null);
        assertEquals("2", StubServer.store().lastRequest("retail/order/single-buy").get("number"));
    }

    @Test
    public void twoOfAPickedSkuAreOrderedAtItsPrice() throws Exception {
        logIn(1);
        MallGoodsDetailsActivity activity = Robolectric.buildActivity(MallGoodsDetailsActivity.class, opener()).setup().get();
        waitFor(() -> "Mop set".contentEquals(((TextView) activity.findViewById(R.id.tv_goods_name)).getText()));
        // Opening the sheet from the SKU row rather than buy-now gives the attribute picker, and
        // this path buys through tv_buy_now2.
        click(activity.findViewById(R.id.view_sku_layout));
        // The wait also needs the Small value findable in the laid-out sheet, since the attribute
        // list can fill in after the sheet view exists.
        waitFor(() -> activity.skuGoodsFragment.getView() != null && find(laidOut(activity.skuGoodsFragment.getView()), "Small") != null);
        View sheet = activity.skuGoodsFragment.getView();
        click(find(sheet, "Small"));
        // After picking Small the sheet shows its progress bar; Blue is tapped only once that is
        // GONE, so the second pick acts on the sheet as it stands after the first.
        waitFor(() -> sheet.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        click(find(laidOut(sheet), "Blue"));
        // The page's tv_sku_content mirrors the sheet, values then amount: Small Blue 1件 before
        // the add tap raises it to 2.
        waitFor(() -> "Small Blue 1件".contentEquals(((TextView) activity.findViewById(R.id.tv_sku_content)).getText()));
        click(sheet.findViewById(R.id.amount_view).findViewById(R.id.iv_add));

        click(sheet.findViewById(R.id.tv_buy_now2));
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        MallOrderSubmitActivity order = Robolectric.buildActivity(MallOrderSubmitActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();

        String shown = texts(order.findViewById(android.R.id.content));
        // The Small Blue SKU's own price is used: 2 × ¥35.00 = ¥70.00.
        assertTrue(shown, shown.contains("Small Blue") && shown.contains("¥35.00") && shown.contains("x2") && shown.contains("¥70.00"));
    }

    @Test
    public void aTopSellerOnTheMallHomeOpensItsOwnGoods() throws Exception {
        logIn(1);
        // The home activity needs no extras; its top sellers are in sMallHomeFragment, whose view
        // is searched for the row.
        MallHomeActivity home = Robolectric.buildActivity(MallHomeActivity.class, new Intent()).setup().get();
        waitForText(home.sMallHomeFragment.getView(), "Shopping bags (100)");
        click(rowWithText(home.sMallHomeFragment.getView(), "Shopping bags (100)"));

        // The detail activity is built from the intent the home row started, so goods_id 502 has
        // to come from that row and not from opener.
        MallGoodsDetailsActivity activity = Robolectric.buildActivity(MallGoodsDetailsActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        waitForText(activity.findViewById(R.id.tv_goods_name), "Shopping bags (100)");
        assertEquals("502", StubServer.store().lastRequest("retail/shop-goods/detail").get("goods_id"));
        assertTrue(texts(activity.findViewById(R.id.tv_price)).contains("15"));
    }

    @Test
    public void aGuestBuyingIsSentToLogIn() throws Exception {
        MallGoodsDetailsActivity activity = buyNowFromTheSheet(1);

        // No logIn call here, and the login screen is already queued when the helper returns, so
        // no wait is needed; the stock check never reaches the server.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertNull(StubServer.store().lastRequest("retail/purchase-apply/single-stock"));
    }

    @Test
    public void aNumberTakenInTheSheetShowsBesideTheCheckedValues() throws Exception {
        MallGoodsDetailsActivity activity = Robolectric.buildActivity(MallGoodsDetailsActivity.class, opener()).setup().get();
        waitFor(() -> "Mop set".contentEquals(((TextView) activity.findViewById(R.id.tv_goods_name)).getText()));
        click(activity.findViewById(R.id.view_sku_layout));
        waitFor(() -> activity.skuGoodsFragment.getView() != null);

        click(activity.skuGoodsFragment.getView().findViewById(R.id.amount_view).findViewById(R.id.iv_add));

        // The page opens on Large Red with amount 1; one add tap shows Large Red 2件 beside the
        // checked values.
        assertEquals("Large Red 2件", ((TextView) activity.findViewById(R.id.tv_sku_content)).getText().toString());
    }

    @Test
    public void goodsWithoutAttributesShowTheNumberTakenInTheSheet() throws Exception {
        Intent opener = new Intent(RuntimeEnvironment.getApplication(), MallGoodsDetailsActivity.class)
                .putExtra("goods_id", "502").putExtra("shop_no", "1001").putExtra("sku_code", "502-1");
        MallGoodsDetailsActivity activity = Robolectric.buildActivity(MallGoodsDetailsActivity.class, opener).setup().get();
        waitFor(() -> "Shopping bags (100)".contentEquals(((TextView) activity.findViewById(R.id.tv_goods_name)).getText()));
        click(activity.findViewById(R.id.view_sku_layout));
        waitFor(() -> activity.skuGoodsFragment.getView() != null);

        click(activity.skuGoodsFragment.getView().findViewById(R.id.amount_view).findViewById(R.id.iv_add));

        // trim() makes the check ignore whitespace around the count.
        assertEquals("2件", ((TextView) activity.findViewById(R.id.tv_sku_content)).getText().toString().trim());
    }

    @Test
    public void refusedGoodsShowTheReasonInsteadOfTheDetail() throws Exception {
        // Refusing the detail endpoint with a reason must put that reason both in the page content
        // and in a toast.
        StubServer.store().refuse("retail/shop-goods/detail", "商品已下架");
        MallGoodsDetailsActivity activity = Robolectric.buildActivity(MallGoodsDetailsActivity.class, opener()).setup().get();

        waitForText(activity.findViewById(android.R.id.content), "商品已下架");
        assertTrue(ShadowToast.showedToast("商品已下架"));
    }

    @Test
    public void theCartBadgeCountsTheGoodsAdded() throws Exception {
        logIn(1);
        MallGoodsDetailsActivity activity = Robolectric.buildActivity(MallGoodsDetailsActivity.class, opener()).setup().get();
        waitFor(() -> "Mop set".contentEquals(((TextView) activity.findViewById(R.id.tv_goods_name)).getText()));
        // Adding to the cart takes two taps: the page's button opens the sheet, whose own
        // tv_add_to_cart sends cart/add.
        click(activity.findViewById(R.id.tv_add_to_cart));
        waitFor(() -> activity.skuGoodsFragment.getView() != null);
        click(activity.skuGoodsFragment.getView().findViewById(R.id.tv_add_to_cart));
        waitFor(() -> StubServer.store().lastRequest("retail/cart/add") != null);

        // the goods opened again: its badge counts the one shipped in the cart and the one added
        MallGoodsDetailsActivity again = Robolectric.buildActivity(MallGoodsDetailsActivity.class, opener()).setup().get();
        java.lang.reflect.Field number = q.rorbin.badgeview.QBadgeView.class.getDeclaredField("number"); // the number it shows
        // setAccessible lets getInt read the declared field; the wait ends once the new page has a
        // badge and it shows 2.
        number.setAccessible(true);
        waitFor(() -> again.mCartBadge != null && number.getInt(again.mCartBadge) == 2);
    }

    @Test
    public void tickingTheUpdateNumberBoxOrdersTheStockInsteadOfAPurchaseApplication() throws Exception {
        logIn(1);
        // 10 of the 8 Large Red in stock: the pop-up's direct-buy label, then the update-number box itself
        MallGoodsDetailsActivity activity = buyNowFromTheSheet(10);
        // Asking 10 against a stock of 8 opens a pop-up window instead of going straight to the
        // order.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Taps the direct-buy label, ticks the update-number box, then submits; the order fragment
        // test submits the same pop-up without the tick and gets a purchase application.
        click(pop.findViewById(R.id.tv_cb_direct_buy));
        click(pop.findViewById(R.id.cb_update_num));
        click(pop.findViewById(R.id.tv_submit));

        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MallOrderSubmitActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // With the box ticked no purchase application is submitted, and the amount sent is cut to
        // the 8 in stock.
        assertNull(StubServer.store().lastRequest("retail/purchase-apply/submit"));
        assertEquals("8", StubServer.store().lastRequest("retail/order/single-buy-info").get("number"));
    }
}
