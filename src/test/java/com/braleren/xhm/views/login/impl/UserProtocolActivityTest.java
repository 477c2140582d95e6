/*
 * Drives UserProtocolActivity, which loads an agreement from v1.UserAgreement/getAgreement into a
 * WebView. open builds the screen, with an optional "type" extra, and polls until the WebView has
 * received loadDataWithBaseURL. The tests check that no type extra sends no type key and shows the
 * user protocol, and that type "sms" is forwarded and its text is shown.
 */
package com.braleren.xhm.views.login.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.braleren.xhm.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.util.Map;

import stubserver.StubServer;

/** The protocol text, as LoginActivity (no extra) and SmsBuyActivity ("type" = "sms") open it. */
@RunWith(RobolectricTestRunner.class)
public class UserProtocolActivityTest {

    @Before
    public void setUp() {
        StubServer.start();
        StubServer.store().reset();
    }

    /**
     * Returns the WebView's last loadDataWithBaseURL call, or null if none came within about 5 s;
     * its data field is the HTML that was shown.
     */
    private static ShadowWebView.LoadDataWithBaseURL open(String type) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserProtocolActivity.class);
        if (type != null) intent.putExtra("type", type);
        UserProtocolActivity activity = Robolectric.buildActivity(UserProtocolActivity.class, intent).setup().get();
        WebView web = activity.findViewById(R.id.user_protocol_content);
        for (int i = 0; i < 250 && shadowOf(web).getLastLoadDataWithBaseURL() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return shadowOf(web).getLastLoadDataWithBaseURL();
    }

    @Test
    public void showsTheUserProtocolOrTheOneItsTypeNames() throws Exception {
        assertEquals("<p>User protocol</p>", open(null).data);
        // Without the extra, the request has no type key at all, not even an empty one.
        assertFalse(StubServer.store().lastRequest("v1.UserAgreement/getAgreement").containsKey("type"));

        // The stub's reply is a JSON string, hence the escaped quotes; the page shows it without
        // them.
        StubServer.store().put("v1.UserAgreement/getAgreement", "\"<p>SMS protocol</p>\"");
        assertEquals("<p>SMS protocol</p>", open("sms").data);
        Map<String, String> sent = StubServer.store().lastRequest("v1.UserAgreement/getAgreement");
        assertEquals("sms", sent.get("type"));
    }
}
