/*
 * Checks the task location screen of an order form. It shows the store passed as storeBean, and
 * saving hands the floor and detail text back through the activity result. open builds the store
 * from the first entry of the stub's store list and resets the back end itself, so a test may call
 * it more than once. The second test uses this to check the missing-floor and missing-detail cases
 * on separate fresh screens.
 */
package com.braleren.xhm.views.xhm.impl;

import static com.braleren.xhm.views.xhm.XhmTestSupport.awaitRequest;
import static com.braleren.xhm.views.xhm.XhmTestSupport.click;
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

/** The task location of an order form (extras storeBean, addr_floorname, addr_detail); the form gets it back. */
@RunWith(RobolectricTestRunner.class)
public class TaskAddressActivityTest {

    /** Opens it on the user's store as the log-in saved it from the shipped store list. */
    private Activity open(String floor) {
        // The reset happens here and not in a @Before hook, so one test can open two fresh
        // screens.
        com.braleren.xhm.views.xhm.XhmTestSupport.freshBackEnd();
        com.braleren.xhm.bean.StoreListRes.StoreBean store = new com.google.gson.Gson().fromJson(
                StubServer.store().get("v3.Group/getAllGroup").getAsJsonArray().get(0),
                com.braleren.xhm.bean.StoreListRes.StoreBean.class);
        // The detail extra starts empty, so a test must type one or saving is refused.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskAddressActivity.class)
                .putExtra("storeBean", store).putExtra("addr_floorname", floor).putExtra("addr_detail", "");
        return Robolectric.buildActivity(TaskAddressActivity.class, intent).setup().get();
    }

    @Test
    public void savesTheFloorAndDetailForTheForm() {
        Activity activity = open("1F");
        assertEquals("Test", ((TextView) activity.findViewById(R.id.serviceaddress_shopname)).getText().toString());
        // The shop address joins the store's region fields and street from the stub store list,
        // with no separators.
        assertEquals("上海市上海市浦东新区1 Test Road", ((TextView) activity.findViewById(R.id.serviceaddress_shopaddr)).getText().toString());
        ((EditText) activity.findViewById(R.id.serviceaddress_detail)).setText("Counter 08");

        click(activity.findViewById(R.id.service_addr_save));

        // A valid save ends with RESULT_OK and returns the floor unchanged along with the typed
        // detail.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("1F", shadowOf(activity).getResultIntent().getStringExtra("addr_floorname"));
        assertEquals("Counter 08", shadowOf(activity).getResultIntent().getStringExtra("addr_detail"));
    }

    @Test
    public void floorAndDetailAreRequired() {
        Activity activity = open("");
        click(activity.findViewById(R.id.service_addr_save));
        // An empty floor is rejected with a toast before the detail is checked.
        assertEquals("请选择楼层", ShadowToast.getTextOfLatestToast());

        activity = open("1F");
        click(activity.findViewById(R.id.service_addr_save));
        // With a floor but no detail, the detail field shows an error instead of a toast, and the
        // screen stays open.
        assertEquals("请填写位置信息", String.valueOf(((EditText) activity.findViewById(R.id.serviceaddress_detail)).getError()));
        assertEquals(false, activity.isFinishing());
    }
}
