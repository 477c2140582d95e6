/*
 * Tests LoginActivity, the phone log-in screen, against a reset StubServer store with no user
 * logged in. fill sets the form and taps log in. awaitStarted and awaitToast poll the main looper
 * for about five seconds until a screen starts or a toast appears. The tests cover a password
 * log-in that stores the user's token, role selection for users without a role, local checks and a
 * server refusal that send or store nothing, the links to other screens, the code button's
 * three-second lock, the mode switch, and reaching the privacy link on a phone-sized screen.
 */
package com.braleren.xhm.views.login.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.braleren.xhm.R;
import com.braleren.xhm.utils.ConstantXhm;
import com.braleren.xhm.views.person.PersonTesting;
import com.braleren.xhm.views.navigation.impl.NavigationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.StubServer;

/** Log-in with phone + password, as the Mine tab (PersonFragment) opens it. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * The activity is rebuilt in setUp after logging out, so each test starts with an empty form
     * and no stored user.
     */
    private LoginActivity activity;

    @Before
    public void setUp() {
        StubServer.start();
        StubServer.store().reset();
        // Logging out before building matters because the refused-password test requires
        // ConstantXhm to hold no user afterwards.
        LoginTestUsers.logOut();
        activity = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup().get();
    }

    /**
     * Sets both fields and the privacy box, then taps log in at once. A check that fails locally
     * has shown its toast or field error before this method returns.
     */
    private void fill(String phone, String password, boolean agree) {
        ((EditText) activity.findViewById(R.id.login_phone_et)).setText(phone);
        ((EditText) activity.findViewById(R.id.login_pw_et)).setText(password);
        ((CheckBox) activity.findViewById(R.id.cb)).setChecked(agree);
        activity.findViewById(R.id.login_bt).performClick();
    }

    /**
     * Returns the first activity the log-in screen starts, or null after 250 polls of 20 ms. Each
     * poll idles the main looper so the log-in answer gets handled.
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

    /**
     * Stops at the first toast or after about five seconds, without failing itself; the caller's
     * assertion reports a timeout.
     */
    private void awaitToast() throws InterruptedException {
        for (int i = 0; i < 250 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void logInStoresTheUserAndOpensTheMainScreen() throws Exception {
        fill("13800000000", "123456", true);

        Intent next = awaitStarted();
        // A successful log-in must start the navigation screen with from set to login.
        assertEquals(NavigationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("login", next.getStringExtra("from"));
        // A password log-in is sent with type 2, and ConstantXhm then holds the token from the
        // log-in answer.
        assertEquals("2", StubServer.store().lastRequest("v3.User/login").get("type"));
        assertEquals("stub-token-1", ConstantXhm.getUserBean().getToken());
    }

    @Test
    public void aUserWithNoRoleYetChoosesOneAndTheSupplierRowOpensTheFormOfHisPhonesRecord() throws Exception {
        // Each pair gives a phone with no role yet and the form that the supplier row must open
        // for it. The two phones lead to different forms.
        for (String[] user : new String[][] {{"13800000072", PerfectInfoSubGysActivity.class.getName()},
                {"13800000070", PerfectInfoChildActivity.class.getName()}}) {
            Intent roles = LoginTestUsers.logInAs(user[0]);
            assertEquals(RoleSelectActivity.class.getName(), roles.getComponent().getClassName());
            assertEquals(user[0], roles.getStringExtra("phone"));
            RoleSelectActivity select = Robolectric.buildActivity(RoleSelectActivity.class, roles).setup().get();
            LoginTestUsers.click(select.findViewById(R.id.role_ossp_rl));
            Intent[] form = new Intent[1];
            // The one-element array lets the lambda keep the started intent it finds while
            // polling.
            LoginTestUsers.await("the supplier's form", () -> (form[0] = shadowOf(select).getNextStartedActivity()) != null);
            assertEquals(user[1], form[0].getComponent().getClassName());
            assertEquals(user[0], form[0].getStringExtra("phone"));
        }
    }

    @Test
    public void refusedPasswordShowsTheServerMessageAndStays() throws Exception {
        fill("13800000000", "wrong", true);

        awaitToast();
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        // A refused log-in must neither start a screen nor leave a user stored.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(ConstantXhm.getUserBean());
    }

    @Test
    public void nothingIsSentWithoutThePrivacyBoxOrAPassword() throws Exception {
        // The privacy check fails before any request, so its toast can be asserted without
        // waiting.
        fill("13800000000", "123456", false);
        assertEquals(activity.getString(R.string.check_private_protact), ShadowToast.getTextOfLatestToast());

        // An empty password and then an empty phone each leave an error on their own field.
        fill("13800000000", "", true);
        assertNotNull(((EditText) activity.findViewById(R.id.login_pw_et)).getError());

        fill("", "123456", true);
        assertNotNull(((EditText) activity.findViewById(R.id.login_phone_et)).getError());

        // The pause and idle give any log-in sent by mistake time to reach the store before
        // checking that none was recorded.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(StubServer.store().lastRequest("v3.User/login"));
    }

    @Test
    public void linksOpenRegisterFindPasswordAndTheProtocol() {
        activity.findViewById(R.id.login_register).performClick();
        assertEquals(RegisterPassActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.login_forget).performClick();
        assertEquals(FindPwActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.user_protocol).performClick();
        // The main looper is idled before the protocol check, which lets a posted start of the
        // protocol screen run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(UserProtocolActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRefusedCodeRequestShowsTheMessageAndFreesTheButtonAfterThreeSeconds() throws Exception {
        StubServer.store().refuse("v2.Sms/sendSMS", "发送过于频繁");
        ((EditText) activity.findViewById(R.id.login_phone_et)).setText("13800000000");
        TextView send = activity.findViewById(R.id.login_getverification);
        LoginTestUsers.click(send);

        awaitToast();
        assertTrue(ShadowToast.showedToast("发送过于频繁"));
        // Straight after the refusal the code button is still disabled. Idling the looper three
        // seconds frees it and restores its original label.
        assertFalse(send.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(send.isEnabled());
        assertEquals("发送动态密码", send.getText().toString());
    }

    @Test
    public void thePasswordModeShowsThePasswordBoxAndTheCodeModeTheCodeBox() {
        View password = activity.findViewById(R.id.login_pw_et), code = activity.findViewById(R.id.login_verification_et);
        assertTrue(password.isShown());
        assertFalse(code.isShown());
        // Switching to code mode hides the password box and shows the code box, the reverse of the
        // default checked above.
        activity.findViewById(R.id.login_by_phone).performClick();
        assertFalse(password.isShown());
        assertTrue(code.isShown());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void thePrivacyPolicyIsReachableOnAPhone() {
        // On a 360 by 640 dp screen, the privacy-policy link must still count as reachable by
        // PersonTesting.reachable.
        assertTrue(PersonTesting.reachable(activity.findViewById(R.id.private_protocol)));
    }
}
