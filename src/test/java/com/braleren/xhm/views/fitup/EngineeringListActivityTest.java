/*
 * Checks the project list screen against StubServer: first that it asks for page 1 and shows the
 * single seeded project. The second test checks that the floor filter asks for no floors until a
 * shop has been chosen. Both tests call freshBackEnd and logIn(1) before building the activity.
 */
package com.braleren.xhm.views.fitup;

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

/** The fit-up project list, from the person tab. */
@RunWith(RobolectricTestRunner.class)
public class EngineeringListActivityTest {

    @Test
    public void listsTheFirstPageOfProjects() throws Exception {
        freshBackEnd();
        logIn(1);
        Activity activity = Robolectric.buildActivity(EngineeringListActivity.class).setup().get();

        // The first search request carries page "1".
        assertEquals("1", awaitRequest("v4.project/search").get("page"));
        android.support.v7.widget.RecyclerView list = activity.findViewById(R.id.rcy_engineering);
        // The item count is read directly after awaitRequest, with no idleUntil, so the rows are
        // expected to be in place by then.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void floorFilterWaitsForAShop() throws Exception {
        freshBackEnd();
        logIn(1);
        Activity activity = Robolectric.buildActivity(EngineeringListActivity.class).setup().get();
        // Waiting for the search request first makes sure the screen has loaded before the floor
        // button is tapped.
        awaitRequest("v4.project/search");

        // No shop has been chosen yet, so the screen should not ask for floors.
        activity.findViewById(R.id.btn_floor).performClick();

        assertEquals(activity.getString(R.string.choose_shop), ShadowToast.getTextOfLatestToast());
        // The choose_shop toast appears and no floor request is recorded.
        assertNull(StubServer.store().lastRequest("v4.Entrance/floorListByGroupId"));
    }
}
