/*
 * Drives GoodsBuyActivity in Robolectric against the stub server. Each test opens the screen with
 * a list of cart rows in its Intent and taps the confirm button. It then checks the parameters the
 * stub recorded for v3.GoodsOrder/submitOrder and what the app does next. The main path follows
 * the new order past checkout into PayActivity, the goods order list, the order detail and back to
 * the cart, so order G20261201003 is expected on all of those screens. Other tests cover the
 * invoice checkbox, a missing address or invoice title, and refusals sent back by the stub.
 */
package com.braleren.xhm.views.mall.impl;

import static com.braleren.xhm.views.mmall.MallTests.click;
import static com.braleren.xhm.views.mmall.MallTests.freshServer;
import static com.braleren.xhm.views.mmall.MallTests.logIn;
import static com.braleren.xhm.views.mmall.MallTests.texts;
import static com.braleren.xhm.views.mmall.MallTests.waitFor;
import static com.braleren.xhm.views.mmall.MallTests.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.braleren.xhm.R;
import com.braleren.xhm.bean.ShoppingCartListRes;
import com.braleren.xhm.views.order.OrderTestSupport;
import com.braleren.xhm.views.order.impl.GoodsOrderDetailActivity;
import com.braleren.xhm.views.order.impl.GoodsOrderFragment;
import com.braleren.xhm.views.xhm.impl.PayActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Map;

import stubserver.StubServer;

/** Old mall checkout, opened by the cart with the ticked rows ("cart") and type "2". */
@RunWith(RobolectricTestRunner.class)
public class GoodsBuyActivityTest {

    /**
     * JUnit runs this before each test, so every test starts from what freshServer() sets up and
     * from a login as user 1. Tests below change the stub store with put and refuse and depend on
     * that starting point.
     */
    @Before
    public void setUp() throws Exception {
        freshServer();
        logIn(1);
    }

    /**
     * Builds a one-row cart through Gson. The TypeToken keeps the CartBean element type, which a
     * plain ArrayList class would lose. Cart row id 7, goods id 31 and number 2 are the values the
     * main test later expects as shopping_ids, goods_ids and numbers.
     */
    private static GoodsBuyActivity open() {
        ArrayList<ShoppingCartListRes.CartBean> cart = new Gson().fromJson("[{\"id\":\"7\",\"goods_id\":\"31\","
                + "\"goods_name\":\"Floor cleaner\",\"retail_price\":\"25.00\",\"number\":\"2\",\"specification_id\":\"4\"}]",
                new TypeToken<ArrayList<ShoppingCartListRes.CartBean>>() { }.getType());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsBuyActivity.class)
                .putExtra("cart", cart).putExtra("type", "2");
        // setup() takes the activity through create, start and resume, so its first requests are
        // already made when this returns.
        return Robolectric.buildActivity(GoodsBuyActivity.class, intent).setup().get();
    }

    @Test
    public void submitsToTheDefaultAddressAndGoesToPay() throws Exception {
        GoodsBuyActivity activity = open();
        View root = activity.findViewById(android.R.id.content);
        // The store line only appears once the loaded data has been bound, so waiting on it keeps
        // the confirm tap below from running before the screen is ready.
        waitForText(root, "Test Store1FB-12Test Brand");
        assertTrue(texts(activity.findViewById(R.id.goodsorder_ship)).equals("到店取\n"));

        click(activity.findViewById(R.id.goodsorder_comfirm));

        // peekNextStartedActivity leaves the Intent in place, so the getNextStartedActivity call
        // on the next line can still take it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), next.getComponent().getClassName());
        // lastRequest gives the string parameters of the latest call to that endpoint. receipt_id
        // 1 is the default address, and the other three values come from the cart row built in
        // open().
        Map<String, String> sent = StubServer.store().lastRequest("v3.GoodsOrder/submitOrder");
        assertEquals("1", sent.get("receipt_id"));
        assertEquals("31", sent.get("goods_ids"));
        assertEquals("2", sent.get("numbers"));
        assertEquals("7", sent.get("shopping_ids"));
        // the pay screen asks for the new order by its id and shows its total
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, next).setup().get();
        // Two units at 25.00 give the expected ¥50.00.
        waitForText(pay.findViewById(R.id.servicepay_price), "¥50.00");
        assertEquals("404", StubServer.store().lastRequest("v3.PayManage/payType").get("id"));
        // the goods orders list shows its row with its order number and store
        GoodsOrderFragment list = GoodsOrderFragment.newInstance("", false);
        // The fragment must be hosted first, because getView() returns null until its view has
        // been created.
        OrderTestSupport.host(list);
        RecyclerView rows = list.getView().findViewById(R.id.goods_order_recyclerview);
        // Rows are bound after the list request answers, so rowShowing returns null until the
        // order's row is on screen.
        waitFor(() -> OrderTestSupport.rowShowing(rows, "总订单号：G20261201003") != null);
        assertTrue(OrderTestSupport.allText(OrderTestSupport.rowShowing(rows, "总订单号：G20261201003")).contains("Test Store"));
        // the cart's row it was bought from has left the cart: the cart opens on its empty view
        ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class, new Intent()).setup().get();
        // isShown is true only when the view and all of its ancestors are visible, which is the
        // case once the emptied cart swaps in its empty layout.
        waitFor(() -> cart.findViewById(R.id.empty_shopcart_layout).isShown());
        assertFalse(texts(cart.findViewById(android.R.id.content)).contains("Floor cleaner"));
    }

    @Test
    public void aTypedZeroQuantityIsSentAsOne() throws Exception {
        // Unlike open(), this row has no cart id and carries a stock of 5, and the Intent uses
        // type "1" rather than the cart's "2".
        ArrayList<ShoppingCartListRes.CartBean> cart = new Gson().fromJson("[{\"goods_id\":\"31\",\"goods_name\":\"Floor cleaner\","
                + "\"retail_price\":\"25.00\",\"number\":\"2\",\"stock\":5,\"specification_id\":\"4\"}]",
                new TypeToken<ArrayList<ShoppingCartListRes.CartBean>>() { }.getType());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsBuyActivity.class)
                .putExtra("cart", cart).putExtra("type", "1");
        GoodsBuyActivity activity = Robolectric.buildActivity(GoodsBuyActivity.class, intent).setup().get();
        waitForText(activity.findViewById(android.R.id.content), "Test Store1FB-12Test Brand");

        ((android.widget.EditText) activity.findViewById(R.id.item_goodsorder_num)).setText("0");
        // The quantity field holds 0 when the confirm button is tapped.
        click(activity.findViewById(R.id.goodsorder_comfirm));

        waitFor(() -> StubServer.store().lastRequest("v3.GoodsOrder/submitOrder") != null);
        // The typed 0 must reach the server as 1, not as 0.
        assertEquals("1", StubServer.store().lastRequest("v3.GoodsOrder/submitOrder").get("numbers"));
    }

    @Test
    public void theInvoiceRowShowsOnlyOnceTheBoxIsTicked() throws Exception {
        // the cart's checkout opens the order screen
        ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class, new Intent()).setup().get();
        // The cart row has to be loaded before checkout, or the confirm tap has nothing ticked to
        // pass on.
        waitForText(cart.findViewById(android.R.id.content), "Floor cleaner");
        click(cart.findViewById(R.id.shoppingcart_comfirm));
        // The exact Intent the cart started is reused, so the checkout gets the cart's own extras
        // rather than hand-built ones.
        GoodsBuyActivity activity = Robolectric.buildActivity(GoodsBuyActivity.class, shadowOf(cart).getNextStartedActivity()).setup().get();
        waitForText(activity.findViewById(android.R.id.content), "Test Store1FB-12Test Brand");
        // Before the box is ticked, the invoice row stays hidden.
        assertFalse(activity.findViewById(R.id.goodsorder_invoice_ll).isShown());
        assertEquals("开具发票", ((CheckBox) activity.findViewById(R.id.goodsorder_invoice_cb)).getText().toString());

        click(activity.findViewById(R.id.goodsorder_invoice_cb));

        // The invoice title only arrives after the tick, as the answer to the default-invoice
        // request.
        waitForText(activity.findViewById(R.id.goodsorder_invoice_ll), "East Store Ltd");
        assertTrue(activity.findViewById(R.id.goodsorder_invoice_ll).isShown());
    }

    @Test
    public void withoutAnAddressTheOrderIsNotSent() throws Exception {
        // put makes getDefault answer JSON null, so the screen has no default address.
        StubServer.store().put("v1.Receipt/getDefault", "null");
        GoodsBuyActivity activity = open();
        // Waiting for the address request means the null answer has been handled before the
        // confirm tap below.
        waitFor(() -> StubServer.store().lastRequest("v1.Receipt/getDefault") != null);

        click(activity.findViewById(R.id.goodsorder_comfirm));

        assertEquals("请点击，选择收货地址", ShadowToast.getTextOfLatestToast());
        // No submitOrder request was recorded, so the missing address stopped the order before any
        // call was made.
        assertNull(StubServer.store().lastRequest("v3.GoodsOrder/submitOrder"));
    }

    /** Opens the checkout on the default address and ticks "invoice". */
    private static GoodsBuyActivity openWithInvoiceTicked() throws Exception {
        GoodsBuyActivity activity = open();
        waitForText(activity.findViewById(android.R.id.content), "Test Store1FB-12Test Brand");
        click(activity.findViewById(R.id.goodsorder_invoice_cb));
        // The tick starts the default-invoice request, and the wait lets it finish.
        waitFor(() -> StubServer.store().lastRequest("v3.Invoice/getInvoiceDefault") != null);
        // Idling the main looper runs any callbacks posted with the answer, so the screen is
        // updated when the helper returns.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void theDefaultInvoiceTitleGoesWithTheOrder() throws Exception {
        GoodsBuyActivity activity = openWithInvoiceTicked();
        waitForText(activity.findViewById(android.R.id.content), "East Store Ltd");

        click(activity.findViewById(R.id.goodsorder_comfirm));

        waitFor(() -> StubServer.store().lastRequest("v3.GoodsOrder/submitOrder") != null);
        Map<String, String> sent = StubServer.store().lastRequest("v3.GoodsOrder/submitOrder");
        assertEquals("3", sent.get("invoice_type"));
        assertEquals("12", sent.get("invoice_id"));
    }

    @Test
    public void anInvoiceWithoutATitleIsRefused() throws Exception {
        // A null default invoice leaves the ticked box without a title.
        StubServer.store().put("v3.Invoice/getInvoiceDefault", "null");
        GoodsBuyActivity activity = openWithInvoiceTicked();

        click(activity.findViewById(R.id.goodsorder_comfirm));

        // The title check runs before any request, so the refusal toast appears at once and
        // nothing is sent.
        assertEquals("请选择发票抬头", ShadowToast.getTextOfLatestToast());
        assertNull(StubServer.store().lastRequest("v3.GoodsOrder/submitOrder"));
    }

    @Test
    public void aRefusedInvoiceTitleOrOrderShowsTheMessageAndNothingOpens() throws Exception {
        // Both refusals are set up front. The invoice refusal fires inside openWithInvoiceTicked,
        // and the order refusal fires only at the confirm tap.
        StubServer.store().refuse("v3.Invoice/getInvoiceDefault", "发票服务暂不可用");
        StubServer.store().refuse("v3.GoodsOrder/submitOrder", "物资库存不足");
        GoodsBuyActivity activity = openWithInvoiceTicked();
        waitFor(() -> "发票服务暂不可用".equals(ShadowToast.getTextOfLatestToast()));
        // A refused title unticks the box, so the confirm tap below goes ahead without an invoice
        // and reaches the refused submitOrder.
        assertFalse(((CheckBox) activity.findViewById(R.id.goodsorder_invoice_cb)).isChecked());

        click(activity.findViewById(R.id.goodsorder_comfirm));
        waitFor(() -> "物资库存不足".equals(ShadowToast.getTextOfLatestToast()));
        // A refused order neither starts the pay screen nor closes the checkout, so the user can
        // retry.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aNewOrdersGoodsRowOpensItsSuborder() throws Exception {
        GoodsBuyActivity activity = open();
        waitForText(activity.findViewById(android.R.id.content), "Test Store1FB-12Test Brand");
        // The order has to be submitted before the list opens, or the list has no G20261201003
        // row.
        click(activity.findViewById(R.id.goodsorder_comfirm));
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        GoodsOrderFragment list = GoodsOrderFragment.newInstance("", false);
        android.app.Activity host = OrderTestSupport.host(list);
        RecyclerView rows = list.getView().findViewById(R.id.goods_order_recyclerview);
        waitFor(() -> OrderTestSupport.rowShowing(rows, "总订单号：G20261201003") != null);
        View order = OrderTestSupport.rowShowing(rows, "总订单号：G20261201003");
        // The first child of the order's nested child_rv list is its goods row, and tapping its
        // item_shoppingcart_ll starts the detail.
        click(((RecyclerView) order.findViewById(R.id.child_rv)).getChildAt(0).findViewById(R.id.item_shoppingcart_ll));
        // The detail Intent is started by the fragment's host activity, which is why it is read
        // from the host's shadow.
        GoodsOrderDetailActivity detail = Robolectric.buildActivity(GoodsOrderDetailActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // The suborder number is the order number with -1 appended.
        waitForText(detail.getWindow().getDecorView(), "G20261201003-1");
        waitForText(detail.getWindow().getDecorView(), "Floor cleaner");
        // the receiver of the address it was sent to (receipt 1)
        assertTrue(texts(detail.getWindow().getDecorView()).contains("收货人：Li Lei\t\t13800000001"));
        assertTrue(texts(detail.getWindow().getDecorView()).contains("Test Store1FB-12Test Brand"));
    }
}
