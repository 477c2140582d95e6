/*
 * Drives the supplier log-in screen against the stub server. Each test starts the server, clears
 * its recorded requests and the stored user, then builds a fresh screen. The logIn helper fills
 * both fields and clicks as a user does. The tests then check what the stub recorded, which screen
 * was started, and which toast or field error appeared.
 */
package com.braleren.xhm.views.login.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.braleren.xhm.R;
import com.braleren.xhm.utils.ConstantXhm;
import com.braleren.xhm.views.navigation.impl.NavigationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Supplier log-in (supplier number + password); nothing opens it, so it is started by the host alone. */
@RunWith(RobolectricTestRunner.class)
public class OsspLoginActivityTest {

    /**
     * Rebuilt by setUp before every test, so each test starts from an untouched form.
     */
    private OsspLoginActivity activity;

    @Before
    public void setUp() {
        StubServer.start();
        // Clears requests and refusals recorded by an earlier test, so lastRequest only sees this
        // test's log-in.
        StubServer.store().reset();
        // The user database outlives a test, so a user stored before could make the getUserBean
        // check pass on its own.
        LoginTestUsers.logOut();
        activity = Robolectric.buildActivity(OsspLoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OsspLoginActivity.class)).setup().get();
    }

    private void logIn(String supplierNo, String password) {
        ((EditText) activity.findViewById(R.id.login_phone_et)).setText(supplierNo);
        ((EditText) activity.findViewById(R.id.login_pw_et)).setText(password);
        LoginTestUsers.click(activity.findViewById(R.id.login_bt));
    }

    @Test
    public void goodLogInStoresTheUserAndOpensTheMainScreenARefusedOneSaysWhy() throws Exception {
        logIn("13800000000", "654321");
        LoginTestUsers.await("the refusal", () -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused password must start no screen.
        assertNull(shadowOf(activity).getNextStartedActivity());

        logIn("13800000000", "123456");
        LoginTestUsers.await("the main screen", () -> activity.isFinishing());
        // The password travels as the "code" parameter of the log-in request.
        assertEquals("123456", StubServer.store().lastRequest("v3.User/login").get("code"));
        assertEquals(NavigationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("stub-token-1", ConstantXhm.getUserBean().getToken());
    }

    @Test
    public void anEmptyFieldSendsNothingAndAnUnreachableBackEndIsReported() throws Exception {
        logIn("", "123456");
        assertNotNull(((EditText) activity.findViewById(R.id.login_phone_et)).getError());
        logIn("S0001", "");
        assertNotNull(((EditText) activity.findViewById(R.id.login_pw_et)).getError());
        // Neither empty field may reach the server; a field error is shown instead.
        assertNull(StubServer.store().lastRequest("v3.User/login"));

        // start() hands back the running server, and stopping it makes the next log-in request
        // fail to connect.
        StubServer.start().stop();
        try {
            logIn("S0001", "123456");
            // waits for this toast itself: a screen left by an earlier test may toast in between
            LoginTestUsers.await("the failure toast", () -> "数据返回失败，请刷新页面重试".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // Restarted in finally, so a failed wait still leaves the server up for the tests that
            // follow.
            StubServer.start();
        }
    }
}
