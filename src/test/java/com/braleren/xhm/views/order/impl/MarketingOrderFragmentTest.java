/*
 * Checks the marketing order list fragment, built through its Kotlin companion's newInstance("",
 * "") and hosted after login(6). The first test opens a row's detail and then its payment screen,
 * and checks the order number and pay type each one receives. The second edits the stored list so
 * the first order has state 2, then checks that no payment is offered. The third checks that a
 * refused list shows a toast and the empty view.
 */
package com.braleren.xhm.views.order.impl;

import static com.braleren.xhm.views.order.OrderTestSupport.click;
import static com.braleren.xhm.views.order.OrderTestSupport.host;
import static com.braleren.xhm.views.order.OrderTestSupport.login;
import static com.braleren.xhm.views.order.OrderTestSupport.waitForText;
import static com.braleren.xhm.views.order.OrderTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.braleren.xhm.R;
import com.braleren.xhm.views.data.impl.TransparentPayActivity;
import com.braleren.xhm.views.marketing.impl.MarketingOrderDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The supplier's marketing (SMS) orders list of the Work tab: open an order, pay an unpaid one. */
@RunWith(RobolectricTestRunner.class)
public class MarketingOrderFragmentTest {

    @Test
    public void listsTheSmsOrdersOpensOneAndPaysAnUnpaidOne() {
        login(6);
        MarketingOrderFragment fragment = MarketingOrderFragment.Companion.newInstance("", "");
        AppCompatActivity activity = host(fragment);
        // Waiting for the product text ensures row 0 is bound before its holder is looked up.
        waitForText(fragment.getView(), "1000 SMS");
        RecyclerView list = (RecyclerView) fragment.getView().findViewById(R.id.service_order_recyclerview);
        View row = list.findViewHolderForAdapterPosition(0).itemView;

        // Tapping the row's layout view starts the detail, and the order number travels in the
        // "order_sn" extra.
        click(row.findViewById(R.id.layout));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(MarketingOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("M20261130001", detail.getStringExtra("order_sn"));

        // getNextStartedActivity hands out each started intent once, so after the detail intent
        // was read this one is the payment intent.
        click(row.findViewById(R.id.item_topay));
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(TransparentPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("M20261130001", pay.getStringExtra("order_sn"));
        // The -1 default makes a missing pay_type fail this check instead of quietly reading as 0.
        assertEquals(1, pay.getIntExtra("pay_type", -1));
    }

    @Test
    public void aPaidOrderOffersNoPayment() {
        login(6);
        // Sets state 2 on the first entry of the stored list before the fragment is created, so
        // the first row is built from a paid order.
        StubServer.store().get("v4.SmsOrder/orderList").getAsJsonObject().getAsJsonArray("list").get(0).getAsJsonObject().addProperty("state", 2);
        MarketingOrderFragment fragment = MarketingOrderFragment.Companion.newInstance("", "");
        host(fragment);
        waitForText(fragment.getView(), "1000 SMS");
        RecyclerView list = (RecyclerView) fragment.getView().findViewById(R.id.service_order_recyclerview);

        // isShown is false when the button or any of its ancestors is not visible, so hiding
        // either one passes.
        assertFalse(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_topay).isShown());
    }

    @Test
    public void aRefusedListShowsTheMessageAndTheEmptyView() {
        login(6);
        StubServer.store().refuse("v4.SmsOrder/orderList", "门店未开通营销");
        MarketingOrderFragment fragment = MarketingOrderFragment.Companion.newInstance("", "");
        host(fragment);
        waitForToast("门店未开通营销");
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.empty).getVisibility());
    }
}
