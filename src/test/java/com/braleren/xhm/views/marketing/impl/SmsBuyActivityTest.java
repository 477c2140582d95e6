/*
 * Covers SmsBuyActivity, opened as from the SMS home screen. It lists packages from
 * "v4.SmsOrder/packages" and lets the user pick one, or enter a custom count in a dialog. On buy
 * it posts "v4.SmsOrder/addOrder" and starts payment with the new order's sn. open() waits for the
 * "5000" package text, so each test that uses it starts with the list drawn. Tests check the
 * addOrder parameters, the started intent, the unpaid row in MarketingOrderFragment, and the local
 * refusals that send no request.
 */
package com.braleren.xhm.views.marketing.impl;

import static com.braleren.xhm.views.order.OrderTestSupport.allText;
import static com.braleren.xhm.views.order.OrderTestSupport.click;
import static com.braleren.xhm.views.order.OrderTestSupport.host;
import static com.braleren.xhm.views.order.OrderTestSupport.idle;
import static com.braleren.xhm.views.order.OrderTestSupport.login;
import static com.braleren.xhm.views.order.OrderTestSupport.rowShowing;
import static com.braleren.xhm.views.order.OrderTestSupport.waitFor;
import static com.braleren.xhm.views.order.OrderTestSupport.waitForText;
import static com.braleren.xhm.views.order.OrderTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.braleren.xhm.R;
import com.braleren.xhm.views.data.DataTests;
import com.braleren.xhm.views.order.impl.MarketingOrderFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import stubserver.StubServer;

/** Buying an SMS package from the Marketing tab. */
@RunWith(RobolectricTestRunner.class)
public class SmsBuyActivityTest {

    /**
     * Waiting for "5000" ties the start of each test to the package list having been drawn from
     * the packages answer.
     */
    private SmsBuyActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SmsBuyActivity.class).putExtra("from", "sms_home");
        SmsBuyActivity activity = Robolectric.buildActivity(SmsBuyActivity.class, intent).setup().get();
        waitForText(activity.getWindow().getDecorView(), "5000");
        return activity;
    }

    @Test
    public void choosingAPackageCreatesTheOrderAndOpensPayment() {
        login(6);
        final SmsBuyActivity activity = open();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerview);
        // Position 1 is a fixed package, so its custom price field stays hidden before and after
        // it is chosen.
        assertFalse(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.custom_price).isShown());
        click(list.findViewHolderForAdapterPosition(1).itemView);
        // idle() runs the pending main-looper work, so the selection is applied before buy is
        // tapped.
        idle();

        click(activity.findViewById(R.id.btn_buy));

        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(activity).peekNextStartedActivity() != null;
            }
        });
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals("M20261216001", pay.getStringExtra("order_sn"));
        assertEquals("sms_buy", pay.getStringExtra("from"));
        // package_id "2" and quantity "5000" both come from the row chosen at position 1.
        assertEquals("2", StubServer.store().lastRequest("v4.SmsOrder/addOrder").get("package_id"));
        assertEquals("5000", StubServer.store().lastRequest("v4.SmsOrder/addOrder").get("quantity"));
        // The order joins the SMS orders, not the recharge log.
        assertEquals(1, StubServer.store().get("v4.SmsOrder/dynamicLog").getAsJsonObject().getAsJsonArray("list").size());
    }

    @Test
    public void aCustomCountIsOrderedAtItsUnitPriceAndListedUnpaid() {
        login(6);
        final SmsBuyActivity activity = open();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerview);
        // Laying the list out 720 px wide with unbounded height gives it room to bind the custom
        // row at position 2, so findViewHolderForAdapterPosition(2) returns a holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        list.layout(0, 0, 720, list.getMeasuredHeight());
        click(list.findViewHolderForAdapterPosition(2).itemView);
        // Tapping the custom row opens a count dialog. getLatestDialog picks up that dialog so the
        // count can be typed into second_remark.
        Dialog count = ShadowDialog.getLatestDialog();
        ((EditText) count.findViewById(R.id.second_remark)).setText("2500");
        // btnLeft accepts the typed count of 2500, and buy then orders that quantity.
        click(count.findViewById(R.id.btnLeft));

        click(activity.findViewById(R.id.btn_buy));

        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        String sn = shadowOf(activity).getNextStartedActivity().getStringExtra("order_sn");
        // 营销订单 lists it unpaid: 2500 at the custom package's ¥0.05 each
        MarketingOrderFragment orders = MarketingOrderFragment.Companion.newInstance("", "");
        // host attaches the fragment to an activity, so its view exists and it loads the order
        // list.
        host(orders);
        waitForText(orders.getView(), "订单号：" + sn);
        String row = allText(rowShowing((RecyclerView) orders.getView().findViewById(R.id.service_order_recyclerview), sn));
        // At ¥0.05 each, 2500 SMS cost 2500 × 0.05 = 125.00. The row text is passed as the failure
        // message, so a mismatch shows what the row held.
        assertTrue(row, row.contains("待支付") && row.contains("2500 SMS") && row.contains("¥125.00"));
    }

    @Test
    public void aCancelledCustomCountOrdersNothing() {
        login(6);
        SmsBuyActivity activity = open();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerview);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        list.layout(0, 0, 720, list.getMeasuredHeight());
        click(list.findViewHolderForAdapterPosition(2).itemView);
        // dialogWith finds the open dialog holding second_remark. Its btnRight closes the dialog
        // without a count, so buy is refused with the count prompt.
        click(DataTests.dialogWith(R.id.second_remark).findViewById(R.id.btnRight));

        click(activity.findViewById(R.id.btn_buy));

        assertEquals("请输入购买的短信数量", ShadowToast.getTextOfLatestToast());
        assertNull(StubServer.store().lastRequest("v4.SmsOrder/addOrder"));
    }

    @Test
    public void buyingWithoutAPackageIsRefused() {
        login(6);
        // No recommended package, so nothing is chosen beforehand.
        StubServer.store().put("v4.SmsOrder/packages", "[{\"id\":2,\"items\":5000,\"amount\":\"225.00\","
                + "\"price\":\"0.045\",\"origal\":\"300.00\",\"is_custom\":0,\"is_commend\":0}]");
        SmsBuyActivity activity = open();

        click(activity.findViewById(R.id.btn_buy));

        assertEquals("请选择套餐", ShadowToast.getTextOfLatestToast());
        assertNull(StubServer.store().lastRequest("v4.SmsOrder/addOrder"));
    }

    @Test
    public void aRefusedOrderShowsTheMessageAndOpensNoPayment() {
        login(6);
        // The refusal is stored before open(), so the first addOrder request is refused.
        StubServer.store().refuse("v4.SmsOrder/addOrder", "套餐已下架");
        SmsBuyActivity activity = open();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerview);
        click(list.findViewHolderForAdapterPosition(1).itemView);
        click(activity.findViewById(R.id.btn_buy));
        waitForToast("套餐已下架");
        // A null next intent means the payment screen was never started after the refusal.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void refusedPackagesShowTheMessageAndTheEmptyView() {
        login(6);
        StubServer.store().refuse("v4.SmsOrder/packages", "暂无可购买套餐");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SmsBuyActivity.class).putExtra("from", "sms_home");
        // The activity is built directly because open() waits for "5000", which never appears when
        // the package list is refused.
        SmsBuyActivity activity = Robolectric.buildActivity(SmsBuyActivity.class, intent).setup().get();
        waitForToast("暂无可购买套餐");
        // A refused list shows the empty view and hides the bottom bar, so the buy button cannot
        // be tapped.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.bottom_layout).getVisibility());
        assertFalse(activity.findViewById(R.id.btn_buy).isShown());
    }
}
