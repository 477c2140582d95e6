/*
 * Drives the registration screen: fill fills phone, SMS code, both password fields and the privacy
 * box and presses register, and the screen then registers with v2.User/registeredMyt, logs in and
 * starts RoleSelectActivity. awaitStarted polls for that start. Tests cover the full path, the
 * privacy check, and refusals of the SMS request and of registration.
 */
package com.braleren.xhm.views.login.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.braleren.xhm.R;
import com.braleren.xhm.utils.ConstantXhm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Register with phone + SMS code + password, then log in and choose a role; as LoginActivity's "register" opens it. */
@RunWith(RobolectricTestRunner.class)
public class RegisterPassActivityTest {

    /**
     * Phone not among the users StubServer starts with, so registration creates a new user.
     */
    private static final String NEW_PHONE = "13900000000";

    private RegisterPassActivity activity;

    @Before
    public void setUp() {
        StubServer.start();
        StubServer.store().reset();
        // Logs out so the token checked later can only come from this registration's login.
        LoginTestUsers.logOut();
        activity = Robolectric.buildActivity(RegisterPassActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RegisterPassActivity.class)).setup().get();
    }

    private void fill(String code, String password, boolean agree) {
        ((EditText) activity.findViewById(R.id.registerpass_phone_et)).setText(NEW_PHONE);
        ((EditText) activity.findViewById(R.id.registerpass_verification_et)).setText(code);
        ((EditText) activity.findViewById(R.id.registerpass_pw)).setText(password);
        ((EditText) activity.findViewById(R.id.registerpass_pw_comfirm)).setText(password);
        ((CheckBox) activity.findViewById(R.id.cb)).setChecked(agree);
        // The click is followed by draining the main looper so toasts from the checks are already
        // shown when fill returns.
        activity.findViewById(R.id.registerpass_bt).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls up to 250 times with 20 ms sleeps, about 5 seconds, for a started activity, draining
     * the main looper each round; returns null if none starts.
     */
    private Intent awaitStarted() throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return null;
    }

    @Test
    public void registersLogsInAndGoesOnToRoleSelection() throws Exception {
        fill("123456", "abc123", true);

        Intent next = awaitStarted();
        assertEquals(RoleSelectActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(NEW_PHONE, next.getStringExtra("phone"));
        // The default true makes this fail if the extra is missing, so the role screen must be
        // told explicitly that this is not a registration.
        assertFalse(next.getBooleanExtra("isRegister", true));
        assertEquals("123456", StubServer.store().lastRequest("v2.User/registeredMyt").get("code"));
        // the new user comes after the shipped ones (one of each type)
        assertEquals("stub-token-" + StubServer.store().get("users").getAsJsonArray().size(), ConstantXhm.getUserBean().getToken());
    }

    @Test
    public void withoutThePrivacyBoxNothingIsSent() throws Exception {
        // With the box unticked the privacy toast appears and no registration request is recorded.
        fill("123456", "abc123", false);
        assertEquals(activity.getString(R.string.check_private_protact), ShadowToast.getTextOfLatestToast());
        assertNull(StubServer.store().lastRequest("v2.User/registeredMyt"));
    }

    @Test
    public void aRefusedCodeRequestOrRegistrationShowsTheMessageAndStays() throws Exception {
        // Both endpoints are set to refuse up front so each stage shows its own message.
        StubServer.store().refuse("v2.Sms/sendSMS", "发送过于频繁");
        StubServer.store().refuse("v2.User/registeredMyt", "验证码错误");
        ((EditText) activity.findViewById(R.id.registerpass_phone_et)).setText(NEW_PHONE);
        LoginTestUsers.click(activity.findViewById(R.id.registerpass_getverification));
        LoginTestUsers.await("code refused", () -> "发送过于频繁".equals(ShadowToast.getTextOfLatestToast()));

        fill("123456", "abc123", true);
        LoginTestUsers.await("registration refused", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After a refused registration no login is tried, nothing is started and the screen stays
        // open.
        assertNull(StubServer.store().lastRequest("v3.User/login"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }
}
