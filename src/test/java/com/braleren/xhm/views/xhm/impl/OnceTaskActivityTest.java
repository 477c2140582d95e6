/*
 * Drives OnceTaskActivity, the service order form, under Robolectric against the stub server. Each
 * test resets the back end and logs in user 1. It then starts the form with a service bean and a
 * storeId extra, either directly or through the service's detail page. The tests check the
 * default-address request the form sends on start and how the form shows that request's refusal.
 * They also check the client-side stop on an order without a specification, and that the times
 * picked on the form reappear on the task detail reached from the order list.
 */
package com.braleren.xhm.views.xhm.impl;

import static com.braleren.xhm.views.xhm.XhmTestSupport.awaitRequest;
import static com.braleren.xhm.views.xhm.XhmTestSupport.click;
import static com.braleren.xhm.views.xhm.XhmTestSupport.freshBackEnd;
import static com.braleren.xhm.views.xhm.XhmTestSupport.idleUntil;
import static com.braleren.xhm.views.xhm.XhmTestSupport.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.braleren.xhm.R;
import com.braleren.xhm.views.xhm.XhmServices;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;

/** Ordering a service from its detail page (extras bean, storeId). */
@RunWith(RobolectricTestRunner.class)
public class OnceTaskActivityTest {

    /**
     * The storeId extra must reach the address lookup as group_id. Pressing pay before a
     * specification is chosen must raise a toast and send nothing.
     */
    @Test
    public void loadsTheStoresDefaultAddressAndRefusesAnOrderWithoutASpecification() throws Exception {
        freshBackEnd();
        logIn(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OnceTaskActivity.class)
                .putExtra("bean", com.braleren.xhm.views.xhm.XhmServices.service()).putExtra("storeId", "1");
        Activity activity = Robolectric.buildActivity(OnceTaskActivity.class, intent).setup().get();
        // The address lookup is sent during setup, so it can be awaited straight away; its
        // group_id is the storeId extra "1".
        assertEquals("1", awaitRequest("v1.Receipt/getDefault").get("group_id"));

        click(activity.findViewById(R.id.serviceorder_pay));

        assertEquals("请选择服务规格", ShadowToast.getTextOfLatestToast());
        // A null last request means no submitOrder reached the stub server, so the form stopped
        // before submitting.
        assertNull(StubServer.store().lastRequest("v3.ServiceOrders/submitOrder"));
    }

    @Test
    public void refusedDefaultAddressIsShown() throws Exception {
        freshBackEnd();
        logIn(1);
        // The stub answers getDefault with an error carrying this message, which the form must
        // surface as a toast.
        StubServer.store().refuse("v1.Receipt/getDefault", "No address");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OnceTaskActivity.class)
                .putExtra("bean", com.braleren.xhm.views.xhm.XhmServices.service()).putExtra("storeId", "1");
        Robolectric.buildActivity(OnceTaskActivity.class, intent).setup();

        // The toast follows an asynchronous reply, so idleUntil keeps running the main looper
        // until it appears; the assertion fails if it never does.
        assertTrue(idleUntil(() -> "No address".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void aOneOffTaskIsOrderedAndItsDetailShowsItsTimes() throws Exception {
        freshBackEnd();
        logIn(1);
        // Opens the detail of service 21 and taps its once-task button; the form returned is the
        // OnceTaskActivity that the detail starts.
        Activity activity = XhmServices.orderFormFromItsDetail("21", "Shop cleaning", R.id.once_task_bt, OnceTaskActivity.class);
        TextView price = activity.findViewById(R.id.serviceorder_serviceprice);
        // The price arrives asynchronously. Waiting until it reads ¥120.00 ensures the form has
        // its service data before any choices are made.
        assertTrue(idleUntil(() -> "¥120.00".equals(price.getText().toString())));
        // Fills the time, address and staff choices before pay is pressed. The times text is read
        // off the form afterwards with its " 至 " separator rewritten to the detail's " — ".
        XhmServices.pickTimesAddressAndStaff(activity);
        // the times picked, "2026-12-17 10:00 至 2026-12-17 10:30", as the detail shows them
        String times = ((TextView) activity.findViewById(R.id.serviceorder_time_tv)).getText().toString().replace(" 至 ", " — ");
        click(activity.findViewById(R.id.serviceorder_pay));
        // Waiting for submitOrder ensures the stub has recorded the order before the order list is
        // loaded.
        awaitRequest("v3.ServiceOrders/submitOrder");

        // S20261201004 is the order the list shows for this submission. Its task detail must show
        // the same period the form showed.
        Activity task = XhmServices.taskDetailFromTheOrderList("S20261201004");
        assertEquals(times, ((TextView) task.findViewById(R.id.so_detail_time)).getText().toString());
    }
}
