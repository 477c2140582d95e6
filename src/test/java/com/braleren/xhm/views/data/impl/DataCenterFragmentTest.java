/*
 * Hosts DataCenterFragment in a bare FragmentActivity for a type 0 user. Both tests check that the
 * menu answer from userCenter controls which entries are shown. In the first test the menu holds
 * the signs JR001 and JS001. The figures are asked for the first store's werks "1001", its name is
 * shown, and only the jsd_ll entry is visible; tapping it opens BillActivity. In the second test
 * the menu is refused: both entries are hidden, yet the store groups are still requested.
 */
package com.braleren.xhm.views.data.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.braleren.xhm.R;
import com.braleren.xhm.views.data.DataTests;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The old sales overview (nothing opens it; hosted as a tab is) for a head-office user, who needs no data password. */
@RunWith(RobolectricTestRunner.class)
public class DataCenterFragmentTest {

    @Test
    public void menuDecidesTheFiguresAndEntriesOfTheFirstStore() throws Exception {
        DataTests.resetServer();
        DataTests.logIn(0);
        // The menu answer must be stored before the fragment is added, because it is read while
        // the fragment starts.
        StubServer.store().put("v2.Service/userCenter", "[{\"name\":\"Today\",\"app_sign\":\"JR001\"},"
                + "{\"name\":\"Bills\",\"app_sign\":\"JS001\"}]");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment and its views at once, so findViewById on the host can
        // reach them.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new DataCenterFragment()).commitNow();

        assertTrue(DataTests.waitFor(() -> StubServer.store().lastRequest("v3.SalesData/getTodayCount") != null));
        // "1001" and "Test Store" come from the stub server's stored store list, since this test
        // changes only the menu.
        assertEquals("1001", StubServer.store().lastRequest("v3.SalesData/getTodayCount").get("werks"));
        assertEquals("Test Store", ((TextView) host.findViewById(R.id.store_name)).getText().toString());
        assertEquals(View.GONE, host.findViewById(R.id.week_rv).getVisibility());
        assertEquals(View.VISIBLE, host.findViewById(R.id.jsd_ll).getVisibility());
        assertEquals(View.GONE, host.findViewById(R.id.jfd_ll).getVisibility());

        DataTests.click(host.findViewById(R.id.jsd_ll));
        assertEquals(BillActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusedMenuIsToastedHidesTheEntriesAndStillAsksForTheStores() throws Exception {
        DataTests.resetServer();
        DataTests.logIn(0);
        StubServer.store().refuse("v2.Service/userCenter", "菜单权限获取失败");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new DataCenterFragment()).commitNow();

        assertTrue(DataTests.waitFor(() -> ShadowToast.showedToast("菜单权限获取失败")
                && StubServer.store().lastRequest("v3.Group/getAllGroup") != null));
        assertEquals(View.GONE, host.findViewById(R.id.jsd_ll).getVisibility());
        assertEquals(View.GONE, host.findViewById(R.id.jfd_ll).getVisibility());
    }
}
