/*
 * Drives OrderFragment under Robolectric against the stub server. Each test sets the static
 * NavigationActivity.orderType to choose the list the fragment opens with, hosts the fragment,
 * taps its views, and checks both the text shown and the parameters of the last request the stub
 * server recorded. The first test switches the service list type through its popup, then narrows
 * it to a store picked in StoreListActivity, whose result is fed back by hand. The second checks
 * that a jump value is used once and that the goods tab hides the store choice.
 */
package com.braleren.xhm.views.order.impl;

import static com.braleren.xhm.views.order.OrderTestSupport.click;
import static com.braleren.xhm.views.order.OrderTestSupport.host;
import static com.braleren.xhm.views.order.OrderTestSupport.login;
import static com.braleren.xhm.views.order.OrderTestSupport.waitFor;
import static com.braleren.xhm.views.order.OrderTestSupport.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.braleren.xhm.R;
import com.braleren.xhm.views.login.impl.StoreListActivity;
import com.braleren.xhm.views.navigation.impl.NavigationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/** The old order list: its service-order types (task, booking, payment), the goods orders and the store choice. */
@RunWith(RobolectricTestRunner.class)
public class OrderFragmentTest {

    /**
     * Sets the static jump value before the fragment is constructed, because the fragment picks
     * its first list from it. Since the field is static, it keeps its value between tests unless
     * each test sets it.
     */
    private static OrderFragment open(String jumpTo) {
        NavigationActivity.orderType = jumpTo;
        return new OrderFragment();
    }

    @Test
    public void staffStartOnTaskOrdersThenPickBookingOrdersOfAStore() {
        login(1);
        OrderFragment fragment = open("-1");
        AppCompatActivity activity = host(fragment);
        final View root = fragment.getView();
        // A task order number appearing proves that the "-1" jump starts on the task orders.
        waitForText(root, "T20261201001");

        // A second tap on the service tab opens the type list; the second type is the booking orders.
        click(root.findViewById(R.id.order_service));
        // The type list shows in a popup window outside the fragment's views, so its content is
        // taken from the latest popup window Robolectric recorded for the application.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView types = (RecyclerView) popup.findViewById(R.id.list_shopname_pop);
        // A RecyclerView that has had no layout pass has bound no view holders. Measuring and
        // laying it out by hand creates the rows; without these two lines
        // findViewHolderForAdapterPosition(1) returns null and the click fails.
        types.measure(0, 0);
        types.layout(0, 0, 1000, 1000);
        click(types.findViewHolderForAdapterPosition(1).itemView);

        assertEquals("预约订单", ((TextView) root.findViewById(R.id.order_service)).getText().toString());
        waitForText(root, "S20261201003");
        // The booking type asks serviceOrderList for processing_status "1".
        assertEquals("1", StubServer.store().lastRequest("v3.ServiceOrders/serviceOrderList").get("processing_status"));

        click(root.findViewById(R.id.store_tv));
        Intent stores = shadowOf(activity).getNextStartedActivity();
        assertEquals(StoreListActivity.class.getName(), stores.getComponent().getClassName());
        // The store list is opened with type 0. Robolectric starts no real activity, so the chosen
        // store (storeId 5) is handed back by hand as a result with request code 1.
        assertEquals(0, stores.getIntExtra("type", -1));
        shadowOf(activity).receiveResult(stores, 1, new Intent().putExtra("storeId", 5));
        // The reload after a store is chosen is asynchronous, so the test polls until the recorded
        // request carries group_id "5" instead of reading it at once.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Map<String, String> sent = StubServer.store().lastRequest("v3.ServiceOrders/serviceOrderList");
                return "5".equals(sent.get("group_id"));
            }
        });
        waitForText(root, "S20261201003");
    }

    @Test
    public void supplierJumpsToSearchablePaymentOrdersAndTheGoodsTabShowsGoodsOrders() {
        login(6);
        OrderFragment fragment = open("4");
        host(fragment);
        View root = fragment.getView();
        assertEquals("缴费订单", ((TextView) root.findViewById(R.id.order_service)).getText().toString());
        // After it is used, the jump value is reset to "-1", so the next OrderFragment starts on
        // the task orders again.
        assertEquals("-1", NavigationActivity.orderType);
        // This list opens the payment orders in search mode: nothing is asked for until a search.
        assertTrue(fragment.getChildFragmentManager().findFragmentById(R.id.order_fl) instanceof PaymentOrderFragment);
        assertNull(StubServer.store().lastRequest("v3.OrdersCenter/payment"));

        click(root.findViewById(R.id.order_goods));

        // On the goods tab the store choice is hidden and the goods orders are loaded from the
        // stub server.
        assertEquals(View.GONE, root.findViewById(R.id.store_tv).getVisibility());
        waitForText(root, "Receipt paper");
    }
}
