/*
 * Tests the payee search over payment notices. setUp resets the stub server, logs in and builds a
 * fresh PaymentSearchActivity for each test, so no test sees another's input. A search is started
 * by the editor's IME search action, not by a button. The tests cover filtered results, the guard
 * against an empty payee, and a refused search.
 */
package com.braleren.xhm.views.data.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.braleren.xhm.R;
import com.braleren.xhm.views.data.DataTests;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Search of payment notices by payee (opened from the notice list with a plain intent). */
@RunWith(RobolectricTestRunner.class)
public class PaymentSearchActivityTest {

    /**
     * Rebuilt in each setUp, never shared between tests.
     */
    private PaymentSearchActivity activity;

    @Before
    public void setUp() throws Exception {
        DataTests.resetServer();
        DataTests.logIn(6);
        activity = Robolectric.buildActivity(PaymentSearchActivity.class, new Intent()).setup().get();
    }

    @Test
    public void searchKeepsOnlyNoticesOfThatPayee() throws Exception {
        EditText search = activity.findViewById(R.id.paymentlist_search);
        search.setText("Power");
        // onEditorAction with IME_ACTION_SEARCH acts like pressing the keyboard's search key.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = activity.findViewById(R.id.payment_list_rv);

        assertTrue(DataTests.waitFor(() -> list.getChildCount() > 0));
        assertTrue(DataTests.shows(list, "P-2026-06"));
        // Only the matching notice "P-2026-06" is listed; the other default notice, "P-2026-05",
        // is not.
        assertFalse(DataTests.shows(list, "P-2026-05"));
    }

    @Test
    public void anEmptyPayeeIsNotSearched() throws Exception {
        EditText search = activity.findViewById(R.id.paymentlist_search);
        // Nothing was typed, so the payee is empty.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        // Checked without waiting: the prompt toast comes at once.
        assertEquals("请输入收款公司名称", ShadowToast.getTextOfLatestToast());
        // lastRequest is null for a path that was never asked, which proves no search went out.
        assertNull(StubServer.store().lastRequest("v3.PaymentBill/paymentIndexData"));
    }

    @Test
    public void aRefusedSearchIsToastedWithTheEmptyText() throws Exception {
        StubServer.store().refuse("v3.PaymentBill/paymentIndexData", "缴费通知查询失败");
        EditText search = activity.findViewById(R.id.paymentlist_search);
        search.setText("Power");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        assertTrue(DataTests.waitFor(() -> ShadowToast.showedToast("缴费通知查询失败")));
        assertEquals(View.GONE, activity.findViewById(R.id.payment_list_rv).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty).getVisibility());
    }
}
