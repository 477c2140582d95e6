package com.braleren.xhm.views.xhm.impl;

import static com.braleren.xhm.views.xhm.XhmTestSupport.awaitRequest;
import static com.braleren.xhm.views.xhm.XhmTestSupport.click;
import static com.braleren.xhm.views.xhm.XhmTestSupport.freshBackEnd;
import static com.braleren.xhm.views.xhm.XhmTestSupport.idleUntil;
import static com.braleren.xhm.views.xhm.XhmTestSupport.logIn;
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
        assertEquals("1", awaitRequest("v1.Receipt/getDefault").get("group_id"));

        click(activity.findViewById(R.id.serviceorder_pay));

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
        assertTrue(idleUntil(() -> "Shop cleaning".equals(name.getText().toString())));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.multiple_task_bt).getVisibility());
        click(detail.findViewById(R.id.multiple_task_bt));
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(MultipleTaskActivity.class.getName(), next.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(MultipleTaskActivity.class, next).setup().get();
        assertEquals("Shop cleaning", ((TextView) activity.findViewById(R.id.serviceorder_servicename)).getText().toString());
        TextView price = activity.findViewById(R.id.serviceorder_serviceprice);
        assertTrue(idleUntil(() -> "¥120.00".equals(price.getText().toString())));

        click(activity.findViewById(R.id.serviceorder_pay));

        assertEquals("请选择有效周期", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anOrderWithoutAPeriodIsRefused() throws Exception {
        freshBackEnd();
        logIn(1);
        JsonObject sized = StubServer.store().get("v3.Service/serviceDetails").getAsJsonArray().get(0).getAsJsonObject().deepCopy();
        sized.add("specificationData", new JsonParser().parse("[{\"id\": 1, \"name\": \"Size\", \"value\": [\"S\"]}]"));
        sized.add("propertyData", new JsonParser().parse("[{\"id\": 7, \"feature_value_id\": \"S\", \"price\": \"80.00\"}]"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MultipleTaskActivity.class).putExtra("storeId", "1")
                .putExtra("bean", new Gson().fromJson(sized, XhmServiceDetailRes.ServiceDetailBean.class));
        Activity activity = Robolectric.buildActivity(MultipleTaskActivity.class, intent).setup().get();
        View specs = activity.findViewById(R.id.service_spc_rv);
        specs.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        specs.layout(0, 0, 1080, 400);
        shadowOf(Looper.getMainLooper()).idle();

        click(activity.findViewById(R.id.serviceorder_pay));

        assertEquals("请选择有效周期", ShadowToast.getTextOfLatestToast());
        assertNull(StubServer.store().lastRequest("v3.ServiceOrders/submitOrder"));
    }

    @Test
    public void refusedDefaultAddressIsShown() throws Exception {
        freshBackEnd();
        logIn(1);
        StubServer.store().refuse("v1.Receipt/getDefault", "No address");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MultipleTaskActivity.class)
                .putExtra("bean", com.braleren.xhm.views.xhm.XhmServices.service()).putExtra("storeId", "1");
        Robolectric.buildActivity(MultipleTaskActivity.class, intent).setup();

        assertTrue(idleUntil(() -> "No address".equals(ShadowToast.getTextOfLatestToast())));
    }
}
