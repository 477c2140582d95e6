/*
 * Covers the ranked brand lists that replace the floor ranking once it is bought. Each test hosts
 * the data centre, waits for the lists fragment and its first rows, then clicks, refreshes or
 * refuses the `floortop` endpoint before the next load. "More" expands the day list to every brand
 * plus the user's own rank. A refresh answered with `null` shows the empty message. A refresh
 * refused with `-2` switches to the subscribe view and its plans, while any other code keeps the
 * lists with a toast.
 */
package com.braleren.xhm.views.data.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.braleren.xhm.R;
import com.braleren.xhm.views.data.DataTests;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The ranked brand lists that the floor ranking (TopListFragment) shows once the floor's ranking is bought. */
@RunWith(RobolectricTestRunner.class)
public class TopListSubscribedDataFragmentTest {

    @Before
    public void setUp() throws Exception {
        DataTests.resetServer();
        DataTests.logIn(6);
    }

    @Test
    public void lookingAtMoreShowsTheWholeDayAndTheOwnRank() throws Exception {
        FragmentActivity host = DataTests.hostDataCenter("S1", "F1", "B1");
        assertTrue(DataTests.waitFor(() -> lists(host) != null
                && DataTests.shows(DataTests.laidOut(host.getWindow().getDecorView()), "Shoe Box")));
        View lists = lists(host);
        RecyclerView today = lists.findViewById(R.id.today_rv);
        // The day list is cut short until expanded, so its fourth brand is not yet shown.
        assertFalse(DataTests.shows(today, "Lamp Shop"));
        assertFalse(lists.findViewById(R.id.look_week_more_layout).isShown());

        DataTests.click(lists.findViewById(R.id.look_today_more_layout));
        // Layout is run again so the rows added by expanding are bound before the checks.
        DataTests.laidOut(host.getWindow().getDecorView());

        assertTrue(DataTests.shows(today, "Lamp Shop"));
        assertTrue(DataTests.shows(lists, "我的排名 NO.2"));
        // The "more" control hides itself once the whole day is shown.
        assertEquals(View.GONE, lists.findViewById(R.id.look_today_more_layout).getVisibility());
    }

    @Test
    public void rankingShowsItsRowsWithoutTheEmptyWordUntilALoadFails() throws Exception {
        FragmentActivity host = DataTests.hostDataCenter("S1", "F1", "B1");
        assertTrue(DataTests.waitFor(() -> lists(host) != null
                && DataTests.shows(DataTests.laidOut(host.getWindow().getDecorView()), "Shoe Box")));
        // The empty word is hidden while rows are shown.
        assertFalse(lists(host).findViewById(R.id.empty).isShown());

        // A `null` body answers the next load, so the refresh below is what shows the empty
        // message.
        StubServer.store().put(TopListFragmentTest.TOP, "null");
        ((XRefreshView) lists(host).findViewById(R.id.xrefreshView)).startRefresh();

        assertTrue(DataTests.waitFor(() -> lists(host).findViewById(R.id.empty_message).isShown()));
        assertEquals("暂无数据", ((TextView) lists(host).findViewById(R.id.empty_message)).getText().toString());
    }

    /** Hosts the ranking with its lists shown and refuses the next refresh of the lists with this code. */
    private FragmentActivity rankingRefreshedWith(String code, String msg) throws Exception {
        FragmentActivity host = DataTests.hostDataCenter("S1", "F1", "B1");
        assertTrue(DataTests.waitFor(() -> lists(host) != null
                && DataTests.shows(DataTests.laidOut(host.getWindow().getDecorView()), "Shoe Box")));
        // The refusal is set only after the first load has drawn its rows, so it hits just the
        // refresh.
        StubServer.store().refuse(TopListFragmentTest.TOP, code, msg);
        ((XRefreshView) lists(host).findViewById(R.id.xrefreshView)).startRefresh();
        return host;
    }

    @Test
    public void rankingThatLapsesOnRefreshSwitchesToTheSubscribeView() throws Exception {
        FragmentActivity host = rankingRefreshedWith("-2", "楼层榜单已到期");

        // Waiting for the subscribe fragment comes first, since it is added only after the refused
        // reply arrives.
        assertTrue(DataTests.waitFor(() -> DataTests.fragment(host.getSupportFragmentManager(), DataSubscribeFragment.class) != null));
        assertTrue(ShadowToast.showedToast("楼层榜单已到期"));
        assertTrue(DataTests.waitFor(() -> StubServer.store().lastRequest("v3.DataService/services") != null));
        // After the lapse, plans are loaded with `type` 2, as for an unbought ranking.
        assertEquals("2", StubServer.store().lastRequest("v3.DataService/services").get("type"));
    }

    @Test
    public void refusedRefreshIsToastedAndKeepsTheLists() throws Exception {
        // A code other than `-2` counts as an ordinary failure.
        FragmentActivity host = rankingRefreshedWith("1001", "榜单刷新失败");

        assertTrue(DataTests.waitFor(() -> ShadowToast.showedToast("榜单刷新失败")));
        assertNull(DataTests.fragment(host.getSupportFragmentManager(), DataSubscribeFragment.class));
        // The data layout stays visible and the old rows remain after the failure.
        assertEquals(View.VISIBLE, lists(host).findViewById(R.id.data_layout).getVisibility());
        assertTrue(DataTests.shows(DataTests.laidOut(host.getWindow().getDecorView()), "Shoe Box"));
    }

    /**
     * Returns the view of the first lists fragment found. It is `null` while no such fragment is
     * added or its view is not yet created, which is why the waits test for it.
     */
    private static View lists(FragmentActivity host) {
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (f instanceof TopListSubscribedDataFragment) return f.getView();
        }
        return null;
    }
}
