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
import android.widget.EditText;
import android.widget.TextView;

import com.braleren.xhm.R;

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
public class ServiceBuyActivityTest {

    @Test
    public void loadsTheStoresDefaultAddressAndRefusesAnOrderWithoutASpecification() throws Exception {
        freshBackEnd();
        logIn(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServiceBuyActivity.class)
                .putExtra("bean", com.braleren.xhm.views.xhm.XhmServices.service()).putExtra("storeId", "1");
        Activity activity = Robolectric.buildActivity(ServiceBuyActivity.class, intent).setup().get();
        assertEquals("1", awaitRequest("v1.Receipt/getDefault").get("group_id"));
        assertEquals("Test Store1FB-12Test Brand", ((TextView) activity.findViewById(R.id.serviceorder_address_tv)).getText().toString());

        click(activity.findViewById(R.id.serviceorder_pay));

        assertEquals("请选择服务规格", ShadowToast.getTextOfLatestToast());
        assertNull(StubServer.store().lastRequest("v3.ServiceOrders/submitOrder"));
    }

    @Test
    public void refusedDefaultAddressIsShown() throws Exception {
        freshBackEnd();
        logIn(1);
        StubServer.store().refuse("v1.Receipt/getDefault", "No address");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServiceBuyActivity.class)
                .putExtra("bean", com.braleren.xhm.views.xhm.XhmServices.service()).putExtra("storeId", "1");
        Robolectric.buildActivity(ServiceBuyActivity.class, intent).setup();

        assertTrue(idleUntil(() -> "No address".equals(ShadowToast.getTextOfLatestToast())));
    }
}
