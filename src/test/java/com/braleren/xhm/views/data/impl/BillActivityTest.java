/*
 * Robolectric tests of the bill list screen, run against the stub server. Before each test, setUp
 * reloads the stub's data and saves a logged-in user of type 6. Each test then waits with
 * DataTests.waitFor until the stub has recorded the expected request, or the list, empty notice or
 * picker has changed. Filters are set in two ways: picker dialogs for status and store, and picker
 * activities for floor and brand, whose results are handed back by hand. A test must wait for the
 * first unfiltered answer before it filters, so that answer cannot land after a filtered one.
 */
package com.braleren.xhm.views.data.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.support.v7.widget.RecyclerView;

import com.braleren.xhm.R;
import com.braleren.xhm.bean.BusinessStoreBrandRes;
import com.braleren.xhm.utils.ConstantXhm;
import com.braleren.xhm.utils.StoreManager;
import com.braleren.xhm.views.data.DataTests;
import com.braleren.xhm.views.login.impl.FloorListActivity;
import com.braleren.xhm.views.login.impl.LoginTestUsers;
import com.braleren.xhm.views.login.impl.SellerListByFloorActivity;
import com.braleren.xhm.widget.sortlistview.SortModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import org.robolectric.shadows.ShadowToast;
import stubserver.StubServer;

/** Bill list (opened by the data overview with a plain intent). */
@RunWith(RobolectricTestRunner.class)
public class BillActivityTest {

    /**
     * The stub must be reset before the log-in, so every test starts from the data files and a
     * single saved user row of type 6.
     */
    @Before
    public void setUp() throws Exception {
        DataTests.resetServer();
        DataTests.logIn(6);
    }

    @Test
    public void listsBillsAndOpensOneAsPostedDetail() throws Exception {
        BillActivity activity = Robolectric.buildActivity(BillActivity.class, new Intent()).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview);

        // the load-more footer is a row too: wait for the request and a bill row
        assertTrue(DataTests.waitFor(() -> StubServer.store().lastRequest("v2.Statement/billList") != null
                && list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.bill_num) != null));
        // The first load asks for page 1; later pages come only through the load-more footer.
        assertEquals("1", StubServer.store().lastRequest("v2.Statement/billList").get("page"));
        View row = list.getChildAt(0);
        assertEquals("B-0012", ((TextView) row.findViewById(R.id.bill_num)).getText().toString());
        assertEquals("2026/11/01 - 2026/11/30", ((TextView) row.findViewById(R.id.time)).getText().toString());

        // The detail screen gets its request as a query string built from the bill's id and a
        // fixed bill_type of 3.
        DataTests.click(row.findViewById(R.id.item_bill_ll));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("id=12&bill_type=3", opened.getStringExtra("postParams"));
    }

    @Test
    public void aPickedStatusListsOnlyItsBills() throws Exception {
        // Replaces the user saved in setUp, so the status list is requested for this user.
        LoginTestUsers.logInAs("13800000006");
        BillActivity activity = Robolectric.buildActivity(BillActivity.class, new Intent()).setup().get();
        // Waiting for both the status request and the first bill row keeps the all-bills answer
        // from overwriting the filtered one later.
        assertTrue(DataTests.waitFor(() -> StubServer.store().lastRequest("v2.General/billStatus") != null && listed(activity)));

        assertTrue(DataTests.waitFor(() -> { // the picker opens once the statuses have come
            DataTests.click(activity.findViewById(R.id.bill_status_tv));
            return DataTests.picker() != null;
        }));
        // Turns the wheel through DataTests.turn so that the wheel's change listener runs, as it
        // would after a swipe.
        DataTests.turn(DataTests.wheelsOf(DataTests.picker()).get(0), 2);
        DataTests.click(DataTests.picker().findViewById(android.R.id.button1));

        // The filter counts as applied only when the last request carries bill_status 2 and its
        // answer has left the list empty.
        assertTrue(DataTests.waitFor(() -> "2".equals(StubServer.store().lastRequest("v2.Statement/billList").get("bill_status"))
                && activity.findViewById(R.id.empty).getVisibility() == View.VISIBLE));
        assertEquals("Settled", ((TextView) activity.findViewById(R.id.bill_status_tv)).getText().toString());
    }

    @Test
    public void noBillsShowsTheEmptyNotice() throws Exception {
        // Stores a zero-total answer for the bill list, so the first load itself comes back empty.
        StubServer.store().put("v2.Statement/billList", "{\"total\":0,\"list\":[]}");
        BillActivity activity = Robolectric.buildActivity(BillActivity.class, new Intent()).setup().get();

        // The list container is hidden once the answer is handled, so it marks the moment to check
        // the notice.
        assertTrue(DataTests.waitFor(() -> activity.findViewById(R.id.xrefreshview).getVisibility() == View.GONE));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty).getVisibility());
        assertEquals("暂无数据", ((TextView) activity.findViewById(R.id.empty)).getText().toString());
    }

    /**
     * Nothing is awaited here: the labels must hold their default text from the moment setup ends.
     */
    @Test
    public void theFiltersSayWhatTheyAreAtOpen() {
        BillActivity activity = Robolectric.buildActivity(BillActivity.class, new Intent()).setup().get();
        assertEquals("截止时间", ((TextView) activity.findViewById(R.id.end_time_tv)).getText().toString());
        assertEquals("结算状态", ((TextView) activity.findViewById(R.id.bill_status_tv)).getText().toString());
    }

    @Test
    public void refusedBillsShowTheEmptyNoticeAndRefusedStatusesOpenNoPicker() throws Exception {
        // Both paths answer with a failure and the given message, so neither the bills nor the
        // statuses ever load.
        StubServer.store().refuse("v2.Statement/billList", "账单查询失败");
        StubServer.store().refuse("v2.General/billStatus", "状态查询失败");
        BillActivity activity = Robolectric.buildActivity(BillActivity.class, new Intent()).setup().get();

        assertTrue(DataTests.waitFor(() -> StubServer.store().lastRequest("v2.General/billStatus") != null
                && activity.findViewById(R.id.xrefreshview).getVisibility() == View.GONE));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty).getVisibility());

        // With no status list loaded, a tap shows a retry toast instead of opening a picker.
        DataTests.click(activity.findViewById(R.id.bill_status_tv));
        assertEquals("状态列表获取失败，请重试", ShadowToast.getTextOfLatestToast());
        assertNull(DataTests.picker());
    }

    @Test
    public void aStoreUserGetsTheStorePickerAlone() throws Exception {
        BillActivity activity = Robolectric.buildActivity(BillActivity.class, new Intent()).setup().get();
        assertTrue(activity.findViewById(R.id.store_tv).isShown());
        assertFalse(activity.findViewById(R.id.brand_tv).isShown());
        assertFalse(activity.findViewById(R.id.floor_tv).isShown());
    }

    @Test
    public void theStoreFieldWithNoStoresKnownOpensNoPicker() throws Exception {
        // No staff stores are known, so the store field has nothing to offer.
        StoreManager.getInstance().setStaffStores(null);
        BillActivity activity = Robolectric.buildActivity(BillActivity.class, new Intent()).setup().get();

        DataTests.click(activity.findViewById(R.id.store_tv));
        assertNull(DataTests.picker());
    }

    @Test
    public void withNoUserLoggedInAPickedStoreListsItsBills() throws Exception {
        // The user is cleared but the store list is kept, so the bill request must get its shop
        // from the picked store alone.
        ConstantXhm.setUserBeanNull(null); // the session ended while the data tab kept its stores
        BusinessStoreBrandRes.BusinessStoreBrand store = new BusinessStoreBrandRes.BusinessStoreBrand();
        store.setShop_id("S1");
        store.setShop_name("Central");
        StoreManager.getInstance().setBusinessStores(new java.util.ArrayList<>(java.util.Collections.singletonList(store)));
        BillActivity activity = Robolectric.buildActivity(BillActivity.class, new Intent()).setup().get();
        // The stores are cleared only after the screen is built, so the picker must use the list
        // the screen read at creation.
        StoreManager.getInstance().clearAllData();

        DataTests.click(activity.findViewById(R.id.store_tv));
        // With one store listed, confirming without turning the wheel picks that store.
        DataTests.click(DataTests.picker().findViewById(android.R.id.button1));
        assertTrue(DataTests.waitFor(() -> "S1".equals(LoginTestUsers.sent("v2.Statement/billList", "shop_id"))));
        assertEquals("Central", ((TextView) activity.findViewById(R.id.store_tv)).getText().toString());
    }

    /** The first answer (all bills) has landed, so it can't come after a filtered one. */
    private static boolean listed(BillActivity bills) {
        RecyclerView list = bills.findViewById(R.id.recyclerview);
        return list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.bill_num) != null;
    }

    /** Taps the field, picks the row named so on the picker it opens (its list) and hands the pick back. */
    private static void pick(BillActivity bills, int field, Class<? extends Activity> picker, int list, String row) throws Exception {
        DataTests.click(bills.findViewById(field));
        ShadowActivity.IntentForResult opened = shadowOf(bills).getNextStartedActivityForResult();
        // Builds the picker from the captured intent, so it sees exactly the extras the bill
        // screen sent.
        Activity screen = Robolectric.buildActivity(picker, opened.intent).setup().get();
        ListView rows = screen.findViewById(list);
        assertTrue(DataTests.waitFor(() -> rows.getAdapter() != null));
        int at = 0;
        while (at < rows.getCount() && !row.equals(((SortModel) rows.getAdapter().getItem(at)).getName())) at++;
        assertTrue(row, at < rows.getCount());
        // A null view is allowed here; the picker only needs the position to set its result.
        rows.performItemClick(null, at, 0);
        // Passes the picker's result code and intent back as if it had finished, which runs the
        // bill screen's result handling.
        shadowOf(bills).receiveResult(opened.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    @Test
    public void aFloorsBrandKeepsItsBillsAndAnotherNone() throws Exception {
        // This user's screen shows the floor and brand fields that the store user in setUp does
        // not get.
        LoginTestUsers.logInAs("13800000002");
        BillActivity activity = Robolectric.buildActivity(BillActivity.class, new Intent()).setup().get();
        View empty = activity.findViewById(R.id.empty);
        assertTrue(DataTests.waitFor(() -> listed(activity)));
        View bills = activity.findViewById(R.id.xrefreshview);
        bills.setVisibility(View.GONE); // shown again once the floor's answer has landed, so it can't come after the brand's
        // Picking a floor reloads the bills; the hidden list is shown again only when that answer
        // has landed.
        pick(activity, R.id.floor_tv, FloorListActivity.class, R.id.floorlist_listview, "1F");
        assertTrue(DataTests.waitFor(bills::isShown));

        pick(activity, R.id.brand_tv, SellerListByFloorActivity.class, R.id.sellerlist_listview, "Delta[B021]");
        // Picking brand B021 must send its number, and with the stub's data its answer is empty.
        assertTrue("sent", DataTests.waitFor(() -> "B021".equals(LoginTestUsers.sent("v2.Statement/billList", "brand_no"))));
        assertTrue("empty", DataTests.waitFor(empty::isShown));
        // Picking B1 must bring back bill B-0012 and hide the empty notice.
        pick(activity, R.id.brand_tv, SellerListByFloorActivity.class, R.id.sellerlist_listview, "Tea House[B1]");
        assertTrue(DataTests.waitFor(() -> !empty.isShown() && DataTests.shows(activity.findViewById(R.id.recyclerview), "B-0012")));
        // The floor picked earlier is still sent with the later brand request.
        assertEquals("1F", LoginTestUsers.sent("v2.Statement/billList", "floor"));
        assertEquals("B1", LoginTestUsers.sent("v2.Statement/billList", "brand_no"));
    }
}
