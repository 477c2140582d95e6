/*
 * Drives the receipt-print screen through Robolectric against the stub server, opening it for
 * order 2026121600000100 and checking what it sends and shows. Each test sets the stub's reply for
 * the bind lookup or for the print call before open(), because the lookup runs while the activity
 * is set up. The print tests then click the print button and poll for the asynchronous request or
 * toast.
 */
package com.braleren.xhm.views.fastpay.impl;

import static com.braleren.xhm.views.fastpay.FastPayTestSupport.await;
import static com.braleren.xhm.views.fastpay.FastPayTestSupport.click;
import static com.braleren.xhm.views.fastpay.FastPayTestSupport.shows;
import static com.braleren.xhm.views.fastpay.FastPayTestSupport.startLoggedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.braleren.xhm.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** A paid order's receipt sent to the PAD the shop has bound (opened by the order detail with order_sn). */
@RunWith(RobolectricTestRunner.class)
public class PrintReceiptActivityJobTest {

    @Before
    public void setUp() throws Exception {
        // Every test starts from the support's startLoggedIn(2); any reply a test changes on the
        // stub store is changed after this and before open().
        startLoggedIn(2);
    }

    private PrintReceiptActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrintReceiptActivity.class).putExtra("order_sn", "2026121600000100");
        PrintReceiptActivity screen = Robolectric.buildActivity(PrintReceiptActivity.class, intent).setup().get();
        // Either prompt counts as loaded: the first shows with a bound PAD and the second when the
        // bind lookup finds none, so one helper serves both cases.
        await(() -> shows(screen, "请确保Pad设备已开启且应用已打开") || shows(screen, "需先绑定PAD收银机"));
        return screen;
    }

    @Test
    public void receiptIsPrintedOnTheBoundPad() {
        PrintReceiptActivity screen = open();
        View print = screen.findViewById(R.id.print_btn);
        assertTrue(print.isEnabled());

        click(print);
        // The print call goes out asynchronously, so the recorded request is polled for before it
        // is read; the order_sn extra arrives as sale_no.
        await(() -> StubServer.store().lastRequest("v1/terminal/print-paper-ticket") != null);

        assertEquals("2026121600000100", StubServer.store().lastRequest("v1/terminal/print-paper-ticket").get("sale_no"));
    }

    @Test
    public void withoutBoundPadPrintingIsBlocked() {
        // A stored reply of "null" leaves the bind lookup with no terminal; it has to be stored
        // before open(), as the lookup runs during setup.
        StubServer.store().put("v1/terminal/get-bind-terminal", "null");
        PrintReceiptActivity screen = open();

        assertTrue(shows(screen, "需先绑定PAD收银机"));
        assertFalse(screen.findViewById(R.id.print_btn).isEnabled());
    }

    @Test
    public void refusedPrintIsToldAndNotShownAsPrinted() {
        StubServer.store().refuse("v1/terminal/print-paper-ticket", "PAD收银机离线");
        PrintReceiptActivity screen = open();

        click(screen.findViewById(R.id.print_btn));
        await(() -> "PAD收银机离线".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("PAD收银机离线", ShadowToast.getTextOfLatestToast());
        // A plain refusal shows no success text and keeps the screen open, unlike the 1003 refusal
        // below.
        assertFalse(shows(screen, "打印成功"));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void receiptTheCustomerHasAlreadyLoadedClosesTheScreen() {
        // Refusal code 1003 is handled as done: the success layout replaces the scroll view, and
        // then the screen closes.
        StubServer.store().refuse("v1/terminal/print-paper-ticket", "1003", "顾客已加载电子小票");
        PrintReceiptActivity screen = open();

        click(screen.findViewById(R.id.print_btn));
        await(() -> screen.findViewById(R.id.success_layout).getVisibility() == View.VISIBLE);

        assertEquals(View.GONE, screen.findViewById(R.id.scrollview).getVisibility());
        // Closing is awaited on its own, so a close that comes after the success layout appears
        // still passes.
        await(screen::isFinishing);
        assertTrue(screen.isFinishing());
    }
}
