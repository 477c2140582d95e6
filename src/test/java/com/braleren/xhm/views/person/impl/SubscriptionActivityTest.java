/*
 * Checks SubscriptionActivity's summary screen. After a type 2 login it shows the subscriptions
 * the stub server returns, along with the store name, and asks for them with the store code from
 * the user's floor data. Its floor and brand buttons open their editors with the right extras. The
 * second test empties the floor data and checks that the summary request still goes out, without a
 * store code. Each test resets the server and waits for a known brand label in the important flex
 * view before asserting.
 */
package com.braleren.xhm.views.person.impl;

import static com.braleren.xhm.views.person.PersonTesting.await;
import static com.braleren.xhm.views.person.PersonTesting.click;
import static com.braleren.xhm.views.person.PersonTesting.freshServer;
import static com.braleren.xhm.views.person.PersonTesting.logIn;
import static com.braleren.xhm.views.person.PersonTesting.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.braleren.xhm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionActivityTest {

    @Test
    public void showsTheStoresSubscriptionsAndOpensTheEditors() throws Exception {
        freshServer();
        logIn(2);
        SubscriptionActivity activity = Robolectric.buildActivity(SubscriptionActivity.class).setup().get();

        // Every section is filled from one asynchronous reply, so waiting on one label is enough
        // before checking the others.
        await("subscriptions", () -> withText(activity.findViewById(R.id.important_flex), "Test Brand") != null);
        assertEquals("Central Plaza", ((TextView) activity.findViewById(R.id.store_name)).getText().toString());
        assertNotNull(withText(activity.findViewById(R.id.big_category), "Food"));
        assertNotNull(withText(activity.findViewById(R.id.floor_subscription), "1F"));
        assertEquals("编辑", ((TextView) activity.findViewById(R.id.floor_add)).getText().toString());
        // The summary request carries the store code "1001", so the store lookup finished before
        // the request was built.
        assertEquals("1001", StubServer.store().lastRequest("v2.PersonalCenter/indexSubscription").get("werks"));

        // The floor button, labelled by the assertion above, opens the floor editor with the same
        // store code.
        click(activity.findViewById(R.id.floor_add));
        Intent floors = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubscribeFloorActivity.class.getName(), floors.getComponent().getClassName());
        assertEquals("1001", floors.getStringExtra("werks"));

        // The new-subscription button opens the brand editor.
        click(activity.findViewById(R.id.new_add));
        Intent brands = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubscribeBrandActivity.class.getName(), brands.getComponent().getClassName());
        // The brand editor gets type 3. The default of -1 makes a missing extra fail.
        assertEquals(3, brands.getIntExtra("type", -1));
    }

    @Test
    public void aUserWithoutStoresStillSeesTheSubscriptions() throws Exception {
        freshServer();
        logIn(2);
        // An empty floor list leaves the user with no store to pick.
        StubServer.store().put("v3.Group/getUserDataFloor", "[]");
        SubscriptionActivity activity = Robolectric.buildActivity(SubscriptionActivity.class).setup().get();

        await("subscriptions", () -> withText(activity.findViewById(R.id.important_flex), "Test Brand") != null);
        // With no store the werks parameter is left out of the request entirely, not sent empty.
        assertNull(StubServer.store().lastRequest("v2.PersonalCenter/indexSubscription").get("werks"));
    }
}
