/*
 * Tests FindPwActivity, which sends an SMS code to a phone and then resets that phone's password.
 * Before each test, setUp starts StubServer, resets its store and builds a fresh activity, so
 * recorded requests and codes belong to that test alone. The helpers type into fields, tap through
 * LoginTestUsers.click, and poll the main looper. The tests cover the full code-then-reset path,
 * local checks that send nothing, and server refusals that show their message and keep the screen
 * open.
 */
package com.braleren.xhm.views.login.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.braleren.xhm.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Reset a forgotten password by SMS code, as LoginActivity's "forgot password" opens it. */
@RunWith(RobolectricTestRunner.class)
public class FindPwActivityTest {

    /**
     * setUp rebuilds this for each test, so no typed text or finishing state carries over between
     * tests.
     */
    private FindPwActivity activity;

    @Before
    public void setUp() {
        // The server is started and its store reset before the activity is built, so an earlier
        // test's SMS code or request can't be found.
        StubServer.start();
        StubServer.store().reset();
        activity = Robolectric.buildActivity(FindPwActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FindPwActivity.class)).setup().get();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private void click(int id) {
        LoginTestUsers.click(activity.findViewById(id));
    }

    /**
     * Polls up to 250 times with 20 ms sleeps, about five seconds, and idles the main looper after
     * each sleep so posted answers get handled. On timeout it returns quietly, and the caller's
     * assertions then report the failure.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void sendsTheCodeThenResetsThePassword() throws Exception {
        type(R.id.registerpass_phone_et, "13800000000");
        click(R.id.registerpass_getverification);
        // The wait covers both the stored code and a toast, because either can be ready before the
        // other.
        await(() -> StubServer.store().smsCode("13800000000") != null && ShadowToast.getTextOfLatestToast() != null);
        // The code request for this screen must carry type forget.
        assertEquals("forget", StubServer.store().lastRequest("v2.Sms/sendSMS").get("type"));
        assertEquals("发送成功，请查收短信", ShadowToast.getTextOfLatestToast());

        // The code typed back is the one the store issued for this phone, read from the store
        // instead of being fixed in the test.
        type(R.id.registerpass_verification_et, StubServer.store().smsCode("13800000000"));
        type(R.id.registerpass_pw, "654321");
        type(R.id.registerpass_pw_comfirm, "654321");
        click(R.id.registerpass_bt);
        // A successful reset finishes the screen, so isFinishing marks the point where the reset
        // answer has been handled.
        await(activity::isFinishing);

        Map<String, String> sent = StubServer.store().lastRequest("v2.User/resetPw");
        assertEquals("13800000000", sent.get("phone"));
        assertEquals("654321", sent.get("password"));
        assertEquals("654321", sent.get("check_password"));
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWrongPhoneOrDifferentPasswordsSendNothing() throws Exception {
        // A ten-digit phone is rejected on the spot with an error on the field, before any code
        // request.
        type(R.id.registerpass_phone_et, "1380000000");
        click(R.id.registerpass_getverification);
        assertNotNull(((EditText) activity.findViewById(R.id.registerpass_phone_et)).getError());

        type(R.id.registerpass_phone_et, "13800000000");
        type(R.id.registerpass_verification_et, "123456");
        type(R.id.registerpass_pw, "654321");
        // Passwords that differ only in the last digit stop the reset with a toast right away.
        type(R.id.registerpass_pw_comfirm, "654322");
        click(R.id.registerpass_bt);
        assertEquals("设置密码与确认密码不一致", ShadowToast.getTextOfLatestToast());

        // The pause and idle give any request sent by mistake time to reach the store before the
        // null checks.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(StubServer.store().lastRequest("v2.Sms/sendSMS"));
        assertNull(StubServer.store().lastRequest("v2.User/resetPw"));
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void aRefusedCodeRequestOrResetShowsTheMessageAndStays() throws Exception {
        // Both endpoints are refused up front. Each refusal's own message must then appear as a
        // toast while the screen stays open.
        StubServer.store().refuse("v2.Sms/sendSMS", "发送过于频繁");
        StubServer.store().refuse("v2.User/resetPw", "验证码错误");
        type(R.id.registerpass_phone_et, "13800000000");
        click(R.id.registerpass_getverification);
        await(() -> "发送过于频繁".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ShadowToast.showedToast("发送过于频繁"));

        // The reset is still tried after the refused code request, with a made-up code, so the
        // text shown is the server's refusal.
        type(R.id.registerpass_verification_et, "123456");
        type(R.id.registerpass_pw, "654321");
        type(R.id.registerpass_pw_comfirm, "654321");
        click(R.id.registerpass_bt);
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ShadowToast.showedToast("验证码错误"));
        assertTrue(!activity.isFinishing());
    }
}
