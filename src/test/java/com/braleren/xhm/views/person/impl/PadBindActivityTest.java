/*
 * Tests PadBindActivity for a type 4 user: the terminal list loads, a row's checkbox binds or
 * unbinds its terminal, and the test-print button sends a request once confirmed. setUp waits for
 * the "Back pad" row, so every test starts with the list populated. The same checkbox binds or
 * unbinds depending on the terminal's current state.
 */
package com.braleren.xhm.views.person.impl;

import static com.braleren.xhm.views.person.PersonTesting.await;
import static com.braleren.xhm.views.person.PersonTesting.click;
import static com.braleren.xhm.views.person.PersonTesting.freshServer;
import static com.braleren.xhm.views.person.PersonTesting.logIn;
import static com.braleren.xhm.views.person.PersonTesting.row;
import static com.braleren.xhm.views.person.PersonTesting.sent;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.braleren.xhm.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PadBindActivityTest {

    /**
     * JUnit makes a new test instance for each test, so these fields hold a separate activity and
     * list each time.
     */
    private PadBindActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        freshServer();
        logIn(4);
        activity = Robolectric.buildActivity(PadBindActivity.class).setup().get();
        list = activity.findViewById(R.id.recyclerview);
        await("terminals", () -> row(list, "Back pad") != null);
    }

    @Test
    public void bindsAnUnboundTerminalAndUnbindsABoundOne() throws Exception {
        // Back pad is unbound in the stub data, so its checkbox sends bind for T2. Counter pad is
        // bound, so its checkbox sends unbind for T1.
        click(row(list, "Back pad").findViewById(R.id.checkbox));
        await("bind sent", () -> "T2".equals(sent("v1/terminal/bind", "terminal_id")));

        click(row(list, "Counter pad").findViewById(R.id.checkbox));
        await("unbind sent", () -> "T1".equals(sent("v1/terminal/unbind", "terminal_id")));
    }

    @Test
    public void testPrintAfterConfirmingOnTheBoundTerminal() throws Exception {
        // The print button first opens a confirmation dialog, and btnLeft confirms it.
        click(activity.findViewById(R.id.print_test));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnLeft));

        // The success toast is awaited before the request log is checked, since the request
        // finishes asynchronously.
        await("print sent", () -> "测试请求发送成功，请注意打印设备".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(true, StubServer.store().lastRequest("v1/terminal/test-print") != null);
    }
}
