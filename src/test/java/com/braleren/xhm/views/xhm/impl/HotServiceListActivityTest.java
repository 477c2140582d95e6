/*
 * Tests the service list screen in its two modes. Opened with a type and level_one_id, it must ask
 * getServiceByType. Opened with an app_sign, it must ask getServiceCenter and show the given
 * title. Each test starts from a reset back end with a type-1 user logged in, which supplies the
 * ids that the category request sends.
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

/** Services of a home category or of an app_sign group, as XhmFragment opens the list. */
@RunWith(RobolectricTestRunner.class)
public class HotServiceListActivityTest {

    @Before
    public void setUp() throws Exception {
        freshBackEnd();
        // The first test passes no group_id extra, so the group_id of 1 it expects has to come
        // from what this log-in stored.
        logIn(1);
    }

    @Test
    public void categoryListAsksForTheCategoryOfTheStoredStore() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotServiceListActivity.class)
                .putExtra("type", "1").putExtra("level_one_id", 1).putExtra("isAutoScroll", false);
        Robolectric.buildActivity(HotServiceListActivity.class, intent).setup();

        Map<String, String> sent = awaitRequest("v3.Service/getServiceByType");
        assertEquals("1", sent.get("type"));
        assertEquals("1", sent.get("level_one_id"));
        assertEquals("1", sent.get("group_id"));
        // Matches the 1 that setUp passes to logIn.
        assertEquals("1", sent.get("type_id"));
    }

    @Test
    public void appSignGroupAsksTheServiceCentreUnderItsTitle() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotServiceListActivity.class)
                .putExtra("app_sign", "clean").putExtra("title", "Cleaning").putExtra("group_id", "1");
        Activity activity = Robolectric.buildActivity(HotServiceListActivity.class, intent).setup().get();

        assertEquals("clean", awaitRequest("v3.Service/getServiceCenter").get("app_sign"));
        // The spinner text comes from the title extra, not from the server's answer.
        assertEquals("Cleaning", ((TextView) activity.findViewById(R.id.servicename_spinner)).getText().toString());
    }
}
