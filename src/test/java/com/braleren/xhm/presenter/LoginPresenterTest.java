/*
 * Runs LoginPresenter.login against StubServer and records what reaches a hand-written ILoginView:
 * the answer, a failure message, and a loading counter that showLoading raises and hideLoading
 * lowers. The await helper polls the main looper until the view gets either an answer or a
 * failure. The three tests cover an accepted login, a wrong password and a stopped server.
 */
package com.braleren.xhm.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.braleren.xhm.bean.LoginRes;
import com.braleren.xhm.bean.SendMsgRes;
import com.braleren.xhm.views.login.ILoginView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import stubserver.StubServer;

/** A first-commit presenter through SubscriberCallBack to its view, against the back-end stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginPresenterTest {

    /**
     * loading counts show and hide calls, so 0 after the request means each showLoading was
     * matched by a hideLoading.
     */
    static class View implements ILoginView {
        LoginRes success;
        String failure;
        int loading;
        public void loginSuccess(LoginRes res) { success = res; }
        public void getVerificationCallbacks(SendMsgRes res) { }
        public void showLoading() { loading++; }
        public void hideLoading() { loading--; }
        public void getDataFail(String error) { failure = error; }
    }

    private final View view = new View();

    @Before
    public void setUp() {
        StubServer.start();
        StubServer.store().reset();
    }

    private static Map<String, String> login(String password) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", "13800000000");
        params.put("password", password);
        return params;
    }

    /**
     * Tries at most 200 rounds of 25 ms, about 5 seconds, idling the main looper each round so
     * callbacks posted there are delivered; it stops early once success or failure is set.
     */
    private void await() throws InterruptedException {
        for (int i = 0; i < 200 && view.success == null && view.failure == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void logInReachesTheViewWithTheUserAndItsToken() throws Exception {
        new LoginPresenter(view).login(login("123456"));
        await();

        assertTrue(view.success.isSuccess());
        assertEquals("13800000000", view.success.getData().getPhone());
        assertEquals(0, view.loading);
        // The request went to the v3.User/login path with the phone as a form field.
        assertEquals("13800000000", StubServer.store().lastRequest("v3.User/login").get("phone"));
    }

    @Test
    public void refusedPasswordComesBackAsAnUnsuccessfulAnswer() throws Exception {
        new LoginPresenter(view).login(login("wrong"));
        await();

        // A refused password reaches loginSuccess with isSuccess false, and getDataFail is not
        // called.
        assertFalse(view.success.isSuccess());
        assertNull(view.failure);
    }

    @Test
    public void unreachableBackEndReachesGetDataFail() throws Exception {
        // start returns the server, which is stopped at once so the login finds nothing to connect
        // to; finally starts it again for later tests.
        StubServer.start().stop();
        try {
            new LoginPresenter(view).login(login("123456"));
            await();
        } finally {
            StubServer.start();
        }
        assertNull(view.success);
        // The connection failure reaches getDataFail with this fixed message, and loading still
        // returns to 0.
        assertEquals("网络连接失败，请检查网络", view.failure);
        assertEquals(0, view.loading);
    }
}
