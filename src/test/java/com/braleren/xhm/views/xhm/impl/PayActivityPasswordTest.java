/*
 * Checks PayActivity's account-payment password entry under Robolectric. setUp starts the stub
 * server, clears its records and saves user 1, with token and werks, straight into the app's
 * xUtils database. The test then taps keys found by their label on the keyboard view and polls for
 * the orderPay request. The request must carry the order id, the payment type and the MD5 of the
 * six digits left after a deletion.
 */
package com.braleren.xhm.views.xhm.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braleren.xhm.R;
import com.braleren.xhm.XhmApplication;
import com.braleren.xhm.bean.LoginRes;
import com.braleren.xhm.utils.HttpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xutils.x;

import java.util.Map;

import stubserver.StubServer;

/** The pay screen's account-deduction password: PasswordKeyboardView keys into PayPwdInputView, six digits pay. */
@RunWith(RobolectricTestRunner.class)
public class PayActivityPasswordTest {

    /**
     * The endpoint whose recorded parameters the test polls for.
     */
    private static final String PAY = "v3.PayManage/orderPay";

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        StubServer.store().reset();
        LoginRes.UserBean user = new LoginRes.UserBean();
        user.setId(1);
        user.setPhone("13800000000");
        user.setToken("stub-token-1");
        user.setWerks("W001");
        // The user row is written directly to the app database instead of going through a log-in
        // screen.
        x.getDb(((XhmApplication) RuntimeEnvironment.getApplication()).getDaoConfig()).save(user);
    }

    /**
     * Searches the keyboard as a grid: each child of the keyboard is a row group, and each child
     * of a row is a TextView key. The first key whose label equals text is returned. An unknown
     * label fails the test, and a child of any other type makes a cast throw.
     */
    private static View key(ViewGroup keyboard, String text) {
        for (int i = 0; i < keyboard.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) keyboard.getChildAt(i);
            for (int j = 0; j < row.getChildCount(); j++) {
                if (text.equals(((TextView) row.getChildAt(j)).getText().toString())) return row.getChildAt(j);
            }
        }
        throw new AssertionError("no key " + text);
    }

    @Test
    public void keyedDigitsWithABackspaceSendTheSixDigitPassword() throws Exception {
        Intent intent = new Intent().putExtra("orderId", "88").putExtra("order_type", "1").putExtra("title", "服务费");
        PayActivity activity = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        ViewGroup keyboard = activity.findViewById(R.id.view_keyboard);
        TextView input = activity.findViewById(R.id.pop_editText);

        // Three digits followed by the 删除 key leave "12", so that key removes only the last digit.
        for (String k : new String[]{"1", "2", "9", "删除"}) key(keyboard, k).performClick();
        assertEquals("12", input.getText().toString());
        // These four digits bring the count to six. No pay button is pressed afterwards, so the
        // sixth digit itself must start the payment.
        for (String k : new String[]{"3", "4", "5", "6"}) key(keyboard, k).performClick();

        Map<String, String> sent = null;
        // Polls up to 250 times, 20 ms apart (about 5 s). Each round idles the main looper so that
        // posted callbacks run, and the loop stops once orderPay is recorded.
        for (int i = 0; i < 250 && (sent = StubServer.store().lastRequest(PAY)) == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(sent);
        assertEquals("88", sent.get("id"));
        // The order_type extra was "1" yet type goes out as "4", so the request does not copy that
        // extra.
        assertEquals("4", sent.get("type"));
        // The password is sent as the MD5 of "123456", the digits left after the deletion, not as
        // plain digits.
        assertEquals(HttpUtil.getMD5("123456".getBytes()), sent.get("password"));
    }
}
