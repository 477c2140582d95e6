/*
 * Drives the settlement and payment screen against the stub server: each test resets the server,
 * logs in, builds the activity, waits until the expected rows or toasts appear, then checks the
 * parameters the stub recorded for the last request. For a supplier, months feed a `billList`
 * request keyed by `yearMonth`, and a row click starts the detail screen with its id. For a shop
 * (type 1), the same screen asks `billItemList` instead and shows the month's unpaid total. The
 * stub store is the shared state between steps. Canned replies, refusals and dropped months must
 * be set before the activity's load, or before the tap, that they should affect.
 */
package com.braleren.xhm.views.data.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.braleren.xhm.R;
import com.braleren.xhm.views.data.DataTests;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Settlement and payment centre of a supplier (type 6), opened from the data overview with a plain intent. */
@RunWith(RobolectricTestRunner.class)
public class SettlePaymentActivityTest {

    @Before
    public void setUp() throws Exception {
        // Reset comes before log-in so that no canned reply, refusal or recorded request from an
        // earlier test survives; every `lastRequest` check below depends on a fresh store.
        DataTests.resetServer();
        DataTests.logIn(6);
    }

    @Test
    public void feeBillsOfTheLatestMonthAreListedAndOpenTheirDetail() throws Exception {
        // `setup()` runs the activity through create, start and resume, which is what makes its
        // fragments send their first requests.
        SettlePaymentActivity activity = Robolectric.buildActivity(SettlePaymentActivity.class, new Intent()).setup().get();
        View root = activity.getWindow().getDecorView();

        assertTrue(DataTests.waitFor(() -> DataTests.shows(root, "F-31")));
        // The first load asks for `2026-12`, the month whose bill F-31 is. The stub hands back the
        // request's form fields as a map, so the value compares as a string.
        assertEquals("2026-12", StubServer.store().lastRequest("v4.FinanceBillOrder/billList").get("yearMonth"));
        assertTrue(DataTests.shows(root, "去支付"));

        // The helper returns the RecyclerView's direct child, not the text view, so the click
        // reaches the row's own listener.
        View row = findRow(root, "F-31");
        DataTests.click(row);
        // Robolectric does not start the target activity; it only records the intent, which
        // `getNextStartedActivity` takes off the queue.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettlePayListDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(31, opened.getIntExtra("id", -1));
        // The bill list hands type 1 to the detail screen; the default of 0 makes a missing extra
        // fail.
        assertEquals(1, opened.getIntExtra("type", 0));
    }

    @Test
    public void aMonthPickedListsOnlyItsBills() throws Exception {
        SettlePaymentActivity activity = Robolectric.buildActivity(SettlePaymentActivity.class, new Intent()).setup().get();
        View root = activity.getWindow().getDecorView();
        assertTrue(DataTests.waitFor(() -> DataTests.shows(root, "F-31")));

        // The fragment is fetched to reach its month list, where the tap has to land.
        SettlePaymentListFragment bills = DataTests.fragment(activity.getSupportFragmentManager(), SettlePaymentListFragment.class);
        DataTests.tap(DataTests.find(bills.getListView(), "2026-11"));
        // Both halves are needed, because the request is recorded before its reply is drawn;
        // checking only the request could pass while F-31 is still on screen.
        assertTrue(DataTests.waitFor(() -> "2026-11".equals(StubServer.store().lastRequest("v4.FinanceBillOrder/billList").get("yearMonth"))
                && DataTests.shows(root, "F-30")));
        // F-31 gone shows the list was replaced by November's bills rather than appended to.
        assertFalse(DataTests.shows(root, "F-31"));
    }

    @Test
    public void anotherMonthCanBePickedAfterAMonthWithoutBills() throws Exception {
        SettlePaymentActivity activity = Robolectric.buildActivity(SettlePaymentActivity.class, new Intent()).setup().get();
        View root = activity.getWindow().getDecorView();
        SettlePaymentListFragment list = DataTests.fragment(activity.getSupportFragmentManager(), SettlePaymentListFragment.class);
        // The wait also covers the month strip, because the later tap needs the `2026-11` entry to
        // exist.
        assertTrue(DataTests.waitFor(() -> DataTests.shows(root, "F-31") && DataTests.find(list.getListView(), "2026-11") != null));

        // November's bill is gone by the time its month is tapped
        DataTests.dropMonth("v4.FinanceBillOrder/billList", "bill_create_date", "2026-11");
        // The stub no longer has a November bill, so this load comes back empty and must switch to
        // the empty view.
        DataTests.tap(DataTests.find(list.getListView(), "2026-11"));
        assertTrue(DataTests.waitFor(() -> "2026-11".equals(StubServer.store().lastRequest("v4.FinanceBillOrder/billList").get("yearMonth"))
                && list.getEmpty().getVisibility() == View.VISIBLE));
        // The month list stays visible while the bills are empty, which is what lets the next
        // month be picked at all.
        assertTrue(list.getListView().isShown());

        // a second tap comes later than a double tap would, on the strip as the month list redrew it
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // The tree is laid out again so the redrawn strip's children have positions before `find`
        // and `tap` use them.
        DataTests.laidOut(root);
        DataTests.tap(DataTests.find(list.getListView(), "2026-12"));
        // Requiring the refresh view to be shown again, with F-31 in a row, proves the empty view
        // was replaced and not merely that a request went out.
        assertTrue(DataTests.waitFor(() -> "2026-12".equals(StubServer.store().lastRequest("v4.FinanceBillOrder/billList").get("yearMonth"))
                && list.getXRefreshView().isShown() && findRow(root, "F-31") != null));
    }

    @Test
    public void noMonthsAndCrossPayWithoutAStoreAreRefused() throws Exception {
        // With `billList` answering an empty list, the screen toasts that its date list is empty.
        StubServer.store().put("v4.FinanceBillOrder/billList", "{\"pageCount\":1,\"list\":[]}");
        SettlePaymentActivity activity = Robolectric.buildActivity(SettlePaymentActivity.class, new Intent()).setup().get();

        assertTrue(DataTests.waitFor(() -> ShadowToast.showedToast("获取日期列表为空")));

        // `tvNavRight` is the cross-order pay action; with no store chosen it is refused with a
        // toast and goes no further.
        DataTests.click(activity.findViewById(R.id.tvNavRight));
        assertTrue(ShadowToast.showedToast("请选择门店！跨单支付不支持跨店！"));
    }

    @Test
    public void aShopSeesItsServiceFeeItemsWithTheMonthsUnpaidTotal() throws Exception {
        // This second log-in replaces the supplier from `setUp` with a shop (type 1), which gets
        // the service-fee item list instead of the bill list.
        DataTests.logIn(1);
        SettlePaymentActivity activity = Robolectric.buildActivity(SettlePaymentActivity.class, new Intent()).setup().get();
        View root = activity.getWindow().getDecorView();

        // Rows exist only after layout, so the tree is laid out on each poll before the text is
        // looked for.
        assertTrue(DataTests.waitFor(() -> DataTests.shows(DataTests.laidOut(root), "Lighting repair")));
        assertTrue(DataTests.shows(root, "本月合计未缴：¥ 430.00")); // F-31's 300 and S-41's 130
        assertEquals("2026-12", StubServer.store().lastRequest("v4.FinanceBillOrder/billItemList").get("yearMonth"));

        DataTests.click(findRow(root, "Lighting repair"));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettlePayListDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The item row opens the detail of its bill S-41, not of the item.
        assertEquals(41, opened.getIntExtra("id", -1));
        // November has none of December's bills and nothing unpaid
        DataTests.tap(DataTests.find(root, "2026-11"));
        assertTrue(DataTests.waitFor(() -> "2026-11".equals(StubServer.store().lastRequest("v4.FinanceBillOrder/billItemList").get("yearMonth"))
                && DataTests.shows(root, "本月合计未缴：¥ 0.00")));
        // A fresh layout is needed so that rows recycled from December's list no longer count as
        // shown.
        assertFalse(DataTests.shows(DataTests.laidOut(root), "Lighting repair"));
    }

    @Test
    public void theStoreAndBrandTappedInThePickerFilterTheBills() throws Exception {
        SettlePaymentActivity activity = Robolectric.buildActivity(SettlePaymentActivity.class, new Intent()).setup().get();
        View store = activity.findViewById(R.id.store_layout);
        // Waiting for the store picker to be enabled, and for a first bill request, makes the
        // brand check below see a new request rather than the initial one.
        assertTrue(DataTests.waitFor(() -> store.isEnabled() && StubServer.store().lastRequest("v4.FinanceBillOrder/billList") != null));

        DataTests.click(store);
        // `dialogWith` locates the picker dialog by its left list; it is laid out so the list rows
        // exist before they are clicked.
        View picker = DataTests.laidOut(DataTests.dialogWith(R.id.left_list).getWindow().getDecorView());
        // The parent of the matching text is clicked, because that is the view the row's listener
        // sits on.
        DataTests.click((View) DataTests.find(picker.findViewById(R.id.left_list), "Central").getParent());
        // Picking a store fills the right list, which needs a new layout before its children can
        // be reached.
        DataTests.laidOut(picker);
        // The second entry of the right list is the brand B1 that the assertions below expect.
        DataTests.click(((android.view.ViewGroup) picker.findViewById(R.id.right_list)).getChildAt(1).findViewById(R.id.layout));

        // The filtered reload carries the brand and the store's id together, and the picker's
        // store name is shown in the header.
        assertTrue(DataTests.waitFor(() -> "B1".equals(StubServer.store().lastRequest("v4.FinanceBillOrder/billList").get("brandNo"))));
        assertEquals("S1", StubServer.store().lastRequest("v4.FinanceBillOrder/billList").get("shopId"));
        assertEquals("Central", ((TextView) activity.findViewById(R.id.store_name)).getText().toString());
    }

    /** The list row (direct child of the RecyclerView) holding this text. */
    private static View findRow(View root, String text) {
        // A RecyclerView is checked one level deep first, so a match inside a row yields the row
        // itself. Otherwise the search falls through and recurses into the children.
        if (root instanceof android.support.v7.widget.RecyclerView) {
            android.view.ViewGroup list = (android.view.ViewGroup) root;
            for (int i = 0; i < list.getChildCount(); i++) {
                if (DataTests.shows(list.getChildAt(i), text)) return list.getChildAt(i);
            }
        }
        // Depth-first in child order: the first row that shows the text wins, and `null` comes
        // back when none does.
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findRow(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void refusedMonthsAndStoresAreToastedAndLoadNoBills() throws Exception {
        // Both the month list and the store tree are refused before the activity starts, so its
        // first loads meet the refusals.
        StubServer.store().refuse("v4.FinanceBillOrder/dateList", "账期未开通");
        StubServer.store().refuse("v3.User/getBrandTree", "门店查询失败");
        SettlePaymentActivity activity = Robolectric.buildActivity(SettlePaymentActivity.class, new Intent()).setup().get();

        assertTrue(DataTests.waitFor(() -> ShadowToast.showedToast("账期未开通") && ShadowToast.showedToast("门店查询失败")));
        // No months means no bill request is ever made.
        assertNull(StubServer.store().lastRequest("v4.FinanceBillOrder/billList"));
        // The store picker stays disabled when its tree could not be loaded.
        assertFalse(activity.findViewById(R.id.store_layout).isEnabled());
    }

    @Test
    public void refusedBillsShowTheEmptyView() throws Exception {
        // Only the bill request is refused; months load, so the refusal hits the first bill load.
        StubServer.store().refuse("v4.FinanceBillOrder/billList", "费用单查询失败");
        SettlePaymentActivity activity = Robolectric.buildActivity(SettlePaymentActivity.class, new Intent()).setup().get();

        assertTrue(DataTests.waitFor(() -> ShadowToast.showedToast("费用单查询失败")));
        TextView empty = activity.findViewById(R.id.empty);
        assertEquals(View.VISIBLE, empty.getVisibility());
        // The same empty text is used whether the month has no bills or the load failed.
        assertEquals("别着急，本月费用单还未下发哦~", empty.getText().toString());
    }
}
