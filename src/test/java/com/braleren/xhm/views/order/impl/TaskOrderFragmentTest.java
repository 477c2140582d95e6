/*
 * Hosts TaskOrderFragment and checks that it builds four status tabs and loads a task order into
 * the shown list. It also checks that a refused orderList request both toasts the message and
 * shows the empty view.
 */
package com.braleren.xhm.views.order.impl;

import static com.braleren.xhm.views.order.OrderTestSupport.host;
import static com.braleren.xhm.views.order.OrderTestSupport.login;
import static com.braleren.xhm.views.order.OrderTestSupport.waitForText;
import static com.braleren.xhm.views.order.OrderTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;

import android.support.design.widget.TabLayout;
import android.view.View;

import com.braleren.xhm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The old task orders tab host and its per-status task lists. */
@RunWith(RobolectricTestRunner.class)
public class TaskOrderFragmentTest {

    @Test
    public void tabsOfTaskListsShowTheTaskOrders() {
        login(1);
        TaskOrderFragment fragment = new TaskOrderFragment();
        host(fragment);
        // The four tabs exist as soon as the fragment is hosted, before any list data arrives, so
        // the count is asserted without waiting.
        assertEquals(4, ((TabLayout) fragment.getView().findViewById(R.id.task_order_tablayout)).getTabCount());
        waitForText(fragment.getView(), "T20261201001");
    }

    @Test
    public void aRefusedTaskListShowsTheMessageAndTheEmptyView() {
        login(1);
        StubServer.store().refuse("v3.ServiceTaskOrders/orderList", "门店不存在");
        TaskOrderFragment fragment = new TaskOrderFragment();
        host(fragment);
        waitForToast("门店不存在");
        // On refusal the empty view must be visible as well; the toast alone does not satisfy this
        // test.
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.empty).getVisibility());
    }
}
