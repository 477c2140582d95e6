/*
 * Tests ChangePhoneActivity, which needs a texted code before it changes the logged-in user's
 * phone. One test asks the stub server for a code for 13900000009, reads the code back from the
 * store and sends the change, then checks the request and the result handed back. Other tests
 * cover input rejected on the device and the server's refusals. No request is sent when a field is
 * rejected locally.
 */
package com.braleren.xhm.views.person.impl;

import static com.braleren.xhm.views.person.PersonTesting.await;
import static com.braleren.xhm.views.person.PersonTesting.click;
import static com.braleren.xhm.views.person.PersonTesting.freshServer;
import static com.braleren.xhm.views.person.PersonTesting.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.braleren.xhm.R;
import com.braleren.xhm.utils.ConstantXhm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Nothing in the app opens this screen; it is started directly. */
@RunWith(RobolectricTestRunner.class)
public class ChangePhoneActivityTest {

    private ChangePhoneActivity activity;

    @Before
    public void setUp() throws Exception {
        freshServer();
        logIn(2);
        activity = Robolectric.buildActivity(ChangePhoneActivity.class).setup().get();
    }

    /**
     * Saves casting, since both fields on this screen are EditTexts.
     */
    private EditText field(int id) {
        return activity.findViewById(id);
    }

    @Test
    public void changesThePhoneWithTheTextedCode() throws Exception {
        field(R.id.changephone_phone_et).setText("13900000009");
        click(activity.findViewById(R.id.changephone_getverification));
        // Sending the code finishes asynchronously, and the success toast marks when it is done.
        await("code sent", () -> "发送成功，请查收短信".equals(ShadowToast.getTextOfLatestToast()));

        // StubServer.store().smsCode returns the code the stub issued for that number, so the test
        // enters the same code the server expects.
        field(R.id.changephone_verification_et).setText(StubServer.store().smsCode("13900000009"));
        click(activity.findViewById(R.id.changephone_bt));

        await("changed", activity::isFinishing);
        assertEquals("13900000009", StubServer.store().lastRequest("v1.User/editPhone").get("phone"));
        assertEquals(1, shadowOf(activity).getResultCode());
        // The result code is 1 and the new number is handed back under the phone extra.
        assertEquals("13900000009", shadowOf(activity).getResultIntent().getStringExtra("phone"));
    }

    @Test
    public void refusesAShortPhoneOrAMissingCode() {
        // Ten digits are one short. The code request is refused by an error on the phone field.
        field(R.id.changephone_phone_et).setText("1390000000");
        click(activity.findViewById(R.id.changephone_getverification));
        assertNotNull(field(R.id.changephone_phone_et).getError());

        field(R.id.changephone_phone_et).setText("13900000009");
        click(activity.findViewById(R.id.changephone_bt));
        // With eleven digits but no code, the change is refused by an error on the code field.
        assertNotNull(field(R.id.changephone_verification_et).getError());
        assertNull(StubServer.store().lastRequest("v1.User/editPhone"));
        // Neither rejection reached the server: no editPhone and no sendSMS request were recorded.
        assertNull(StubServer.store().lastRequest("v2.Sms/sendSMS"));
    }

    @Test
    public void aRefusedCodeRequestOrChangeShowsTheMessageAndStays() throws Exception {
        StubServer.store().refuse("v2.Sms/sendSMS", "发送过于频繁");
        StubServer.store().refuse("v1.User/editPhone", "该手机号已被使用");
        field(R.id.changephone_phone_et).setText("13900000009");
        click(activity.findViewById(R.id.changephone_getverification));
        await("code refused", () -> "发送过于频繁".equals(ShadowToast.getTextOfLatestToast()));

        // Any code serves here, since editPhone is refused whatever is sent.
        field(R.id.changephone_verification_et).setText("123456");
        click(activity.findViewById(R.id.changephone_bt));
        await("change refused", () -> "该手机号已被使用".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        // 13800000000 is the phone the login sets up. It is unchanged after the refused change.
        assertEquals("13800000000", ConstantXhm.getUserBean().getPhone());
    }
}
