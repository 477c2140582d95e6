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

/** Service search, from the home tab's search box. */
@RunWith(RobolectricTestRunner.class)
public class ServiceSearchActivityTest {

    @Test
    public void typingSearchesTheStoresServices() throws Exception {
        freshBackEnd();
        logIn(1);
        Activity activity = Robolectric.buildActivity(ServiceSearchActivity.class).setup().get();

        ((EditText) activity.findViewById(R.id.search_et)).setText("repair");

        Map<String, String> sent = awaitRequest("v1.Service/searchService");
        assertEquals("repair", sent.get("keywords"));
        assertEquals("1", sent.get("group_id"));
    }
}
