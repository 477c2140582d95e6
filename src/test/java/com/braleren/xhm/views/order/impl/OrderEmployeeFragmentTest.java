/*
 * Checks the employee order page in a single run. The page first lists task orders and switches to
 * goods orders when order_goods is tapped. With goods orders shown, the search icon starts
 * OrderSearchActivity with the int extra "page".
 */
package com.braleren.xhm.views.order.impl;

import static com.braleren.xhm.views.order.OrderTestSupport.click;
import static com.braleren.xhm.views.order.OrderTestSupport.host;
import static com.braleren.xhm.views.order.OrderTestSupport.login;
import static com.braleren.xhm.views.order.OrderTestSupport.waitForText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.braleren.xhm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The older employee orders page: service (task) orders or goods orders, and the search. */
@RunWith(RobolectricTestRunner.class)
public class OrderEmployeeFragmentTest {

    @Test
    public void showsTaskOrdersThenGoodsOrdersAndSearchesTheShownKind() {
        login(1);
        OrderEmployeeFragment fragment = new OrderEmployeeFragment();
        AppCompatActivity activity = host(fragment);
        View root = fragment.getView();
        waitForText(root, "T20261201001");

        // The goods list replaces the task list on the same root, so waiting for a goods name
        // confirms the switch.
        click(root.findViewById(R.id.order_goods));
        waitForText(root, "Receipt paper");

        click(root.findViewById(R.id.search_iv));
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderSearchActivity.class.getName(), search.getComponent().getClassName());
        // The -1 default makes a missing "page" extra fail this check instead of reading as 0; 4
        // is the value expected while goods orders are shown.
        assertEquals(4, search.getIntExtra("page", -1));
    }
}
