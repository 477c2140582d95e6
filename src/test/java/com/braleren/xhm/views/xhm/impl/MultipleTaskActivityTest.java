/*
 * Tests MultipleTaskActivity, the order form for a service run as repeated tasks. The form is
 * opened with a service bean and a store id, either directly or from ServiceDetailActivity's task
 * button. Each test resets the stub server and logs in as type 1. The form asks for the store's
 * default address first. The period, frequency and time pickers are driven through the
 * XhmTestSupport picker helpers. Submit is checked either to stop with a toast before any order
 * request, or to send the order, whose task detail is then opened from the order list to check
 * what was stored. Other tests cover a service with specifications but no period, the staff row
 * needing a period first, and a refused address request.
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
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.braleren.xhm.R;
import com.braleren.xhm.bean.XhmServiceDetailRes;
import com.braleren.xhm.views.order.OrderTestSupport;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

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
public class MultipleTaskActivityTest {

    @Test
    public void loadsTheStoresDefaultAddressAndRefusesAnOrderWithoutASpecification() throws Exception {
        freshBackEnd();
        logIn(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MultipleTaskActivity.class)
                .putExtra("bean", com.braleren.xhm.views.xhm.XhmServices.service()).putExtra("storeId", "1");
        Activity activity = Robolectric.buildActivity(MultipleTaskActivity.class, intent).setup().get();
        // The default address request sends the storeId extra as group_id.
        assertEquals("1", awaitRequest("v1.Receipt/getDefault").get("group_id"));

        // Submit is tapped with nothing picked.
        click(activity.findViewById(R.id.serviceorder_pay));

        // The specification check comes first: its toast shows and no order request is sent.
        assertEquals("请选择服务规格", ShadowToast.getTextOfLatestToast());
        assertNull(StubServer.store().lastRequest("v3.ServiceOrders/submitOrder"));
    }

    @Test
    public void aTaskServiceOpensTheFormFromItsDetailWithItsSpecifications() throws Exception {
        freshBackEnd();
        logIn(1);
        Activity detail = Robolectric.buildActivity(ServiceDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ServiceDetailActivity.class).putExtra("storeId", "1").putExtra("id", "21")).setup().get();
        TextView name = detail.findViewById(R.id.servicename_servicedetail_tv);
        // The detail loads asynchronously, so the test waits for the service name before using the
        // task button.
        assertTrue(idleUntil(() -> "Shop cleaning".equals(name.getText().toString())));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.multiple_task_bt).getVisibility());
        click(detail.findViewById(R.id.multiple_task_bt));
        // The intent the detail started is used unchanged to build the form, so its extras are the
        // ones the detail really passes.
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(MultipleTaskActivity.class.getName(), next.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(MultipleTaskActivity.class, next).setup().get();
        assertEquals("Shop cleaning", ((TextView) activity.findViewById(R.id.serviceorder_servicename)).getText().toString());
        TextView price = activity.findViewById(R.id.serviceorder_serviceprice);
        // The price appears only after the form's own load, formatted with a currency sign and two
        // decimals.
        assertTrue(idleUntil(() -> "¥120.00".equals(price.getText().toString())));
        // 添加任务时间 waits for a 1天多次 range: hidden on the fresh form, shown once 1天多次 has its first range
        assertEquals(View.GONE, activity.findViewById(R.id.times_add).getVisibility());
        // Confirming without turning any wheel keeps the picker's initial selection.
        click(activity.findViewById(R.id.serviceorder_frequency_rl));
        confirmPicker(); // 天, 1天多次
        click(activity.findViewById(R.id.serviceorder_time_rl));
        confirmPicker(); // start
        confirmPicker(); // end
        // The add-time button appears only after a start and end have been confirmed.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.times_add).getVisibility());

        // Frequency and time are set but no period, so submit stops at the period check.
        click(activity.findViewById(R.id.serviceorder_pay));

        assertEquals("请选择有效周期", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aDailyTaskIsOrderedAndItsDetailShowsItsPeriod() throws Exception {
        freshBackEnd();
        logIn(1);
        Activity activity = com.braleren.xhm.views.xhm.XhmServices.orderFormFromItsDetail("21", "Shop cleaning", R.id.multiple_task_bt, MultipleTaskActivity.class);
        TextView price = activity.findViewById(R.id.serviceorder_serviceprice);
        assertTrue(idleUntil(() -> "¥120.00".equals(price.getText().toString())));

        click(activity.findViewById(R.id.serviceorder_cycle_rl));
        // pickerWheels gathers NumberPickers breadth-first from the latest dialog, so index 1 is
        // the second wheel found.
        pickerWheels().get(1).setValue(1); // from today to tomorrow
        confirmPicker();
        click(activity.findViewById(R.id.serviceorder_frequency_rl));
        // Turns the frequency picker's second wheel the same way.
        pickerWheels().get(1).setValue(1); // 1天1次
        confirmPicker();
        com.braleren.xhm.views.xhm.XhmServices.pickTimesAddressAndStaff(activity);
        // the period picked, 2026/12/17-2026/12/18, as the days sent and shown: 2026-12-17, 2026-12-18
        String[] period = ((TextView) activity.findViewById(R.id.serviceorder_cycle_tv)).getText().toString().split("-");
        period[0] = period[0].replace("/", "-");
        period[1] = period[1].replace("/", "-");
        // The period strings are taken before submitting, so they come from the form as picked.
        click(activity.findViewById(R.id.serviceorder_pay));

        Map<String, String> sent = awaitRequest("v3.ServiceOrders/submitOrder");
        // The frequency picks are sent as the cycle pair "1,1".
        assertEquals("1,1", sent.get("cycle"));
        // begin_time is the period's first day in dash form.
        assertEquals(period[0], sent.get("begin_time"));
        // the new order's row of the 服务订单 list opens its task detail with the period picked
        Activity task = com.braleren.xhm.views.xhm.XhmServices.taskDetailFromTheOrderList("S20261201004");
        // The task detail joins the two days with a spaced dash between them.
        assertEquals(period[0] + " — " + period[1], ((TextView) task.findViewById(R.id.so_detail_cycledate)).getText().toString());
        // its 规格 (the Area picked) and the staff picked, as their name and in the staff list; unpaid, no pay way
        assertEquals("Area：Up to 50 m2", ((TextView) task.findViewById(R.id.so_detail_servicearea)).getText().toString());
        assertEquals("Wang", ((TextView) task.findViewById(R.id.so_detail_person)).getText().toString());
        // rowShowing returns a row of the staff list that shows the name, or null if none does.
        assertTrue(OrderTestSupport.rowShowing(task.findViewById(R.id.so_detail_servicer_rv), "Wang") != null);
        assertEquals("无", ((TextView) task.findViewById(R.id.so_detail_pay_method)).getText().toString());
    }

    @Test
    public void anOrderWithoutAPeriodIsRefused() throws Exception {
        freshBackEnd();
        logIn(1);
        // deepCopy leaves the stub's stored service data unchanged while this copy is edited.
        JsonObject sized = StubServer.store().get("v3.Service/serviceDetails").getAsJsonArray().get(0).getAsJsonObject().deepCopy();
        // Gives the service one specification with a single value.
        sized.add("specificationData", new JsonParser().parse("[{\"id\": 1, \"name\": \"Size\", \"value\": [\"S\"]}]"));
        // The property entry prices that single value, so the form has a priced choice for the
        // specification.
        sized.add("propertyData", new JsonParser().parse("[{\"id\": 7, \"feature_value_id\": \"S\", \"price\": \"80.00\"}]"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MultipleTaskActivity.class).putExtra("storeId", "1")
                .putExtra("bean", new Gson().fromJson(sized, XhmServiceDetailRes.ServiceDetailBean.class));
        Activity activity = Robolectric.buildActivity(MultipleTaskActivity.class, intent).setup().get();
        View specs = activity.findViewById(R.id.service_spc_rv);
        // The spec RecyclerView binds its rows only when measured and laid out, so the test does
        // both at a fixed size.
        specs.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        specs.layout(0, 0, 1080, 400);
        // Runs the work the layout posted.
        shadowOf(Looper.getMainLooper()).idle();

        click(activity.findViewById(R.id.serviceorder_pay));

        // The period toast shows here instead of the specification toast from the first test, so
        // the laid-out specification passed its check and no order is sent.
        assertEquals("请选择有效周期", ShadowToast.getTextOfLatestToast());
        assertNull(StubServer.store().lastRequest("v3.ServiceOrders/submitOrder"));
    }

    @Test
    public void theStaffRowWantsAPeriodFirst() throws Exception {
        freshBackEnd();
        logIn(1);
        Activity activity = com.braleren.xhm.views.xhm.XhmServices.orderFormFromItsDetail("21", "Shop cleaning", R.id.multiple_task_bt, MultipleTaskActivity.class);
        click(activity.findViewById(R.id.serviceorder_frequency_rl));
        // Confirms the frequency picker at its initial selection.
        confirmPicker();
        click(activity.findViewById(R.id.serviceorder_time_rl));
        confirmPicker(); // start
        confirmPicker(); // end

        // The staff row is tapped after frequency and time are set but before any period.
        click(activity.findViewById(R.id.serviceorder_person_rl));

        assertEquals("请选择有效周期", ShadowToast.getTextOfLatestToast());
        // The period check stops the staff screen from opening.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void refusedDefaultAddressIsShown() throws Exception {
        freshBackEnd();
        logIn(1);
        // Makes the stub reject the default address request with this message.
        StubServer.store().refuse("v1.Receipt/getDefault", "No address");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MultipleTaskActivity.class)
                .putExtra("bean", com.braleren.xhm.views.xhm.XhmServices.service()).putExtra("storeId", "1");
        Robolectric.buildActivity(MultipleTaskActivity.class, intent).setup();

        // The refusal's message is shown as a toast once the reply is handled.
        assertTrue(idleUntil(() -> "No address".equals(ShadowToast.getTextOfLatestToast())));
    }
}
