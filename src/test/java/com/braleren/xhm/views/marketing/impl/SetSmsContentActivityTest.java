/*
 * Exercises SetSmsContentActivity, which takes the draft activity and the crowd id from the
 * DataStore singleton rather than from its intent. open() seeds that shared state before each
 * launch, and forgetDraft clears it after every test so one test's draft cannot carry into the
 * next. Tests fill in the message and the test phone, tap test send or submit, and check toasts,
 * field errors and the parameters StubServer recorded for sendTestSms and add.
 */
package com.braleren.xhm.views.marketing.impl;

import static com.braleren.xhm.views.order.OrderTestSupport.click;
import static com.braleren.xhm.views.order.OrderTestSupport.login;
import static com.braleren.xhm.views.order.OrderTestSupport.waitForToast;
import static com.braleren.xhm.views.person.PersonTesting.reachable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.braleren.xhm.R;
import com.braleren.xhm.bean.ActivityDetailRes;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;

/** The last step of a new SMS activity: its text, a test send, and the submit. */
@RunWith(RobolectricTestRunner.class)
public class SetSmsContentActivityTest {

    @After
    public void forgetDraft() {
        DataStore.Companion.get().setDataBean(null);
        DataStore.Companion.get().setCrowdId("");
    }

    private static SetSmsContentActivity open() {
        // The earlier steps (basic info, target crowd) leave the draft in DataStore.
        DataStore.Companion.get().setDataBean(new Gson().fromJson("{\"id\":0,\"title\":\"Double 12 sale\",\"shopId\":\"1\","
                + "\"startTime\":\"2026-12-10\",\"endTime\":\"2026-12-12\",\"sendNow\":1}", ActivityDetailRes.DataBean.class));
        // The crowdId "1" that the submit test expects comes from this value.
        DataStore.Companion.get().setCrowdId("1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetSmsContentActivity.class);
        // setup() takes the activity through create, start and resume, so the DataStore must
        // already be filled when this call runs.
        return Robolectric.buildActivity(SetSmsContentActivity.class, intent).setup().get();
    }

    @Test
    public void testSendThenSubmitTheActivity() {
        login(6);
        SetSmsContentActivity activity = open();
        ((EditText) activity.findViewById(R.id.msg_content)).setText("Double 12: 20% off");
        ((EditText) activity.findViewById(R.id.phone_et)).setText("13800000001");

        // The test send uses a full 11-digit number, and its recorded "phone" parameter is checked
        // before the submit.
        click(activity.findViewById(R.id.test_send_btn));
        waitForToast("发送成功");
        assertEquals("13800000001", StubServer.store().lastRequest("v4.SmsActivity/sendTestSms").get("phone"));

        // The submit is expected to send isNow "1", which matches sendNow 1 in the seeded draft.
        // It also sends isDraft "0" for a real submit rather than a saved draft.
        click(activity.findViewById(R.id.btn_submit));
        waitForToast("提交成功");
        Map<String, String> sent = StubServer.store().lastRequest("v4.SmsActivity/add");
        assertEquals("Double 12: 20% off", sent.get("content"));
        assertEquals("1", sent.get("crowdId"));
        assertEquals("1", sent.get("isNow"));
        assertEquals("0", sent.get("isDraft"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theSendWaysAreNamedAndTheTimedOneAsksForATime() {
        login(6);
        SetSmsContentActivity activity = open();
        TextView now = (TextView) activity.findViewById(R.id.send_immediately);
        TextView timed = (TextView) activity.findViewById(R.id.time_to_send);
        // Each send mode must be reachable on the 360x640 dp screen and carry its exact label.
        assertTrue(reachable(now));
        assertEquals("立即发送", now.getText().toString());
        assertTrue(reachable(timed));
        assertEquals("定时发送", timed.getText().toString());

        // Choosing timed sending must make the time field visible.
        click(timed);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.time).getVisibility());
    }

    @Test
    public void emptyTextOrABadTestPhoneAreRefused() {
        login(6);
        SetSmsContentActivity activity = open();
        // The toast is read straight after the click with no wait, so the empty-text check happens
        // on the spot, before any request.
        click(activity.findViewById(R.id.btn_submit));
        assertEquals("请输入短信内容", ShadowToast.getTextOfLatestToast());

        EditText phone = (EditText) activity.findViewById(R.id.phone_et);
        // A seven-digit number is refused with an error on the field itself, not with a toast.
        phone.setText("1380000");
        click(activity.findViewById(R.id.test_send_btn));
        assertEquals("请输入正确的手机号", String.valueOf(phone.getError()));
        // Both null results mean neither the test send nor the submit reached the server.
        assertNull(StubServer.store().lastRequest("v4.SmsActivity/sendTestSms"));
        assertNull(StubServer.store().lastRequest("v4.SmsActivity/add"));
    }

    @Test
    public void aRefusedActivityShowsTheMessageAndKeepsTheDraft() {
        login(6);
        StubServer.store().refuse("v4.SmsActivity/add", "活动时间已过期");
        SetSmsContentActivity activity = open();
        ((EditText) activity.findViewById(R.id.msg_content)).setText("Double 12: 20% off");
        click(activity.findViewById(R.id.btn_submit));
        waitForToast("活动时间已过期");
        // After a refused submit the activity stays open and the DataStore still holds crowd id
        // "1", so the user can retry without redoing earlier steps.
        assertFalse(activity.isFinishing());
        assertEquals("1", DataStore.Companion.get().getCrowdId());
    }

    @Test
    public void aRefusedTestSendShowsTheMessageAndStartsNoCountdown() {
        login(6);
        StubServer.store().refuse("v4.SmsActivity/sendTestSms", "测试短信发送失败");
        SetSmsContentActivity activity = open();
        ((EditText) activity.findViewById(R.id.msg_content)).setText("Double 12: 20% off");
        ((EditText) activity.findViewById(R.id.phone_et)).setText("13800000001");
        TextView send = (TextView) activity.findViewById(R.id.test_send_btn);
        // The button text is saved before the tap. It is unchanged after the refusal, so no
        // countdown replaced the label.
        String label = send.getText().toString();
        click(send);
        waitForToast("测试短信发送失败");
        assertEquals(label, send.getText().toString());
    }
}
