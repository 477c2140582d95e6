/*
 * Tests the fast-pay order centre as the app runs it, with a stub server standing in for the
 * backend. Each test logs in, opens the centre, and waits for order 2026121600000100 to show. The
 * tests then tap its status bar, pay-type bar, pager, rows and header buttons. They check both
 * what the screen shows and the last query the stub recorded for the order list. `sent` reads that
 * query, so each filter step is confirmed by the status or type the list last asked for.
 */
package com.braleren.xhm.views.fastpay.impl;

import static com.braleren.xhm.views.fastpay.FastPayTestSupport.await;
import static com.braleren.xhm.views.fastpay.FastPayTestSupport.click;
import static com.braleren.xhm.views.fastpay.FastPayTestSupport.numberOf;
import static com.braleren.xhm.views.fastpay.FastPayTestSupport.openOrderCenter;
import static com.braleren.xhm.views.fastpay.FastPayTestSupport.orderRow;
import static com.braleren.xhm.views.fastpay.FastPayTestSupport.shows;
import static com.braleren.xhm.views.fastpay.FastPayTestSupport.startLoggedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.braleren.xhm.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import stubserver.StubServer;

/** The Data tab's fast-pay order centre: pay-type and status filters, summary and search. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class FastOrderFragmentJobTest {
    /**
     * The order centre's activity, opened fresh before every test.
     */
    private FragmentActivity host;

    @Before
    public void setUp() throws Exception {
        // Order matters here: the session must exist before the centre opens and loads its first
        // list.
        startLoggedIn(2);
        host = openOrderCenter();
        // Waiting for a listed order makes sure the first list request has been answered before
        // any test reads `sent`.
        await(() -> shows(host, "2026121600000100"));
    }

    /**
     * The value of one parameter in the newest order-list request the stub received, or null when
     * the list has not been asked for yet.
     */
    private static String sent(String key) {
        Map<String, String> last = StubServer.store().lastRequest("v2/pos-order/list");
        return last == null ? null : last.get(key);
    }

    @Test
    public void statusTabAndPayTypeNarrowTheOrderList() {
        // With no filter touched, the first request asks for status "0" and type "0".
        assertEquals("0", sent("status"));
        assertEquals("0", sent("type"));

        // The status bar's child at index 1 maps to status "1" in the next list request.
        click(((ViewGroup) host.findViewById(R.id.filter_radio)).getChildAt(1));
        await(() -> "1".equals(sent("status")));
        assertEquals("1", sent("status"));

        // Changing the pay type to the child at index 2 must keep the status already chosen, so
        // both filters travel together in one request.
        click(((ViewGroup) host.findViewById(R.id.radio)).getChildAt(2));
        await(() -> "2".equals(sent("type")));
        assertEquals("2", sent("type"));
        assertEquals("1", sent("status"));
    }

    @Test
    public void emptyRefundTabShowsNoPlaceholderOrders() {
        // The child at index 4 of the status bar sends status "4".
        click(((ViewGroup) host.findViewById(R.id.filter_radio)).getChildAt(4));
        await(() -> "4".equals(sent("status")) && shows(host, "0件商品"));

        // An empty tab must show no placeholder row, such as one reading 0件商品.
        assertFalse(shows(host, "0件商品"));
    }

    @Test
    public void aCompletedOrderIsListedUnderItsTab() {
        click(((ViewGroup) host.findViewById(R.id.filter_radio)).getChildAt(2));
        // A one-slot array holds the page so the lambda can set it.
        View[] page = new View[1];
        await(() -> {
            // Each poll scans the pager's child fragments again, because the page for status "2"
            // may not exist yet. That page is the one whose "param1" argument holds "2".
            for (Fragment f : host.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()) {
                if ("2".equals(f.getArguments().getString("param1"))) page[0] = f.getView();
            }
            return page[0] != null && shows(page[0], "2026121600000101");
        });
        assertTrue(shows(page[0], "2026121600000101"));
        assertTrue(shows(page[0], "已完成")); // as its detail says
        assertFalse(shows(page[0], "已关闭"));
        // Row numbers count within each tab: this order is 2nd in the full list, but 1st on its
        // own tab.
        assertEquals("1", numberOf(page[0], "2026121600000101")); // first of its tab
    }

    @Test
    public void ordersAreNumberedAsListedAndKeepTheirNumberWhenReRead() {
        // The whole window, so rows of any page on screen are searched.
        View list = host.getWindow().getDecorView();
        assertEquals("1", numberOf(list, "2026121600000100"));
        assertEquals("2", numberOf(list, "2026121600000101"));

        // back from 2026121600000101's detail with a change there, the list re-reads that row alone
        click(orderRow(list, "2026121600000101"));
        // Tapping a row starts its detail for a result. A RESULT_OK coming back, with no data,
        // marks the order as changed.
        ShadowActivity.IntentForResult detail = shadowOf(host).getNextStartedActivityForResult();
        shadowOf(host).receiveResult(detail.intent, Activity.RESULT_OK, null);
        // The refresh is over once the latest dialog has closed.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());

        // Only the changed row is queried again, by order number, and the query carries its list
        // position "2". That way the row keeps its number instead of being renumbered.
        assertEquals("2", StubServer.store().lastRequest("v1/order/query-order-by-order-sn").get("number"));
        assertEquals("2", numberOf(list, "2026121600000101"));
        assertEquals("1", numberOf(list, "2026121600000100"));
    }

    @Test
    public void aPickedDayListsThatDaysOrders() {
        // The centre is the host's first fragment. Its "all" page is the child whose "param1" is
        // "0".
        FastOrderFragment orders = (FastOrderFragment) host.getSupportFragmentManager().getFragments().get(0);
        View[] all = new View[1];
        for (Fragment f : orders.getChildFragmentManager().getFragments()) {
            if ("0".equals(f.getArguments().getString("param1"))) all[0] = f.getView();
        }
        // The shared day is set before `setSelectDate`, so the request reads the same day the
        // picker would have kept.
        StatisticFragment.Companion.setDate("2026-12-15"); // as the Data tab's picker keeps the day (onDaySelected)
        orders.setSelectDate(2026, 12, 15);
        // The refresh view being hidden again marks the end of loading.
        await(() -> !all[0].findViewById(R.id.xrefreshview).isShown());
        assertEquals("2026-12-15", sent("date"));
        // The stub holds no orders for the 15th, so neither shipped order is shown.
        assertFalse(shows(host, "2026121600000100"));

        StatisticFragment.Companion.setDate("2026-12-16");
        orders.setSelectDate(2026, 12, 16);
        await(() -> shows(all[0], "2026121600000100"));
        assertTrue(shows(all[0], "2026121600000101"));
    }

    @Test
    public void aViewMadeAgainKeepsOneRowOfFiltersAndPages() {
        Fragment orders = host.getSupportFragmentManager().getFragments().get(0);
        // Detaching and then attaching again destroys the centre's view and builds it anew.
        host.getSupportFragmentManager().beginTransaction().detach(orders).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(orders).commitNow(); // as a parent pager does

        // After the rebuild there are still five status buttons and five pages, not ten, and a tap
        // on one still filters the list.
        assertEquals(5, ((ViewGroup) host.findViewById(R.id.filter_radio)).getChildCount());
        assertEquals(5, ((ViewPager) host.findViewById(R.id.viewpager)).getAdapter().getCount());
        click(((ViewGroup) host.findViewById(R.id.filter_radio)).getChildAt(2));
        await(() -> "2".equals(sent("status")));
        assertEquals("2", sent("status"));
    }

    @Test
    public void summaryAndSearchOpenTheirScreens() {
        // The summary and the search box each start their own activity.
        click(host.findViewById(R.id.summary));
        assertEquals(FpayOrderSummaryActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        click(host.findViewById(R.id.search_view));
        assertEquals(FpayOrderSearchActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
