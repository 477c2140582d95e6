/*
 * Robolectric tests cover the orders tab that MallHomeActivity shows when opened with goToIndex 3,
 * with the stub server reset and user 1 logged in before each test. Rows in order_recycler are
 * read as text, state filters are switched by tapping menu_recycler rows, and order-type tabs are
 * picked through tab(). Some tests first create an order through a goods detail flow, reusing
 * MallGoodsDetailsActivityTest.buyNowFromTheSheet, then check how it lists. Others follow a row or
 * a linked order number into MallOrderDetailsActivity and check the orders/detail request or the
 * detail shown.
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
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braleren.xhm.R;
import com.braleren.xhm.adapter.MallOrderAdapter;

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

/** The supplies mall orders tab (MallHomeActivity opened on tab 3): the list of the user's purchase orders. */
@RunWith(RobolectricTestRunner.class)
public class MallOrderFragmentTest {

    @Before
    public void setUp() throws Exception {
        freshServer();
        logIn(1);
    }

    @Test
    public void theOrdersTabListsMyPurchaseOrders() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MallHomeActivity.class).putExtra("goToIndex", 3);
        MallHomeActivity activity = Robolectric.buildActivity(MallHomeActivity.class, intent).setup().get();
        View root = activity.findViewById(android.R.id.content);

        // A Mop set row means the first search has answered; that search must ask for the my class
        // and page 1.
        waitForText(root, "Mop set");
        Map<String, String> sent = StubServer.store().lastRequest("retail/orders/search");
        assertEquals("my", sent.get("class"));
        assertEquals("1", sent.get("page"));
    }

    @Test
    public void aTappedRowOpensItsOrderWithTheOrderType() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MallHomeActivity.class).putExtra("goToIndex", 3);
        MallHomeActivity activity = Robolectric.buildActivity(MallHomeActivity.class, intent).setup().get();
        View root = activity.findViewById(android.R.id.content);
        waitForText(root, "Mop set");

        // The East store row is order M100; its intent carries orderType 1, which the detail
        // screen built next must pass on as the type of orders/detail.
        click(rowWithText(activity.findViewById(R.id.order_recycler), "East store"));

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MallOrderDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("M100", next.getStringExtra("order_sn"));
        assertEquals("1", next.getStringExtra("orderType"));
        Robolectric.buildActivity(MallOrderDetailsActivity.class, next).setup();
        waitFor(() -> StubServer.store().lastRequest("retail/orders/detail") != null);
        assertEquals("1", StubServer.store().lastRequest("retail/orders/detail").get("type"));
    }

    @Test
    public void anInvoicedOrdersRowSaysSo() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MallHomeActivity.class).putExtra("goToIndex", 3);
        MallHomeActivity activity = Robolectric.buildActivity(MallHomeActivity.class, intent).setup().get();
        View rows = activity.findViewById(R.id.order_recycler);
        // Texts are read from the laid-out list, and the wait holds until a shipped row is among
        // them.
        waitFor(() -> texts(laidOut(rows)).contains("已发货"));

        TextView invoiced = rowWithText(rows, "已发货").findViewById(R.id.tv_invoice_status); // M105, invoiced
        assertTrue(invoiced.isShown());
        assertEquals("已开票", invoiced.getText().toString());
        // The unpaid row keeps its invoice status hidden.
        assertFalse(rowWithText(rows, "待付款").findViewById(R.id.tv_invoice_status).isShown());
    }

    @Test
    public void aStateTabListsOnlyTheOrdersInThatState() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MallHomeActivity.class).putExtra("goToIndex", 3);
        MallHomeActivity activity = Robolectric.buildActivity(MallHomeActivity.class, intent).setup().get();
        View rows = activity.findViewById(R.id.order_recycler);
        waitForText(rows, "Mop set");

        click(rowWithText(activity.findViewById(R.id.menu_recycler), "已关闭"));
        // The closed filter must send status 4 and show the 暂无数据 empty view in pay_layout; the
        // wait needs both before the list is checked for Mop set.
        waitFor(() -> "4".equals(StubServer.store().lastRequest("retail/orders/search").get("status")) && texts(activity.findViewById(R.id.pay_layout)).contains("暂无数据"));
        assertFalse(texts(rows).contains("Mop set"));

        // Going back to 待付款 brings the Mop set row back.
        click(rowWithText(activity.findViewById(R.id.menu_recycler), "待付款"));
        waitForText(rows, "Mop set");
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aCancelledOrdersRowShowsNoButtons() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MallHomeActivity.class).putExtra("goToIndex", 3);
        MallHomeActivity activity = Robolectric.buildActivity(MallHomeActivity.class, intent).setup().get();
        View list = activity.findViewById(R.id.order_recycler);
        waitForText(list, "Mop set");
        // btn_action2 on the M100 row opens a confirm pop-up; its submit sends order-cancel, after
        // which the row lists as 已关闭.
        click(rowWithText(list, "East store").findViewById(R.id.btn_action2));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_submit));
        waitFor(() -> StubServer.store().lastRequest("retail/orders/order-cancel") != null);

        waitForText(list, "已关闭");
        View row = rowWithText(list, "已关闭");
        // Checks btn_action1 to btn_action23 by resource name; a visible one fails with its own
        // text as the message.
        for (int n = 1; n <= 23; n++) {
            View button = row.findViewById(activity.getResources().getIdentifier("btn_action" + n, "id", activity.getPackageName()));
            assertFalse(((TextView) button).getText().toString(), button.isShown());
        }
    }

    @Test
    public void aRefusedListShowsTheRetryViewAndTheReason() throws Exception {
        StubServer.store().refuse("retail/orders/search", "订单服务维护中");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MallHomeActivity.class).putExtra("goToIndex", 3);
        MallHomeActivity activity = Robolectric.buildActivity(MallHomeActivity.class, intent).setup().get();

        // tv_fail is looked up inside the wait so the condition holds only once it exists and the
        // reason is the latest toast.
        waitFor(() -> activity.findViewById(R.id.tv_fail) != null && "订单服务维护中".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_fail).getVisibility());
    }

    @Test
    public void aReceiveOrderOfAConsumableGoodsDetailAwaitsReviewWithNeitherPayNorTotal() throws Exception {
        Intent opener = new Intent(RuntimeEnvironment.getApplication(), MallGoodsDetailsActivity.class)
                .putExtra("goods_id", "502").putExtra("shop_no", "1001").putExtra("sku_code", "502-1");
        MallGoodsDetailsActivity goods = Robolectric.buildActivity(MallGoodsDetailsActivity.class, opener).setup().get();
        waitForText(goods.findViewById(R.id.tv_goods_name), "Shopping bags (100)");
        assertTrue(goods.findViewById(R.id.tv_reveive).isShown()); // 领用: the shipped bags are consumable
        // The page's tv_reveive opens the sheet, and the sheet's own button starts the order
        // screen.
        click(goods.findViewById(R.id.tv_reveive));
        waitFor(() -> goods.skuGoodsFragment.getView() != null);
        View receive = goods.skuGoodsFragment.getView().findViewById(R.id.tv_reveive); // the sheet's 领用
        assertTrue(receive.isShown());
        click(receive);
        waitFor(() -> shadowOf(goods).peekNextStartedActivity() != null);
        MallOrderSubmitActivity order = Robolectric.buildActivity(MallOrderSubmitActivity.class,
                shadowOf(goods).getNextStartedActivity()).setup().get();
        // The order screen built from that intent labels its submit 确认领用; submitting starts
        // another activity, which the test only waits for.
        assertEquals("确认领用", ((TextView) order.findViewById(R.id.tv_submit)).getText().toString());
        click(order.findViewById(R.id.tv_submit));
        waitFor(() -> shadowOf(order).peekNextStartedActivity() != null);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MallHomeActivity.class).putExtra("goToIndex", 3);
        MallHomeActivity activity = Robolectric.buildActivity(MallHomeActivity.class, intent).setup().get();
        // The default tab is loaded first, so tab 1 is picked after the first search has answered.
        waitForText(activity.findViewById(R.id.order_recycler), "Mop set");
        ViewGroup rows = tab(activity, 1).findViewById(R.id.order_recycler);
        waitFor(() -> texts(laidOut(rows)).contains("Shopping bags (100)"));
        // The new receive order is the first row of tab 1: it has no total, waits as 待审核 and
        // offers no pay button.
        assertFalse(rows.getChildAt(0).findViewById(R.id.tv_total).isShown());
        assertEquals("待审核", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_order_status)).getText().toString());
        assertFalse(rows.getChildAt(0).findViewById(R.id.btn_action1).isShown()); // 付款
    }

    @Test
    public void aPurchaseApplicationFromAGoodsDetailListsAwaitingResponseWithItsGoodsAndTotal() throws Exception {
        // 10 of the 8 Large Red in stock: the pop-up offers the 8 and a purchase application for the other 2
        MallGoodsDetailsActivity goods = MallGoodsDetailsActivityTest.buyNowFromTheSheet(10);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Unlike the update-number case, submit follows the direct-buy label with the box left
        // unticked.
        click(pop.findViewById(R.id.tv_cb_direct_buy));
        click(pop.findViewById(R.id.tv_submit));
        waitFor(() -> shadowOf(goods).peekNextStartedActivity() != null);

        // The started activity is MallHomeActivity, built here from that intent, and tab 4 lists
        // the application.
        MallHomeActivity activity = Robolectric.buildActivity(MallHomeActivity.class, shadowOf(goods).getNextStartedActivity()).setup().get();
        RecyclerView rows = tab(activity, 4).findViewById(R.id.order_recycler); // 采购申请
        waitFor(() -> texts(laidOut(rows)).contains("待响应"));
        View row = rowWithText(rows, "待响应");
        // The row shows the 2 not covered by stock, Large Red at ¥39.00, and a purchase type
        // label.
        assertTrue(texts(row), texts(row).contains("Mop set\nLarge Red\n¥39.00\nx2") && texts(row).contains("购买类型"));
        // The total is read from the adapter's data at the row's adapter position: 2 × 39 = 78.00.
        assertEquals("78.00", ((MallOrderAdapter) rows.getAdapter()).getData().get(rows.getChildAdapterPosition(row)).getTotal_price());
    }

    @Test
    public void eachOrderTypeTabListsItsOwnOrders() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MallHomeActivity.class).putExtra("goToIndex", 3);
        MallHomeActivity activity = Robolectric.buildActivity(MallHomeActivity.class, intent).setup().get();
        waitForText(activity.findViewById(R.id.order_recycler), "Mop set");

        View claims = tab(activity, 1); // 领用: none on the shipped data
        waitForText(claims.findViewById(R.id.pay_layout), "暂无数据"); // its empty view
        // An empty list leaves no text at all in the laid-out recycler.
        assertEquals("", texts(laidOut(claims.findViewById(R.id.order_recycler))));

        View refunds = tab(activity, 2).findViewById(R.id.order_recycler); // 退款: its refund, with its total
        waitFor(() -> texts(laidOut(refunds)).contains("Shopping bags (100)"));
        // Tab 2 lists only the bags refund, its total view showing ¥15.00.
        assertFalse(texts(refunds).contains("Mop set"));
        assertEquals("¥15.00", ((TextView) refunds.findViewById(R.id.tv_total)).getText().toString());

        View applies = tab(activity, 4).findViewById(R.id.order_recycler); // 采购申请: its group-buy order, with its sale order's status
        waitFor(() -> texts(laidOut(applies)).contains("响应中"));
        assertFalse(texts(applies).contains("Mop set"));
        // tv_purchase_about_status shows the linked sale order's state, not the application's 响应中.
        assertEquals("待付款", ((TextView) applies.findViewById(R.id.tv_purchase_about_status)).getText().toString());
    }

    @Test
    public void aPurchaseApplicationsDetailShowsItsTimeAndItsSaleOrderWhichItsNumberOpens() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MallHomeActivity.class).putExtra("goToIndex", 3);
        MallHomeActivity activity = Robolectric.buildActivity(MallHomeActivity.class, intent).setup().get();
        waitForText(activity.findViewById(R.id.order_recycler), "Mop set");
        View applies = tab(activity, 4).findViewById(R.id.order_recycler); // 采购申请: PM100
        waitFor(() -> texts(laidOut(applies)).contains("响应中"));
        // Tapping the PM100 row opens its detail, built from the intent the home activity started.
        click(rowWithText(applies, "响应中"));
        MallOrderDetailsActivity detail = Robolectric.buildActivity(MallOrderDetailsActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();

        waitFor(() -> "PM100".contentEquals(((TextView) detail.findViewById(R.id.tv_order_no)).getText()));
        assertEquals("2026-12-14 16:40:00", ((TextView) detail.findViewById(R.id.tv_order_time)).getText().toString());
        assertTrue(detail.findViewById(R.id.ll_about_order).isShown());
        String linked = texts(detail.findViewById(R.id.ll_about_order));
        // The linked-order block names M100 with its 待付款 state.
        assertTrue(linked, linked.contains("关联销售单") && linked.contains("M100") && linked.contains("待付款"));

        // The linked order number is tappable and opens a second detail screen for M100 itself.
        click(detail.findViewById(R.id.tv_about_order_no));
        MallOrderDetailsActivity sale = Robolectric.buildActivity(MallOrderDetailsActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        waitFor(() -> "M100".contentEquals(((TextView) sale.findViewById(R.id.tv_order_no)).getText()));
        assertEquals("待付款", ((TextView) sale.findViewById(R.id.tv_order_status)).getText().toString());
    }

    /** Picks the order type tab at this position and gives its page. */
    static View tab(MallHomeActivity activity, int position) throws Exception {
        // The tabs view is looked up inside the wait, since it must exist before a tab can be
        // selected.
        waitFor(() -> activity.findViewById(R.id.tabs) != null);
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(position).select();
        // Idling the main looper lets the selection switch pages before the view is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the view of the adapter's fragment at the same position; callers wait on its
        // contents rather than assume they have loaded.
        return ((FragmentPagerAdapter) ((ViewPager) activity.findViewById(R.id.viewPager)).getAdapter()).getItem(position).getView();
    }
}
