/*
 * Tests PaymentListActivity, which is opened with an empty intent. The tests check the notice rows
 * built from paymentIndexData, the intents started from a row and from the search bar, the label
 * of the date filter, and the empty state shown for an empty, refused or unreachable reply. Each
 * test resets the stub store and logs in as a type-6 user first.
 */
package com.braleren.xhm.views.data.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.support.v7.widget.RecyclerView;

import com.braleren.xhm.R;
import com.braleren.xhm.views.data.DataTests;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubserver.StubServer;

/** Payment notices (opened from the data overview with a plain intent). */
@RunWith(RobolectricTestRunner.class)
public class PaymentListActivityTest {

    @Before
    public void setUp() throws Exception {
        DataTests.resetServer();
        DataTests.logIn(6);
    }

    @Test
    public void listsNoticesAndOpensOneByBillNumber() throws Exception {
        // The empty intent carries no extras, so the list loads without any filter.
        PaymentListActivity activity = Robolectric.buildActivity(PaymentListActivity.class, new Intent()).setup().get();
        RecyclerView list = activity.findViewById(R.id.payment_list_rv);

        assertTrue(DataTests.waitFor(() -> list.getChildCount() > 0));
        // The first load is sent with an empty date, meaning no month filter.
        assertEquals("", StubServer.store().lastRequest("v3.PaymentBill/paymentIndexData").get("date"));
        assertTrue(DataTests.shows(list, "P-2026-05"));
        assertTrue(DataTests.shows(list, "付款方: Leaf Co"));

        // Clicking the first row starts an activity whose "bill_no" extra is that row's bill
        // number.
        DataTests.click(list.getChildAt(0).findViewById(R.id.payment_list_item_ll));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("P-2026-05", opened.getStringExtra("bill_no"));

        // The search bar starts PaymentSearchActivity.
        DataTests.click(activity.findViewById(R.id.payment_list_search_ll));
        assertEquals(PaymentSearchActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theDateFilterSaysWhatItIsAtOpen() {
        PaymentListActivity activity = Robolectric.buildActivity(PaymentListActivity.class, new Intent()).setup().get();
        // Before any month is picked, the filter shows the "开单时间" label.
        assertEquals("开单时间", ((TextView) activity.findViewById(R.id.payment_list_date)).getText().toString());
    }

    @Test
    public void noNoticesShowsTheEmptyText() throws Exception {
        // An empty array hides the list and shows the empty view instead.
        StubServer.store().put("v3.PaymentBill/paymentIndexData", "[]");
        PaymentListActivity activity = Robolectric.buildActivity(PaymentListActivity.class, new Intent()).setup().get();

        assertTrue(DataTests.waitFor(() -> activity.findViewById(R.id.payment_list_rv).getVisibility() == View.GONE));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty).getVisibility());
    }

    @Test
    public void refusedNoticesAreToastedWithTheEmptyText() throws Exception {
        // A refused reply leaves the same empty state and toasts the refusal text.
        StubServer.store().refuse("v3.PaymentBill/paymentIndexData", "缴费通知查询失败");
        PaymentListActivity activity = Robolectric.buildActivity(PaymentListActivity.class, new Intent()).setup().get();

        assertTrue(DataTests.waitFor(() -> ShadowToast.showedToast("缴费通知查询失败")));
        assertEquals(View.GONE, activity.findViewById(R.id.payment_list_rv).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty).getVisibility());
    }

    @Test
    public void anUnreachableBackEndIsToastedAndTheLoadingGoes() throws Exception {
        // Starting the server and then stopping it leaves nothing listening, so the load fails to
        // connect. The finally block restarts the server even if the wait fails, so later tests
        // still have one.
        StubServer.start().stop();
        try {
            Robolectric.buildActivity(PaymentListActivity.class, new Intent()).setup();
            assertTrue(DataTests.waitFor(() -> ShadowToast.showedToast("网络连接失败，请检查网络")));
        } finally {
            StubServer.start();
        }
        // After the failure, the loading dialog is no longer showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
