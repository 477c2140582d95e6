/*
 * Checks that the service address screen fills its fields from the ServiceAddressBean passed in
 * the addressBean extra, with no back-end request involved. The bean is built with Gson from
 * inline JSON, so the test controls every field the screen reads.
 */
package com.braleren.xhm.views.xhm.impl;

import static com.braleren.xhm.views.xhm.XhmTestSupport.awaitRequest;
import static com.braleren.xhm.views.xhm.XhmTestSupport.freshBackEnd;
import static com.braleren.xhm.views.xhm.XhmTestSupport.idleUntil;
import static com.braleren.xhm.views.xhm.XhmTestSupport.logIn;
import static org.junit.Assert.assertEquals;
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

/** The service address form (started by the host alone), prefilled from the address it is given. */
@RunWith(RobolectricTestRunner.class)
public class ServiceAddressActivityTest {

    @Test
    public void showsTheGivenAddress() {
        com.braleren.xhm.bean.ServiceAddressBean address = new com.google.gson.Gson().fromJson(
                "{\"name\":\"Li\",\"phone\":\"13800000001\",\"floor\":\"1F\",\"seller\":\"Counter 08\","
                        + "\"data\":{\"name1\":\"Test Store\",\"province\":\"P\",\"city\":\"C\",\"area\":\"A\",\"address\":\"1 Road\"}}",
                com.braleren.xhm.bean.ServiceAddressBean.class);
        // The bean goes in as the addressBean extra, the only input this screen is given here.
        // Nothing is set up on the stub back end beyond its default state.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServiceAddressActivity.class).putExtra("addressBean", address);
        Activity activity = Robolectric.buildActivity(ServiceAddressActivity.class, intent).setup().get();

        assertEquals("Li", ((EditText) activity.findViewById(R.id.serviceaddress_username)).getText().toString());
        // The shop field shows the bean's seller value, not the name held in the nested data
        // object.
        assertEquals("Counter 08", ((TextView) activity.findViewById(R.id.serviceaddress_shop)).getText().toString());
        // The shop address is the nested object's province, city, area and address fields joined
        // with no separator. Any spacing added between them would break this comparison.
        assertEquals("PCA1 Road", ((TextView) activity.findViewById(R.id.serviceaddress_shopaddr)).getText().toString());
    }
}
