/*
 * Exercises the floor-ranking page of the Data tab's data centre through DataTests helpers.
 * StubServer's store answers the v3.DataService calls and records the last request sent to each
 * path. Each test starts from a reset store with a user logged in as business type 6, then hosts
 * the data centre for shop S1, floor F1 and brand B1. It then checks what the page shows, which
 * child fragment is put in place and which parameters the floortop call carried. Refusals are
 * arranged before hosting, because the ranking is requested before any page is swiped to.
 */
package com.braleren.xhm.views.data.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.braleren.xhm.R;
import com.braleren.xhm.views.data.DataTests;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import androidx.test.platform.app.InstrumentationRegistry;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;

/** Floor ranking, the second page of the Data tab's data service (v3.DataCenterFragment), and its ranked brand lists. */
@RunWith(RobolectricTestRunner.class)
public class TopListFragmentTest {

    /**
     * Path under which StubServer's store answers and records the floor ranking; the refusal tests
     * pass it to refuse().
     */
    static final String TOP = "v3.DataService/floortop";

    /**
     * Decor view of the hosting activity, searched by DataTests.shows for visible text.
     */
    private View root;

    @Before
    public void setUp() throws Exception {
        // Reset first so that a refusal set or a request recorded by an earlier test cannot leak
        // into this one.
        DataTests.resetServer();
        DataTests.logIn(6);
    }

    @Test
    public void floorRankingShowsTheTopThreeOfEachPeriod() throws Exception {
        FragmentActivity host = DataTests.hostDataCenter("S1", "F1", "B1");
        root = host.getWindow().getDecorView();
        // The ranking arrives asynchronously, so the first ranked brand is waited for; the later
        // shows calls read the same laid-out tree.
        assertTrue(DataTests.waitFor(() -> DataTests.shows(DataTests.laidOut(root), "Shoe Box")));
        assertTrue(DataTests.shows(root, "本楼层共4个品牌"));
        assertTrue(DataTests.shows(root, "Noodle Bar"));
        // The floor has four brands, as the total line says, but only the top three of each period
        // are listed, so the fourth must not appear.
        assertFalse(DataTests.shows(root, "Lamp Shop"));
        assertTrue(DataTests.shows(root, "(12.07-12.13)"));
        // The recorded parameter map shows that the page forwards the host's shop, floor and brand
        // unchanged.
        Map<String, String> sent = StubServer.store().lastRequest(TOP);
        assertEquals("S1", sent.get("shop_no"));
        assertEquals("F1", sent.get("floor"));
        assertEquals("B1", sent.get("brand_no"));
    }

    @Test
    public void unboughtRankingSwitchesToTheSubscribeViewWithItsPlans() throws Exception {
        // Refused with code -2 and a message: the page switches to the subscribe view instead of
        // reporting an error.
        StubServer.store().refuse(TOP, "-2", "未购买楼层榜单");
        FragmentActivity host = DataTests.hostDataCenter("S1", "F1", "B1");

        // All three must hold together: the subscribe fragment exists, its order panel is visible
        // and it has asked for the plans.
        assertTrue(DataTests.waitFor(() -> {
            DataSubscribeFragment plans = DataTests.fragment(host.getSupportFragmentManager(), DataSubscribeFragment.class);
            return plans != null && plans.getView() != null
                    && plans.getView().findViewById(R.id.order_subscribe_pannel).getVisibility() == View.VISIBLE
                    && StubServer.store().lastRequest("v3.DataService/services") != null;
        }));
        // The plans request carries type 2, the brand total stays empty and no ranked-list
        // fragment is added.
        assertEquals("2", StubServer.store().lastRequest("v3.DataService/services").get("type"));
        assertEquals("", ((TextView) host.findViewById(R.id.total_brand)).getText().toString());
        assertNull(DataTests.fragment(host.getSupportFragmentManager(), TopListSubscribedDataFragment.class));
    }

    @Test
    public void refusedRankingIsToastedWhenThePageIsShownAndOpensNothing() throws Exception {
        // Refused with a message only, without the -2 code, so the subscribe path is not taken.
        StubServer.store().refuse(TOP, "榜单暂不可用");
        FragmentActivity host = DataTests.hostDataCenter("S1", "F1", "B1");
        // The request has been answered before the ranking page is shown; the toast is expected
        // only after the swipe.
        assertTrue(DataTests.waitFor(() -> StubServer.store().lastRequest(TOP) != null));

        // Page index 1 of the data view pager is the ranking page.
        DataTests.swipeTo(host.findViewById(R.id.data_viewpager), 1);

        assertTrue(DataTests.waitFor(() -> ShadowToast.showedToast("榜单暂不可用")));
        // A refused ranking adds neither the ranked list nor the subscribe view, and it starts no
        // activity.
        assertNull(DataTests.fragment(host.getSupportFragmentManager(), TopListSubscribedDataFragment.class));
        assertNull(DataTests.fragment(host.getSupportFragmentManager(), DataSubscribeFragment.class));
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void aRankingThatComesAfterTheScreenSavedItsStateIsStillPutInPlace() throws Exception {
        FragmentActivity host = DataTests.hostDataCenter("S1", "F1", "B1");
        // The first list is waited for so that there is an instance to compare against below.
        assertTrue(DataTests.waitFor(() -> DataTests.fragment(host.getSupportFragmentManager(), TopListSubscribedDataFragment.class) != null));
        TopListSubscribedDataFragment first = DataTests.fragment(host.getSupportFragmentManager(), TopListSubscribedDataFragment.class);
        // Once state is saved, a plain fragment commit would throw IllegalStateException, so a
        // late answer must still be handled.
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(host, new Bundle()); // the user left the screen

        DataTests.fragment(host.getSupportFragmentManager(), TopListFragment.class).loadData(); // a load still under way then
        // Compared by identity: a different instance proves that the second answer replaced the
        // list.
        assertTrue(DataTests.waitFor(() -> DataTests.fragment(host.getSupportFragmentManager(), TopListSubscribedDataFragment.class) != first));
    }
}
