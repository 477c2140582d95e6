/*
 * Checks that the entry log screen, opened with an int pro_id and a string member_id, asks for
 * that member's records. It then expects a name from the seeded records on screen. The test calls
 * freshBackEnd and logIn(1) before building the activity.
 */
package com.braleren.xhm.views.fitup;

import static com.braleren.xhm.views.xhm.XhmTestSupport.awaitRequest;
import static com.braleren.xhm.views.xhm.XhmTestSupport.freshBackEnd;
import static com.braleren.xhm.views.xhm.XhmTestSupport.idleUntil;
import static com.braleren.xhm.views.xhm.XhmTestSupport.logIn;
import static com.braleren.xhm.views.xhm.XhmTestSupport.showsText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.braleren.xhm.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;

/** A worker's site-entry records, from the project detail. */
@RunWith(RobolectricTestRunner.class)
public class InAreaLogActivityTest {

    @Test
    public void asksForTheMembersRecords() throws Exception {
        freshBackEnd();
        logIn(1);
        // pro_id is put in as an int and member_id as a string; both reach the request as strings.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InAreaLogActivity.class)
                .putExtra("pro_id", 1).putExtra("member_id", "11");
        Activity activity = Robolectric.buildActivity(InAreaLogActivity.class, intent).setup().get();

        // Both identifiers are expected in the same enterlog request.
        Map<String, String> sent = awaitRequest("v4.project/enterlog");
        assertEquals("1", sent.get("pro_id"));
        assertEquals("11", sent.get("member_id"));
        // "Guard Liu" appears only once the seeded records have been shown.
        assertTrue(showsText(activity, "Guard Liu"));
    }
}
