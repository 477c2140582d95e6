/*
 * Drives MallHomeActivity opened on its orders tab and reads the "class" parameter of the last
 * retail/orders/search request in the StubServer store to learn which order list the tab loaded.
 * Each test starts from freshServer, logs user 1 in, opens the screen and waits for the first "my"
 * search before asserting, so the assertions run against a loaded tab. A user logged in with the
 * extra true argument gets the my/all radio switch, and the switch decides the type extra handed
 * to MallOrderSearchActivity. Without that argument the switch is hidden and a title shows
 * instead.
 */
package com.braleren.xhm.views.mmall.impl;

import static com.braleren.xhm.views.mmall.MallTests.click;
import static com.braleren.xhm.views.mmall.MallTests.freshServer;
import static com.braleren.xhm.views.mmall.MallTests.logIn;
import static com.braleren.xhm.views.mmall.MallTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.braleren.xhm.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import stubserver.StubServer;

/** The supplies mall orders home (MallHomeActivity opened on tab 3): my orders, or every store's for a user who may see them. */
@RunWith(RobolectricTestRunner.class)
public class MallOrderHomeFragmentTest {

    @Before
    public void setUp() {
        freshServer();
    }

    private static MallHomeActivity open() {
        // goToIndex 3 selects the orders tab, and setup() takes the activity through create,
        // start, resume and visible so its views can be found at once.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MallHomeActivity.class).putExtra("goToIndex", 3);
        return Robolectric.buildActivity(MallHomeActivity.class, intent).setup().get();
    }

    private static String sentClass() {
        // The result is null until a search has been sent, which is why the waits call
        // "my".equals(...) instead of calling equals on the result.
        Map<String, String> sent = StubServer.store().lastRequest("retail/orders/search");
        return sent == null ? null : sent.get("class");
    }

    @Test
    public void allSwitchesTheListAndTheSearchToEveryStoresOrders() throws Exception {
        logIn(1, true);
        MallHomeActivity activity = open();
        waitFor(() -> "my".equals(sentClass()));
        assertEquals("我的订单", ((TextView) activity.findViewById(R.id.rb_my)).getText().toString());
        assertEquals("全部订单", ((TextView) activity.findViewById(R.id.rb_all)).getText().toString());

        // rb_all reads 全部订单 (all orders); tapping it must send a new search with class "all".
        click(activity.findViewById(R.id.rb_all));

        waitFor(() -> "all".equals(sentClass()));
        click(activity.findViewById(R.id.iv_search));
        // The search icon starts MallOrderSearchActivity. With all chosen its type extra is 1, and
        // the default of 0 in getIntExtra makes a missing extra fail the check.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MallOrderSearchActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("type", 0));
    }

    @Test
    public void myOrdersIsTickedAtOpenAndTheSearchLooksInThem() throws Exception {
        logIn(1, true);
        MallHomeActivity activity = open();
        waitFor(() -> "my".equals(sentClass()));
        assertTrue(((RadioButton) activity.findViewById(R.id.rb_my)).isChecked());

        click(activity.findViewById(R.id.iv_search));

        // The default here is 1, so only an explicit type of 0 passes: with my orders ticked, the
        // search looks in the user's own orders.
        assertEquals(0, shadowOf(activity).getNextStartedActivity().getIntExtra("type", 1));
    }

    @Test
    public void aUserWhoMayNotSeeAllGetsNoSwitch() throws Exception {
        logIn(1);
        MallHomeActivity activity = open();
        waitFor(() -> "my".equals(sentClass()));

        // Without the permission argument to logIn, the radio group is GONE and tv_title takes its
        // place.
        assertEquals(View.GONE, activity.findViewById(R.id.radio_group).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_title).getVisibility());
    }
}
