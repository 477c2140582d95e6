/*
 * Tests OrderCenterFragment, the Work tab, for two logged-in roles. User 1 gets five task tabs,
 * and the first tab's label carries the new-task count from the back end. User 6 gets supplier
 * tabs, and a search button that starts OrderSearchActivity for the tab being shown. Each test
 * logs in first, because the tab set is chosen from the logged-in user when the fragment is
 * hosted.
 */
package com.braleren.xhm.views.order.v3;

import static com.braleren.xhm.views.order.OrderTestSupport.click;
import static com.braleren.xhm.views.order.OrderTestSupport.host;
import static com.braleren.xhm.views.order.OrderTestSupport.login;
import static com.braleren.xhm.views.order.OrderTestSupport.waitFor;
import static com.braleren.xhm.views.order.OrderTestSupport.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;

import com.braleren.xhm.R;
import com.braleren.xhm.views.order.impl.OrderSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import stubserver.StubServer;

/** The Work tab: its order lists by role, the new-task count and the search button. */
@RunWith(RobolectricTestRunner.class)
public class OrderCenterFragmentTest {

    @Test
    public void staffSeeTaskListsWithNewTaskCountAndFirstListLoaded() {
        login(1);
        OrderCenterFragment fragment = new OrderCenterFragment();
        AppCompatActivity activity = host(fragment);
        final TabLayout tabs = (TabLayout) fragment.getView().findViewById(R.id.order_center_tab);

        // Five tabs exist as soon as the fragment is hosted, before any reply has arrived.
        assertEquals(5, tabs.getTabCount());
        // The count arrives with the newTask reply, so the label is polled until it reads three.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "新任务(3)".equals(String.valueOf(tabs.getTabAt(0).getText()));
            }
        });
        waitForText(fragment.getView(), "T20261201001");
        // The first list's newTask request is sent with group_id "1" for this user.
        assertEquals("1", StubServer.store().lastRequest("v3.OrdersCenter/newTask").get("group_id"));
    }

    @Test
    public void supplierSeesSupplierListsAndSearchOpensTheShownList() {
        login(6);
        OrderCenterFragment fragment = new OrderCenterFragment();
        AppCompatActivity activity = host(fragment);
        TabLayout tabs = (TabLayout) fragment.getView().findViewById(R.id.order_center_tab);
        assertEquals(5, tabs.getTabCount());
        // The fifth tab, index 4, is the supplier's marketing-order list.
        assertEquals("营销订单", String.valueOf(tabs.getTabAt(4).getText()));

        click(fragment.getView().findViewById(R.id.order_center_search));

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(OrderSearchActivity.class.getName(), started.getComponent().getClassName());
        // page is the index of the tab on screen, 0 after hosting; the default of -1 would show
        // the extra was missing.
        assertEquals(0, started.getIntExtra("page", -1));
    }
}
