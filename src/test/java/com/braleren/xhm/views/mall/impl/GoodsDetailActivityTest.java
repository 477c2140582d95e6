/*
 * Exercises GoodsDetailActivity against the stub server. Opening it with a goodsId extra makes the
 * v1.Goods/goodsDetails request, and the tests then drive collect, buy-now and add-to-cart.
 * Buy-now and add-to-cart both go through a spec sheet shown as a popup window, which the tests
 * reach as the application shadow's latest popup. Its confirm button either starts
 * GoodsBuyActivity or posts v1.Shopping/addCart. Several tests follow on into the cart, checkout
 * and pay screens to check that the totals match. specSheet edits the stub's specification data in
 * place to set a size's stock.
 */
package com.braleren.xhm.views.mall.impl;

import static com.braleren.xhm.views.mmall.MallTests.click;
import static com.braleren.xhm.views.mmall.MallTests.freshServer;
import static com.braleren.xhm.views.mmall.MallTests.logIn;
import static com.braleren.xhm.views.mmall.MallTests.onScreen;
import static com.braleren.xhm.views.mmall.MallTests.texts;
import static com.braleren.xhm.views.mmall.MallTests.waitFor;
import static com.braleren.xhm.views.mmall.MallTests.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braleren.xhm.R;
import com.braleren.xhm.views.login.impl.LoginActivity;
import com.braleren.xhm.views.xhm.impl.PayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;

/** Old mall goods detail, opened from the mall home with goodsId. */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailActivityTest {

    /**
     * No login here, so tests that need a user call logIn themselves and
     * aGuestAddingToTheCartIsSentToLogIn runs as a guest.
     */
    @Before
    public void setUp() {
        freshServer();
    }

    private static GoodsDetailActivity open() throws Exception {
        // Goods 31 is the Floor cleaner that the stub's cart already holds.
        return open("31", "Floor cleaner");
    }

    private static GoodsDetailActivity open(String id, String name) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("goodsId", id);
        GoodsDetailActivity activity = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        // A goods name matching the expected one shows the detail answer has been rendered.
        // contentEquals is used because getText returns a CharSequence.
        waitFor(() -> name.contentEquals(activity.goodsName.getText()));
        return activity;
    }

    @Test
    public void showsTheGoodsAndCollectsIt() throws Exception {
        logIn(1);
        GoodsDetailActivity activity = open();
        // The goods id from the Intent is sent as the detail request's id parameter.
        assertEquals("31", StubServer.store().lastRequest("v1.Goods/goodsDetails").get("id"));

        click(activity.findViewById(R.id.goodsdetail_collect));

        // After a successful collect, the button changes its text and the same text is shown as a
        // toast.
        waitFor(() -> "已收藏".contentEquals(activity.goodsdetailCollect.getText()));
        assertEquals("已收藏", ShadowToast.getTextOfLatestToast());
        assertEquals("31", StubServer.store().lastRequest("v1.Collection/collectionGoods").get("goods_id"));
    }

    @Test
    public void aGuestAddingToTheCartIsSentToLogIn() throws Exception {
        GoodsDetailActivity activity = open();

        click(activity.findViewById(R.id.goodsdetail_add_shopcart));

        // The Intent is read right after the tap without waiting, so a guest is sent to login
        // before any request is made.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The from extra tells the login screen where the user came from.
        assertEquals("goods", next.getStringExtra("from"));
    }

    @Test
    public void buyNowChecksOutTheSizeAtItsPriceAndItsOrderIsPaidAtIt() throws Exception {
        logIn(1);
        GoodsDetailActivity activity = open("32", "Receipt paper"); // goods the shipped cart doesn't hold
        click(activity.findViewById(R.id.goodsdetail_order));
        // The sheet is shown as a popup after the tap, so the test waits until one exists.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);

        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_specifi_comfirm));

        // The sheet's confirm starts checkout at once, with no request to wait for.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsBuyActivity.class.getName(), next.getComponent().getClassName());
        GoodsBuyActivity buy = Robolectric.buildActivity(GoodsBuyActivity.class, next).setup().get();
        // This text is checked before any wait, so it is computed from the Intent during setup. It
        // shows the size's price of 8 formatted as 8.0, while the pay screen later shows ¥8.00.
        assertEquals("需支付:  ¥ 8.0", buy.goodsorderPrice.getText().toString());
        waitForText(buy.findViewById(android.R.id.content), "Test Store1FB-12Test Brand");
        click(buy.findViewById(R.id.goodsorder_comfirm));
        waitFor(() -> shadowOf(buy).peekNextStartedActivity() != null);
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, shadowOf(buy).getNextStartedActivity()).setup().get();
        waitForText(pay.findViewById(R.id.servicepay_price), "¥8.00");
    }

    /** Taps "add to cart" on goods whose one size has this stock; returns the spec sheet. */
    private static View specSheet(int stock) throws Exception {
        // Sets the stock on the first entry of specificationGroup in the first specification. This
        // must happen before open(), so the sheet reads the changed stock.
        StubServer.store().get("v1.Goods/getSpecification").getAsJsonArray().get(0).getAsJsonObject().getAsJsonArray("specificationGroup").get(0)
                .getAsJsonObject().addProperty("stock", stock);
        logIn(1);
        GoodsDetailActivity activity = open();
        click(activity.findViewById(R.id.goodsdetail_add_shopcart));
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void theSizeShownInTheSheetIsAddedToTheCart() throws Exception {
        View sheet = specSheet(50);
        // The sheet shows the price of the size it will add.
        assertEquals("¥25.00", ((TextView) sheet.findViewById(R.id.pop_specifi_price)).getText().toString());

        click(sheet.findViewById(R.id.pop_specifi_comfirm));

        waitFor(() -> StubServer.store().lastRequest("v1.Shopping/addCart") != null);
        Map<String, String> sent = StubServer.store().lastRequest("v1.Shopping/addCart");
        assertEquals("31", sent.get("goods_id"));
        assertEquals("4", sent.get("specification_id"));
        // A size added straight from the sheet goes with quantity 1.
        assertEquals("1", sent.get("number"));
    }

    @Test
    public void theAddedSizeIsOneCartRowWithItsNameAndPriceAndItsOrderSubmits() throws Exception {
        View sheet = specSheet(50);
        click(sheet.findViewById(R.id.pop_specifi_comfirm));
        // The sheet closes only after a successful add, as the refused case below shows. Waiting
        // for it keeps the second add from starting before the first has finished.
        waitFor(() -> !shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        // specSheet returns only the sheet's view, so the detail activity that showed it is
        // recovered from that view's context.
        GoodsDetailActivity activity = (GoodsDetailActivity) sheet.getContext();
        click(activity.findViewById(R.id.goodsdetail_add_shopcart));
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_specifi_comfirm));
        waitFor(() -> !shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());

        // the cart (the bar's right button): the shipped row of that size, 1 + 2 x 25.00
        ((ViewGroup) activity.goodsdetailTopbar).getChildAt(2).performClick();
        // The cart is built from the Intent that the top bar button started.
        ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // ¥75.00 is three units at 25.00, all on the one row of that size.
        waitForText(cart.findViewById(android.R.id.content), "合计:  ¥ 75.00");
        // Splitting on the name and subtracting one counts how often it occurs. One row gives two
        // parts, so the count is 1, which shows the two adds did not create a second row.
        assertEquals(1, texts(cart.findViewById(R.id.shoppingcart_recyclerview)).split("Floor cleaner").length - 1);

        click(cart.findViewById(R.id.shoppingcart_comfirm));
        GoodsBuyActivity buy = Robolectric.buildActivity(GoodsBuyActivity.class, shadowOf(cart).getNextStartedActivity()).setup().get();
        waitForText(buy.findViewById(android.R.id.content), "Test Store1FB-12Test Brand");
        click(buy.findViewById(R.id.goodsorder_comfirm));
        waitFor(() -> shadowOf(buy).peekNextStartedActivity() != null);
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, shadowOf(buy).getNextStartedActivity()).setup().get();
        // The pay screen shows the same ¥75.00 as the cart's total.
        waitForText(pay.findViewById(R.id.servicepay_price), "¥75.00");
    }

    @Test
    public void receiptPaperShowsItselfAndItsAddIsANewCartRow() throws Exception {
        logIn(1);
        GoodsDetailActivity activity = open("32", "Receipt paper");
        click(activity.findViewById(R.id.goodsdetail_add_shopcart));
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_specifi_comfirm));
        waitFor(() -> !shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());

        // the cart: the shipped Floor cleaner row and a new row of Receipt paper, 25.00 + 8.00
        ((ViewGroup) activity.goodsdetailTopbar).getChildAt(2).performClick();
        // This is the cart Intent started from the top bar's right-hand button.
        ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        waitForText(cart.findViewById(android.R.id.content), "合计:  ¥ 33.00");
        assertTrue(texts(cart.findViewById(R.id.shoppingcart_recyclerview)).contains("Receipt paper"));
    }

    @Test
    public void aSoldOutSizeIsNotAdded() throws Exception {
        // A stock of 0 makes the only size sold out.
        View sheet = specSheet(0);

        click(sheet.findViewById(R.id.pop_specifi_comfirm));

        assertEquals("该物资已无库存", ShadowToast.getTextOfLatestToast());
        // The stock check refuses the add before any addCart request goes out.
        assertNull(StubServer.store().lastRequest("v1.Shopping/addCart"));
    }

    @Test
    public void aRefusedAddToCartShowsTheMessageAndTheSheetStays() throws Exception {
        StubServer.store().refuse("v1.Shopping/addCart", "物资已下架");
        View sheet = specSheet(50);

        click(sheet.findViewById(R.id.pop_specifi_comfirm));

        waitFor(() -> "物资已下架".equals(ShadowToast.getTextOfLatestToast()));
        // After a refusal, the sheet stays open so the user can try again.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void onAPhoneBuyNowAndAddToCartLieOnTheScreen() throws Exception {
        GoodsDetailActivity activity = open();

        assertTrue(onScreen(activity.findViewById(R.id.goodsdetail_order)));
        assertTrue(onScreen(activity.findViewById(R.id.goodsdetail_add_shopcart)));
    }
}
