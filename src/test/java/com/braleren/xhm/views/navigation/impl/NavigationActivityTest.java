/*
 * Tests the main shell with the stub server and test users: tab counts when logged out, for user 1
 * and for user 6, switching pages by tab, and a push payload in the "custom" extra opening an
 * order detail. open builds the activity and then runs the main looper repeatedly with short
 * sleeps, so answers from other threads can post back before the assertions. shown idles once more
 * and reads the fragment held in fgContent.
 */
package com.braleren.xhm.views.navigation.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.braleren.xhm.R;
import com.braleren.xhm.views.login.impl.LoginActivity;
import com.braleren.xhm.views.order.impl.GoodsOrderDetailActivity;
import com.braleren.xhm.views.login.impl.LoginTestUsers;
import com.braleren.xhm.views.fastpay.impl.StatisticFragment;
import com.braleren.xhm.views.order.v3.OrderCenterFragment;
import com.braleren.xhm.views.person.PersonTesting;
import com.braleren.xhm.views.person.impl.PersonFragment;
import com.braleren.xhm.views.xhm.impl.XhmFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** The main shell, as SplashActivity opens it. */
@RunWith(RobolectricTestRunner.class)
public class NavigationActivityTest {

    @Before
    public void setUp() {
        // Each test starts with a started, emptied stub and no logged-in user.
        StubServer.start();
        StubServer.store().reset();
        LoginTestUsers.logOut();
        NavigationActivity.isPayCallbacks = false; // the app's static flag outlives a test that made an order
    }

    private static NavigationActivity open() throws InterruptedException {
        return open(new Intent(RuntimeEnvironment.getApplication(), NavigationActivity.class));
    }

    private static NavigationActivity open(Intent intent) throws InterruptedException {
        NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class, intent).setup().get();
        // Twenty-five rounds of a 20 ms sleep followed by an idle give work on other threads about
        // 500 ms to post back; a single idle would run only what is already queued.
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    private static Fragment shown(NavigationActivity activity) {
        // Idling first lets a pending fragment change land before the container is read.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.fgContent);
    }

    @Test
    public void loggedOutShowsHomeAndSendsTheDataTabToLogIn() throws Exception {
        NavigationActivity activity = open();
        ViewGroup tabs = activity.findViewById(R.id.tablayout);
        // A logged-out user gets four tabs, with the home page shown.
        assertEquals(4, tabs.getChildCount());
        assertTrue(shown(activity) instanceof XhmFragment);
        // Drains every activity started so far, so the read after the tap sees only what the tab
        // started.
        while (shadowOf(activity).getNextStartedActivity() != null) { }

        // Logged out, tab 1 sends the user to log in, while the person page is what shows.
        tabs.getChildAt(1).performClick();

        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(shown(activity) instanceof PersonFragment);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void afterLogInThePhoneTabsAreTappedAndSwitchPages() throws Exception {
        LoginTestUsers.logIn(1);
        NavigationActivity activity = open();
        ViewGroup tabs = activity.findViewById(R.id.tablayout);
        Class<?>[] pages = {XhmFragment.class, StatisticFragment.class, OrderCenterFragment.class, PersonFragment.class};
        // The tabs are visited from last to first, so every tap changes the page; tab 0 comes last
        // because home is already shown at the start. Tab i matches pages[i].
        for (int i = pages.length - 1; i >= 0; i--) {
            // The tab must be reachable on the phone-sized screen before it is clicked.
            assertTrue("tab " + i + " on screen", PersonTesting.reachable(tabs.getChildAt(i)));
            PersonTesting.click(tabs.getChildAt(i));
            assertTrue(pages[i].isInstance(shown(activity)));
        }
        // A height above zero shows the page area is not squeezed out by the tabs.
        assertTrue("the page's height", activity.findViewById(R.id.fgContent).getHeight() > 0);
    }

    @Test
    public void aSupplierGetsTheMarketingTab() throws Exception {
        LoginTestUsers.logIn(6);

        NavigationActivity activity = open();
        ViewGroup tabs = activity.findViewById(R.id.tablayout);
        // User 6 gets a fifth tab.
        assertEquals(5, tabs.getChildCount());
    }

    @Test
    public void aPushPayloadHandedOnBySplashOpensItsScreen() throws Exception {
        // The payload is the JSON that Splash hands on; its type and data id decide the screen
        // opened.
        open(new Intent(RuntimeEnvironment.getApplication(), NavigationActivity.class)
                .putExtra("custom", "{\"type\":2,\"data\":{\"id\":\"7\"}}"));

        Intent opened;
        // Reads from the application's shadow and skips intents until the order detail screen is
        // found.
        do {
            opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (opened != null && !GoodsOrderDetailActivity.class.getName().equals(opened.getComponent().getClassName()));
        // The payload's data id arrives as the "id" extra.
        assertEquals("7", opened.getStringExtra("id"));
    }
}
