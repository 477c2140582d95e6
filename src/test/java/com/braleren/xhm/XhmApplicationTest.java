/*
 * Checks what the running application has already set up when a test begins. Hawk is built, and
 * the xUtils database config carries a fixed name and version, so a UserBean saved through that
 * config is what ConstantXhm.getUserBean reads back. The second test registers the Umeng push
 * agent through initUmeng. It then gives the agent's click handler a custom payload and reads the
 * last broadcast Robolectric recorded on the application.
 */
package com.braleren.xhm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.braleren.xhm.bean.LoginRes;
import com.braleren.xhm.bean.MsgCustom;
import com.braleren.xhm.utils.ConstantXhm;
import com.orhanobut.hawk.Hawk;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xutils.x;

import java.util.List;

/** The app's start as Android runs it (manifest android:name), and its push-click handling. */
@RunWith(RobolectricTestRunner.class)
public class XhmApplicationTest {

    @Test
    public void startReadiesHawkAndTheUserDatabase() throws Exception {
        XhmApplication app = (XhmApplication) RuntimeEnvironment.getApplication();
        assertTrue(Hawk.isBuilt());
        assertEquals("xhm_new7", app.getDaoConfig().getDbName());
        assertEquals(6, app.getDaoConfig().getDbVersion());
        // Clearing the UserBean table first leaves it holding only the row saved below, so the
        // token read back can only come from that row.
        x.getDb(app.getDaoConfig()).delete(LoginRes.UserBean.class);
        LoginRes.UserBean user = new LoginRes.UserBean();
        user.setToken("t-1");
        x.getDb(app.getDaoConfig()).save(user);
        assertEquals("t-1", ConstantXhm.getUserBean().getToken());
    }

    @Test
    public void clickedPushOfType5IsBroadcastToMsgReceiver() throws Exception {
        XhmApplication app = (XhmApplication) RuntimeEnvironment.getApplication();
        // The handler is read from the static mPushAgent on the next line, so initUmeng is called
        // before it.
        XhmApplication.initUmeng();
        UmengNotificationClickHandler handler = (UmengNotificationClickHandler) XhmApplication.mPushAgent.getNotificationClickHandler();
        // The custom field is a JSON string, not a nested object; its type 5 and bill_id B1 are
        // what must come back as a MsgCustom in the broadcast's data extra.
        UMessage message = new UMessage(new JSONObject().put("body", new JSONObject()
                .put("custom", "{\"type\":5,\"bill_id\":\"B1\"}")));

        handler.dealWithCustomAction(app, message);

        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // The recorded list holds every broadcast the application sent during the test, so only
        // the last one is checked.
        Intent broadcast = sent.get(sent.size() - 1);
        assertEquals("com.braleren.xhm.MsgReceiver", broadcast.getAction());
        assertEquals("B1", ((MsgCustom) broadcast.getSerializableExtra("data")).getBill_id());
    }
}
