/*
 * Checks the goods suborder detail screen in two ways. open() starts it directly with suborder id
 * "4011". openFromList reaches it the way a user does, by tapping the first goods of a row in the
 * goods order list. From the detail, the tests follow its buttons to the comment screen and to the
 * refund screen, and they check the refund request that gets sent. Other tests cover the shown
 * suborder, the log-in redirect when no user is logged in, and a refusal that shows a toast and no
 * goods.
 */
package com.braleren.xhm.views.order.impl;

import static com.braleren.xhm.views.order.OrderTestSupport.allText;
import static com.braleren.xhm.views.order.OrderTestSupport.click;
import static com.braleren.xhm.views.order.OrderTestSupport.host;
import static com.braleren.xhm.views.order.OrderTestSupport.login;
import static com.braleren.xhm.views.order.OrderTestSupport.logout;
import static com.braleren.xhm.views.order.OrderTestSupport.waitFor;
import static com.braleren.xhm.views.order.OrderTestSupport.waitForText;
import static com.braleren.xhm.views.order.OrderTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.braleren.xhm.R;
import com.braleren.xhm.views.login.impl.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** A goods (sub)order's detail, opened from the goods list or a push with the suborder id. */
@RunWith(RobolectricTestRunner.class)
public class GoodsOrderDetailActivityTest {

    private static GoodsOrderDetailActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsOrderDetailActivity.class);
        intent.putExtra("id", "4011");
        return Robolectric.buildActivity(GoodsOrderDetailActivity.class, intent).setup().get();
    }

    /** The detail of the first goods of the goods list's row at this position, as a tap on it opens it. */
    private static GoodsOrderDetailActivity openFromList(int row, String purchaseNo, String listPrice) {
        // The fragment gets its own host activity, so the intent started by the tap can be read
        // from that host's shadow.
        GoodsOrderFragment fragment = GoodsOrderFragment.newInstance("", false);
        AppCompatActivity host = host(fragment);
        // Waiting for the purchase number ensures rows are bound before a holder is looked up by
        // position; findViewHolderForAdapterPosition returns null for an unbound row.
        waitForText(fragment.getView(), purchaseNo);
        View order = ((RecyclerView) fragment.getView().findViewById(R.id.goods_order_recyclerview))
                .findViewHolderForAdapterPosition(row).itemView;
        // The list shows the price with two decimals, and the caller's expected price confirms
        // this is the intended row before it is tapped.
        assertEquals(listPrice, ((TextView) order.findViewById(R.id.item_goodsorder_price)).getText().toString());
        // Taps the first child goods of that row; the detail is then built from the very intent
        // this tap started, so its extras match a real navigation.
        click(((RecyclerView) order.findViewById(R.id.child_rv)).getChildAt(0).findViewById(R.id.item_shoppingcart_ll));
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(GoodsOrderDetailActivity.class.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(GoodsOrderDetailActivity.class, opened).setup().get();
    }

    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void aSuborderAwaitingItsReviewOpensTheCommentScreen() {
        login(1);
        // Row 2 is the third order. Its first suborder is awaiting review, so the comment screen
        // must get that suborder's id "4031", not the "4011" that open() uses.
        final GoodsOrderDetailActivity activity = openFromList(2, "G20261125003", "¥44.00");
        // The comment button depends on the loaded detail, so the test waits for it to become
        // visible before clicking it.
        waitFor(() -> activity.findViewById(R.id.item_goodsorder_comment).getVisibility() == View.VISIBLE);
        click(activity.findViewById(R.id.item_goodsorder_comment));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsCommentActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("4031", opened.getStringExtra("id"));
    }

    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void aReceivedSuborderShowsItsReceiverAndTotalAndAsksTheRefund() {
        login(1);
        // Row 1's list price "¥88.00" appears on the detail as "¥88" in order_price: the same
        // total, shown without decimals on this screen.
        final GoodsOrderDetailActivity activity = openFromList(1, "G20261130001", "¥88.00");
        waitForText(activity.getWindow().getDecorView(), "收货人：Li");
        assertEquals("¥88", ((TextView) activity.findViewById(R.id.order_price)).getText().toString());
        // Once the receiver text shows the detail has loaded, the refund button is expected to be
        // visible without further waiting.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.item_goodsorder_refunds).getVisibility());
        click(activity.findViewById(R.id.item_goodsorder_refunds));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReturnGoodsActivity.class.getName(), opened.getComponent().getClassName());
        // The refund screen is built from the intent the detail started, so the suborder id it
        // sends comes from the detail.
        ReturnGoodsActivity refund = Robolectric.buildActivity(ReturnGoodsActivity.class, opened).setup().get();
        ((EditText) refund.findViewById(R.id.return_reason)).setText("包装破损");
        click(refund.findViewById(R.id.return_comfirm));
        // The refund request is polled for, since it may be recorded after the click returns.
        waitFor(() -> StubServer.store().lastRequest("v1.GoodsOrder/doRefund") != null);
        assertEquals("4011", StubServer.store().lastRequest("v1.GoodsOrder/doRefund").get("id"));
        // This refund, started from a received suborder, must send refund_type as the string "1".
        assertEquals("1", StubServer.store().lastRequest("v1.GoodsOrder/doRefund").get("refund_type"));
    }

    @Test
    public void showsTheSuborder() {
        login(1);
        GoodsOrderDetailActivity activity = open();
        waitForText(activity.getWindow().getDecorView(), "Receipt paper");
        // The suborder's number is its parent purchase number with a "-1" suffix, which tells it
        // apart from the parent order.
        waitForText(activity.getWindow().getDecorView(), "G20261130001-1");
        assertEquals("4011", StubServer.store().lastRequest("v3.GoodsOrder/suborderDetail").get("id"));
    }

    @Test
    public void withoutALoggedInUserItAsksForTheLogIn() {
        // Calling login and then logout leaves no logged-in user, which is the state this test
        // needs.
        login(1);
        logout();
        GoodsOrderDetailActivity activity = open();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The log-in screen takes the place of the load: no suborderDetail request is recorded.
        assertNull(StubServer.store().lastRequest("v3.GoodsOrder/suborderDetail"));
    }

    @Test
    public void aRefusedDetailShowsTheMessage() {
        login(1);
        StubServer.store().refuse("v3.GoodsOrder/suborderDetail", "订单不存在");
        GoodsOrderDetailActivity activity = open();
        waitForToast("订单不存在");
        // allText gathers all text in the window, so any leftover goods name from a refused load
        // would fail this check.
        assertFalse(allText(activity.getWindow().getDecorView()).contains("Receipt paper"));
    }
}
