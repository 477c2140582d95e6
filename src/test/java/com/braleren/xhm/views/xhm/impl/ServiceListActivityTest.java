/*
 * Checks that the category service list, opened with type, level_one_id, id and isAutoScroll
 * extras, requests that category's services and lists what the stub returns. The test resets the
 * back end and logs in before building the activity.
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

/** Services of one home category, as the home tab's service grid opens it. */
@RunWith(RobolectricTestRunner.class)
public class ServiceListActivityTest {

    @Test
    public void asksForTheCategoryAndListsItsServices() throws Exception {
        freshBackEnd();
        logIn(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServiceListActivity.class)
                .putExtra("type", "1").putExtra("level_one_id", 1).putExtra("id", "11").putExtra("isAutoScroll", false);
        // level_one_id is passed as an int extra while id is a String; both arrive as strings in
        // the request.
        Activity activity = Robolectric.buildActivity(ServiceListActivity.class, intent).setup().get();

        Map<String, String> sent = awaitRequest("v3.Service/getThreeServiceByType");
        assertEquals("1", sent.get("level_one_id"));
        // The id extra is sent as level_two_id, and the store is sent as group_id.
        assertEquals("11", sent.get("level_two_id"));
        assertEquals("1", sent.get("group_id"));
        android.support.v7.widget.RecyclerView list = activity.findViewById(R.id.service_list_recycler);
        // The stub holds two services for this category. The adapter count is read right after the
        // request, without polling.
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
