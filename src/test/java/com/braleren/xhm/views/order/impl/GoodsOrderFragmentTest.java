/*
 * Checks the goods order list fragment, created each time through newInstance("", false) and
 * attached with host. The tests cover listing orders with their goods, and shipping a paid group
 * order only after the confirmation dialog's left button, with the ship button hidden afterwards.
 * They also cover how refusals of the list, a shipment, a cancel or a receipt confirmation appear
 * as toasts while the empty view or the row buttons stay shown. The last test checks that the
 * total order number is drawn inside a row's root view.
 */
package com.braleren.xhm.views.order.impl;

import static com.braleren.xhm.views.order.OrderTestSupport.allText;
import static com.braleren.xhm.views.order.OrderTestSupport.click;
import static com.braleren.xhm.views.order.OrderTestSupport.host;
import static com.braleren.xhm.views.order.OrderTestSupport.login;
import static com.braleren.xhm.views.order.OrderTestSupport.waitFor;
import static com.braleren.xhm.views.order.OrderTestSupport.waitForText;
import static com.braleren.xhm.views.order.OrderTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.braleren.xhm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import stubserver.StubServer;

/** The goods orders list of the Work tab: its orders with their goods; shipping a paid group order. */
@RunWith(RobolectricTestRunner.class)
public class GoodsOrderFragmentTest {

    @Test
    public void listsGoodsOrdersWithTheirGoods() {
        login(1);
        GoodsOrderFragment fragment = GoodsOrderFragment.newInstance("", false);
        host(fragment);
        waitForText(fragment.getView(), "Receipt paper");
    }

    @Test
    public void aPaidGroupOrderIsShippedAfterConfirmation() {
        // login(6) is used wherever the list must contain the paid group order; both shipping
        // tests depend on it.
        login(6);
        GoodsOrderFragment fragment = GoodsOrderFragment.newInstance("", false);
        host(fragment);
        final View root = fragment.getView();
        waitForText(root, "G20261201002");

        // Cancelling the confirmation sends nothing.
        click(root.findViewById(R.id.item_goodsorder_fahuo));
        // In this dialog btnRight cancels, so no orderDelivery request may have been recorded yet.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnRight));
        assertNull(StubServer.store().lastRequest("v3.GoodsOrder/orderDelivery"));
        click(root.findViewById(R.id.item_goodsorder_fahuo));
        // btnLeft confirms, and the cancel and receipt dialogs below use the same left-confirms,
        // right-cancels layout.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnLeft));

        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The success toast is awaited first, so the id check below reads a request that
                // has already completed.
                return "发货成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // "402" is the group order row's id; the request carries the order id, not its purchase
        // number.
        assertEquals("402", StubServer.store().lastRequest("v3.GoodsOrder/orderDelivery").get("id"));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // findViewById returns the first matching view, so this watches the shipped row's
                // ship button until it is no longer visible.
                return root.findViewById(R.id.item_goodsorder_fahuo).getVisibility() != View.VISIBLE;
            }
        });
    }

    @Test
    public void aRefusedListShowsTheMessageAndTheEmptyView() {
        login(1);
        StubServer.store().refuse("v3.OrdersCenter/goodsOrder", "门店不存在");
        GoodsOrderFragment fragment = GoodsOrderFragment.newInstance("", false);
        host(fragment);
        waitForToast("门店不存在");
        // A refused list must leave the empty view visible, not just an empty RecyclerView.
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.empty).getVisibility());
    }

    @Test
    public void aRefusedShipmentShowsTheMessageAndKeepsTheShipButton() {
        login(6);
        StubServer.store().refuse("v3.GoodsOrder/orderDelivery", "库存不足，无法发货");
        GoodsOrderFragment fragment = GoodsOrderFragment.newInstance("", false);
        host(fragment);
        View root = fragment.getView();
        waitForText(root, "G20261201002");
        click(root.findViewById(R.id.item_goodsorder_fahuo));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnLeft));
        waitForToast("库存不足，无法发货");
        // Unlike the successful shipment, a refused shipment keeps the ship button visible.
        assertEquals(View.VISIBLE, root.findViewById(R.id.item_goodsorder_fahuo).getVisibility());
    }

    @Test
    public void refusedCancelAndReceiptConfirmationShowTheirMessagesAndKeepTheButtons() {
        login(1);
        // Replaces the stored list with two orders that have no children. Id 403 is unpaid and
        // untraded and offers cancel. Id 404 is paid with trading status 1 and offers receipt
        // confirmation.
        StubServer.store().put("v3.OrdersCenter/goodsOrder", "{\"count\":2,\"rows\":["
                + "{\"id\":\"403\",\"purchase_no\":\"G20261201003\",\"is_groupOrder\":0,\"payment_status\":0,\"trading_status\":0,\"children\":[]},"
                + "{\"id\":\"404\",\"purchase_no\":\"G20261201004\",\"is_groupOrder\":0,\"payment_status\":1,\"trading_status\":1,\"children\":[]}]}");
        StubServer.store().refuse("v1.GoodsOrder/cancel", "订单已支付，不能取消");
        StubServer.store().refuse("v1.GoodsOrder/complete", "订单尚未发货");
        GoodsOrderFragment fragment = GoodsOrderFragment.newInstance("", false);
        host(fragment);
        waitForText(fragment.getView(), "G20261201004");
        RecyclerView list = (RecyclerView) fragment.getView().findViewById(R.id.goods_order_recyclerview);
        // Both buttons are fetched once by row position, so the final visibility checks look at
        // these same views after both refusals.
        View cancel = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_order_cancel);
        View confirm = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_order_comfirm);

        click(cancel);
        // btnLeft confirms the cancel; its refusal toast is awaited before the second action, so
        // the two messages are not mixed up.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnLeft));
        waitForToast("订单已支付，不能取消");
        click(confirm);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnLeft));
        waitForToast("订单尚未发货");
        assertEquals(View.VISIBLE, cancel.getVisibility());
        assertEquals(View.VISIBLE, confirm.getVisibility());
    }

    @Test
    public void anOrderRowsNumberAndTotalLieOnItsTappableBody() {
        login(1);
        GoodsOrderFragment fragment = GoodsOrderFragment.newInstance("", false);
        host(fragment);
        // Waiting for the label text ensures the first row is bound before its root view is
        // searched.
        waitForText(fragment.getView(), "总订单号");

        // findViewById returns the first row's item_goodsorder_rootview, and the total order
        // number label must be among that view's texts rather than outside it.
        assertTrue(allText(fragment.getView().findViewById(R.id.item_goodsorder_rootview)).contains("总订单号"));
    }
}
