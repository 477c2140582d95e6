/*
 * Tests PersonFragment as the Mine tab of NavigationActivity. The header shows name, unread count
 * and points once loaded, each menu row starts its own screen, rows for other user types stay
 * hidden, and a logged-out user is offered login. openMineTab selects the tab, idles the main
 * looper and waits for the fragment's view, which becomes the root for every lookup. Tests that
 * click rows first drain intents started at launch, so the next recorded intent belongs to the
 * click.
 */
package com.braleren.xhm.views.person.impl;

import static com.braleren.xhm.views.person.PersonTesting.click;
import static com.braleren.xhm.views.person.PersonTesting.await;
import static com.braleren.xhm.views.person.PersonTesting.freshServer;
import static com.braleren.xhm.views.person.PersonTesting.logIn;
import static com.braleren.xhm.views.data.DataTests.find;
import static com.braleren.xhm.views.data.DataTests.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.braleren.xhm.R;
import com.braleren.xhm.views.login.impl.LoginActivity;
import com.braleren.xhm.views.navigation.impl.NavigationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PersonFragmentTest {

    @Before
    public void setUp() {
        freshServer();
    }

    /** NavigationActivity with its Mine tab (index 3 for a non-supplier) selected. */
    private static View openMineTab() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        // Tab 3 is Mine for a non-supplier; every test here logs in as a non-supplier or not at
        // all.
        NavigationActivity.navigationController.setSelect(3);
        // Idling the main looper runs the work queued by the tab switch before polling starts.
        shadowOf(Looper.getMainLooper()).idle();
        // The lambda cannot assign a local variable, so a one-element array carries the found view
        // out.
        View[] root = new View[1];
        await("the Mine tab", () -> {
            // Yields null until the content container holds a PersonFragment with a view, so
            // polling continues until the switch has taken effect.
            root[0] = host.getSupportFragmentManager().findFragmentById(R.id.fgContent) instanceof PersonFragment
                    ? host.getSupportFragmentManager().findFragmentById(R.id.fgContent).getView() : null;
            return root[0] != null;
        });
        return root[0];
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void loggedInShowsNameUnreadCountAndPoints() throws Exception {
        logIn(2);
        // The stub answers the unread-count request with 5, which the header must show together
        // with the visible badge.
        StubServer.store().put("v1.Message/countNnReadMessage", "5");

        View root = openMineTab();

        assertEquals("Test User", text(root, R.id.person_username));
        await("unread count", () -> "5".equals(text(root, R.id.my_news_tx)));
        assertEquals(View.VISIBLE, root.findViewById(R.id.my_news_circle).getVisibility());
        // Points come from a separate reply, so they are awaited on their own; 120 is the stub's
        // value.
        await("points", () -> "120".equals(text(root, R.id.my_jf_tx)));
    }

    @Test
    public void menuOpensThePersonalScreens() throws Exception {
        logIn(2);
        View root = openMineTab();
        Activity host = (Activity) root.getContext();
        while (shadowOf(host).getNextStartedActivity() != null) {
            // screens the start opened on its own (permissions)
        }
        // items and screens are parallel arrays: the row at index i must start screens[i], so both
        // must keep the same length and order.
        int[] items = {R.id.person_info_rl, R.id.person_seting_ll, R.id.person_address_ll, R.id.person_invoice_ll,
                R.id.my_news_ll, R.id.person_feedback_ll, R.id.person_help_ll, R.id.person_about_ll, R.id.person_collect_ll,
                R.id.person_subscription_ll};
        Class<?>[] screens = {PersonInfoActivity.class, SettingActivity.class, MyAddressActivity.class,
                InvoiceManagerActivity.class, MyNewsActivity.class, FeedbackListActivity.class, HelpActivity.class,
                AboutActivity.class, CollectionActivity.class, SubscriptionActivity.class};
        for (int i = 0; i < items.length; i++) {
            // getNextStartedActivity consumes the intent it returns, so each pass reads only what
            // its own click started.
            click(root.findViewById(items[i]));
            assertEquals(screens[i].getName(),
                    shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void rowsShowTheirLabelsAndOnlyThoseOfTheUsersType() throws Exception {
        // A type 1 user must see none of the type-specific rows listed below.
        logIn(1);
        View root = openMineTab();
        Activity host = (Activity) root.getContext();
        while (shadowOf(host).getNextStartedActivity() != null) {
            // screens the start opened on its own (permissions)
        }

        for (int id : new int[]{R.id.fpay_refund_ll, R.id.person_bank_ll, R.id.person_staff_ll, R.id.service_order_ll,
                R.id.fpay_bind_pad_ll, R.id.fpay_goods_manage_ll, R.id.person_vrified_ll, R.id.my_department_ll,
                R.id.person_subscription_ll, R.id.ll_fitup_admission}) {
            // The resource entry name is the failure message, so a failing row is named in the
            // report.
            assertEquals(root.getResources().getResourceEntryName(id), View.GONE, root.findViewById(id).getVisibility());
        }
        String[] labels = {"系统设置", "开票管理", "客服帮助"};
        Class<?>[] screens = {SettingActivity.class, InvoiceManagerActivity.class, HelpActivity.class};
        for (int i = 0; i < labels.length; i++) {
            // Rows are found by their displayed label, which checks the text users see as well as
            // the click target.
            tap(find(root, labels[i]));
            assertEquals(screens[i].getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void loggedOutAsksToLogInAndProfileOpensLogin() throws Exception {
        // Without a logIn call, the fragment sees a logged-out user.
        View root = openMineTab();
        Activity host = (Activity) root.getContext();
        while (shadowOf(host).getNextStartedActivity() != null) {
            // screens the start opened on its own (permissions)
        }

        assertEquals("立即登录", text(root, R.id.person_username));
        assertEquals(View.GONE, root.findViewById(R.id.person_staff_ll).getVisibility());
        // When logged out, the profile row leads to LoginActivity instead of the profile screen.
        click(root.findViewById(R.id.person_info_rl));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
