/*
 * Robolectric tests that log in as test user 1, host ServiceOrderFragment in an activity and check
 * it against the stub back end's canned service orders. One test waits for the first tab's list to
 * load, taps a row and reads the intent the host activity was asked to start. The other taps a
 * status header and checks which underline is shown.
 */
package com.braleren.xhm.views.order.impl;

import static com.braleren.xhm.views.order.OrderTestSupport.allText;
import static com.braleren.xhm.views.order.OrderTestSupport.click;
import static com.braleren.xhm.views.order.OrderTestSupport.host;
import static com.braleren.xhm.views.order.OrderTestSupport.login;
import static com.braleren.xhm.views.order.OrderTestSupport.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.braleren.xhm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The old booking (service) orders: a tab a processing status, each a ServiceOrderChildFragment list. */
@RunWith(RobolectricTestRunner.class)
public class ServiceOrderFragmentTest {

    @Test
    public void aListedOrderOpensItsDetail() {
        login(1);
        ServiceOrderFragment fragment = new ServiceOrderFragment();
        AppCompatActivity activity = host(fragment);
        View root = fragment.getView();
        // One tab per processing status, four in all; the count is checked straight after hosting,
        // before any list data has arrived.
        assertEquals(4, ((TabLayout) root.findViewById(R.id.serviceorder_tablayout)).getTabCount());
        // waitForText polls until the stub reply's row text appears; the empty-list text must then
        // be absent, so a row view exists before it is clicked.
        waitForText(root, "Window cleaning");
        assertFalse(allText(root).contains("暂无订单"));

        // findViewById returns the first matching row in the view tree, which is the canned
        // order's row.
        click(root.findViewById(R.id.item_serviceorder_rootview));

        // getNextStartedActivity pops the intent the host was asked to start; "202" is the canned
        // order's id, passed as a string extra.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ServiceOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("202", detail.getStringExtra("id"));
    }

    @Test
    public void aTappedStatusIsUnderlinedAlone() {
        login(1);
        ServiceOrderFragment fragment = new ServiceOrderFragment();
        host(fragment);
        View root = fragment.getView();

        // Only the dealt and undealt underlines are checked: the tapped one shows and the other
        // stays INVISIBLE, so it still keeps its layout space.
        click(root.findViewById(R.id.serviceorder_list_dealt));

        assertEquals(View.VISIBLE, root.findViewById(R.id.underline_dealt).getVisibility());
        assertEquals(View.INVISIBLE, root.findViewById(R.id.underline_undealt).getVisibility());
    }
}
