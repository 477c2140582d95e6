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

/** Member entry step 2, as step 1 opens it. */
@RunWith(RobolectricTestRunner.class)
public class MemberEnter2ActivityTest {

    @Test
    public void personalStatementFetchesTheMembersDeclaration() throws Exception {
        freshBackEnd();
        logIn(3);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MemberEnter2Activity.class)
                .putExtra("user_id", 5).putExtra("formal", 1).putExtra("begin_date", "2026-12-01").putExtra("end_date", "");
        Activity activity = Robolectric.buildActivity(MemberEnter2Activity.class, intent).setup().get();

        click(activity.findViewById(R.id.btn_personal_statement));

        assertEquals("5", awaitRequest("v4.Entrance/declaration").get("user_id"));
    }
}
