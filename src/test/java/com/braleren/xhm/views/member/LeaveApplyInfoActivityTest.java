package com.braleren.xhm.views.member;

import static com.braleren.xhm.views.xhm.XhmTestSupport.awaitRequest;
import static com.braleren.xhm.views.xhm.XhmTestSupport.freshBackEnd;
import static com.braleren.xhm.views.xhm.XhmTestSupport.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;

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

/** Reviewing a leave application, from the staff list. */
@RunWith(RobolectricTestRunner.class)
public class LeaveApplyInfoActivityTest {

    @Test
    public void loadsTheApplicationByTheMembersId() throws Exception {
        freshBackEnd();
        logIn(3);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LeaveApplyInfoActivity.class).putExtra("user_id", "5");
        Robolectric.buildActivity(LeaveApplyInfoActivity.class, intent).setup();

        assertEquals("5", awaitRequest("v4.entrance/departureInfo").get("sn"));
    }
}
