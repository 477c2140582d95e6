/*
 * Tests DataPwSettingActivity when it sets a data password with type 2. The phone field is filled
 * in from the logged-in user. A code requested for that number is read back from the stub store
 * and sent along with a six-digit password and its confirmation. One test runs the full flow.
 * Another checks the checks made before sending, in the order the screen applies them: code,
 * length, then match. The third covers the server refusing the code request and the password.
 */
package com.braleren.xhm.views.person.impl;

import static com.braleren.xhm.views.person.PersonTesting.click;
import static com.braleren.xhm.views.person.PersonTesting.await;
import static com.braleren.xhm.views.person.PersonTesting.freshServer;
import static com.braleren.xhm.views.person.PersonTesting.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.braleren.xhm.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DataPwSettingActivityTest {

    private DataPwSettingActivity activity;

    @Before
    public void setUp() throws Exception {
        freshServer();
        logIn(2);
        // The type extra is 2, and the same value is expected in the setPw request.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DataPwSettingActivity.class).putExtra("type", 2);
        activity = Robolectric.buildActivity(DataPwSettingActivity.class, intent).setup().get();
    }

    /**
     * Sets the text of the EditText with the given id.
     */
    private void fill(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void setsTheDataPasswordWithTheTextedCode() throws Exception {
        // The phone field is filled from the logged-in user before any input.
        assertEquals("13800000000", ((EditText) activity.findViewById(R.id.registerpass_phone_et)).getText().toString());
        click(activity.findViewById(R.id.registerpass_getverification));
        // Here the stored code, not a toast, marks the end of the code request, because the code
        // is needed for the next step.
        await("code sent", () -> StubServer.store().smsCode("13800000000") != null);

        fill(R.id.registerpass_verification_et, StubServer.store().smsCode("13800000000"));
        fill(R.id.registerpass_pw, "123456");
        fill(R.id.registerpass_pw_comfirm, "123456");
        click(activity.findViewById(R.id.registerpass_bt));

        await("saved", activity::isFinishing);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        // The type from the intent reaches setPw as the string 2.
        assertEquals("2", StubServer.store().lastRequest("v3.DataPw/setPw").get("type"));
    }

    @Test
    public void refusesAnEmptyCodeAShortOrUnmatchedPassword() {
        fill(R.id.registerpass_pw, "123456");
        fill(R.id.registerpass_pw_comfirm, "123456");
        click(activity.findViewById(R.id.registerpass_bt));
        // With an empty code, the error goes on the code field even though both passwords are
        // valid.
        assertTrue(((EditText) activity.findViewById(R.id.registerpass_verification_et)).getError() != null);

        fill(R.id.registerpass_verification_et, "111111");
        fill(R.id.registerpass_pw, "12345");
        click(activity.findViewById(R.id.registerpass_bt));
        // Five digits are refused with the 请输入6位密码 error on the password field.
        assertEquals("请输入6位密码", ((EditText) activity.findViewById(R.id.registerpass_pw)).getError().toString());

        fill(R.id.registerpass_pw, "654321");
        click(activity.findViewById(R.id.registerpass_bt));
        // Passwords of the right length that differ are refused with a toast, not a field error.
        assertEquals("设置密码与确认密码不一致", ShadowToast.getTextOfLatestToast());
        // None of the three attempts reached setPw.
        assertNull(StubServer.store().lastRequest("v3.DataPw/setPw"));
    }

    @Test
    public void aRefusedCodeRequestOrPasswordShowsTheMessageAndStays() throws Exception {
        // Both endpoints are refused in advance, so each step shows the server's message.
        StubServer.store().refuse("v2.Sms/sendSMS", "发送过于频繁");
        StubServer.store().refuse("v3.DataPw/setPw", "验证码错误");
        click(activity.findViewById(R.id.registerpass_getverification));
        await("code refused", () -> "发送过于频繁".equals(ShadowToast.getTextOfLatestToast()));

        fill(R.id.registerpass_verification_et, "111111");
        fill(R.id.registerpass_pw, "123456");
        fill(R.id.registerpass_pw_comfirm, "123456");
        click(activity.findViewById(R.id.registerpass_bt));
        await("password refused", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The screen stays open after the refused password.
        assertFalse(activity.isFinishing());
    }
}
