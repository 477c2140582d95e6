/*
 * Covers the settings screen for the logIn(2) account. The push switch mirrors and changes state
 * through v2.DeviceToken/updateDeviceToken. Logout and account deletion each need the dialog's
 * left button before their request is sent and the stored user is cleared. The password rows
 * follow the account. Every test starts from freshServer in setUp, and StubServer.store() and
 * ShadowToast are global state that the tests read after the screen acts.
 */
package com.braleren.xhm.views.person.impl;

import static com.braleren.xhm.views.person.PersonTesting.click;
import static com.braleren.xhm.views.person.PersonTesting.await;
import static com.braleren.xhm.views.person.PersonTesting.freshServer;
import static com.braleren.xhm.views.person.PersonTesting.logIn;
import static com.braleren.xhm.views.person.PersonTesting.sent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import com.braleren.xhm.R;
import com.braleren.xhm.utils.ConstantXhm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Before
    public void setUp() {
        freshServer();
    }

    @Test
    public void pushSwitchShowsServerStateAndSendsTheChange() throws Exception {
        logIn(2);
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        CompoundButton pushSwitch = activity.findViewById(R.id.news_switch);

        // The wait needs both the checked switch and the "1" update, so the click below flips a
        // settled state and the next "type" seen must be "2".
        await("push state shown and confirmed", () -> pushSwitch.isChecked()
                && "1".equals(sent("v2.DeviceToken/updateDeviceToken", "type")));
        click(pushSwitch);

        await("push off sent", () -> "2".equals(sent("v2.DeviceToken/updateDeviceToken", "type")));
    }

    @Test
    public void confirmedLogoutForgetsTheUserAndCloses() throws Exception {
        logIn(2);
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();

        click(activity.findViewById(R.id.logout));
        // The left dialog button confirms; the deletion test shows that the right one backs out.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnLeft));

        await("screen closed", activity::isFinishing);
        // Closing alone is not enough: the logout call must have reached the server and the stored
        // user must be cleared.
        assertTrue(StubServer.store().lastRequest("v1.User/outLogin") != null);
        assertNull(ConstantXhm.getUserBean());
    }

    @Test
    public void theAccountIsDeletedOnlyOnceConfirmed() throws Exception {
        logIn(2);
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();

        click(activity.findViewById(R.id.btn_zhuxiao));
        // Backing out with the right button must send no cancel request; the test then reopens the
        // dialog and confirms with the left one.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnRight));
        assertNull(StubServer.store().lastRequest("v4.user/cancel"));
        click(activity.findViewById(R.id.btn_zhuxiao));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnLeft));

        await("screen closed", activity::isFinishing);
        assertTrue(StubServer.store().lastRequest("v4.user/cancel") != null);
        assertNull(ConstantXhm.getUserBean());
    }

    @Test
    public void passwordEntriesFollowTheRole() throws Exception {
        logIn(2);
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();

        // For this account the second password row is hidden. The data-password row opens
        // DataPwSettingActivity with type 2, the same contract PwSettingActivity keeps.
        assertEquals(View.GONE, activity.findViewById(R.id.setup_zhangkou_pw).getVisibility());
        click(activity.findViewById(R.id.setup_data_pw));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(DataPwSettingActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(2, opened.getIntExtra("type", -1));
    }

    @Test
    public void aRefusedPushChangeShowsTheMessage() throws Exception {
        logIn(2);
        // The refusal is set before the screen is built, so the update sent at start-up is already
        // refused and shows the message once.
        StubServer.store().refuse("v2.DeviceToken/updateDeviceToken", "推送设置失败");
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        await("first refusal", () -> "推送设置失败".equals(ShadowToast.getTextOfLatestToast()));
        // Clearing the toast makes the next wait need a fresh message from the click, not the one
        // left over from start-up.
        ShadowToast.reset();

        click(activity.findViewById(R.id.news_switch));

        await("change refused", () -> "推送设置失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }
}
