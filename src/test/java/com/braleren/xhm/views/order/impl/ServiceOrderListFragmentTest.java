/*
 * Tests ServiceOrderListFragment against the stub server: which processing_status it requests,
 * given its "type" argument, what a tapped row starts, and how a refused request is shown.
 * StubServer.store() records the last form fields sent to each path and can be told to refuse a
 * path with a message. Each test logs in as user 1 and then hosts the fragment, which sends its
 * list request while it is being set up.
 */
package com.braleren.xhm.views.order.impl;

import static com.braleren.xhm.views.order.OrderTestSupport.click;
import static com.braleren.xhm.views.order.OrderTestSupport.host;
import static com.braleren.xhm.views.order.OrderTestSupport.login;
import static com.braleren.xhm.views.order.OrderTestSupport.waitForText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static com.braleren.xhm.views.order.OrderTestSupport.waitForToast;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.braleren.xhm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The old paged list of unhandled service orders; a row opens the rating screen. */
@RunWith(RobolectricTestRunner.class)
public class ServiceOrderListFragmentTest {

    @Test
    public void listsUnhandledOrdersAndARowOpensTheRating() {
        login(1);
        ServiceOrderListFragment fragment = new ServiceOrderListFragment();
        AppCompatActivity activity = host(fragment);
        View root = fragment.getView();
        waitForText(root, "S20261201003");
        // With no arguments the fragment asks for processing_status "0"; lastRequest returns the
        // sent form fields keyed by name.
        assertEquals("0", StubServer.store().lastRequest("v1.ServiceOrders/serviceOrderList").get("processing_status"));

        click(root.findViewById(R.id.item_serviceorder_rootview));

        // The rating intent carries the row's order id. Building ServiceCommentActivity from that
        // same intent checks that the id reaches the servicerInfo request as order_id.
        Intent rating = shadowOf(activity).getNextStartedActivity();
        assertEquals(ServiceCommentActivity.class.getName(), rating.getComponent().getClassName());
        assertEquals("202", rating.getStringExtra("id"));
        ServiceCommentActivity page = Robolectric.buildActivity(ServiceCommentActivity.class, rating).setup().get();
        waitForText(page.getWindow().getDecorView(), "Wang");
        assertEquals("202", StubServer.store().lastRequest("v1.ServiceOrders/servicerInfo").get("order_id"));
    }

    @Test
    public void aRefusedListShowsTheMessage() {
        login(1);
        // The refusal is set before hosting because the list is requested during setup; the
        // server's message is expected as a toast.
        StubServer.store().refuse("v1.ServiceOrders/serviceOrderList", "门店不存在");
        ServiceOrderListFragment fragment = new ServiceOrderListFragment();
        host(fragment);
        waitForToast("门店不存在");
    }

    @Test
    public void aTabOfAnotherTypeAsksForItsOwnStatus() {
        login(1);
        ServiceOrderListFragment fragment = new ServiceOrderListFragment();
        Bundle args = new Bundle();
        // A "type" of "1" is sent as processing_status "1". The stub returns the same rows
        // whatever the status, so only the recorded request tells the tabs apart.
        args.putString("type", "1");
        fragment.setArguments(args);
        host(fragment);
        waitForText(fragment.getView(), "S20261201003");
        assertEquals("1", StubServer.store().lastRequest("v1.ServiceOrders/serviceOrderList").get("processing_status"));
    }
}
