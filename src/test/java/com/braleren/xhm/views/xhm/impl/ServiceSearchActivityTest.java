/*
 * Verifies that typing into the service search box searches the logged-in store's services, and
 * that tapping a result opens its detail. No search button is pressed, so setting the text alone
 * must start the request.
 */
package com.braleren.xhm.views.xhm.impl;

import static com.braleren.xhm.views.xhm.XhmTestSupport.freshBackEnd;
import static com.braleren.xhm.views.xhm.XhmTestSupport.idleUntil;
import static com.braleren.xhm.views.xhm.XhmTestSupport.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.braleren.xhm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import stubserver.StubServer;

/** Service search, from the home tab's search box: typing searches the store's services, a hit opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class ServiceSearchActivityTest {

    @Test
    public void typingSearchesTheStoresServicesAndAHitOpensIt() throws Exception {
        freshBackEnd();
        logIn(1);
        Activity activity = Robolectric.buildActivity(ServiceSearchActivity.class).setup().get();

        ((EditText) activity.findViewById(R.id.search_et)).setText("repair");

        ListView list = activity.findViewById(R.id.search_listview);
        // Waits for both the two stub hits and at least one laid-out row, because performItemClick
        // below needs a real child view.
        assertTrue(idleUntil(() -> list.getCount() == 2 && list.getChildCount() > 0));
        // The request is read after the list fills, so lastRequest holds the search that produced
        // the list.
        Map<String, String> sent = StubServer.store().lastRequest("v1.Service/searchService");
        assertEquals("repair", sent.get("keywords"));
        assertEquals("1", sent.get("group_id"));

        list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ServiceDetailActivity.class.getName(), next.getComponent().getClassName());
        // The hit passes its service id and the store id on to the detail screen.
        assertEquals("11", next.getStringExtra("id"));
        assertEquals("1", next.getStringExtra("storeId"));
    }
}
