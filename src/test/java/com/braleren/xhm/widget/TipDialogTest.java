/*
 * Opens the settings screen's log-out dialog twice against the stub server. The right button must
 * close it without sending the log-out request, and the left button must close it and send the
 * request. askToLogOut makes the tap and checks the dialog's three texts before each press, and
 * the stub store is read to see whether the request went out.
 */
package com.braleren.xhm.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.braleren.xhm.R;
import com.braleren.xhm.views.login.impl.LoginTestUsers;
import com.braleren.xhm.views.person.impl.SettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** TipDialog's buttons, through the settings screen's log-out question. */
@RunWith(RobolectricTestRunner.class)
public class TipDialogTest {

    /**
     * The request path the stub store is queried with; lastRequest gives null for it until the app
     * has called it.
     */
    private static final String LOGOUT = "v1.User/outLogin";

    @Before
    public void setUp() {
        StubServer.start();
        // The reset clears requests recorded by earlier tests, which would otherwise satisfy the
        // null and not-null checks below.
        StubServer.store().reset();
    }

    private static Dialog askToLogOut(SettingActivity activity) {
        LoginTestUsers.click(activity.findViewById(R.id.logout));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The expected texts are literals, so a change to the dialog's wording has to be made here
        // too.
        assertEquals("确定退出登录？", ((TextView) dialog.findViewById(R.id.tvTip)).getText().toString());
        assertEquals("确定", ((TextView) dialog.findViewById(R.id.btnLeft)).getText().toString());
        assertEquals("取消", ((TextView) dialog.findViewById(R.id.btnRight)).getText().toString());
        return dialog;
    }

    @Test
    public void rightButtonCancelsAndLeftButtonLogsOut() throws Exception {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();

        Dialog dialog = askToLogOut(activity);
        dialog.findViewById(R.id.btnRight).performClick();
        // Idling runs main-thread work posted by the click before isShowing is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertNull(StubServer.store().lastRequest(LOGOUT));

        // A fresh tap opens a new dialog, and getLatestDialog returns that one, not the dismissed
        // first one.
        dialog = askToLogOut(activity);
        dialog.findViewById(R.id.btnLeft).performClick();
        // The request is sent asynchronously. The loop polls at most 250 times with 20 ms sleeps,
        // about 5 seconds in all, idling the main looper each round so that posted callbacks run.
        // It stops as soon as the request is recorded.
        for (int i = 0; i < 250 && StubServer.store().lastRequest(LOGOUT) == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(dialog.isShowing());
        assertNotNull(StubServer.store().lastRequest(LOGOUT));
    }
}
