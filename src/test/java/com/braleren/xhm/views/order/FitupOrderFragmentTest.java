/*
 * Tests the fit-up order list fragment hosted in a bare activity. Each test logs in, which also
 * resets the stub server, and lets the list load from v4.EnterOrder/orders. It then checks the
 * rows, the handling of a refused list, the refund dialog, or the path from a row to its detail
 * and process screens. OrderTestSupport's wait helpers pump the main looper until the expected
 * text or toast appears. Assertions therefore run only after the reply from the background request
 * has been delivered.
 */
package com.braleren.xhm.views.order;

import static com.braleren.xhm.views.order.OrderTestSupport.host;
import static com.braleren.xhm.views.order.OrderTestSupport.login;
import static com.braleren.xhm.views.order.OrderTestSupport.waitForText;
import static com.braleren.xhm.views.order.OrderTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.braleren.xhm.R;
import com.braleren.xhm.views.fastpay.FastPayTestSupport;
import com.braleren.xhm.views.fitup.OrderExamineProcessActivity;
import com.braleren.xhm.views.fitup.impl.OrderDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** The supplier's fit-up orders list of the Work tab. */
@RunWith(RobolectricTestRunner.class)
public class FitupOrderFragmentTest {

    @Test
    public void listsTheFitupOrders() {
        login(6);
        FitupOrderFragment fragment = FitupOrderFragment.newInstance("", false);
        host(fragment);
        // The order number comes from the default orders reply, which login restored by resetting
        // the store.
        waitForText(fragment.getView(), "E20261130001");
    }

    @Test
    public void aRefusedListShowsTheMessageAndTheEmptyView() {
        login(6);
        // The refusal is set before the fragment is hosted, because the first load starts as soon
        // as the fragment is added. The refused endpoint answers with the given message, which
        // shows as a toast next to the empty view.
        StubServer.store().refuse("v4.EnterOrder/orders", "门店未开通装修");
        FitupOrderFragment fragment = FitupOrderFragment.newInstance("", false);
        host(fragment);
        waitForToast("门店未开通装修");
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.empty).getVisibility());
    }

    @Test
    public void aRefundAsksForTheReasonInTheDialogsOneBoxAndSendsIt() {
        login(6);
        // Replaces the default list with a single order whose only button code is 4 and whose
        // refund_no is empty; the refund button clicked below belongs to this row.
        StubServer.store().put("v4.EnterOrder/orders", "{\"count\":1,\"list\":[{\"order_sn\":\"E20261130001\",\"refund_no\":\"\","
                + "\"shop_name\":\"Central Plaza\",\"pro_name\":\"Shop front refit\",\"paid_total\":\"5000.00\",\"buttons\":[4]}]}");
        FitupOrderFragment fragment = FitupOrderFragment.newInstance("", false);
        host(fragment);
        waitForText(fragment.getView(), "E20261130001");

        // click runs the work the click posted, so the dialog is already showing when
        // getLatestDialog is read.
        OrderTestSupport.click(fragment.getView().findViewById(R.id.btn_refund));
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Of the dialog's inputs, only second_remark may be shown: the remark box and the checkbox
        // must stay hidden.
        assertFalse(dialog.findViewById(R.id.remark).isShown());
        assertFalse(dialog.findViewById(R.id.not_notice_again_cb).isShown());
        android.widget.EditText reason = dialog.findViewById(R.id.second_remark);
        assertTrue(reason.isShown());
        reason.setText("Wrong size");
        OrderTestSupport.click(dialog.findViewById(R.id.btnRight));

        // The refund request goes out asynchronously, so the test waits until the store records it
        // before reading its fields.
        OrderTestSupport.waitFor(() -> StubServer.store().lastRequest("v4.EnterOrder/refundApply") != null);
        assertEquals("Wrong size", StubServer.store().lastRequest("v4.EnterOrder/refundApply").get("reason"));
        assertEquals("E20261130001", StubServer.store().lastRequest("v4.EnterOrder/refundApply").get("order_sn"));
    }

    /**
     * The config pins a 360 by 640 dp phone screen, so the reachability check below is made at
     * that size.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theListedOrderOpensItsOwnDetailWhoseProcessIsReachedOnAPhoneAndListsItsSteps() {
        login(6);
        FitupOrderFragment fragment = FitupOrderFragment.newInstance("", false);
        AppCompatActivity list = host(fragment);
        waitForText(fragment.getView(), "E20261130001");
        RecyclerView rows = fragment.getView().findViewById(R.id.goods_order_recyclerview);
        // rowShowing lays the list out at full height, so the wanted row exists before its root
        // view is clicked.
        OrderTestSupport.click(OrderTestSupport.rowShowing(rows, "E20261130001").findViewById(R.id.item_goodsorder_rootview));

        // The detail is built from the intent the list activity started, so it gets exactly the
        // extras the row put there.
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        waitForText(detail.getWindow().getDecorView(), "E20261130001");
        assertEquals("已支付", ((TextView) detail.findViewById(R.id.tv_order_status)).getText().toString());

        View process = detail.findViewById(R.id.btn_view_process);
        // The process button must be reachable on this screen size before it is clicked.
        assertTrue(FastPayTestSupport.reachable(detail, process));
        OrderTestSupport.click(process);
        android.content.Intent steps = shadowOf(detail).getNextStartedActivity();
        assertEquals(OrderExamineProcessActivity.class.getName(), steps.getComponent().getClassName());
        // Builds the process screen from the started intent and waits for its step text to load.
        waitForText(Robolectric.buildActivity(OrderExamineProcessActivity.class, steps).setup().get().getWindow().getDecorView(), "Order paid");
    }
}
