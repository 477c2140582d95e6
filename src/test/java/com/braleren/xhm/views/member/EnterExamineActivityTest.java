package com.braleren.xhm.views.member;

import static com.braleren.xhm.views.xhm.XhmTestSupport.awaitRequest;
import static com.braleren.xhm.views.xhm.XhmTestSupport.click;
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

/** Reviewing a member's entry application, from the staff list. */
@RunWith(RobolectricTestRunner.class)
public class EnterExamineActivityTest {

    @Test
    public void loadsTheMemberAndAgreeingFetchesTheDeclaration() throws Exception {
        freshBackEnd();
        logIn(3);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EnterExamineActivity.class).putExtra("user_id", "5");
        Activity activity = Robolectric.buildActivity(EnterExamineActivity.class, intent).setup().get();
        assertEquals("5", awaitRequest("v4.Entrance/guider").get("user_id"));

        click(activity.findViewById(R.id.btn_agree));

        assertEquals("5", awaitRequest("v4.Entrance/declaration").get("user_id"));
    }
}
