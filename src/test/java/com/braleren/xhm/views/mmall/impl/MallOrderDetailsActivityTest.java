/*
 * Checks the order detail screen, mostly through open(), which starts it for order M100 and waits
 * until its status reads 待付款. Tests press the action buttons: btn_action2 cancels through a
 * confirm popup, and btn_action5 opens the return form. They then check the screen, the started
 * intents and the requests StubServer recorded. Some tests edit or refuse StubServer's stored
 * responses before opening. Two tests run a whole flow first (buying, then cancelling) to check an
 * order's detail afterwards.
 */
package com.braleren.xhm.views.mmall.impl;

import static com.braleren.xhm.views.data.DataTests.laidOut;
import static com.braleren.xhm.views.mmall.MallTests.click;
import static com.braleren.xhm.views.mmall.MallTests.freshServer;
import static com.braleren.xhm.views.mmall.MallTests.logIn;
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
import com.braleren.xhm.bean.MallOrderBackBean;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** Supplies mall order detail, opened from an order row with order_sn and the order's type (a string). */
@RunWith(RobolectricTestRunner.class)
public class MallOrderDetailsActivityTest {

    /**
     * Runs before each test, including the flow tests that begin on other screens.
     */
    @Before
    public void setUp() throws Exception {
        freshServer();
        logIn(1);
    }

    /** Opens order M100, a purchase awaiting payment (with a pay and a cancel button). */
    private static MallOrderDetailsActivity open() throws Exception {
        // orderType is put as the string 1, and the detail request is expected to send it back as
        // type.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MallOrderDetailsActivity.class)
                .putExtra("order_sn", "M100").putExtra("orderType", "1");
        MallOrderDetailsActivity activity = Robolectric.buildActivity(MallOrderDetailsActivity.class, intent).setup().get();
        TextView status = activity.findViewById(R.id.tv_order_status);
        // Polls until the status text appears, so the detail reply has been applied before any
        // test reads its fields.
        waitFor(() -> "待付款".contentEquals(status.getText()));
        return activity;
    }

    @Test
    public void showsTheOrderOfTheRow() throws Exception {
        MallOrderDetailsActivity activity = open();

        assertEquals("East store", ((TextView) activity.findViewById(R.id.tv_store_name)).getText().toString());
        assertEquals("Li Lei", ((TextView) activity.findViewById(R.id.tv_person_name)).getText().toString());
        assertEquals("M100", StubServer.store().lastRequest("retail/orders/detail").get("order_sn"));
        assertEquals("1", StubServer.store().lastRequest("retail/orders/detail").get("type"));
    }

    @Test
    public void cancelConfirmedInThePopupCancelsTheOrder() throws Exception {
        MallOrderDetailsActivity activity = open();

        // btn_action2 is the cancel button of this order; it opens a confirm popup rather than
        // cancelling at once.
        click(activity.findViewById(R.id.btn_action2));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("确认取消该订单？", ((TextView) popup.findViewById(R.id.tv_del_tip)).getText().toString());
        // Only the popup's tv_submit confirms the cancel. The request is then awaited, because it
        // is recorded after the click returns.
        click(popup.findViewById(R.id.tv_submit));

        waitFor(() -> StubServer.store().lastRequest("retail/orders/order-cancel") != null);
        assertEquals("M100", StubServer.store().lastRequest("retail/orders/order-cancel").get("order_sn"));
    }

    @Test
    public void aReturnOpensTheReturnFormWithTheOrdersGoods() throws Exception {
        // a delivered order (button 5: return): its row's buttons, which its detail shows
        JsonObject delivered = StubServer.store().get("retail/orders/search").getAsJsonObject();
        delivered.getAsJsonArray("list").get(0).getAsJsonObject().add("button_list", new JsonParser().parse("[5]"));
        // The edited object is put back under the same key before open(), so the change is in
        // place when the order loads.
        StubServer.store().put("retail/orders/search", delivered);
        MallOrderDetailsActivity activity = open();

        click(activity.findViewById(R.id.btn_action5));

        // The start is polled for, not read at once, because the goods come from the
        // retail/orders/pre-refund request checked below.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MallOrderBackGoodsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("M100", next.getStringExtra("order_sn"));
        assertEquals("East store", next.getStringExtra("store"));
        // A return from this button is a refund, so isBackMoney must be true; false is the default
        // if the extra is missing.
        assertTrue(next.getBooleanExtra("isBackMoney", false));
        // The bean carries the order's one goods line.
        assertEquals(1, ((MallOrderBackBean) next.getSerializableExtra("backInfo")).getGoods().size());
        assertEquals("1001", StubServer.store().lastRequest("retail/orders/pre-refund").get("shop_no"));
    }

    @Test
    public void aRefusedOrderShowsItsReasonInThePlaceOfTheDetail() throws Exception {
        // refuse makes the detail request fail with this reason. The reason must then show in the
        // content view in place of the order, and the status stays empty.
        StubServer.store().refuse("retail/orders/detail", "订单不存在");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MallOrderDetailsActivity.class)
                .putExtra("order_sn", "M404").putExtra("orderType", "1");
        MallOrderDetailsActivity activity = Robolectric.buildActivity(MallOrderDetailsActivity.class, intent).setup().get();

        waitForText(activity.findViewById(android.R.id.content), "订单不存在");
        assertEquals("", ((TextView) activity.findViewById(R.id.tv_order_status)).getText().toString());
    }

    @Test
    public void aNewOrderOpensWithItsOwnGoodsAndTotal() throws Exception {
        // Buys 2 from the goods sheet, submits the order and picks the view_ali_pay option. The
        // pay request is awaited before the orders tab opens.
        MallGoodsDetailsActivity goods = MallGoodsDetailsActivityTest.buyNowFromTheSheet(2);
        waitFor(() -> shadowOf(goods).peekNextStartedActivity() != null);
        MallOrderSubmitActivity order = Robolectric.buildActivity(MallOrderSubmitActivity.class,
                shadowOf(goods).getNextStartedActivity()).setup().get();
        click(order.findViewById(R.id.tv_submit));
        click(order.findViewById(R.id.view_ali_pay));
        waitFor(() -> StubServer.store().lastRequest("retail/order/pay") != null);

        // goToIndex 3 opens the host on its orders tab.
        Intent tab = new Intent(RuntimeEnvironment.getApplication(), MallHomeActivity.class).putExtra("goToIndex", 3);
        MallHomeActivity orders = Robolectric.buildActivity(MallHomeActivity.class, tab).setup().get();
        // 2 at ¥39.00 each gives the ¥78.00 total, which is what identifies the new order's row.
        waitFor(() -> texts(laidOut(orders.findViewById(R.id.order_recycler))).contains("¥78.00"));
        click(rowWithText(orders.findViewById(R.id.order_recycler), "¥78.00"));
        MallOrderDetailsActivity activity = Robolectric.buildActivity(MallOrderDetailsActivity.class,
                shadowOf(orders).getNextStartedActivity()).setup().get();

        waitFor(() -> "¥78.00".contentEquals(((TextView) activity.findViewById(R.id.tv_total)).getText()));
        // The new order goes out as M102 in the detail request, not the M100 the other tests open.
        assertEquals("M102", StubServer.store().lastRequest("retail/orders/detail").get("order_sn"));
        View goodsRows = activity.findViewById(R.id.goods_recycler); // laid out for its rows (they lie below a phone's height)
        // EXACTLY fixes the width at 1080 px, and UNSPECIFIED lets the height grow to fit every
        // row; layout then uses that measured height.
        goodsRows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        goodsRows.layout(0, 0, 1080, goodsRows.getMeasuredHeight());
        String shown = texts(goodsRows);
        // The shown text is the failure message, so a failing run prints what the rows held. x2 is
        // the bought count and Large Red the chosen option.
        assertTrue(shown, shown.contains("Mop set") && shown.contains("x2") && shown.contains("Large Red"));
    }

    @Test
    public void anOrderWithNoEarlierRelatedOrSapNumberShowsNoneOfThoseRows() throws Exception {
        MallOrderDetailsActivity activity = open();

        // For M100 these four views must all be hidden; the resource entry name labels whichever
        // one is shown.
        for (int id : new int[]{R.id.tv_order_before_no, R.id.tv_about_order_no, R.id.tv_sap_no, R.id.tv_copy_sap}) {
            assertTrue(activity.getResources().getResourceEntryName(id), !activity.findViewById(id).isShown());
        }
    }

    @Test
    public void aCancelledOrderOpensClosedWithNoButtons() throws Exception {
        MallOrderDetailsActivity activity = open();
        click(activity.findViewById(R.id.btn_action2));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_submit));
        waitFor(() -> StubServer.store().lastRequest("retail/orders/order-cancel") != null);

        // A new activity built from a copy of the first intent reloads the same order after the
        // cancel. It must then read 已关闭 and hide both action buttons.
        MallOrderDetailsActivity closed = Robolectric.buildActivity(MallOrderDetailsActivity.class, new Intent(activity.getIntent())).setup().get();
        waitFor(() -> "已关闭".contentEquals(((TextView) closed.findViewById(R.id.tv_order_status)).getText()));
        assertFalse(closed.findViewById(R.id.btn_action1).isShown());
        assertFalse(closed.findViewById(R.id.btn_action2).isShown());
    }
}
