/*
 * Tests the fast-pay order search screen. Text typed into search_et is sent as the keys of a
 * pos-order list request, and a found order's row can open its detail or be cancelled.
 * typeAndWaitForOrder waits for a cancel_order button as the sign that an order row was drawn. The
 * other tests check an empty answer, a blank entry and a refused search.
 */
package com.braleren.xhm.views.fastpay.impl;

import static com.braleren.xhm.views.fastpay.FastPayTestSupport.await;
import static com.braleren.xhm.views.fastpay.FastPayTestSupport.click;
import static com.braleren.xhm.views.fastpay.FastPayTestSupport.shownView;
import static com.braleren.xhm.views.fastpay.FastPayTestSupport.shows;
import static com.braleren.xhm.views.fastpay.FastPayTestSupport.startLoggedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.braleren.xhm.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * Searching fast-pay orders (opened from the order centre's search box) and acting on a found order. Typing searches by
 * itself after a one-second pause, so the tests type and wait for the answer instead of pressing search too.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class FpayOrderSearchActivityJobTest {
    private FpayOrderSearchActivity screen;

    @Before
    public void setUp() throws Exception {
        startLoggedIn(2);
        screen = Robolectric.buildActivity(FpayOrderSearchActivity.class).setup().get();
    }

    /**
     * A null result here is read by the tests as no such view on screen.
     */
    private View shown(int id) {
        return shownView(screen.getWindow().getDecorView(), id);
    }

    private void typeAndWaitForOrder(String keys) {
        ((EditText) screen.findViewById(R.id.search_et)).setText(keys);
        await(() -> shown(R.id.cancel_order) != null);
    }

    @Test
    public void foundOrderIsListedAndOpensItsDetail() {
        typeAndWaitForOrder("2026121600000100");

        // Only the searched order is listed: the request sends the typed number as keys, and the
        // other order's number is not shown.
        assertEquals("2026121600000100", StubServer.store().lastRequest("v2/pos-order/list").get("keys"));
        assertFalse(shows(screen, "2026121600000101"));
        click(shown(R.id.layout));
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(FpayOrderDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("2026121600000100", opened.getStringExtra("order_sn"));
    }

    @Test
    public void foundOrderCanBeCancelledAndThenBoughtAgain() {
        typeAndWaitForOrder("2026121600000100");

        // Cancelling from the search list confirms with btnLeft, sends the same cancel request as
        // the detail, then shows the row's rebuy button.
        click(shown(R.id.cancel_order));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnLeft));
        await(() -> shown(R.id.rebuy) != null);

        assertEquals("2026121600000100", StubServer.store().lastRequest("v2/quick-pay/order-cancel").get("orderSn"));
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        assertNotNull(shown(R.id.rebuy));
    }

    @Test
    public void searchFindingNoOrderSaysSo() {
        // The empty message is checked absent first, so its later appearance comes from the search
        // and not from the screen's first state.
        assertFalse(shows(screen, "暂无订单"));
        ((EditText) screen.findViewById(R.id.search_et)).setText("X0000");
        await(() -> shows(screen, "暂无订单"));

        assertTrue(shows(screen, "暂无订单"));
    }

    @Test
    public void blankSearchSendsNothing() {
        EditText field = screen.findViewById(R.id.search_et);
        field.setText("   ");
        // The search key is pressed as well as the text being set, so both ways of starting a
        // search are covered by the one check.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The wait runs on the wall clock for two seconds, past the one-second pause, so a search
        // scheduled by typing would already have been sent when lastRequest is checked.
        long pauseOver = System.currentTimeMillis() + 2000;
        await(() -> System.currentTimeMillis() > pauseOver);

        assertNull(StubServer.store().lastRequest("v2/pos-order/list"));
    }

    @Test
    public void refusedSearchIsToldAndListsNothing() {
        // The list endpoint is refused with 搜索服务繁忙; the typed search then toasts that message, and
        // no order row with a cancel button appears.
        StubServer.store().refuse("v2/pos-order/list", "搜索服务繁忙");

        ((EditText) screen.findViewById(R.id.search_et)).setText("2026121600000100");
        await(() -> "搜索服务繁忙".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("搜索服务繁忙", ShadowToast.getTextOfLatestToast());
        assertNull(shown(R.id.cancel_order));
    }
}
