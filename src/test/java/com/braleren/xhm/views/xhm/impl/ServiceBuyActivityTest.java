/*
 * Exercises the service order form, which is opened with a service bean and a storeId extra,
 * against the stub back end. The tests cover loading the store's default address on open and
 * refusing to pay without a specification. They also follow an order from the service's detail
 * through to the service order list and that order's detail screen. The invoice section toggled by
 * its checkbox and a refused address load are tested too. Each test resets the back end and logs
 * in first, and helpers from XhmTestSupport and XhmServices drive the pickers and navigation.
 */
package com.braleren.xhm.views.xhm.impl;

import static com.braleren.xhm.views.xhm.XhmTestSupport.awaitRequest;
import static com.braleren.xhm.views.xhm.XhmTestSupport.click;
import static com.braleren.xhm.views.xhm.XhmTestSupport.confirmPicker;
import static com.braleren.xhm.views.xhm.XhmTestSupport.freshBackEnd;
import static com.braleren.xhm.views.xhm.XhmTestSupport.idleUntil;
import static com.braleren.xhm.views.xhm.XhmTestSupport.logIn;
import static com.braleren.xhm.views.xhm.XhmTestSupport.pickerWheels;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.braleren.xhm.R;
import com.braleren.xhm.views.order.OrderTestSupport;
import com.braleren.xhm.views.order.impl.AssignedOrderFragment;
import com.braleren.xhm.views.order.impl.ServiceOrderDetailActivity;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import stubserver.StubServer;

/** Ordering a service from its detail page (extras bean, storeId). */
@RunWith(RobolectricTestRunner.class)
public class ServiceBuyActivityTest {

    @Test
    public void loadsTheStoresDefaultAddressAndRefusesAnOrderWithoutASpecification() throws Exception {
        freshBackEnd();
        logIn(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServiceBuyActivity.class)
                .putExtra("bean", com.braleren.xhm.views.xhm.XhmServices.service()).putExtra("storeId", "1");
        Activity activity = Robolectric.buildActivity(ServiceBuyActivity.class, intent).setup().get();
        // Opening the form must ask for the default address, with the storeId extra sent as
        // group_id.
        assertEquals("1", awaitRequest("v1.Receipt/getDefault").get("group_id"));
        // The address text is several stub fields joined without separators, so any added spacing
        // would break this comparison.
        assertEquals("Test Store1FB-12Test Brand", ((TextView) activity.findViewById(R.id.serviceorder_address_tv)).getText().toString());

        // No specification has been chosen, so pay must only show a toast and send nothing.
        click(activity.findViewById(R.id.serviceorder_pay));

        assertEquals("请选择服务规格", ShadowToast.getTextOfLatestToast());
        // lastRequest returning null shows that submitOrder was never called.
        assertNull(StubServer.store().lastRequest("v3.ServiceOrders/submitOrder"));
    }

    /**
     * The phone-sized qualifiers give a small screen, so the scroll-into-view check below has
     * something to prove.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theServiceOpenedFromItsDetailIsOrderedWithItsFirstSpecificationAndListedWithItsTotalAndOpens() throws Exception {
        freshBackEnd();
        logIn(1);
        // Opens the detail of service 11, clicks its order button and returns the order form that
        // this starts.
        Activity activity = com.braleren.xhm.views.xhm.XhmServices.orderFormFromItsDetail("11", "Lighting repair", R.id.servicedetail_order, ServiceBuyActivity.class);
        // on a phone's screen the form scrolls to show the specification with all its values
        View spec = ((RecyclerView) activity.findViewById(R.id.service_spc_rv)).getChildAt(0);
        // Asks the form to scroll the first specification row fully into view. The main looper
        // must then idle so the scroll is applied before the row is measured.
        spec.requestRectangleOnScreen(new Rect(0, 0, spec.getWidth(), spec.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        Rect seen = new Rect();
        // The row counts as fully on screen only when its visible rect is exactly as tall as the
        // row itself.
        assertTrue(spec.getGlobalVisibleRect(seen) && seen.height() == spec.getHeight());

        click(activity.findViewById(R.id.serviceorder_time_rl));
        // Selects the second value of the time picker's first wheel, then confirms the picker.
        pickerWheels().get(0).setValue(1);
        confirmPicker();
        ((EditText) activity.findViewById(R.id.servicedorder_num)).setText("3");
        click(activity.findViewById(R.id.serviceorder_pay));

        // The submitted order must carry service 11, property_id 111 for the specification the
        // test name calls the first, and the storeId as group_id.
        Map<String, String> sent = awaitRequest("v3.ServiceOrders/submitOrder");
        assertEquals("11", sent.get("service_id"));
        assertEquals("111", sent.get("property_id"));
        assertEquals("1", sent.get("group_id"));
        // the 服务订单 list of the Work tab shows the new order: three of the 80.00 specification, unpaid
        AssignedOrderFragment list = AssignedOrderFragment.newInstance("", true, false);
        OrderTestSupport.host(list);
        RecyclerView rows = list.getView().findViewById(R.id.service_order_recyclerview);
        // Waits until an existing order's number shows, meaning the list has loaded, before
        // looking for the new order's row.
        OrderTestSupport.waitForText(rows, "S20261130001");
        View row = OrderTestSupport.rowShowing(rows, "S20261201004");
        String shown = OrderTestSupport.allText(rows);
        assertTrue(shown, shown.contains("Lighting repair"));
        // Three of the 80.00 specification give the 240.00 total. The trailing newline makes sure
        // the amount is not just the start of a longer number.
        assertTrue(shown, shown.contains("¥240.00\n") && shown.contains("未支付 | 待接单") && shown.contains("Test Store"));
        // its row opens its detail: nothing to pay on top (补款), made today (创建时间)
        click(row.findViewById(R.id.item_serviceorder_rootview));
        // The row click is recorded as a started intent, which is then built into a real detail
        // activity.
        Intent opened = shadowOf(list.getActivity()).getNextStartedActivity();
        assertEquals(ServiceOrderDetailActivity.class.getName(), opened.getComponent().getClassName());
        Activity order = Robolectric.buildActivity(ServiceOrderDetailActivity.class, opened).setup().get();
        OrderTestSupport.waitForText(order.getWindow().getDecorView(), "S20261201004");
        assertEquals("¥0.00", ((TextView) order.findViewById(R.id.so_detail_addprice)).getText().toString());
        String made = ((TextView) order.findViewById(R.id.so_detail_create_time)).getText().toString();
        // The creation time must start with today's date in yyyy-MM-dd form followed by a space,
        // so the check holds at any time of day.
        assertTrue(made, made.startsWith(new SimpleDateFormat("yyyy-MM-dd ").format(new Date())));
    }

    @Test
    public void theInvoiceTitleRowShowsOnlyOnceTheInvoiceBoxIsTicked() throws Exception {
        freshBackEnd();
        logIn(1);
        Activity activity = com.braleren.xhm.views.xhm.XhmServices.orderFormFromItsDetail("11", "Lighting repair", R.id.servicedetail_order, ServiceBuyActivity.class);
        android.widget.CheckBox box = activity.findViewById(R.id.goodsorder_invoice_cb);
        assertEquals("开具发票", box.getText().toString());
        // Before the box is ticked, the invoice title row is not shown.
        assertTrue(!activity.findViewById(R.id.goodsorder_invoice_ll).isShown());

        click(box);

        // The row may become visible after the click returns, so the test polls instead of
        // asserting at once.
        assertTrue(idleUntil(() -> activity.findViewById(R.id.goodsorder_invoice_ll).isShown()));
        // The invoice title shown comes from the stub data once the row appears.
        assertEquals("East Store Ltd", ((TextView) activity.findViewById(R.id.goodsorder_invoice)).getText().toString());
    }

    @Test
    public void refusedDefaultAddressIsShown() throws Exception {
        freshBackEnd();
        logIn(1);
        StubServer.store().refuse("v1.Receipt/getDefault", "No address");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServiceBuyActivity.class)
                .putExtra("bean", com.braleren.xhm.views.xhm.XhmServices.service()).putExtra("storeId", "1");
        Robolectric.buildActivity(ServiceBuyActivity.class, intent).setup();

        // The refusal message arrives as a toast once the response is handled, so the test polls
        // for it.
        assertTrue(idleUntil(() -> "No address".equals(ShadowToast.getTextOfLatestToast())));
    }
}
